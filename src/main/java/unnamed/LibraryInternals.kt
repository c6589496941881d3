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

/**
 * Each holder starts with a null field that must be assigned before it is read.
 */
class StateOwner { @JvmField var state: State<*>? = null }
/**
 * box makes a new instance on every call; the class has no equals, so two boxes of the same value
 * compare unequal.
 */
class BoxedValue(@JvmField val value: Long) { companion object { @JvmStatic fun box(value: Long) = BoxedValue(value) } }
class ScopedHolder { @JvmField var scope: CoroutineScope? = null }
open class ReleaseTarget
class InputTransformationDelegateNode : ReleaseTarget()
// KeyNormalizer.release (SwitchInvoker cases 2 and 23) is declared in KeyNormalizer.kt, beside the app's KeyNormalizer.
abstract class ValueProviderNode { abstract fun provideValue(): Any? }
open class BaseState
class StateImpl : BaseState() { @JvmField var current: Any? = null }
/**
 * A runnable is reached through two nullable links, owner.inner and then inner.runnable; either
 * can be null.
 */
class RunnableOwner { @JvmField var inner: RunnableInner? = null }
class RunnableInner { @JvmField var runnable: Runnable? = null }
open class BaseNode { @JvmField var attached = false }
/**
 * Adds an owner, null until set, and invalidate to BaseNode's attached flag, which starts false.
 */
abstract class TrackedNode : BaseNode() { @JvmField var owner: Any? = null; abstract fun invalidate() }
class CachedValue
class StoredValue
class DialogHost { @JvmField var onDismissRequest: Function0<*>? = null }
class MeasureRequest { @JvmField var view: View? = null }
object DebugFlags { @JvmStatic fun same(a: Long, b: Long) = a == b }
/**
 * instance is the object itself, so reading it gives the same singleton as naming the object.
 */
object MetricsCalculatorHolder { @JvmField val instance = this }
object MetricsCalculatorImpl { @JvmField val instance = this; @JvmField val helper = Any() }
class IntBounds(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int)
interface DensityScope { fun toDpSize(size: Long): Long; fun toPxSize(size: Long): Long }
/**
 * density always throws IllegalStateException, so a DensityScope is never obtained through it.
 */
object DensityUtil { @JvmStatic fun density(context: Context): DensityScope = error("not a library case this build takes") }
object CommonUtils { @JvmStatic fun toSize(packed: Long) = packed }
/**
 * a fills the high 32 bits and b the low 32; masking b stops a negative b from sign-extending over
 * a. pack(1, -1) is 0x1FFFFFFFF, 8589934591; unmasked it would be -1.
 */
object CoreUtils { @JvmStatic fun pack(a: Int, b: Int) = (a.toLong() shl 32) or (b.toLong() and 0xffffffffL) }
class SizeWithPosition(@JvmField val pxSize: Long, @JvmField val dpSize: Long)
abstract class ValueFactory { abstract fun create(): Any? }
open class Tracker
class TrackerImpl : Tracker() { @JvmField var count = 0; @JvmField var active = false; @JvmField var pending = false }
class GestureController { @JvmField var tracker: Tracker? = null }
/**
 * The tracker is reached as host.controller.tracker, each link nullable; a TrackerImpl carries the
 * count and flags.
 */
class GestureHost { @JvmField var controller: GestureController? = null }
abstract class ClosableResource { abstract fun close() }
abstract class RefreshNode { abstract fun update() }
class ViewHolderRef { @JvmField var view: Any? = null }
class SectionState
class MeasureState { @JvmField var invalidated = false }
class LookaheadState { @JvmField var invalidated = false }
/**
 * Each LayoutState owns a fresh MeasureState from construction, while lookahead stays null until
 * assigned, so only the measure state can be read without a null check.
 */
class LayoutState { @JvmField var measureState = MeasureState(); @JvmField var lookahead: LookaheadState? = null }
class NodeChain { @JvmField var head: Any? = null }
/**
 * Each TreeNode gets its own LayoutState and NodeChain; the chain's head starts null.
 */
class TreeNode { @JvmField var layoutDelegate = LayoutState(); @JvmField var nodes = NodeChain() }
abstract class Task { abstract fun cancel() }
class ToggleController { @JvmField var enabled: State<*>? = null; @JvmField var job: Task? = null }
class NodeHandle { @JvmField var target: ReleaseTarget? = null }
class ManagedValuesStore { @JvmField var detached = false; @JvmField var entered = false; fun enter() {} }
class StoreHolderRef { @JvmField var store: Any? = null }
class StoreInstaller { @JvmField var holder: StoreHolderRef? = null }
/**
 * report never returns: its Nothing type lets callers use it where any value is expected, and it
 * always throws IllegalStateException with the message.
 */
