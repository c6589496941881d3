/*
 * Packs many unrelated suspend bodies into one class, and kind picks which body a given instance
 * runs. Calling invoke goes through create, which copies the captured target, receiver and kind
 * into a fresh instance and, for some kinds, stores the lambda's first argument. The fresh
 * instance then runs invokeSuspend with Unit. Each branch of invokeSuspend is a hand-written state
 * machine: started (for one suspension point) or stage (for several) records where it paused, and
 * savedRef and pendingValue keep locals alive across the pause. A call returning the suspend
 * marker hands control back; the resume re-enters the same branch with the resumed value.
 */
package unnamed

import android.view.textclassifier.TextClassifier

import app.pelvavo.store.proto.PasskeyRecordProto

import java.io.IOException
import java.net.IDN

// Several suspend lambdas share this class; [kind] selects which body runs.
@Suppress("UNCHECKED_CAST")
class CoroutineTask(
    val target: Any?,
    val receiver: Any?,
    completion: ContinuationRef?,
    val kind: Byte
) : SuspendLambdaBase(2, completion), Lambda2 {

    /**
     * Resume point for the multi-step branches (kinds 4, 8, 19, 20 and 21); 0 means the body has
     * not run yet, and any value a branch does not handle reaches its illegalState path.
     */
    var stage: Byte = 0
    /**
     * Used by the branches with one suspension point: false on the first call, and set to true
     * just before the suspending call, so that re-entry only checks the resumed value and falls
     * through to the end.
     */
    var started: Boolean = false
    /**
     * Keeps a local across a suspension (the session in kind 4, the action in kind 8); for the
     * fallback kind 29 it is the scroll scope that create received as the lambda argument.
     */
    var savedRef: Any? = null
    /**
     * For kinds 6, 9, 11, 13, 16, 17, 19, 23 and 27 it starts as the lambda argument from create
     * and is read once by the body; other branches reuse it for a mutex, a drag segment or a
     * pending failure.
     */
    var pendingValue: Any? = null

    /**
     * Every kind from 0 to 28 keeps its own number, and any other byte value, including a negative
     * one, becomes kind 29. Only the kinds whose body reads a lambda argument copy receiverValue,
     * into pendingValue or, for 29, into savedRef.
     */
    override fun create(receiverValue: Any?, completion: ContinuationRef?): ContinuationRef = when (kind.toInt()) {
        0 -> CoroutineTask(target, receiver, completion, 0)
        1 -> CoroutineTask(target, receiver, completion, 1)
        2 -> CoroutineTask(target, receiver, completion, 2)
        3 -> CoroutineTask(target, receiver, completion, 3)
        4 -> CoroutineTask(target, receiver, completion, 4)
        5 -> CoroutineTask(target, receiver, completion, 5)
        6 -> CoroutineTask(target, receiver, completion, 6).also { it.pendingValue = receiverValue }
        7 -> CoroutineTask(target, receiver, completion, 7)
        8 -> CoroutineTask(target, receiver, completion, 8)
        9 -> CoroutineTask(target, receiver, completion, 9).also { it.pendingValue = receiverValue }
        10 -> CoroutineTask(target, receiver, completion, 10)
        11 -> CoroutineTask(target, receiver, completion, 11).also { it.pendingValue = receiverValue }
        12 -> CoroutineTask(target, receiver, completion, 12)
        13 -> CoroutineTask(target, receiver, completion, 13).also { it.pendingValue = receiverValue }
        14 -> CoroutineTask(target, receiver, completion, 14)
        15 -> CoroutineTask(target, receiver, completion, 15)
        16 -> CoroutineTask(target, receiver, completion, 16).also { it.pendingValue = receiverValue }
        17 -> CoroutineTask(target, receiver, completion, 17).also { it.pendingValue = receiverValue }
        18 -> CoroutineTask(target, receiver, completion, 18)
        19 -> CoroutineTask(target, receiver, completion, 19).also { it.pendingValue = receiverValue }
        20 -> CoroutineTask(target, receiver, completion, 20)
        21 -> CoroutineTask(target, receiver, completion, 21)
        22 -> CoroutineTask(target, receiver, completion, 22)
        23 -> CoroutineTask(target, receiver, completion, 23).also { it.pendingValue = receiverValue }
        24 -> CoroutineTask(target, receiver, completion, 24)
        25 -> CoroutineTask(target, receiver, completion, 25)
        26 -> CoroutineTask(target, receiver, completion, 26)
        27 -> CoroutineTask(target, receiver, completion, 27).also { it.pendingValue = receiverValue }
        28 -> CoroutineTask(target, receiver, completion, 28)
        else -> CoroutineTask(target, receiver, completion, 29).also { it.savedRef = receiverValue }
    }

    /**
     * For kinds 0, 2, 7, 18 and 23 the result of invokeSuspend is dropped and Unit is returned.
     * Every other kind returns invokeSuspend's result as is, which may be the suspend marker.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? = when (kind.toInt()) {
        0, 2, 7, 18, 23 -> {
            (create(scope, completion as ContinuationRef?) as CoroutineTask).invokeSuspend(UnitRef.INSTANCE)
            UnitRef.INSTANCE
        }
        else -> (create(scope, completion as ContinuationRef?) as CoroutineTask).invokeSuspend(UnitRef.INSTANCE)
    }

    /**
     * Dispatches on kind. Every branch passes resultValue to ResultUtils.throwOnFailure before
     * using it, both on the first call (where it is Unit) and on a resume. A branch that falls out
     * of the when returns unit at the end.
     */
    override fun invokeSuspend(resultValue: Any?): Any? {
        // The marker is compared by identity (===) against the value a suspending call returns, to
        // tell a pause from a direct result.
        val suspended: Any = SuspendMarker.COROUTINE_SUSPENDED
        val unit: Any = UnitRef.INSTANCE
        when (kind.toInt()) {
            // With an empty list none of this runs and control reaches the final return of unit; a
            // non-empty list ends in Failures.fail() on both of its paths.
            0 -> {
                ResultUtils.throwOnFailure(resultValue)
                val list = receiver as ArrayList<*>
                val node = target as SourceNode
                if (list.size > 0) {
                    if (list[0] == null) {
                        val children = NodeLookups.resolve(node).items
                        ArrayList<Any?>(children.size())
                        if (children.size() <= 0) {
                            throw NullPointerException()
                        }
                        children.get(0)!!
                        Failures.fail()
                        return null
                    }
                    Failures.fail()
                    return null
                }
            }
            // Runs the captured block through the receiver's scrollingLogic.scroll at UserInput
            // priority; on resume only the result check remains before returning unit.
            1 -> {
                if (started) {
                    ResultUtils.throwOnFailure(resultValue)
                } else {
                    ResultUtils.throwOnFailure(resultValue)
                    val logic = (receiver as ScrollDragHandler).scrollingLogic
                    val block = target as Lambda2
                    started = true
                    if (logic.scroll(MutationPriority.UserInput, block, this) === suspended) {
                        return suspended
                    }
                }
            }
            // Has no suspension point, so it needs no flag. Each PasskeyRecordProto in the
            // holder's element is converted with PasskeyRecords.fromProto and handed to onRecord
            // in iteration order; an empty iterable calls nothing.
            2 -> {
                ResultUtils.throwOnFailure(resultValue)
                val entries = (receiver as ValueHolder).element as Iterable<PasskeyRecordProto>
                val action = target as RecordSink
                val iterator = entries.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    action.onRecord.invoke(PasskeyRecords.fromProto(entry))
                }
            }
            // Used by kind 4 as the body run under a 200 ms timeout. A null classifier returns
            // null without running the block. Otherwise the block's own result is returned, and
            // after a suspension the resumed value becomes the result.
            3 -> {
                if (started) {
                    ResultUtils.throwOnFailure(resultValue)
                    return resultValue
                }
                ResultUtils.throwOnFailure(resultValue)
                val classifier = receiver as TextClassifier?
                if (classifier != null) {
                    val block = target as Lambda2
                    started = true
                    return block.invoke(classifier, this)
                }
                return null
            }
            // Stage 0 locks the session's mutex and stage 1 continues after the lock. The live
            // classifier is reused, or a new one is made through SuspendTask kind 24 within 300 ms
            // (stage 2). Then the mutex is released and the block runs through kind 3 within 200
            // ms (stage 3). The mutex is held only while the classifier is checked or created,
            // never while the block runs.
            4 -> {
                val millis = DurationUnitRef.MILLISECONDS
                val mutex: MutexRef
                var classifier: TextClassifier? = null
                when (stage.toInt()) {
                    3 -> {
                        ResultUtils.throwOnFailure(resultValue)
                        return resultValue
                    }
                    2 -> {
                        // Resuming after classifier creation: the mutex is read back from
                        // pendingValue because savedRef was cleared before the timeout call.
                        mutex = pendingValue as MutexRef
                        try {
                            ResultUtils.throwOnFailure(resultValue)
                            classifier = resultValue as TextClassifier?
                        } catch (cause: Throwable) {
                            // Releases the lock before rethrowing, so that a failed or timed-out
                            // creation does not leave the session mutex held.
                            mutex.unlock()
                            throw cause
                        }
                    }
                    0, 1 -> {
                        val session: TextClassifierHolder
                        if (stage.toInt() == 0) {
                            ResultUtils.throwOnFailure(resultValue)
                            session = receiver as TextClassifierHolder
                            mutex = session.mutex as MutexRef
                            // Session and mutex are saved before the lock call so that a resume at
                            // stage 1 can restore them from savedRef and pendingValue.
                            pendingValue = mutex
                            savedRef = session
                            stage = 1
                            if (mutex.lock(this) === suspended) {
                                return suspended
                            }
                        } else {
                            // Stage 1: the lock was acquired after a suspension, and the locals
                            // are rebuilt from the saved fields.
                            session = savedRef as TextClassifierHolder
                            mutex = pendingValue as MutexRef
                            ResultUtils.throwOnFailure(resultValue)
                        }
                        try {
                            val current = session.classifier as TextClassifier?
                            if (current != null && !current.isDestroyed) {
                                classifier = current
                            } else {
                                // The creation step gets 300 ms, separate from the 200 ms budget
                                // for running the block below.
                                val timeout = LookupResult.toDuration(300L, millis)
                                val task = SuspendTask(session, null, 24)
                                // Only the mutex is needed after creation, so the session
                                // reference is dropped while suspended.
                                pendingValue = mutex
                                savedRef = null
                                stage = 2
                                val created = Timeouts.runWithTimeout(timeout, task, this)
                                if (created === suspended) {
                                    return suspended
                                }
                                // Reached when runWithTimeout finished without suspending; the
                                // stage-2 resume path assigns the same variable from resultValue
                                // instead.
                                classifier = created as TextClassifier?
                            }
                        } catch (cause: Throwable) {
                            mutex.unlock()
                            throw cause
                        }
                    }
                    else -> {
                        // Any stage other than 0 to 3 lands here, for example a resume on an
                        // instance whose body never started.
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Every path that reaches this point still holds the mutex: a direct run of stage
                // 0 or 1, or a resume at stage 2.
                mutex.unlock()
                val timeout = LookupResult.toDuration(200L, millis)
                val block = target as Lambda2
                // classifier can be null here if creation produced null, in which case kind 3
                // returns null and the block is not run.
                val task = CoroutineTask(block, classifier, null, 3)
                pendingValue = null
                savedRef = null
                // Stage is set to 3 before the call, so a resume returns the block's value
                // straight from the stage-3 case.
                stage = 3
                return Timeouts.runWithTimeout(timeout, task, this)
            }
            // Resolves the host against the suffix database and returns a dot-joined tail of the
            // host, or null. It returns null when the host is empty, when any split piece is
            // empty, or when the match is not a SuffixMatchCount (a full or default-rule match).
            5 -> {
                ResultUtils.throwOnFailure(resultValue)
                val database = ((receiver as SuffixChecker).suffixDatabase as LazyValue).value as SuffixDatabase
                val host = target as String
                val prevailingRule = SuffixDatabase.PREVAILING_RULE
                val match: LookupResult?
                if (host.length != 0) {
                    // Lookups use the Unicode form of the host, while the final join below splits
                    // the original host string.
                    val unicodeHost = IDN.toUnicode(host)
                    val labels: List<*> = TextSplit.split(unicodeHost, charArrayOf())
                    var emptyLabel: Any? = null
                    for (label in labels) {
                        if ((label as String).length == 0) {
                            emptyLabel = label
                            break
                        }
                    }
                    if (emptyLabel == null) {
                        var wildcardRule: List<*> = SuffixDatabase.EMPTY_RULE
                        val listBytes = database.publicSuffixListBytes
                        // Each piece is UTF-8 encoded once, up front, because every binarySearch
                        // call below takes the whole encoded list plus a start index.
                        val encoded = ArrayList<ByteArray>(CollectionSizes.sizeOrDefault(labels, 10))
                        for (label in labels) {
                            encoded.add((label as String).toByteArray(TextCharsets.UTF_8))
                        }
                        var exactMatch: String? = null
                        // Tries start indices 0, 1, 2 and so on and keeps the first hit, so a
                        // match starting at a smaller index, covering more pieces, wins.
                        for (index in 0 until encoded.size) {
                            exactMatch = SuffixSearch.binarySearch(listBytes, encoded, index)
                            if (exactMatch != null) break
                        }
                        var wildcardMatch: String? = null
                        // Wildcard matching needs at least two pieces. Replacements accumulate: at
                        // index 1, pieces 0 and 1 are both WILDCARD_LABEL.
                        if (encoded.size > 1) {
                            val wildcarded = ArrayList(encoded)
                            for (index in 0 until wildcarded.size) {
                                wildcarded[index] = SuffixDatabase.WILDCARD_LABEL
                                wildcardMatch = SuffixSearch.binarySearch(listBytes, wildcarded, index)
                                if (wildcardMatch != null) break
                            }
                        }
                        var exceptionMatch: String? = null
                        // The exception list is consulted only when some wildcard rule matched.
                        if (wildcardMatch != null) {
                            for (index in 0 until encoded.size) {
                                exceptionMatch = SuffixSearch.binarySearch(database.exceptionListBytes, encoded, index)
                                if (exceptionMatch != null) break
                            }
                        }
                        var rule: List<*>
                        // An exception match takes priority over both other matches, and its rule
                        // is split with a leading "!" so the checks below can recognise it.
                        if (exceptionMatch != null) {
                            rule = TextSplit.split("!" + exceptionMatch, charArrayOf())
                        } else if (exactMatch == null && wildcardMatch == null) {
                            rule = prevailingRule
                        } else {
                            // When exactMatch is null, rule starts as EMPTY_RULE. Either way the
                            // wildcard rule replaces it when it has at least as many pieces, so
                            // ties go to the wildcard rule.
                            rule = if (exactMatch == null) wildcardRule else TextSplit.split(exactMatch, charArrayOf())
                            if (wildcardMatch != null) {
                                wildcardRule = TextSplit.split(wildcardMatch, charArrayOf())
                            }
                            if (rule.size <= wildcardRule.size) {
                                rule = wildcardRule
                            }
                        }
                        // A rule as long as the host yields a full or default match, not a count.
                        // For example, 3 pieces against the prevailing rule of 3 gives
                        // DEFAULT_RULE_MATCH.
                        match = if (labels.size == rule.size && (rule[0] as String)[0] != '!') {
                            if (rule == prevailingRule) SuffixOutcomes.DEFAULT_RULE_MATCH else SuffixOutcomes.FULL_MATCH
                        } else if ((rule[0] as String)[0] == '!') {
                            // With an exception rule the count is pieces minus rule size: a
                            // 4-piece host against a 3-piece exception rule gives 1.
                            SuffixMatchCount(labels.size - rule.size)
                        } else {
                            // Otherwise one more piece is kept: a 4-piece host with a 2-piece rule
                            // gives 4 - 3 = 1.
                            SuffixMatchCount(labels.size - (rule.size + 1))
                        }
                    } else {
                        match = null
                    }
                } else {
                    match = null
                }
                if (match is SuffixMatchCount) {
                    // The count is applied with Joins.drop to the pieces of the original host, and
                    // what remains is joined with ".".
                    val parts = TextSplit.split(host, charArrayOf())
                    return Joins.joinToString(Joins.drop(match.labelsToDrop, parts), ".", null, null, null, 62)
                }
                return null
            }
            // Invokes the Lambda3 with the scope captured by create and the target input;
            // pendingValue is cleared before the call so the scope is not kept while suspended.
            6 -> {
                val scope = pendingValue as CoroutineScopeRef?
                if (started) {
                    ResultUtils.throwOnFailure(resultValue)
                } else {
                    ResultUtils.throwOnFailure(resultValue)
                    val action = receiver as Lambda3
                    val input = target as ActionInput
                    pendingValue = null
                    started = true
                    if (action.invoke(scope, input, this) === suspended) {
                        return suspended
                    }
                }
            }
            // Runs synchronously: stores the target as the refresher's input, then triggers
            // refresh.
            7 -> {
                ResultUtils.throwOnFailure(resultValue)
                val rxv = receiver as Refresher
                rxv.input = target as RefreshInput?
                rxv.refresh()
            }
            // Runs the action under the receiver mutex. Stage 0 locks, stage 1 continues after a
            // suspended lock, and stage 2 resumes after the scoped run; every failure between lock
            // and unlock releases the mutex before rethrowing.
            8 -> {
                val locked: MutexRef
                when (stage.toInt()) {
                    2 -> {
                        locked = pendingValue as MutexRef
                        try {
                            ResultUtils.throwOnFailure(resultValue)
                        } catch (cause: Throwable) {
                            locked.unlock()
                            throw cause
                        }
                    }
                    0, 1 -> {
                        val action: SuspendAction
                        if (stage.toInt() == 0) {
                            ResultUtils.throwOnFailure(resultValue)
                            locked = receiver as MutexRef
                            action = target as SuspendAction
                            // The mutex and action are saved before the lock call, so the stage-1
                            // path can restore them after a suspension.
                            pendingValue = locked
                            savedRef = action
                            stage = 1
                            if (locked.lock(this) === suspended) {
                                return suspended
                            }
                        } else {
                            action = savedRef as SuspendAction
                            locked = pendingValue as MutexRef
                            ResultUtils.throwOnFailure(resultValue)
                        }
                        try {
                            // The action runs inside Scopes.runScoped through ScopeTask kind 0;
                            // only the mutex is kept for the stage-2 resume.
                            val task = ScopeTask(action, null, 0)
                            pendingValue = locked
                            savedRef = null
                            stage = 2
                            if (Scopes.runScoped(task, this) === suspended) {
                                return suspended
                            }
                        } catch (cause: Throwable) {
                            locked.unlock()
                            throw cause
                        }
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Reached after the scoped run completes, either directly or through the stage-2
                // resume, so the lock taken at stage 0 is released exactly here on success.
                locked.unlock()
            }
            // Switches to MainDispatchers.main.immediate through withContext and runs LaunchTask
            // kind 22 with the captured scope, the action and the pending request.
            9 -> {
                if (started) {
                    ResultUtils.throwOnFailure(resultValue)
                } else {
                    ResultUtils.throwOnFailure(resultValue)
                    val scope = pendingValue as CoroutineScopeRef?
                    val dispatcher = MainDispatchers.main.immediate
                    val request = receiver as PendingRequest
                    val action = target as SuspendAction
                    val task = LaunchTask(scope, action, request, null, 22)
                    started = true
                    if (Launches.withContext(dispatcher, task, this) === suspended) {
                        return suspended
                    }
                }
            }
            // Animates the holder's animatable towards 0f with the target spec; a resume just
            // returns unit.
            10 -> {
                if (started) {
                    ResultUtils.throwOnFailure(resultValue)
                } else {
                    ResultUtils.throwOnFailure(resultValue)
                    val animatable = (receiver as AnimatedHolder).animatable
                    val spec = target as AnimationSpecRef
                    started = true
                    if (AnimatableRef.animateToDefault(animatable, 0.0f, spec, null, null, this, 12) === suspended) {
                        return suspended
                    }
                }
            }
            // Wraps the captured scroll scope and the target logic in a ScopeBridge and passes
            // that bridge to the action.
            11 -> {
                val scope = pendingValue as ScrollScopeRef?
                if (started) {
                    ResultUtils.throwOnFailure(resultValue)
                } else {
                    ResultUtils.throwOnFailure(resultValue)
                    val action = receiver as SuspendAction
                    val logic = target as ScrollingLogicRef
                    val bridge = ScopeBridge(11)
                    bridge.scope = scope
                    bridge.logic = logic
                    pendingValue = null
                    started = true
                    if (action.invoke(bridge, this) === suspended) {
                        return suspended
                    }
                }
            }
            // Settles the scroll with the drag's end velocity, negated when reverseDirection is
            // set: a velocity v becomes -1 × v.
            12 -> {
                if (started) {
                    ResultUtils.throwOnFailure(resultValue)
                } else {
                    ResultUtils.throwOnFailure(resultValue)
                    val event = receiver as DragStopEvent
                    val sign = if (event.reverseDirection) -1.0f else 1.0f
                    val logic = (target as DraggableNode).scrollLogic
                    val velocity = VelocityMath.times(sign, event.velocity)
                    started = true
                    if (logic.settle(velocity, false, this) === suspended) {
                        return suspended
                    }
                }
            }
            // outerScope is set to the drag scope from create before the block runs with the
            // logic's innerScope, so the block can reach both.
            13 -> {
                val dragScope = pendingValue as DragScopeRef?
                if (started) {
                    ResultUtils.throwOnFailure(resultValue)
                } else {
                    ResultUtils.throwOnFailure(resultValue)
                    val logic = receiver as ScrollingLogicRef
                    logic.outerScope = dragScope
                    val block = target as Lambda2
                    val scope = logic.innerScope as ScrollScopeRef?
                    pendingValue = null
                    started = true
                    if (block.invoke(scope, this) === suspended) {
                        return suspended
                    }
                }
            }
            // Writes a setting through the store's update with SuspendTask kind 26. An IOException
            // raised by the update call or surfaced on resume is logged and shown to the user, and
            // the branch then returns unit; other exceptions propagate.
            14 -> {
                val facade = receiver as SettingsViewModel
                if (!started) {
                    // On the first call the result is checked outside the try, so only the update
                    // call and the resume check are covered by the IOException handler.
                    ResultUtils.throwOnFailure(resultValue)
                }
                try {
                    if (started) {
                        ResultUtils.throwOnFailure(resultValue)
                    } else {
                        val store = facade.repository.store
                        val block = target as Lambda2
                        started = true
                        if (store.update(SuspendTask(block, null, 26), this) === suspended) {
                            return suspended
                        }
                    }
                } catch (error: IOException) {
                    val logger = facade.logger
                    val tag = logger.tag
                    // Logging at level 5 happens only when Levels.compareLogLevel(5) returns zero
                    // or less; the user message is shown either way.
                    if (Levels.compareLogLevel(5) <= 0) {
                        logger.log(5, tag, "settings write failed", error)
                    }
                    facade.showError.invoke("Failed to update setting, check device storage.")
                }
            }
            // Waits out a snackbar entry and then dismisses it. A null entry returns unit at once,
            // without waiting.
            15 -> {
                val r = receiver as SnackbarEntry?
                if (started) {
                    ResultUtils.throwOnFailure(resultValue)
                } else {
                    ResultUtils.throwOnFailure(resultValue)
                    if (r == null) {
                        return unit
                    }
                    val visuals = r.visuals
                    val duration = visuals.duration
                    val hasAction = visuals.actionLabel != null
                    val helper = target as AccessibilityHelper?
                    var timeoutMs: Long
                    // The duration ordinal picks the base wait: 0 gives 4,000 ms, 1 gives 10,000
                    // ms, and 2 gives Long.MAX_VALUE, which never reaches the accessibility step.
                    when (Levels.ordinalOf(duration)) {
                        0 -> timeoutMs = 4_000L
                        1 -> timeoutMs = 10_000L
                        2 -> timeoutMs = Long.MAX_VALUE
                        else -> {
                            Failures.noWhenBranchMatched()
                            return null
                        }
                    }
                    if (helper != null) {
                        val platformHelper = helper as PlatformAccessibilityHelper
                        // The bound is Int.MAX_VALUE, so the toInt call below loses nothing. For
                        // example, ordinal 1 with an action passes 10,000 and flags 7.
                        if (timeoutMs < 2147483647L) {
                            // Content flags: 7 with an action button, 3 without.
                            val contentFlags = if (hasAction) 7 else 3
                            val recommended = AccessibilityTimeouts.recommendedTimeout(platformHelper.manager, timeoutMs.toInt(), contentFlags)
                            // A recommended value of Int.MAX_VALUE is widened to Long.MAX_VALUE;
                            // any other value replaces the base wait as is.
                            timeoutMs = if (recommended == Int.MAX_VALUE) Long.MAX_VALUE else recommended.toLong()
                        }
                    }
                    started = true
                    if (Delays.delay(timeoutMs, this) === suspended) {
                        return suspended
                    }
                }
                // r is non-null here, because a null entry returned before started was set, and
                // the receiver cannot change between calls.
                r!!.dismiss()
            }
            // Builds a ScopedProducer from the target state and the captured scope's coroutine
            // context, then runs startImpl with it. The scope must be non-null.
            16 -> {
                val scope = pendingValue as CoroutineScopeRef?
                if (started) {
                    ResultUtils.throwOnFailure(resultValue)
                } else {
                    ResultUtils.throwOnFailure(resultValue)
                    val startImpl = receiver as Lambda2
                    val state = target as ProducerState
                    val context = scope!!.coroutineContext()
                    val producer = ScopedProducer(state, context)
                    pendingValue = null
                    started = true
                    if (startImpl.invoke(producer, this) === suspended) {
                        return suspended
                    }
                }
            }
            // Same steps as kind 16: a producer built from the captured scope's context is passed
            // to startImpl.
            17 -> {
                val scope = pendingValue as CoroutineScopeRef?
                if (started) {
                    ResultUtils.throwOnFailure(resultValue)
                } else {
                    ResultUtils.throwOnFailure(resultValue)
                    val startImpl = receiver as Lambda2
                    val state = target as ProducerState
                    val context = scope!!.coroutineContext()
                    val producer = ScopedProducer(state, context)
                    pendingValue = null
                    started = true
                    if (startImpl.invoke(producer, this) === suspended) {
                        return suspended
                    }
                }
            }
            // Has no suspension point. The target callback is called with the current target only
            // while the anchored settle status is anything other than Settled.
            18 -> {
                ResultUtils.throwOnFailure(resultValue)
                val value = receiver as SwipeState
                if (value.anchored.settleStatus.value as SwipeStatus != SwipeStatus.Settled) {
                    (target as Lambda1).invoke(value.currentTarget())
                }
            }
            // Stage 0 joins the job, stage 1 resumes after the join, and stage 2 runs the block
            // with the captured scope and then returns unit on resume.
            19 -> {
                val scope = pendingValue as CoroutineScopeRef?
                when (stage.toInt()) {
                    2 -> {
                        ResultUtils.throwOnFailure(resultValue)
                        return unit
                    }
                    1 -> ResultUtils.throwOnFailure(resultValue)
                    0 -> {
                        ResultUtils.throwOnFailure(resultValue)
                        val job = receiver as DeferredJob
                        // The scope is written back before the join so the re-entry at stage 1 can
                        // read it again.
                        pendingValue = scope
                        stage = 1
                        if (job.join(this) === suspended) {
                            return suspended
                        }
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val block = target as Lambda2
                // The scope is already in a local, so pendingValue is cleared before the block may
                // suspend.
                pendingValue = null
                stage = 2
                if (block.invoke(scope, this) === suspended) {
                    return suspended
                }
            }
            // Same join-then-run sequence as kind 19, without a scope: the target task executes
            // once the job has finished.
            20 -> {
                when (stage.toInt()) {
                    2 -> {
                        ResultUtils.throwOnFailure(resultValue)
                        return unit
                    }
                    1 -> ResultUtils.throwOnFailure(resultValue)
                    0 -> {
                        ResultUtils.throwOnFailure(resultValue)
                        val job = receiver as DeferredJob
                        stage = 1
                        if (job.join(this) === suspended) {
                            return suspended
                        }
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val task = target as RunnableTask
                stage = 2
                if (task.execute(this) === suspended) {
                    return suspended
                }
            }
            // Runs onStart if present (stage 1), then the runner (stage 2), then onFinish. A
            // failure from onStart, from the runner or from either resume is caught instead of
            // thrown, so onFinish still runs. The failure is then rethrown, and a stage-3 resume
            // returns unit.
            21 -> {
                val transaction = receiver as TransactionScope
                val rollback = transaction.onFinish
                var failure: Throwable? = null
                when (stage.toInt()) {
                    4 -> {
                        // Stage 4 is the resume after onFinish on the failure path: the failure
                        // saved in pendingValue is rethrown there.
                        val pending = pendingValue as Throwable
                        ResultUtils.throwOnFailure(resultValue)
                        throw pending
                    }
                    3 -> {
                        ResultUtils.throwOnFailure(resultValue)
                        return unit
                    }
                    2 -> {
                        try {
                            ResultUtils.throwOnFailure(resultValue)
                        } catch (cause: Throwable) {
                            failure = cause
                        }
                    }
                    0, 1 -> {
                        if (stage.toInt() == 0) {
                            ResultUtils.throwOnFailure(resultValue)
                            try {
                                val isolated = transaction.onStart
                                if (isolated != null) {
                                    stage = 1
                                    if (isolated.invoke(this) === suspended) {
                                        return suspended
                                    }
                                }
                            } catch (cause: Throwable) {
                                failure = cause
                            }
                        } else {
                            try {
                                ResultUtils.throwOnFailure(resultValue)
                            } catch (cause: Throwable) {
                                failure = cause
                            }
                        }
                        // The runner is skipped when onStart or its resume failed.
                        if (failure == null) {
                            try {
                                val runner = target as TransactionRunner
                                stage = 2
                                if (runner.run(transaction, this) === suspended) {
                                    return suspended
                                }
                            } catch (cause: Throwable) {
                                failure = cause
                            }
                        }
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (failure != null) {
                    if (rollback != null) {
                        // The failure is saved, and stage 4 set, before onFinish is called so that
                        // a resume at stage 4 can still throw it.
                        pendingValue = failure
                        stage = 4
                        rollback.invoke(this)
                        if (unit === suspended) {
                            return suspended
                        }
                    }
                    throw failure
                }
                if (rollback != null) {
                    // On success, stage 3 marks that only the onFinish result is left to check.
                    stage = 3
                    rollback.invoke(this)
                    if (unit === suspended) {
                        return suspended
                    }
                }
            }
            // Runs the handler's press handling for the target pointer scope; kinds 24 and 28 do
            // the same.
            22 -> {
                if (started) {
                    ResultUtils.throwOnFailure(resultValue)
                } else {
                    ResultUtils.throwOnFailure(resultValue)
                    val session = receiver as InteractionHandler
                    val pointerScope = target as PointerScope
                    started = true
                    if (session.handlePress(pointerScope, this) === suspended) {
                        return suspended
                    }
                }
            }
            // Starts three coroutines in the captured scope, in this order: kind 22 for press
            // handling, a CombinedTask and a LaunchTask. The NodeCallback shares the node and
            // handler with the last two.
            23 -> {
                val h = pendingValue as CoroutineScopeRef?
                ResultUtils.throwOnFailure(resultValue)
                val node = receiver as InteractionNode
                val handler = node.handler
                val pointerScope = target as PointerScope
                val callback = NodeCallback(12)
                callback.handler = handler
                callback.node = node
                Launches.launch(1, null, h, CoroutineTask(pointerScope, handler, null, 22))
                Launches.launch(1, null, h, CombinedTask(handler, callback, pointerScope, node, null, 10))
                Launches.launch(1, null, h, LaunchTask(pointerScope, callback, handler, null, 29))
            }
            24 -> {
                if (started) {
                    ResultUtils.throwOnFailure(resultValue)
                } else {
                    ResultUtils.throwOnFailure(resultValue)
                    val session = receiver as InteractionHandler
                    val pointerScope = target as PointerScope
                    started = true
                    if (session.handlePress(pointerScope, this) === suspended) {
                        return suspended
                    }
                }
            }
            // Same single-suspension pattern as kind 24, but calls handleDrag.
            25 -> {
                if (started) {
                    ResultUtils.throwOnFailure(resultValue)
                } else {
                    ResultUtils.throwOnFailure(resultValue)
                    val session = receiver as InteractionHandler
                    val pointerScope = target as PointerScope
                    started = true
                    if (session.handleDrag(pointerScope, this) === suspended) {
                        return suspended
                    }
                }
            }
            // Roles are reversed here compared with kinds 22 to 25: the receiver is the pointer
            // scope and the target is the handler, as kind 27 arranges. Taps are routed through a
            // TapCallback holding the handler.
            26 -> {
                if (started) {
                    ResultUtils.throwOnFailure(resultValue)
                } else {
                    ResultUtils.throwOnFailure(resultValue)
                    val pointerScope = receiver as PointerScope
                    val handler = target as InteractionHandler
                    val block = TapCallback(1)
                    block.handler = handler
                    started = true
                    if (GestureDetectors.detect(pointerScope, block, this) === suspended) {
                        return suspended
                    }
                }
            }
            // Launches kinds 24, 25 and 26 on the same pointer scope and handler in the captured
            // scope, and returns the value of the last launch.
            27 -> {
                val h = pendingValue as CoroutineScopeRef?
                ResultUtils.throwOnFailure(resultValue)
                val prior = receiver as InteractionHandler
                val node = target as PointerScope
                Launches.launch(1, null, h, CoroutineTask(node, prior, null, 24))
                Launches.launch(1, null, h, CoroutineTask(node, prior, null, 25))
                return Launches.launch(1, null, h, CoroutineTask(prior, node, null, 26))
            }
            // Same press handling as kinds 22 and 24.
            28 -> {
                if (started) {
                    ResultUtils.throwOnFailure(resultValue)
                } else {
                    ResultUtils.throwOnFailure(resultValue)
                    val session = receiver as InteractionHandler
                    val pointerScope = target as PointerScope
                    started = true
                    if (session.handlePress(pointerScope, this) === suspended) {
                        return suspended
                    }
                }
            }
            else -> {
                // Kind 29 drives a drag: each delta is applied to the scroll scope until a final
                // delta arrives, awaiting the next one from the pointer channel between steps.
                val segment = target as ValueHolder
                val session = receiver as ScrollDragHandler
                val position = savedRef as ScrollScopeRef?
                var sink: ValueHolder
                var next: Any?
                if (started) {
                    // On resume sink is the same holder as segment, because that holder was saved
                    // in pendingValue before suspending.
                    sink = pendingValue as ValueHolder
                    ResultUtils.throwOnFailure(resultValue)
                    next = resultValue
                } else {
                    ResultUtils.throwOnFailure(resultValue)
                    // The first delta moves the scroll but, unlike later deltas, is not fed to the
                    // velocity trackers.
                    val previousOffset = (segment.element as DragDelta).offset
                    val adjusted = session.orientation.adjust(previousOffset)
                    val orientation = session.orientation
                    orientation.adjust(position!!.scrollBy(1, orientation.toAxisValue(adjusted)))
                    if ((segment.element as DragDelta).isFinal) {
                        return unit
                    }
                    val channel = session.pointerChannel
                    // Scroll scope and segment are saved before the channel wait so the resume can
                    // rebuild sink and position.
                    savedRef = position
                    pendingValue = segment
                    started = true
                    next = Scopes.runScoped(SuspendTask(channel, null, 23), this)
                    if (next === suspended) {
                        return suspended
                    }
                    sink = segment
                }
                while (true) {
                    // The received value becomes the current delta, which the lines below read
                    // back through segment.
                    sink.element = next
                    val delta = segment.element as DragDelta
                    val trackers = session.velocityTrackers
                    val orientation = session.orientation
                    val uptime = delta.uptime
                    val packed = delta.offset
                    // The offset packs x in the high 32 bits and y in the low 32 bits.
                    (trackers.horizontal as AxisVelocityTracker).addDataPoint(Float.fromBits((packed shr 32).toInt()), uptime)
                    (trackers.vertical as AxisVelocityTracker).addDataPoint(Float.fromBits((packed and 0xFFFFFFFFL).toInt()), uptime)
                    // drainPending is called once per loop pass; a delta it returns is recorded in
                    // both trackers and merged into the current delta before scrolling.
                    val residual = ScrollDragHandler.drainPending(session.pointerChannel)
                    if (residual != null) {
                        val residualTrackers = session.velocityTrackers
                        val residualUptime = residual.uptime
                        val residualPacked = residual.offset
                        (residualTrackers.horizontal as AxisVelocityTracker).addDataPoint(Float.fromBits((residualPacked shr 32).toInt()), residualUptime)
                        (residualTrackers.vertical as AxisVelocityTracker).addDataPoint(Float.fromBits((residualPacked and 0xFFFFFFFFL).toInt()), residualUptime)
                        // The merged delta, not the one received, is what the scroll below applies
                        // and what the isFinal check reads.
                        segment.element = (segment.element as DragDelta).plus(residual)
                    }
                    orientation.adjust(position!!.scrollBy(1, orientation.toAxisValue(orientation.adjust((segment.element as DragDelta).offset))))
                    // Ending on isFinal only after scrolling means the last delta's offset is
                    // still applied.
                    if ((segment.element as DragDelta).isFinal) {
                        return unit
                    }
                    val channel = session.pointerChannel
                    savedRef = position
                    pendingValue = segment
                    started = true
                    // The same wait as on the first pass; a direct result loops again without
                    // leaving the method.
                    next = Scopes.runScoped(SuspendTask(channel, null, 23), this)
                    if (next === suspended) {
                        return suspended
                    }
                    sink = segment
                }
            }
        }
        // Branches that complete without returning a value of their own end here with Unit.
        return unit
    }
}
