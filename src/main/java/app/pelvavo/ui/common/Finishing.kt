package app.pelvavo.ui.common

import android.app.Activity
import android.content.Intent

/** Finishes the activity with RESULT_OK and an intent that [block] fills, as CredentialFailuresKt.finishWith does. */
fun Activity.finishWith(block: (Intent) -> Unit) = CredentialFailuresKt.finishWith(this, block)