object ErrorReporter { @JvmStatic fun report(message: String): Nothing = throw IllegalStateException(message) }
enum class SheetVisibility { Hidden }
interface ObservableValue { fun getValue(): Any? }
class SheetStateRef { @JvmField var current: Any? = null }
class SheetStateHolder { @JvmField var state: SheetStateRef? = null }
interface FloatState { fun getValue(): Any? }
class LayoutConstraints
class NodeVector {
    /**
     * The backing array holds 16 slots from the start and no method here grows it; size counts the
     * slots in use.
     */
    @JvmField var items: Array<Any?> = arrayOfNulls(16)
    @JvmField var size = 0
    /**
     * get reads the array without checking size, so an index from size to 15 returns whatever the
     * slot holds, and 16 or more throws ArrayIndexOutOfBoundsException.
     */
    fun get(index: Int): Any? = items[index]
    /**
     * clear resets only size; the slots keep their references.
     */
    fun clear() { size = 0 }
}
class NodeTracker {
    @JvmField var scheduled = false
    /**
     * All four vectors start null and must be assigned before use.
     */
    @JvmField var pendingLayoutNodes: NodeVector? = null
    @JvmField var pendingLayoutConstraints: NodeVector? = null
    @JvmField var pendingNodes: NodeVector? = null
    @JvmField var pendingConstraints: NodeVector? = null
    companion object { @JvmStatic fun update(node: BaseNode, constraints: LayoutConstraints?) {} }
}
class ConfigValue
abstract class MeasurableNode { abstract fun computeValue(): Any? }
// AppHelpers' library cases: numbers' EIntegerTextString, kotlinx-coroutines' catchImpl collector,
// material3's ProvideContentColorTextStyle restart lambdas, graphics-shapes' Cubic, compose-ui's
// RectRulers and observeReads, kotlinx-serialization-json's discriminator and decoding error,
// savedstate's missing-key error, and an unidentified suspend dispatch.
object EIntegerWords { val digitsInWord: IntArray get() = error("not a library case this build takes"); @JvmStatic fun incrementWords(words: ShortArray, start: Int, n: Int, value: Short): Int = error("not a library case this build takes"); @JvmStatic fun countWords(words: ShortArray): Int = error("not a library case this build takes"); @JvmStatic fun create(count: Int, words: ShortArray, negative: Boolean): com.upokecenter.numbers.EInteger = error("not a library case this build takes") }
/**
 * emit forwards each value to downstream; any Throwable it throws, cancellation included, is
 * stored in errorRef.element and rethrown unchanged. Both fields must be set before the first
 * emit, or !! throws NullPointerException.
 */
class CatchingCollector(@JvmField val kind: Byte) : kotlinx.coroutines.flow.FlowCollector<Any?> { @JvmField var downstream: kotlinx.coroutines.flow.FlowCollector<Any?>? = null; @JvmField var errorRef: kotlin.jvm.internal.Ref.ObjectRef<Any?>? = null; override suspend fun emit(value: Any?) { try { downstream!!.emit(value) } catch (e: Throwable) { errorRef!!.element = e; throw e } } }
/**
 * invoke ignores its second argument and passes the stored flags with bit 0 set; color, style and
 * content must all be set first.
 */
class ColorStyleRestarter : (androidx.compose.runtime.Composer, Int) -> Unit { @JvmField var color = 0L; @JvmField var style: androidx.compose.ui.text.TextStyle? = null; @JvmField var content: ((androidx.compose.runtime.Composer, Int) -> Unit)? = null; @JvmField var changed = 0; override fun invoke(composer: androidx.compose.runtime.Composer, force: Int) = AppHelpers.renderContent(color, style!!, content!!, composer, changed or 1) }
/**
 * Like ColorStyleRestarter but also passes values; changed is held as a Short and widened before
 * bit 0 is set, and kind plays no part in invoke.
 */
class ProviderRestarter(@JvmField val kind: Byte) : (androidx.compose.runtime.Composer, Int) -> Unit { @JvmField var color = 0L; @JvmField var style: androidx.compose.ui.text.TextStyle? = null; @JvmField var values: Array<androidx.compose.runtime.ProvidedValue<*>>? = null; @JvmField var content: ((androidx.compose.runtime.Composer, Int) -> Unit)? = null; @JvmField var changed: Short = 0; override fun invoke(composer: androidx.compose.runtime.Composer, force: Int) = AppHelpers.renderProvided(color, style!!, values!!, content!!, composer, changed.toInt() or 1) }
class Float8Holder(@JvmField val points: FloatArray)
interface PropSource { fun left(): PropValue?; fun top(): PropValue?; fun right(): PropValue?; fun bottom(): PropValue? }
class PropValue(@JvmField val source: Any?, @JvmField val kind: Byte)
/**
 * ArrayCombiner and ArrayReducer each hold a nullable array of PropValue parts, itself null until
 * set.
 */
