/*
 * Gathers unrelated static helpers in the companion of an abstract class that carries a single
 * variant byte. They cover reading CBOR maps into request steps or typed values, turning intent
 * and bundle extras into results, parsing decimal digit runs into EInteger numbers, composition groups
 * that provide a color and a merged text style, coroutine scope and flow cancellation handling,
 * locating a system emoji font provider, and resolving text layout constraints. The companion
 * keeps no state of its own, so the helpers can be called in any order. A few call each other:
 * parseBiometricResult hands off to parseAuthResult, float8ArrayToInt uses highBitsToFloat and the
 * two flag tests, and parseBigInteger recurses on long inputs.
 */
@file:OptIn(InternalComposeApi::class, InternalCoroutinesApi::class)

package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.os.Bundle
import android.util.Log
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.input.pointer.isSecondaryPressed
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import androidx.core.provider.FontRequest
import androidx.core.util.Preconditions
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import com.google.protobuf.MapFieldLite
import com.upokecenter.cbor.CBORObject
import com.upokecenter.cbor.CBORType
import com.upokecenter.numbers.EInteger
import java.io.Serializable
import java.util.Collections
import java.util.Objects
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.jvm.internal.SpreadBuilder
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import unnamed.BiometricAuthError
import unnamed.BiometricAuthResult
import unnamed.BiometricPromptResult

// Renamed library types of this file, as the served libraries' own.
private typealias BackingCollection = Collection<*>
private typealias BlockFunction = (Composer, Int) -> Unit
private typealias LocalValue = ProvidedValue<*>
private typealias DataFlow = Flow<Any?>
private typealias FlowSink = FlowCollector<Any?>
private typealias ValueRef = ObjectRef<Any?>
private typealias FieldMap = MapFieldLite<Any?, Any?>
private typealias ReadBlock = () -> Unit

/**
 * Holds only the variant byte given at construction; every helper lives in the companion as a JVM
 * static.
 */
abstract class AppHelpers(@JvmField val variant: Byte) {

