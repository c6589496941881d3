/*
 * Library internals that the library cases of MIXED files reach and that have no public
 * counterpart in the served libraries: declared with only the members those cases use. Nothing in
 * the build creates them; the app's own cases never reach them.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class StateOwner { @JvmField var state: State<*>? = null }
class BoxedValue(@JvmField val value: Long) { companion object { @JvmStatic fun box(value: Long) = BoxedValue(value) } }
class ScopedHolder { @JvmField var scope: CoroutineScope? = null }
open class ReleaseTarget
class InputTransformationDelegateNode : ReleaseTarget()
object KeyNormalizer { @JvmStatic fun release(target: ReleaseTarget) {} }
abstract class ValueProviderNode { abstract fun provideValue(): Any? }
open class BaseState
class StateImpl : BaseState() { @JvmField var current: Any? = null }
class RunnableOwner { @JvmField var inner: RunnableInner? = null }
class RunnableInner { @JvmField var runnable: Runnable? = null }
open class BaseNode { @JvmField var attached = false }
abstract class TrackedNode : BaseNode() { @JvmField var owner: Any? = null; abstract fun invalidate() }
class CachedValue
class StoredValue
class DialogHost { @JvmField var onDismissRequest: Function0<*>? = null }
class MeasureRequest { @JvmField var view: View? = null }
object DebugFlags { @JvmStatic fun same(a: Long, b: Long) = a == b }
object MetricsCalculatorHolder { @JvmField val instance = this }
object MetricsCalculatorImpl { @JvmField val instance = this; @JvmField val helper = Any() }
class IntBounds(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int)
interface DensityScope { fun toDpSize(size: Long): Long; fun toPxSize(size: Long): Long }
object DensityUtil { @JvmStatic fun density(context: Context): DensityScope = error("not a library case this build takes") }
object CommonUtils { @JvmStatic fun toSize(packed: Long) = packed }
object CoreUtils { @JvmStatic fun pack(a: Int, b: Int) = (a.toLong() shl 32) or (b.toLong() and 0xffffffffL) }
class SizeWithPosition(@JvmField val pxSize: Long, @JvmField val dpSize: Long)
abstract class ValueFactory { abstract fun create(): Any? }
open class Tracker
class TrackerImpl : Tracker() { @JvmField var count = 0; @JvmField var active = false; @JvmField var pending = false }
class GestureController { @JvmField var tracker: Tracker? = null }
class GestureHost { @JvmField var controller: GestureController? = null }
abstract class ClosableResource { abstract fun close() }
abstract class RefreshNode { abstract fun update() }
class ViewHolderRef { @JvmField var view: Any? = null }
class SectionState
class MeasureState { @JvmField var invalidated = false }
class LookaheadState { @JvmField var invalidated = false }
class LayoutState { @JvmField var measureState = MeasureState(); @JvmField var lookahead: LookaheadState? = null }
class NodeChain { @JvmField var head: Any? = null }
class TreeNode { @JvmField var layoutDelegate = LayoutState(); @JvmField var nodes = NodeChain() }
abstract class Task { abstract fun cancel() }
class ToggleController { @JvmField var enabled: State<*>? = null; @JvmField var job: Task? = null }
class NodeHandle { @JvmField var target: ReleaseTarget? = null }
class ManagedValuesStore { @JvmField var detached = false; @JvmField var entered = false; fun enter() {} }
class StoreHolderRef { @JvmField var store: Any? = null }
class StoreInstaller { @JvmField var holder: StoreHolderRef? = null }
object ErrorReporter { @JvmStatic fun report(message: String): Nothing = throw IllegalStateException(message) }
enum class SheetVisibility { Hidden }
interface ObservableValue { fun getValue(): Any? }
class SheetStateRef { @JvmField var current: Any? = null }
class SheetStateHolder { @JvmField var state: SheetStateRef? = null }
interface FloatState { fun getValue(): Any? }
class LayoutConstraints
class NodeVector {
    @JvmField var items: Array<Any?> = arrayOfNulls(16)
    @JvmField var size = 0
    fun get(index: Int): Any? = items[index]
    fun clear() { size = 0 }
}
class NodeTracker {
    @JvmField var scheduled = false
    @JvmField var pendingLayoutNodes: NodeVector? = null
    @JvmField var pendingLayoutConstraints: NodeVector? = null
    @JvmField var pendingNodes: NodeVector? = null
    @JvmField var pendingConstraints: NodeVector? = null
    companion object { @JvmStatic fun update(node: BaseNode, constraints: LayoutConstraints?) {} }
}
class ConfigValue
abstract class MeasurableNode { abstract fun computeValue(): Any? }
