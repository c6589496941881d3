/*
 * Holds the shared prompt relay, the choice relay and a failure state. Failures are written to the
 * mutable flow through report and clear, while readers get its read-only view from getFailure.
 */
package app.pelvavo.ui.pxp;

import app.pelvavo.ui.common.PromptRelay;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import unnamed.FailureCause;

public final class CtapUi {
    public static final int $stable = PromptRelay.$stable | ChoiceRelay.$stable;
    private final PromptRelay prompts;
    private final ChoiceRelay choices;
    private final MutableStateFlow<FailureCause> _failure;
    private final StateFlow<FailureCause> failure;

    public CtapUi() {
        PromptRelay that = new PromptRelay();
        this.prompts = that;
        this.choices = new ChoiceRelay();
        this._failure = StateFlowKt.MutableStateFlow(null);
        // failure is a read-only view of _failure, so code outside this class can observe the
        // value but not set it.
        this.failure = FlowKt.asStateFlow(this._failure);
    }

    public final ChoiceRelay getChoices() {
        return this.choices;
    }

    public final PromptRelay getPrompts() {
        return this.prompts;
    }

    public final StateFlow<FailureCause> getFailure() {
        return this.failure;
    }

    // Only stores the failure if none is pending yet.
    public final void report(FailureCause cause) {
        this._failure.compareAndSet(null, cause);
    }

    /**
     * Resets the value to null so the next report is stored. For example, report(A) then report(B)
     * leaves A; after clear(), report(B) leaves B.
     */
    public final void clear() {
        this._failure.setValue(null);
    }
}