    companion object {
        @JvmStatic
        fun highBitsToFloat(l: Long): Float = java.lang.Float.intBitsToFloat((l shr 32).toInt())

        @JvmStatic
        fun parsePrf(output: CBORObject?): PerformRequestStep {
            // A missing output is not an error: it yields a UserAgent with no content, just as a
            // map without a "prf" entry does below.
            if (output == null) {
                return UserAgent(null)
            }

            if (output.getType() != CBORType.Map) {
                val error = Headers()
                error.code = ErrorCode.CBOR_UNEXPECTED_TYPE
                return error
            }

            // The "prf" entry must itself be a map; any other CBOR type is rejected with the same
            // unexpected-type error as a non-map output.
            val content = output.GetOrDefault("prf", null)
                ?: return UserAgent(null)

            if (content.getType() != CBORType.Map) {
                val error = Headers()
                error.code = ErrorCode.CBOR_UNEXPECTED_TYPE
                return error
            }

            return UserAgent(content)
        }

        @JvmStatic
        fun clearRange(os: Array<Any?>, start: Int, endCap: Int) {
            // Nulls the half-open range from start up to but not including endCap; nothing changes
            // when start is not below endCap.
            for (i in start..<endCap) {
                os[i] = null
            }
        }

        @JvmStatic
        fun parseAuthResult(intent: Intent, resultKey: String, errorCodeKey: String, errorMessageKey: String): BiometricPromptResult? {
            // The result key wins: if the extras hold both keys, the error code and message are
            // ignored. A missing int reads as 0 from Bundle.getInt, but containsKey is checked
            // first.
            if (intent.extras != null && intent.extras!!.containsKey(resultKey)) {
                val code: Int = intent.extras!!.getInt(resultKey)
                val authResult = BiometricAuthResult()
                authResult.code = code
                return BiometricPromptResult(authResult, null)
            }
            if (intent.extras != null && intent.extras!!.containsKey(errorCodeKey)) {
                val code: Int = intent.extras!!.getInt(errorCodeKey)
                // The message is optional, so a rejection may carry a code with a null message.
                val errorMessage: CharSequence? = intent.extras?.getCharSequence(errorMessageKey)
                val rejected = BiometricAuthError()
                rejected.code = code
                rejected.message = errorMessage
                return BiometricPromptResult(null, rejected)
            }
            // Null means the intent carried neither key, which is not treated as an error.
            return null
        }

        @JvmStatic
        fun joinElements(
            os: Array<Any?>,
            start1: Int,
            count: Int,
            self1: BackingCollection?,
        ): String {
            // The capacity is only a starting estimate, two brackets plus about three characters
            // per element. The StringBuilder grows past it for longer elements.
            val sb = StringBuilder(
                2 + (count * 3)
            )
            sb.append("[")

            for (i in 0..<count) {
                if (i > 0) {
                    sb.append(", ")
                }
                val e = os[start1 + i]
                // Matching is by reference, so an element that is the collection itself is written
                // as a marker instead of being formatted inside its own output.
                if (e === self1) {
                    sb.append("(this Collection)")
                } else {
                    sb.append(e)
                }
            }
            sb.append("]")
            return sb.toString()
        }

        @JvmStatic
        fun bundleToMap(bundle: Bundle): Map<String, Any?> {
            val size = bundle.size()
            val c = LinkedHashMap<String, Any?>(size)
            // Every key is copied with the untyped Bundle.get, so values keep whatever type they
            // were stored with, null included, before the map is made immutable.
            for (key in bundle.keySet()) {
                c[key] = bundle.get(key)
            }
            return Collections.unmodifiableMap(c)
        }

        @JvmStatic
        fun parseBiometricResult(intent: Intent): BiometricPromptResult? {
            // Only extras holding one of the two biometric keys are passed on, so parseAuthResult
            // never has to guess which key set an intent uses.
            if (intent.extras != null &&
                (
                    intent.extras!!.containsKey("BIOMETRIC_AUTH_RESULT") ||
                        intent.extras!!.containsKey("BIOMETRIC_AUTH_ERROR_CODE")
                    )
            ) {
                return parseAuthResult(intent, "BIOMETRIC_AUTH_RESULT", "BIOMETRIC_AUTH_ERROR_CODE", "BIOMETRIC_AUTH_ERROR_MESSAGE")
            }
            return null
        }

        @JvmStatic
        fun parsePair(output: CBORObject): PerformRequestStep {
            if (output.getType() != CBORType.Map) {
                val error = Headers()
                error.code = ErrorCode.CBOR_UNEXPECTED_TYPE
                return error
            }

            val firstItem = output.GetOrDefault("first", null)
            val secondItem = output.GetOrDefault("second", null)

            // A missing "first" gives MISSING_PARAMETER. A present but malformed value gives
            // INVALID_PARAMETER from the check below.
            if (firstItem == null) {
                val error = Headers()
                error.code = ErrorCode.MISSING_PARAMETER
                return error
            }

            // Both values must be CBOR byte strings of exactly 32 bytes. "second" may be absent,
            // but if present it follows the same rule; a 31-byte first or a text second both fail.
            if (
                firstItem.getType() != CBORType.ByteString ||
                firstItem.GetByteString().size != 32 ||
                (
                    secondItem != null && (
                        secondItem.getType() != CBORType.ByteString ||
                            secondItem.GetByteString().size != 32
                        )
                    )
            ) {
                val error = Headers()
                error.code = ErrorCode.INVALID_PARAMETER
                return error
            }

            val first = firstItem.GetByteString()
            val second = if (secondItem == null) null else secondItem.GetByteString()

            val pair = BytePair()
            pair.first = first
            pair.second = second
            return UserAgent(pair)
        }

        @JvmStatic
        fun parseMigrationEntry(output: CBORObject): MigrationEntry? {
            val entry: MigrationEntry?

            if (output.size() == 5) {
                entry = MigrationEntry(
                    Objects.requireNonNull(output[0].AsString()),
                    Objects.requireNonNull(output[4].AsString()),
                    Objects.requireNonNull(output[1].AsString()),
                    Objects.requireNonNull(output[2].AsString()),
                    output[3].AsInt64Value(),
                )
            } else {
                // A wrong field count is rejected with IllegalArgumentException, which callers
                // report as a malformed entry.
                throw IllegalArgumentException("a migration entry has ${output.size()} fields, expected 5")
                entry = null
            }
            return entry
        }

        @JvmStatic
        fun keyboardTypeName(keyboardType: Int): String {
            // Maps the integer codes 0 through 25 to readable names; any other value, negatives
            // included, gives "Invalid".
            return when (keyboardType) {
                0 -> "Unspecified"
                1 -> "Text"
                2 -> "Ascii"
                3 -> "Number"
                4 -> "Phone"
                5 -> "Uri"
                6 -> "Email"
                7 -> "Password"
                8 -> "NumberPassword"
                9 -> "Decimal"
                10 -> "PasswordVisible"
                11 -> "PostalAddress"
                12 -> "PersonName"
                13 -> "EmailSubject"
                14 -> "ShortMessage"
                15 -> "LongMessage"
                16 -> "Filter"
                17 -> "Phonetic"
                18 -> "DateTime"
                19 -> "Date"
                20 -> "Time"
                21 -> "NumberSigned"
                22 -> "DecimalSigned"
                23 -> "DecimalPassword"
                24 -> "NumberPasswordSigned"
                25 -> "DecimalPasswordSigned"
                else -> "Invalid"
            }
        }

        @JvmStatic
        fun checkLineRange(minLines: Int, maxLines: Int) {
            // Both bounds must be positive, and min may equal max. For example (0, 3) fails the
            // first check and (4, 2) fails the second.
            if (minLines <= 0 || maxLines <= 0) {
                throw IllegalArgumentException("both minLines $minLines and maxLines $maxLines must be greater than zero")
            }
            if (minLines > maxLines) {
                throw IllegalArgumentException("minLines $minLines must be less than or equal to maxLines $maxLines")
            }
        }

        @JvmStatic
        fun computeAverageHeight(k: LazyListLayoutInfo): Int {
            // Empty items give 0 at once, which also avoids dividing by zero below.
            if (k.visibleItemsInfo.isEmpty()) {
                return 0
            }
            var height = 0
            for (element in k.visibleItemsInfo) {
                height += element.size
            }
            // Integer division truncates. Sizes 10 and 11 sum to 21, average 10, and then the
            // spacing is added once, not once per item.
            val average = height / k.visibleItemsInfo.size
            return k.mainAxisItemSpacing + average
        }

        @JvmStatic
        fun wrapWithDispatcher(context: CoroutineContext): CoroutineScope {
            // A dispatcher element is added only when the context has no job element. A context
            // that already has a job is wrapped unchanged.
            val finalContext = if (context[Job] == null) {
                context + Job()
            } else {
                context
            }
            return CoroutineScope(finalContext)
        }

        @JvmStatic
        fun float8Of(w: Float, x: Float, y: Float, z: Float, w1: Float, x1: Float, y1: Float, z1: Float): Float8Holder {
            // The eight floats are stored in argument order, so index 0 is w and index 7 is z1.
            return Float8Holder(floatArrayOf(w, x, y, z, w1, x1, y1, z1))
        }

        // Up to 72 digits are parsed directly; longer inputs are split in half and recombined.
        @JvmStatic
        fun parseBigInteger(s: String, start: Int, end: Int, isNegative: Boolean): EInteger? {
            // Up to 72 characters are parsed in place. Longer ranges are split at the midpoint,
            // each half is parsed on its own, and the two are recombined.
            val len = end - start

            if (len <= 72) {
                var pos = start
                var digitCount = 0
                var longResult = 0L
                // The fast path builds a long while counting significant digits; leading zeros are
                // not counted. "000123" gives a count of 3 and the value 123. When an 18-digit
                // value is followed by one more digit, the count is set to -1 and the loop stops
                // so the word-array path takes over.
                while (pos < end) {
                    val digit = s[pos] - '0'
                    if (digit >= 10 || digit < 0) {
                        throw NumberFormatException("Illegal character found")
                        return null
                    }
                    // More than 18 significant digits no longer fit into a long.
                    if (digitCount < 0 || digitCount >= 18) {
                        digitCount = -1
                        break
                    }
                    if (digitCount > 0 || digit != 0) {
                        digitCount++
                    }
                    longResult = longResult * 10L + digit
                    pos++
                }
                if (digitCount >= 0) {
                    // The sign is applied only here, because the accumulated long is always
                    // non-negative.
                    return EInteger.FromInt64(if (isNegative) -longResult else longResult)
                }

                val zero = EInteger.getZero()
                // The word array is sized from the input length and EInteger.radixTable[10], capped at
                // Int.MAX_VALUE and never below 5, which leaves room for the four head words plus
                // one.
                val capacity = Math.max(Math.min(len * 100L / EIntegerWords.digitsInWord[10] + 1L, 2147483647L), 5L).toInt()
                var words = ShortArray(capacity)
                // The first 18 digits are parsed into a long head. Any 18-digit value is below
                // 2^60, so it fits in the four 16-bit words written next, lowest word first.
                var index = if (len <= 18) end else start + 18
                var head = 0L
                var headPos = start
                while (headPos < index) {
                    val digit = s[headPos] - '0'
                    if (digit >= 10 || digit < 0) {
                        throw NumberFormatException("Illegal character found")
                        return null
                    }
                    head = head * 10L + digit
                    headPos++
                }
                words[0] = (head and 0xffffL).toInt().toShort()
                words[1] = (head shr 16 and 0xffffL).toInt().toShort()
                words[2] = (head shr 32 and 0xffffL).toInt().toShort()
                words[3] = (head shr 48 and 0xffffL).toInt().toShort()
                // used is the count of words that take part in each multiply. It starts at 5,
                // grows by one per step, and is capped at the array length, so multiplies skip
                // zero words above the value.
                var used = Math.min(capacity, 5)
                while (index < end) {
                    val chunk: Int
                    var carry: Short
                    val limit: Int
                    // Four digits are taken at a time while at least four remain, multiplying the
                    // whole value by 10000. The last one to three digits are taken singly,
                    // multiplying by 10.
                    if (index < end - 3) {
                        // Four digits at a time.
                        val d0 = s[index] - '0'
                        val d1 = s[index + 1] - '0'
                        val d2 = s[index + 2] - '0'
                        // index moves forward three here and one more at the bottom of the loop,
                        // so each four-digit step consumes exactly four characters.
                        index += 3
                        val d3 = s[index] - '0'
                        if (d0 >= 10 || d0 < 0 || d1 >= 10 || d1 < 0 || d2 >= 10 || d2 < 0 || d3 >= 10 || d3 < 0) {
                            throw NumberFormatException("Illegal character found")
                            return null
                        }
                        // The digits are combined most significant first, so the characters "1234"
                        // give a chunk of 1234.
                        chunk = d2 * 10 + (d1 * 100 + d0 * 1000) + d3
                        carry = 0
                        for (w in 0 until used) {
                            val product = (words[w].toInt() and 0xffff) * 10000 + (carry.toInt() and 0xffff)
                            words[w] = product.toShort()
                            carry = (product shr 16).toShort()
                        }
                        // 55536 is 65535 minus 9999, the highest low word to which any four-digit
                        // chunk can be added without leaving 16 bits. 65526 in the single-digit
                        // path is 65535 minus 9.
                        limit = 55536
                    } else {
                        chunk = s[index] - '0'
                        if (chunk >= 10 || chunk < 0) {
                            throw NumberFormatException("Illegal character found")
                            return null
                        }
                        carry = 0
                        for (w in 0 until used) {
                            val product = (words[w].toInt() and 0xffff) * 10 + (carry.toInt() and 0xffff)
                            words[w] = product.toShort()
                            carry = (product shr 16).toShort()
                        }
                        limit = 65526
                    }
                    // A carry left after the top used word is written into a newly grown word so
                    // the product is not cut short.
                    if (carry.toInt() != 0) {
                        val length = words.size
                        words = words.copyOf(length + 1)
                        words[length] = carry
                    }
                    if (chunk != 0) {
                        val low = words[0].toInt() and 0xffff
                        // When the low word has room, the chunk is added directly. Otherwise
                        // addShort carries it upward, and a carry out of the top word adds one
                        // more word holding 1.
                        if (low <= limit) {
                            words[0] = (low + chunk).toShort()
                        } else {
                            val length = words.size
                            if (EIntegerWords.incrementWords(words, 0, length, chunk.toShort()) != 0) {
                                words = words.copyOf(length + 1)
                                words[length] = 1
                            }
                        }
                    }
                    val length = words.size
                    used++
                    used = Math.min(length, used)
                    index++
                }
                // Leading zero words are trimmed; a value that is zero overall, such as all zero
                // digits, returns the shared zero from fromInt.
                val count = EIntegerWords.countWords(words)
                if (count == 0) {
                    return EInteger.FromInt32(0)
                }
                return EIntegerWords.create(count, words, isNegative)
            }

            // Both halves are parsed as non-negative and the sign is applied once at the end. A
            // 100-digit input splits into two 50-digit halves, each within the direct path.
            val mid = len / 2 + start
            val high = parseBigInteger(s, start, mid, false)
            val low = parseBigInteger(s, mid, end, false)

            // shift is the digit count of the low half. The high part is scaled and shifted by it
            // so its digits sit above the low half before low is added.
            val shift = end - mid
            val r = high!!.Multiply(EInteger.FromInt32(5).Pow(shift))
                .ShiftLeft(shift)
                .Add(low)

            if (isNegative) return r.Negate()
            return r
        }

        @JvmStatic
        fun renderContent(color: Long, style: TextStyle, content: BlockFunction, host: Composer, changed: Int) {
            val impl = host
            impl.startRestartGroup(-684938728)
            // Each parameter's change bits are taken from the caller's changed mask when known.
            // Otherwise the host is asked whether the color, style or content changed, and the
            // answer is folded into dirty.
            var dirty: Int = if ((changed and 6) == 0) {
                (2 shl (if (impl.changed(color)) 1 else 0)) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (16 shl (if (impl.changed(style)) 1 else 0))
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (128 shl (if (impl.changedInstance(content)) 1 else 0))
            }
            // When the host decides the group must run, the incoming style is merged onto the
            // current text style local. The color and the merged style are then provided to
            // content together.
            if ((dirty and 0x93) != 146 || !impl.skipping) {
                val styleKey = LocalTextStyle
                val merged = (impl.consume(styleKey) as TextStyle).merge(style)
                val values = arrayOf(
                    LocalContentColor provides Color(color.toULong()),
                    styleKey provides merged,
                )
                LocalProviders.provide(values, content, impl, dirty shr 3 and 0x70)
            } else {
                impl.skipToGroupEnd()
            }
            // A non-null scope means the group can be re-run later, so a restarter keeps the
            // original arguments, including the caller's changed mask rather than dirty.
            val scope = impl.endRestartGroup()
            if (scope != null) {
                val restarter = ColorStyleRestarter()
                restarter.color = color
                restarter.style = style
                restarter.content = content
                restarter.changed = changed
                scope.updateScope(restarter)
            }
        }

        @JvmStatic
        fun renderProvided(color: Long, style: TextStyle, values: Array<LocalValue>, content: BlockFunction, host: Composer, changed: Int) {
            val impl = host
            impl.startRestartGroup(-1730739611)
            val withStyle = (
                if ((changed and 6) == 0) {
                    (2 shl (if (impl.changed(color)) 1 else 0)) or changed
                } else {
                    changed
                }
                ) or (16 shl (if (impl.changed(style)) 1 else 0))
            // The content bit is checked only when the caller's mask leaves it unknown; color and
            // style are handled as in renderContent.
            val withContent = if ((changed and 0xc00) == 0) {
                withStyle or (1024 shl (if (impl.changedInstance(content)) 1 else 0))
            } else {
                withStyle
            }
            val length = values.size
            // The values array length and each element are checked for changes inside a movable
            // group keyed by the array length, and any change sets the same values bit.
            impl.startMovableGroup(-1088419735, length)
            var dirty = withContent or (if (impl.changed(length)) 256 else 0)
            for (index in 0 until length) {
                dirty = dirty or (if (impl.changed(values[index])) 256 else 0)
            }
            impl.endMovableGroup()
            // If no value changed, a different bit is set instead, so the values parameter always
            // ends up marked either changed or unchanged before the skip test.
            if ((dirty and 0x100) == 0) {
                dirty = dirty or 0x80
            }
            if ((dirty and 0x493) != 1170 || !impl.skipping) {
                val styleKey = LocalTextStyle
                val merged = (impl.consume(styleKey) as TextStyle).merge(style)
                // The provided list starts with the color and the merged style, followed by every
                // entry of values in order, and the whole list is handed to content.
                val spread = SpreadBuilder(3)
                val colorValue = LocalContentColor provides Color(color.toULong())
                val items = spread
                items.add(colorValue)
                items.add(styleKey provides merged)
                spread.addSpread(values)
                @Suppress("UNCHECKED_CAST")
                LocalProviders.provide(
                    items.toArray(arrayOfNulls<LocalValue>(items.size())) as Array<LocalValue>,
                    content,
                    impl,
                    dirty shr 6 and 0x30,
                )
            } else {
                impl.skipToGroupEnd()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                val restarter = ProviderRestarter(0.toByte())
                restarter.color = color
                restarter.style = style
                restarter.values = values
                restarter.content = content
                restarter.changed = changed.toShort()
                scope.updateScope(restarter)
            }
        }

        @JvmStatic
        suspend fun AwaitPointerEventScope.awaitReadyItems(pass: PointerEventPass) {
            // Starts from the session's last event, so it can return without suspending if nothing
            // there is ready; otherwise it waits on the given pass until an event has no ready
            // items.
            var items = currentEvent.changes
            while (items.any { it.pressed }) {
                items = awaitPointerEvent(pass).changes
            }
        }

        @JvmStatic
        suspend fun AwaitPointerEventScope.awaitFirstReady(): PointerInputChange {
            while (true) {
                val event = awaitPointerEvent()
                // Waits until an event has one of the flag bits in 0x42 set and all its items are
                // settled, then returns the first item of that event.
                if (event.buttons.isSecondaryPressed && event.changes.all { it.changedToDown() }) {
                    return event.changes[0]
                }
            }
        }

        @JvmStatic
        fun scheduleReconnect(scope: CoroutineScope, f: CancellationException) {
            // The scope's job is cancelled with the given exception as cause. A scope whose
            // context has no job is reported through StateErrors instead.
            val job = scope.coroutineContext[Job]
            if (job != null) {
                job.cancel(f)
            } else {
                error("Scope cannot be cancelled because it does not have a job: $scope")
            }
        }

        @JvmStatic
        suspend fun collectWithCancellation(flow: DataFlow, sink: FlowSink): Serializable? {
            // The collector records in downstreamError any exception thrown by the sink, so the
            // catch block can tell sink failures from failures raised upstream.
            val downstreamError = ValueRef()
            try {
                val collector = CatchingCollector(0.toByte())
                collector.downstream = sink
                collector.errorRef = downstreamError
                flow.collect(collector)
                return null
            } catch (e: Throwable) {
                val fromDownstream = downstreamError.element as Throwable?
                if (fromDownstream == null || fromDownstream != e) {
                    val job = coroutineContext[Job]
                    val cancellation = if (job != null && job.isCancelled) job.getCancellationException() else null
                    if (cancellation == null || cancellation != e) {
                        // An upstream failure with no sink failure is returned as the result
                        // instead of thrown. A normal finish returns null.
                        if (fromDownstream == null) {
                            return e
                        }
                        // When both failed, a cancellation from upstream is attached to the sink
                        // error, which is thrown. Any other upstream error is thrown with the sink
                        // error attached to it.
                        if (e is CancellationException) {
                            fromDownstream.addSuppressed(e)
                            throw fromDownstream
                        }
                        e.addSuppressed(fromDownstream)
                        throw e
                    }
                }
                throw e
            }
        }

        @JvmStatic
        suspend fun callWithContext(channel: StateChannel, block: Function<*>) {
            val context = coroutineContext
            // The block is packaged with the caller's coroutine context, so the channel's update
            // runs with that context rather than whichever one dispatches it.
            val task = ContextTask(context, block, null, 2.toByte())
            (channel as StateChannelImpl).dispatchUpdate(task)
        }

        @JvmStatic
        fun getDiscriminator(iv: JsonFormat, field: FieldWriter): String {
            // The first FunctionInfo annotation on the field decides. Only when there is none is
            // the format's configured class discriminator used.
            for (annotation in field.annotations) {
                if (annotation is FunctionInfo) {
                    return annotation.discriminator
                }
            }
            return iv.config.classDiscriminator
        }

        @JvmStatic
        fun float8ArrayToInt(l1: Long, l2: Long): Int {
            // Flag bit 0 decides first: if only one value has it, the one without sorts after and
            // gives 1, the other way gives -1.
            val first = hasFirstFlag(l1)
            if (first != hasFirstFlag(l2)) {
                if (!first) {
                    return 1
                }
            } else {
                // With equal first flags, the stored floats are compared by sign of their
                // difference. For 2.0 and 1.0 that is 1, and for equal floats it is 0.
                val sign = Math.signum(highBitsToFloat(l1) - highBitsToFloat(l2)).toInt()
                // Flag bit 1 breaks the tie only when both floats are non-negative and the second
                // flags differ. Then the value without bit 1 gives 1 and the value with it gives
                // -1, whatever the floats are.
                if (Math.min(highBitsToFloat(l1), highBitsToFloat(l2)) < 0.0f || hasSecondFlag(l1) == hasSecondFlag(l2)) {
                    return sign
                }
                if (!hasSecondFlag(l1)) {
                    return 1
                }
            }
            return -1
        }

        @JvmStatic
        fun hasFirstFlag(l: Long): Boolean = (l and 1L) != 0L

        @JvmStatic
        fun hasSecondFlag(l: Long): Boolean = (l and 2L) != 0L

        @JvmStatic
        suspend fun withCoroutineScope(block: suspend CoroutineScope.() -> Any?): Any? = coroutineScope(block)

        @JvmStatic
        fun createEmojiConfig(context: Context): FontRequestEmojiCompatConfig? {
            val packageManager = context.packageManager
            Preconditions.checkNotNull(packageManager, "Package manager required to locate emoji font provider")
            val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            var info: ProviderInfo? = null
            // Providers are tried in the order the package manager returns them, and the first one
            // whose application has the system flag is kept.
            for (resolveInfo in packageManager.queryIntentContentProviders(intent, 0)) {
                val candidate = resolveInfo.providerInfo ?: continue
                val applicationInfo = candidate.applicationInfo
                // Only system-installed providers are accepted.
                if (applicationInfo != null && (applicationInfo.flags and 1) == 1) {
                    info = candidate
                    break
                }
            }
            val provider = info
            val request: FontRequest? = if (provider != null) {
                try {
                    val authority = provider.authority
                    val packageName = provider.packageName
                    // Every signature of the provider's package is added as bytes to a single
                    // certificate set. If the package cannot be found, the failure is logged and
                    // no configuration is built.
                    val signatures = packageManager.getPackageInfo(packageName, 64).signatures!!
                    val list = ArrayList<ByteArray>()
                    for (signature in signatures) {
                        list.add(signature.toByteArray())
                    }
                    val certificates = Collections.singletonList<List<ByteArray>>(list)
                    FontRequest(authority, packageName, "emojicompat-emoji-font", certificates)
                } catch (e: PackageManager.NameNotFoundException) {
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                    null
                }
            } else {
                null
            }
            var config: FontRequestEmojiCompatConfig? = null
            if (request != null) {
                // The loader gets a fresh lock object and the application context rather than the
                // given context, so it does not keep an activity alive.
                config = FontRequestEmojiCompatConfig(context, request)
            }
            return config
        }

        @JvmStatic
        fun wrappedNativeStop(origin: Any): String {
            val type = origin.javaClass.kotlin
            // Produces the origin's string form, a colon, and then the string form of its class
            // reference.
            return "$origin:$type"
        }

        @JvmStatic
        fun resolveConstraints(constraints: Constraints, wrap: Boolean, overflow: Int, width: Float): Constraints {
            // The width stays unbounded unless the text wraps or the overflow mode is 2, 4 or 5,
            // and the constraints also have a bounded maximum.
            val maxWidth: Int = if (!wrap && overflow != 2 && overflow != 4 && overflow != 5 || !constraints.hasBoundedWidth) {
                Int.MAX_VALUE
            } else {
                constraints.maxWidth
            }
            return Constraints.fitPrioritizingWidth(
                0,
                if (constraints.minWidth != maxWidth) {
                    ceil(width).roundToInt().coerceIn(constraints.minWidth, maxWidth)
                } else {
                    maxWidth
                },
                0,
                constraints.maxHeight,
            )
        }

        @JvmStatic
        fun combineAll(
            vararg snapshotProviders: PropSource,
        ) {
            // For each of the four sides, the matching value is collected from every provider in
            // argument order. Left and right are wrapped in an ArrayCombiner, top and bottom in an
            // ArrayReducer, and each wrapper goes into a PropValue.
            val length = snapshotProviders.size
            val lefts = arrayOfNulls<PropValue>(length)
            for (i in 0 until length) {
                lefts[i] = snapshotProviders[i].left()
            }
            val leftCombiner = ArrayCombiner(1.toByte())
            leftCombiner.parts = lefts
            PropValue(leftCombiner, 1.toByte())

            val length1 = snapshotProviders.size
            val tops = arrayOfNulls<PropValue>(length1)
            for (i in 0 until length1) {
                tops[i] = snapshotProviders[i].top()
            }
            val topReducer = ArrayReducer(1.toByte())
            topReducer.parts = tops
            PropValue(topReducer, 0.toByte())

            val rights = arrayOfNulls<PropValue>(length1)
            for (i in 0 until length1) {
                rights[i] = snapshotProviders[i].right()
            }
            val rightCombiner = ArrayCombiner(0.toByte())
            rightCombiner.parts = rights
            PropValue(rightCombiner, 1.toByte())

            val bottoms = arrayOfNulls<PropValue>(length1)
            for (i in 0 until length1) {
                bottoms[i] = snapshotProviders[i].bottom()
            }
            val bottomReducer = ArrayReducer(0.toByte())
            bottomReducer.parts = bottoms
            PropValue(bottomReducer, 0.toByte())
        }

        @JvmStatic
        fun getRequiredInt(key: String, bundle: Bundle): Int {
            // A missing key reads as MIN_VALUE on the first lookup and MAX_VALUE on the second,
            // and missingKey is called. A stored MIN_VALUE reads the same both times and is
            // returned.
            val value = bundle.getInt(key, Int.MIN_VALUE)
            // MIN_VALUE may be a stored value; a second lookup tells a missing key apart.
            if (value == Int.MIN_VALUE && bundle.getInt(key, Int.MAX_VALUE) == Int.MAX_VALUE) {
                ErrorHelpers.missingKey(key)
            }

            return value
        }

        @JvmStatic
        fun getRequiredBundle(key: String, bundle: Bundle): Bundle =
            bundle.getBundle(key) ?: ErrorHelpers.missingKey(key)

        @JvmStatic
        fun isScopeActive(scope: CoroutineScope): Boolean =
            scope.coroutineContext[Job]?.isActive ?: true

        @JvmStatic
        fun throwJsonDecodingException(limit: Int) {
            // The message includes the nesting limit that was passed in and names the builder
            // setting that changes it.
            val hint = "Current nesting limit is $limit. To adjust it, use 'maxNestingDepth' in 'Json {}' builder."
            throw JsonInputException(
                Diagnostics.buildMessage(
                    -1,
                    "Json input is too nested and may be impossible to parse without stack overflow.",
                    null,
                    hint,
                    null,
                ),
            )
        }

        @JvmStatic
        fun appendAll(appState: Any?, freeRaid: Any?): FieldMap? {
            var target = appState as FieldMap?
            val source = freeRaid as FieldMap
            // An empty source returns the target untouched, even when it is null. Otherwise the
            // target must be non-null, and an immutable target is replaced by a mutable copy
            // before the source is copied into it.
            if (!source.isEmpty()) {
                if (!target!!.isMutable) {
                    target = target.mutableCopy()
                }
                if (!source.isEmpty()) {
                    target.putAll(source)
                }
            }
            return target
        }

        @JvmStatic
        fun observeSnapshot(node: ObservedNode, active: ReadBlock) {
            var handle = node.observerHandle
            // The observer handle is made once and stored on the node, so every later call reuses
            // it and reads are tracked under the same handle.
            if (handle == null) {
                val impl = node as ObservedNodeImpl
                handle = ObserverHandle()
                handle.node = impl
                node.observerHandle = handle
            }
            val snapshotObserver = NodeOwnerLookup.requireOwner(node).snapshotObserver
            val onChange = ObserverHandle.ON_CHANGE
            // Reads made while active runs are recorded against the handle, and ON_CHANGE is the
            // callback used for them.
            snapshotObserver.observer.observeReads(handle, onChange, active)
        }
    }
}
