/*
 * Reports the end of a create-credential request to its caller by finishing the Activity with an intent
 * that carries a CreateCredentialException under one shared extra key. cancelCreateCredential
 * takes the exception's type and message from a CreateCredentialCancellationException. failCreateCredential takes them from the
 * given NamedException.
 */
package app.pelvavo.ui.createpasskey

import android.credentials.CreateCredentialException
import android.widget.Toast
import app.pelvavo.ui.common.finishWith
import androidx.credentials.exceptions.CreateCredentialException as NamedException
import androidx.credentials.exceptions.CreateCredentialCancellationException
import android.app.Activity

/** Intent extra that carries the creation exception back to the caller. */
private const val EXTRA_CREATE_EXCEPTION: String =
	"android.service.credentials.extra.CREATE_CREDENTIAL_EXCEPTION"

/** Cancels the create request; the caller gets a cancellation exception. */
internal fun Activity.cancelCreateCredential() {
	finishWith { intent ->
		val e = CreateCredentialCancellationException()
		intent.putExtra(EXTRA_CREATE_EXCEPTION, CreateCredentialException(e.type, e.message))
	}
}

/**
 * Surfaces a typed failure to the caller's `CreateCredentialException`. The toast is for the human
 * and is optional; the exception is the machine-facing signal and always carries the type.
 */
internal fun Activity.failCreateCredential(
	exception: NamedException,
	userMessage: String? = null,
) {
	// A null userMessage skips the toast, but the exception extra is written either way.
	userMessage?.let { Toast.makeText(this, it, Toast.LENGTH_LONG).show() }
	finishWith { intent ->
		intent.putExtra(
			EXTRA_CREATE_EXCEPTION,
			CreateCredentialException(exception.type, exception.message),
		)
	}
}
