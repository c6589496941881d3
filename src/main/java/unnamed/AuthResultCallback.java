/*
 * Receives values emitted to a flow and, depending on kind, routes them to the
 * AuthResultDispatcher kept in holder.dispatcher. Success and failure are posted to that
 * dispatcher's executor only while the client's state is marked active; otherwise a warning is
 * logged. Errors go straight to dispatchError. A delivered success also clears the active flag,
 * and onComplete always runs after a success.
 */
package unnamed;

import android.util.Log;

import java.lang.invoke.VarHandle;
import java.util.concurrent.Executor;

// Type: FlowCollector for AuthResultDispatcher
public final class AuthResultCallback implements FlowCollector {

    // Type of callback:
    // 0   = success
    // 1   = error
    // 2+  = failure
    public final byte kind;

    /**
     * Must be set before emit is called, because every branch reads holder.dispatcher and casts it
     * to AuthResultDispatcher.
     */
    public Pipeline holder;

    public AuthResultCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        switch (kind) {

            // Success
            case 0:
                AuthResult success = (AuthResult) value;
                if (success != null) {
                    ArgChecks.check(success.value, 1);
                }
                AuthResultDispatcher successDispatcher = (AuthResultDispatcher) holder.dispatcher;
                Pipeline successState = successDispatcher.client.state;
                if (!successState.active) {
                    Log.w("AuthResultDispatcher", "Success not sent to client. Client is not awaiting a result.");
                } else {
                    // Clearing the flag before posting means only this success is delivered; a
                    // second success emitted afterwards takes the warning branch until something
                    // sets the flag again.
                    successState.active = false;
                    Executor successExecutor = successDispatcher.executor;
                    PairRunnable successTask = new PairRunnable((byte) 2);
                    successTask.target = successDispatcher;
                    successTask.argument = success;
                    // Orders the writes to the task's fields before the task is handed to the
                    // executor, so the thread that runs it sees target and argument already set.
                    VarHandle.storeStoreFence();
                    successExecutor.execute(successTask);
                }
                // Runs whether or not the success was delivered.
                successDispatcher.runnable.run();
                break;

            // Error
            case 1:
                AuthResult error = (AuthResult) value;
                if (error != null) {
                    ArgChecks.check(error.value, 0);
                }
                AuthResultDispatcher errorDispatcher = (AuthResultDispatcher) holder.dispatcher;
                errorDispatcher.dispatchError(error.errorCode, (CharSequence) error.message);
                break;

            // Failure
            default:
                Unit unit = (Unit) value;
                AuthResultDispatcher failureDispatcher = (AuthResultDispatcher) holder.dispatcher;
                // Unlike the success branch, this branch leaves the active flag set, so repeated
                // failures are each posted.
                if (!failureDispatcher.client.state.active) {
                    Log.w("AuthResultDispatcher", "Failure not sent to client. Client is not awaiting a result.");
                } else {
                    Executor failureExecutor = failureDispatcher.executor;
                    TargetRunnable failureTask = new TargetRunnable((byte) 5);
                    failureTask.target = failureDispatcher;
                    VarHandle.storeStoreFence();
                    failureExecutor.execute(failureTask);
                }
                break;
        }

        return Unit.INSTANCE;
    }
}
