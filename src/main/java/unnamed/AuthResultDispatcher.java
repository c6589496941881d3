/*
 * Delivers an authentication error or result to the client once per pending request, then runs the
 * failure or success action. Error codes are first mapped onto a fixed set, and a missing message falls back
 * to a string resource. The delivery is posted to the executor as a task, but only while the
 * client's pipeline flag shows that a result is awaited. Clearing that flag before posting means a
 * later call is only logged until the flag is set again.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import app.pelvavo.R;

import java.lang.invoke.VarHandle;

public final class AuthResultDispatcher
{
    public final Context context;
    public final StateViewModel client;
    public final MainThreadExecutor executor;
    public final Ranges callback;
    public final Runnable runnable;
    public final ActionRunner onFailure;
    public final byte errorCode;

    public AuthResultDispatcher(Context context, StateViewModel client,
                                MainThreadExecutor executor, Ranges callback, Runnable doOnSuccess, ActionRunner doOnFail,
                                byte errorCode)
    {
        this.errorCode = errorCode;
        // getClass throws NullPointerException for a null executor, so the failure happens at
        // construction instead of at the first dispatch.
        executor.getClass();

        this.context = context;
        this.client = client;
        this.executor = executor;
        this.callback = callback;
        this.runnable = doOnSuccess;
        this.onFailure = doOnFail;
    }

    public final void dispatchError(int errorCode, CharSequence errMsg)
    {
        // The two branches differ only in that the branch for errorCode 0 may also call
        // client.getFirstItem. Here the parameter errorCode shadows the field, so the field is
        // read through this.
        if (this.errorCode != 0)
        {
            // Codes in the listed set pass through unchanged, 18 and 21 become 1, and every other
            // code becomes 8. Example: 16 maps to 8, and 21 maps to 1.
            switch (errorCode)
            {
                case 1 :
                case 2 :
                case 3 :
                case 4 :
                case 5 :
                case 7 :
                case 8 :
                case 9 :
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 20:
                case 22: break;
                case 18: errorCode = 1; break;
                case 21: errorCode = 1; break;
                default: errorCode = 8;
            }

            if (errMsg == null) {
                errMsg = context.getString(R.string.default_error_msg);
                errMsg.getClass();
            }
            Pipeline pipeline = client.repository;
            if (!pipeline.awaitingResult) {
                Log.w("AuthResultDispatcher", "Error not sent to client. Client is not awaiting a result.");
            } else {
                // The flag is cleared on the calling thread before the task is queued, so a second
                // call made in the meantime sees false and only logs.
                pipeline.awaitingResult = false;
                DispatchTask task = new DispatchTask((byte)0);
                task.first = this;
                task.second = errorCode;
                task.third = errMsg;
                // Orders the task's field writes before the task is handed to the executor.
                VarHandle.storeStoreFence();
                executor.execute(task);
            }
            onFailure.invoke();
        } else {

            switch (errorCode)
            {
                case 1 :
                case 2 :
                case 3 :
                case 4 :
                case 5 :
                case 7 :
                case 8 :
                case 9 :
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 20:
                case 22: break;
                case 18: errorCode = 1; break;
                case 21: errorCode = 1; break;
                default: errorCode = 8;
            }

            // The test runs after the mapping, and no other code maps to 7 or 9, so only incoming
            // 7 and 9 trigger the call.
            if (errorCode == 7 || errorCode == 9) {
                client.getFirstItem();
            }
            if (errMsg == null) {
                errMsg = context.getString(R.string.default_error_msg);
                errMsg.getClass();
            }

            Pipeline pipeline = client.repository;
            if (!pipeline.awaitingResult) {
                Log.w("AuthResultDispatcher", "Error not sent to client. Client is not awaiting a result.");
            } else {
                pipeline.awaitingResult = false;
                DispatchTask task = new DispatchTask((byte)0);
                task.first = this;
                task.second = errorCode;
                task.third = errMsg;
                VarHandle.storeStoreFence();
                executor.execute(task);
            }

            onFailure.invoke();
        }
    }

    public final void dispatchResult(AuthResult result) {

        result.getClass();

        Pipeline pipeline = client.repository;
        if (!pipeline.awaitingResult) {
            Log.w("AuthResultDispatcher", "Error not sent to client. Client is not awaiting a result.");
        } else {
            pipeline.awaitingResult = false;
            ResultTask task = new ResultTask((byte)1);
            task.first = this;
            task.second = result;
            VarHandle.storeStoreFence();
            executor.execute(task);
        }
        // The success action runs whether or not the result was posted.
        runnable.run();
    }
}
