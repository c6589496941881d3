package unnamed

import android.content.Context
import app.pelvavo.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** The privileged allowlist: the browsers, by package and signing certificate, that may speak for a website. */
object SignatureCheck {
    /** The allowlist's JSON (res/raw/privileged_allowlist.json), as CallingAppInfo.getOrigin reads it. */
    @JvmStatic
    suspend fun verify(context: Context, dispatcher: CoroutineDispatcher): String = withContext(dispatcher) {
        context.resources.openRawResource(R.raw.privileged_allowlist).bufferedReader().use { it.readText() }
    }
}
