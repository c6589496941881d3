/*
 * Wraps one delegate object and gives it several unrelated interfaces, with the kind byte picking
 * how equals, hashCode and toString treat it. Most operations delegate to a ts1. Each one checks
 * operand flags through resolveSpecialOperands, runs prepareOperand on each input with the
 * constraints object from h(), calls the matching ts1 method, and passes the outcome to
 * adjustResult. adjustResult merges status bits back into the caller's constraints and may rebuild
 * the value. Other overrides forward to fragment, text view, layout or flow objects held in the
 * same field. The companion functions keep an xc1 map whose entries hold either one value or an
 * rc1 list.
 */
package unnamed

import android.util.Log
import android.view.KeyEvent
import android.widget.TextView
import java.util.Arrays

class ConfigUpdater(@JvmField val kind: Byte) :
    fi,
    jo1,
    i01,
    hg1,
    v2,
    zn0,
    vd
{

    // Holds the delegate for every method, and each method casts it to the type it needs. It must
    // be set to a matching object before any call; a mismatched object fails with a cast error.
    @JvmField
    var wrapped: Any? = null

    // Writes a nested message as one field. The field number with type code 2 goes out first, then
    // the size that schema.a computes, then schema.e writes the body through this object. The size
    // has to precede the body, so it is computed from the schema before anything is written.
    fun writeMessage(fieldNumber: Int, value: Any?, schema: o32) {
        val message = value as c0
        val output = wrapped as dv
        output.t(fieldNumber, 2)
        output.v(message.a(schema))
        schema.e(message, this)
    }

    override fun a(xh1: xh?) {
        // The launcher lives in the e field of the wrapped t5. While it is still null, oa0.B is
        // called with a message instead of forwarding xh1.
        val launcher = (wrapped as t5).e as bs1?
        if (launcher != null) {
            launcher.a(xh1)
        } else {
            oa0.B("Launcher has not been initialized")
        }
    }

    // Single-operand operation. Unlike c, e and f, it applies !! to constraints, so a null
    // constraints object throws unless resolveSpecialOperands already returned a value.
    override fun b(p1: Any?, constraints: ma0?): Any? {
        // Passing p1 as both operands limits the flag check to the one input.
        var result = resolveSpecialOperands(p1, p1, constraints)
        if (result == null) {
            // The h() result is what prepareOperand and ts1.b work with; adjustResult then folds
            // its k bits into constraints when constraints.g is set.
            val innerConstraints = constraints!!.h()
            val operand = prepareOperand(p1, innerConstraints)
            result = adjustResult(
                (wrapped as ts1).b(operand, innerConstraints),
                constraints,
                innerConstraints,
                false,
                false
            )
        }
        return result
    }

    // Two-operand operation. It is the only one passing true as adjustResult's fourth argument,
    // which enables the bg1.s rebuilds guarded by p1isPlaceable.
    override fun c(p1: Any?, p2: Any?, constraints: ma0?): Any? {
        var result = resolveSpecialOperands(p1, p2, constraints)
        if (result == null) {
            val innerConstraints = constraints?.h()
            val param0 = prepareOperand(p1, innerConstraints)
            val param1 = prepareOperand(p2, innerConstraints)
            result = adjustResult(
                (wrapped as ts1).c(param0, param1, innerConstraints),
                constraints,
                innerConstraints,
                true,
                false
            )
        }
        return result
    }

    // Hands a finished activity result to the fragment that asked for it. The newest pending
    // request is taken from the deque C, and its d token is looked up among the manager's
    // fragments through c.n. The request's e value is then passed to o together with the result's
    // d and e fields. Both failure cases only log and return.
    override fun d(o: Any?) {
        val result = o as u2?

        val fragment: cj0 = wrapped as dj0
        // pollLast removes the request before the fragment lookup, so a request for an unknown
        // fragment is still consumed; an empty deque gives null.
        val result_ = fragment.C.pollLast() as zi0?
        if (result_ == null) {
            Log.w(
                "FragmentManager",
                "No Activities were started for result for $this"
            )
            return
        }

        // See if we can find the Fragment for the given who token
        val who = result_.d
        val resultInfo = result_.e
        val matchingFragment: mi0? = fragment.c.n(who)
        if (matchingFragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment $who")
            return
        }
        // Dispatch the result to Fragment as well
        matchingFragment.o(resultInfo, result!!.d, result.e)
    }

    override fun e(p1: Any?, p2: Any?, constraints: ma0?): Any? {
        var result = resolveSpecialOperands(p1, p2, constraints)
        if (result == null) {
            val innerConstraints = constraints?.h()
            val param0 = prepareOperand(p1, innerConstraints)
            val param1 = prepareOperand(p2, innerConstraints)
            result = adjustResult(
                (wrapped as ts1).e(param0, param1, innerConstraints),
                constraints,
                innerConstraints,
                false,
                false
            )
        }
        return result
    }

    // Kinds 0, 3, 15 and 18 compare the wrapped values of two ConfigUpdater objects of the same
    // kind. Other kinds use identity from Any.equals, matching hashCode's fallback to Any.hashCode
    // for them.
    override fun equals(other: Any?): Boolean {
        when (kind.toInt()) {
            0 -> {
                if (this === other) {
                    return true
                }
                val otherClass = other?.javaClass
                if (ConfigUpdater::class.java == otherClass) {
                    val that = other as ConfigUpdater
                    e.a(that.kind, 0)
                    if (tm2.a(-43234558140743680L, -43234558140743680L) &&
                        (wrapped as oj1).equals(that.wrapped as oj1?)
                    ) {
                        return true
                    }
                }
            }

            3 /*AttestationObject*/ -> {
                val bytes = wrapped as ByteArray
                // Arrays are compared by contents here
                if (other is ConfigUpdater && b.a(other.kind, 3) &&
                    Arrays.equals(bytes, other.wrapped as ByteArray?)
                ) {
                    return true
                }
            }

            15 /*KeyEvent*/ -> {
                val keyEvent = wrapped as KeyEvent
                if (other is ConfigUpdater && b.a(other.kind, 15) &&
                    keyEvent.equals(other.wrapped as KeyEvent?)
                ) {
                    return true
                }
            }

            18 /*MultiValueMap*/ -> {
                val map = wrapped as xc1
                if (other is ConfigUpdater && b.a(other.kind, 18) &&
                    map.equals(other.wrapped as xc1?)
                ) {
                    return true
                }
            }

            else -> return super.equals(other)
        }
        return false
    }

    // With null constraints, prepareOperand returns the operand unchanged and adjustResult skips
    // its flag merge.
    override fun f(p1: Any?, constraints: ma0?): Any? {
        var result = resolveSpecialOperands(p1, p1, constraints)
        if (result == null) {
            val innerConstraints = constraints?.h()
            val operand = prepareOperand(p1, innerConstraints)
            result = adjustResult(
                (wrapped as ts1).f(operand, innerConstraints),
                constraints,
                innerConstraints,
                false,
                false
            )
        }
        return result
    }

    // g, h and i forward unchanged to the wrapped j01.
    override fun g(): Boolean {
        return (wrapped as j01).g()
    }

    // The wrapped value here is an array of ce0; an index outside it throws
    // ArrayIndexOutOfBoundsException.
    override fun get(i: Int): nf0 {
        return (wrapped as Array<ce0>)[i]
    }

    override fun h(p: p60, i: Int): Int {
        return (wrapped as j01).h(p, i)
    }

    // Each supported kind hashes its wrapped value; kind 3 hashes the array contents with
    // Arrays.hashCode.
    override fun hashCode(): Int {
        return when (kind.toInt()) {
            0 -> (wrapped as oj1).hashCode() - 312056230
            3 /*AttestationObject*/ -> Arrays.hashCode(wrapped as ByteArray?)
            15 /*KeyEvent*/ -> (wrapped as KeyEvent).hashCode()
            18 /*MultiValueMap*/ -> (wrapped as xc1).hashCode()
            else -> super.hashCode()
        }
    }

    override fun i(p: p60, i: Int): Int {
        return (wrapped as j01).i(p, i)
    }

    // Shows the text in r0 and restarts a 2000 ms timer on handler l0. Removing the pending m0
    // callback first means a burst of calls leaves one callback, which runs 2 seconds after the
    // last call. When r0 is null the text is dropped, but the timer still restarts.
    override fun j(p2: Any?) {
        val text = p2 as CharSequence?

        val p = wrapped as af0
        val handler = p.l0
        val callback = p.m0
        handler.removeCallbacks(callback)
        val view: TextView? = p.r0
        if (view != null) {
            view.text = text
        }
        handler.postDelayed(callback, 2000L)
    }

    // Positions a popup from packed Long values, each holding x in the high 32 bits and y in the
    // low 32 bits; this includes the offset read from the wrapped function's fs0. eu0.g is called
    // once per axis with the anchor edge plus the offset, the content size and the matching half
    // of anchorLayoutDirection. Only the x call depends on the layout direction being Ltr; the y
    // call always passes true.
    override fun k(
        anchorBounds: js0,
        anchorLayoutDirection: Long,
        layoutDirection: sy0?,
        popupContentSize: Long,
    ): Long {
        val offset = ((wrapped as p1).invoke() as fs0).a
        // For example, anchorBounds.a of 100 and an offset x of 8 give 108 as the first argument.
        val x =
            eu0.g(
                anchorBounds.a + (offset shr 32).toInt(),
                (popupContentSize shr 32).toInt(),
                (anchorLayoutDirection shr 32).toInt(),
                layoutDirection == sy0.Ltr
            )
        val y =
            eu0.g(
                anchorBounds.b + (offset and 0xffffffffL).toInt(),
                (popupContentSize and 0xffffffffL).toInt(),
                (anchorLayoutDirection and 0xffffffffL).toInt(),
                true
            )
        // y is masked to 32 bits so a negative y does not spread sign bits into the x half. For
        // example, x = 5 and y = 7 pack to 5 × 2^32 + 7 = 21474836487.
        return (y.toLong() and 0xffffffffL) or (x.toLong() shl 32)
    }

    // ts1.l gets the caller's constraints directly, while adjustResult merges bits from a separate
    // h() result that this method never passes to l. true as the last argument skips
    // adjustResult's S0-based branch.
    override fun l(constraints: ma0?, p2: Boolean): Any? {
        val innerConstraints = constraints!!.h()
        return adjustResult(
            (wrapped as ts1).l(constraints, p2),
            constraints,
            innerConstraints,
            false,
            true
        )
    }

    // Only p1's flags are checked up front, since p1 is passed twice. The second operand is then
    // run through tsl.f with a further h() result. If that sets bit 4, the method returns
    // specialResult instead of calling tsl.m.
    override fun m(p1: Any?, p2: Any?, constraints: ma0?): Any? {
        val tsl = wrapped as ts1
        var result = resolveSpecialOperands(p1, p1, constraints)
        if (result == null) {
            val innerConstraints = constraints?.h()
            val current = prepareOperand(p1, innerConstraints)
            val other = prepareOperand(p2, innerConstraints)
            val checkConstraints = innerConstraints?.h()
            // The return value of f is dropped; only the bits it sets on checkConstraints are
            // read.
            tsl.f(other, checkConstraints)
            result = if (checkConstraints != null && (checkConstraints.k and 4) != 0) {
                specialResult(constraints)
            } else {
                adjustResult(tsl.m(current, other, innerConstraints), constraints, innerConstraints, false, true)
            }
        }
        return result
    }

    // Picks the call by which prepared operands node.m reports as zero. Both zero gives f of
    // tsl.f(node.s()), and only the first zero gives f(param1). Only the second zero gives
    // f(param0), and neither zero calls tsl.g with true. Here f is this class's own f, so the
    // chosen value goes through the flag check and preparation again.
    override fun n(p1: Any?, p2: Any?, constraints: ma0?): Any? {
        val tsl = wrapped as ts1
        val node = tsl.d
        var result = resolveSpecialOperands(p1, p2, constraints)
        if (result == null) {
            val innerConstraints = constraints?.h()
            val param0 = prepareOperand(p1, innerConstraints)
            val param1 = prepareOperand(p2, innerConstraints)
            val firstIsZero = node.m(param0) == 0
            val secondIsZero = node.m(param1) == 0
            val measureResult =
                if (firstIsZero) {
                    f(if (secondIsZero) tsl.f(node.s(), innerConstraints) else param1, innerConstraints)
                } else if (!secondIsZero) {
                    tsl.g(param0, param1, innerConstraints, true)
                } else {
                    f(param0, innerConstraints)
                }
            result = adjustResult(measureResult, constraints, innerConstraints, false, false)
        }
        return result
    }

    // Two-operand variant with the same steps as e, delegating to ts1.o.
    override fun o(p1: Any?, p2: Any?, constraints: ma0?): Any? {
        var result = resolveSpecialOperands(p1, p2, constraints)
        if (result == null) {
            val innerConstraints = constraints?.h()
            val current = prepareOperand(p1, innerConstraints)
            val other = prepareOperand(p2, innerConstraints)
            result = adjustResult(
                (wrapped as ts1).o(current, other, innerConstraints),
                constraints,
                innerConstraints,
                false,
                false
            )
        }
        return result
    }

    // When na is zero by node.m, the result is tsl.f(node.s(), constraints) and adjustResult is
    // skipped. A non-zero na requires non-null constraints because of the !!.
    override fun p(na: na0?, constraints: ma0?): Any? {
        val tsl = wrapped as ts1
        val node = tsl.d
        var result = resolveSpecialOperands(na, na, constraints)
        if (result == null) {
            if (node.m(na) == 0) {
                result = tsl.f(node.s(), constraints)
            } else {
                val innerConstraints = constraints!!.h()
                result = adjustResult(tsl.f(na, innerConstraints), constraints, innerConstraints, false, true)
            }
        }
        return result
    }

    // Returns the special value of the first flagged operand, or null when neither is flagged
    fun resolveSpecialOperands(p1: Any?, p2: Any?, constraints: ma0?): Any? {
        // Bit 8 outranks bit 4 on either operand, so p1 with bit 4 and p2 with bit 8 returns
        // normalizeSpecial(p2). Only the bit-8 cases set 0x40 in constraints.k, and only when
        // constraints.g is true.
        val node = (wrapped as ts1).d
        val p1flags = node.n(p1)
        val p2flags = node.n(p2)
        if ((p1flags and 8) != 0) {
            if (constraints != null && constraints.g) {
                constraints.r(constraints.k or 0x40)
            }
            return normalizeSpecial(p1, constraints)
        }
        if ((p2flags and 8) != 0) {
            if (constraints != null && constraints.g) {
                constraints.r(constraints.k or 0x40)
            }
            return normalizeSpecial(p2, constraints)
        }
        if ((p1flags and 4) != 0) {
            return normalizeSpecial(p1, constraints)
        }
        if ((p2flags and 4) != 0) {
            return normalizeSpecial(p2, constraints)
        }
        return null
    }

    // Merges status after an inner call and may rebuild the value. When constraints.g is set,
    // minConstraints loses bit 0x20 unless m() holds, and all its k bits are ORed into
    // constraints. Its bit 4 also sets the low four bits (0xf). p1isPlaceable and p2isPlaceable
    // select which rebuild branches below may run; when none applies, measureResult is returned as
    // given.
    fun adjustResult(
        measureResult: Any?,
        constraints: ma0?,
        minConstraints: ma0?,
        p1isPlaceable: Boolean,
        p2isPlaceable: Boolean
    ): Any? {
        val tsl = wrapped as ts1
        val node = tsl.d
        val mr = node.n(measureResult)
        if (constraints != null && minConstraints != null && constraints.g) {
            if (!minConstraints.m()) {
                minConstraints.r(minConstraints.k and 0x20.inv())
            }
            constraints.r(constraints.k or minConstraints.k)
            if ((minConstraints.k and 4) != 0) {
                constraints.r(constraints.k or 0xf)
            }
        }
        // A result with any of bits 2, 4 or 8 is replaced by specialResult only while
        // constraints.k is still zero; this path needs non-null constraints.
        if ((mr and 0xe) != 0) {
            if (constraints!!.k == 0) {
                return specialResult(constraints)
            }
        } else {
            // qa is the result's o part. When R0 holds, p2isPlaceable callers keep the p part with
            // the flags cleared, and other callers get tsl.f of node.s() instead.
            val qa = node.o(measureResult).a()
            if (qa.R0()) {
                if (p2isPlaceable) {
                    return node.t(qa, node.p(measureResult), 0)
                }
                return tsl.f(node.s(), constraints)
            }
            // With a positive S0 on the p part, the value is rebuilt through node.z in two cases:
            // when constraints are absent or q() is false, or when the bounded check below passes.
            // A negative S0 is handled only for p1isPlaceable callers, through bg1.s with fe0(0).
            if (!p2isPlaceable) {
                val mra = node.p(measureResult)
                if (mra.S0() > 0) {
                    val minimum = fe0.i(mra)
                    if (constraints == null || !constraints.q()) {
                        return node.t(node.z(qa, minimum), qa0.C(0), mr)
                    }
                    if (constraints.b(mra)) {
                        val maxConstraints = fe0.i(constraints.b)
                        maxConstraints.p(node.y(qa))
                        // The node.z form is used only if maxConstraints stays positive after
                        // p(node.y(qa)) and is not below minimum. Otherwise only p1isPlaceable
                        // callers get the bg1.s form, and the rest fall through unchanged.
                        if (maxConstraints.y() > 0 && maxConstraints.v(minimum) >= 0) {
                            return node.t(node.z(qa, minimum), qa0.C(0), mr)
                        }
                        if (p1isPlaceable) {
                            return node.t(
                                bg1.s(qa, minimum, node.l(), null, null, null),
                                minimum.s(),
                                mr
                            )
                        }
                    }
                } else if (p1isPlaceable && mra.S0() < 0) {
                    val minimum = fe0.i(mra)
                    return node.t(
                        bg1.s(qa, minimum, node.l(), null, null, fe0(0)),
                        minimum.s(),
                        mr
                    )
                }
            }
        }
        return measureResult
    }

    // Pre-processes one operand only when constraints exist, q() holds and the operand carries
    // none of bits 2, 4 or 8; otherwise p1 is returned as is. bg1.h gives two bounds for the
    // operand's o part, and each is compared with constraints.b through v.
    fun prepareOperand(p1: Any?, constraints: ma0?): Any? {
        var result = p1
        val tsl = wrapped as ts1
        if (constraints != null) {
            var innerConstraints: ma0 = constraints
            // Read on entry, so the bit mapping at the end depends on g as it was before tsl.f
            // ran.
            val originalHasBounded = constraints.g
            if (constraints.q()) {
                val node = tsl.d
                if ((node.n(p1) and 0xe) == 0) {
                    val maxConstraints = fe0.i(constraints.b)
                    val part = node.o(p1).a()
                    val bounds = bg1.h(node, part)
                    // If the second bound is not above the maximum, the operand needs no work and
                    // is returned unchanged.
                    if (bounds[1].v(maxConstraints) > 0) {
                        // When the first bound fits, a new ma0 is built from h()'s fields with
                        // true in the eighth position and used for the inner call. When it does
                        // not fit, innerConstraints stays the caller's own object, so tsl.f writes
                        // into it directly.
                        if (bounds[0].v(maxConstraints) <= 0) {
                            val upper = node.y(part)
                            val copy = constraints.h()
                            innerConstraints = ma0(
                                copy.a, copy.b, copy.c, copy.d, copy.e, copy.k,
                                copy.f, true, copy.h, copy.l, copy.i
                            )
                            // An operand whose node.y value fits within the maximum is returned
                            // without calling tsl.f.
                            if (upper.v(maxConstraints) <= 0) {
                                return result
                            }
                        }
                        result = tsl.f(p1, innerConstraints)
                        // Bits set by tsl.f are translated for the caller: 1 becomes 0x103, 2
                        // stays 2, and 0x10 becomes 0x113. Nothing is copied when g was false on
                        // entry.
                        if ((innerConstraints.k and 1) != 0 && originalHasBounded) {
                            constraints.r(constraints.k or 0x103)
                        }
                        if ((innerConstraints.k and 2) != 0 && originalHasBounded) {
                            constraints.r(constraints.k or 2)
                        }
                        if ((innerConstraints.k and 0x10) != 0 && originalHasBounded) {
                            constraints.r(constraints.k or 0x100)
                            constraints.r(constraints.k or 0x13)
                        }
                    }
                }
            }
        }
        return result
    }

    // Makes a flagged operand canonical. When its o part is not R0 and constraints.q() holds, a
    // part at or above node.z(C(1), b) is replaced by part.m0 of that limit. The value is then
    // rebuilt with a zero second part, keeping only bit 1 of the flags and forcing bit 4, so flags
    // 9 become 5. An unadjusted value that already has bit 4 is returned unchanged.
    fun normalizeSpecial(p1: Any?, constraints: ma0?): Any? {
        val node = (wrapped as ts1).d
        var part = node.o(p1).a()
        var adjusted = false
        if (!part.R0() && constraints != null && constraints.q()) {
            val limit = node.z(qa0.C(1), fe0.i(constraints.b))
            if (part.O0(limit) >= 0) {
                part = part.m0(limit)
                adjusted = true
            }
        }
        val p1flags = node.n(p1)
        var result = p1
        if (adjusted || (p1flags and 4) == 0) {
            result = node.t(part, qa0.C(0), (p1flags and 1) or 4)
        }
        return result
    }

    // Prints the wrapped value under a kind-specific label; kind 3 lists the array contents
    // through Arrays.toString.
    override fun toString(): String {
        return when (kind.toInt()) {
            0 -> "OverscrollConfiguration(glowColor=" + nv.i(-43234558140743680L) +
                    ", drawPadding=" + (wrapped as oj1?) + ")"
            3 /*AttestationObject*/ -> fr.i("AttestationObject(bytes=", Arrays.toString(wrapped as ByteArray?), ")")
            15 /*KeyEvent*/ -> "KeyEvent(nativeKeyEvent=" + (wrapped as KeyEvent?) + ")"
            18 /*MultiValueMap*/ -> "MultiValueMap(map=" + (wrapped as xc1?) + ")"
            else -> super.toString()
        }
    }

    // Builds the marked value, with both parts zero and flag 4. When constraints.g is set, it also
    // records 0x40 in constraints.k.
    fun specialResult(constraints: ma0?): Any? {
        val tsl = wrapped as ts1
        if (constraints != null && constraints.g) {
            constraints.r(constraints.k or 0x40)
        }
        return tsl.d.t(qa0.C(0), qa0.C(0), 4)
    }

    // A suspending loop written as an explicit state machine. It collects every entry of the
    // wrapped hd1 one after another into collector, wrapping the collector in a fresh j3 each
    // time. The frame t keeps the collector, the item array, the current index and the count, so a
    // suspended collection can resume at the next entry. It returns COROUTINE_SUSPENDED whenever a
    // collection suspends, and mn2.a after the last one.
    fun collectAll(collector: xt1, continuation: r00): Any? {
        val frame: t =
            if (continuation is t && b.a(continuation.d, 22) && (continuation.n and Int.MIN_VALUE) != 0) {
                continuation.n -= Int.MIN_VALUE
                continuation
            } else {
                t(this, continuation, 22.toByte())
            }
        val state = frame.f
        val items: Array<Any?>
        val count: Int
        var index: Int
        val current: xt1
        when (frame.n) {
            // Label 0 is the first entry: start at index 0 over hd1's d array, with f items to
            // visit.
            0 -> {
                d10.W(state)
                val flows = wrapped as hd1
                items = flows.d
                count = flows.f
                index = 0
                current = collector
            }

            // Label 1 restores the saved state and continues after index h, whose collection has
            // just completed.
            1 -> {
                count = frame.m
                val previous = frame.h
                items = frame.i as Array<Any?>
                current = frame.e as xt1
                d10.W(state)
                index = previous + 1
            }

            else -> {
                oa0.B("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        while (index < count) {
            val flow = items[index] as eo
            val forwarding = j3(12.toByte())
            forwarding.e = current
            // State is stored and the label set to 1 before the call, because a suspension returns
            // at once and a later resume can only rebuild the loop from the frame.
            frame.e = current
            frame.i = items
            frame.h = index
            frame.m = count
            frame.n = 1
            if (du0.p(flow, forwarding, frame) === k10.COROUTINE_SUSPENDED) {
                return k10.COROUTINE_SUSPENDED
            }
            index++
        }
        return mn2.a
    }

    companion object {
        @JvmField
        val SHARED_INSTANCE = bl0(1.toByte())

        /**
         * Adds value under key while keeping single values unwrapped. A new key stores value
         * directly, a second value turns the entry into an rc1 holding both, and later values are
         * appended to that rc1. For example, adding A then B gives A, then rc1 [A, B]. A negative
         * index from g is the inverted free slot, so -4 writes to slot 3.
         */
        @JvmStatic
        fun checkShortcut(map: xc1, key: Any?, value: Any?) {
            val index = map.g(key)
            val queue = if (index < 0) null else map.c[index]
            val toAdd: Any? =
                when (queue) {
                    null -> value
                    is rc1 -> {
                        queue.a(value); queue
                    }

                    else -> {
                        val list = rc1(2)
                        list.a(queue)
                        list.a(value)
                        list
                    }
                }
            if (index < 0) {
                val idx = index.inv()
                map.b[idx] = key
                map.c[idx] = toAdd
            } else {
                map.c[index] = toAdd
            }
        }

        /**
         * Removes and returns the most recently added value for key, which is the last element of
         * its rc1. If the entry holds a lone value, that value is returned and the key is deleted.
         * For [A, B, C] it returns C and keeps [A, B]; for [A, B] it returns B and stores A
         * directly again. An absent key gives null.
         */
        @JvmStatic
        fun removeFirstValue(map: xc1, key: di0): Any? {
            val list = map.h(key)
            if (list != null) {
                if (list !is rc1) {
                    // Exactly one element exists in the map.
                    map.l(key)
                    return list
                }
                if (!list.i()) {
                    val last = list.b - 1
                    val ret = list.g(last)
                    list.l(last)
                    if (list.i())
                    // Clean up afterwards => Clear list for this key
                        map.l(key)
                    // Collapses a one-element list back into a plain value, keeping the
                    // single-or-list form that checkShortcut builds.
                    if (list.b == 1)
                        map.n(key, list.f())
                    return ret
                }
                n22.b("List is empty.")
            }
            return null
        }

        /**
         * Removes every value for key that predicate accepts; a lone value is deleted with its key
         * if it matches. A list is compacted in place: each item is first copied left by the
         * number removed so far, then tested, so a matched item is overwritten by the next write.
         * For [A, B, C] with B matching, the size goes from 3 to 2 and the list holds [A, C]. The
         * vacated tail range is passed to ag.V with null.
         */
        @JvmStatic
        fun removeValuesMatching(map: xc1, key: di0, predicate: ak0) {
            val queue = map.h(key)
            if (queue != null) {
                if (queue is rc1) {
                    val size = queue.b
                    val items = queue.a
                    var removedCount = 0
                    val range = u10.S(0, size)
                    var index = range.d
                    val end = range.e
                    if (index <= end) {
                        while (true) {
                            items[index - removedCount] = items[index]
                            if (predicate.invoke(items[index]) as Boolean) {
                                removedCount++
                            }
                            if (index == end) {
                                break
                            }
                            index++
                        }
                    }
                    ag.V(size - removedCount, size, null, items)
                    queue.b -= removedCount
                    // As in removeFirstValue, an emptied list drops the key and a single survivor
                    // is stored as a plain value.
                    if (queue.i()) {
                        // Clean up afterwards => Clear list for this key
                        map.l(key)
                    }
                    if (queue.b == 1)
                        map.n(key, queue.f())
                } else if (predicate.invoke(queue) as Boolean) {
                    map.l(key)
                }
            }
        }

        @JvmStatic
        fun flattenValues(map: xc1): rc1 {
            val result: rc1
            if (map.j()) {
                result = fg1.b
            } else {
                result = rc1()
                val values = map.c
                val metadata = map.a
                val lastGroup = metadata.size - 2
                if (lastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var word = metadata[group]
                        // Skip groups whose slots are all empty or deleted
                        if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // Earlier groups scan all 8 slots and the last group scans 7. With
                            // lastGroup 2, group 0 gives (-2).inv() ushr 31 = 0 and 8 slots, while
                            // group 2 gives (0).inv() ushr 31 = 1 and 7 slots.
                            val slots = 8 - ((group - lastGroup).inv() ushr 31)
                            for (slot in 0 until slots) {
                                if ((word and 0xffL) < 128L) {
                                    val value = values[(group shl 3) + slot]
                                    if (value is rc1) {
                                        result.b(value)
                                    } else {
                                        result.a(value)
                                    }
                                }
                                // Shifting by 8 moves the next slot's control byte into the low
                                // byte.
                                word = word shr 8
                            }
                            // Only the last group has fewer than 8 slots, so the scan ends there.
                            if (slots != 8) {
                                return result
                            }
                        }
                        if (group == lastGroup) {
                            return result
                        }
                        group++
                    }
                }
            }
            return result
        }
    }
}