class ArrayCombiner(@JvmField val kind: Byte) { @JvmField var parts: Array<PropValue?>? = null }
class ArrayReducer(@JvmField val kind: Byte) { @JvmField var parts: Array<PropValue?>? = null }
abstract class ObservedNode { @JvmField var observerHandle: ObserverHandle? = null }
abstract class ObservedNodeImpl : ObservedNode() { abstract fun onObservedReadsChanged() }
/**
 * ON_CHANGE is one lambda shared by every handle; it tells the handle's node that its observed
 * reads changed and does nothing while node is null.
 */
class ObserverHandle { @JvmField var node: ObservedNodeImpl? = null; companion object { @JvmField val ON_CHANGE: (ObserverHandle) -> Unit = { it.node?.onObservedReadsChanged() } } }
class OwnerSnapshotObserver(@JvmField val observer: androidx.compose.runtime.snapshots.SnapshotStateObserver)
interface NodeOwnerView { val snapshotObserver: OwnerSnapshotObserver }
object NodeOwnerLookup { @JvmStatic fun requireOwner(node: ObservedNode): NodeOwnerView = error("not a library case this build takes") }
class JsonConfig(@JvmField val classDiscriminator: String)
class JsonFormat(@JvmField val config: JsonConfig)
interface FieldWriter { val annotations: List<Annotation> }
annotation class FunctionInfo(val discriminator: String)
class JsonInputException(message: String) : IllegalArgumentException(message)
/**
 * Each part is added only when given: offset 5, message "x", path "$.a" and no hint or input yield
 * "Unexpected JSON token at offset 5: x at path: $.a"; a negative offset leaves the message bare.
 */
object Diagnostics { @JvmStatic fun buildMessage(offset: Int, message: String, path: String?, hint: String?, input: CharSequence?): String = (if (offset >= 0) "Unexpected JSON token at offset $offset: $message" else message) + (if (path != null) " at path: $path" else "") + (if (hint != null) "\n$hint" else "") + (if (input != null) "\nJSON input: $input" else "") }
/**
 * missingKey always throws IllegalArgumentException naming the key.
 */
object ErrorHelpers { @JvmStatic fun missingKey(key: String): Nothing = throw IllegalArgumentException("No valid saved state was found for the key '$key'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly.") }
abstract class StateChannel
abstract class StateChannelImpl : StateChannel() { abstract fun dispatchUpdate(task: ContextTask) }
/**
 * ContextTask bundles a coroutine context, a block, a nullable continuation and a kind byte for
 * StateChannelImpl.dispatchUpdate.
 */
class ContextTask(@JvmField val context: kotlin.coroutines.CoroutineContext, @JvmField val block: Any?, @JvmField val continuation: kotlin.coroutines.Continuation<*>?, @JvmField val kind: Byte)
/**
 * ReadFailure keeps the error that was thrown and StoreData the value; ClosedState, InitialState
 * and ReleasedState carry nothing.
 */
sealed class StoreState
class ReadFailure(@JvmField val error: Throwable) : StoreState()
class StoreData(@JvmField val value: Any?) : StoreState()
class ClosedState : StoreState()
class InitialState : StoreState()
class ReleasedState : StoreState()
// SvgRenderContinuation's collectFlows: kotlinx-coroutines' combine collector that sends each value with its flow's index.
class StateEmitter(@JvmField val index: Int, @JvmField val collector: kotlinx.coroutines.channels.SendChannel<Any?>) : kotlinx.coroutines.flow.FlowCollector<Any?> { override suspend fun emit(value: Any?): Unit = error("not a library case this build takes") }
// EncryptedSource's mode 0 (okio's InputStreamSource.read): okio's internal Buffer head/size and writableSegment, Segment, SegmentPool.recycle and the timeout check.
class po { @JvmField var d: g52? = null; @JvmField var e = 0L; fun d(minimumCapacity: Int): g52 = error("not a library case this build takes") }
/**
 * a is a zero-length array that can't be replaced, while b and c start at 0; a(), like po.d, j52.a
 * and nh2.d, always throws IllegalStateException.
 */
class g52 { @JvmField val a = ByteArray(0); @JvmField var b = 0; @JvmField var c = 0; fun a(): g52? = error("not a library case this build takes") }
object j52 { @JvmStatic fun a(segment: g52): Unit = error("not a library case this build takes") }
object nh2 { @JvmStatic fun d(): Unit = error("not a library case this build takes") }
