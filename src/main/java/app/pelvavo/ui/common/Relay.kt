package app.pelvavo.ui.common

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** A [request] waiting for the person's answer, which goes to [response] (null when they dismiss it). */
class PendingRequest<Q, R>(val request: Q, val response: CompletableDeferred<R?>)

/** Hands requests from the side that asks (the CTAP handlers) to the sheet that shows them. */
class Relay<Q, R> {
    private val waiting = MutableStateFlow<PendingRequest<Q, R>?>(null)

    /** The request the sheet should show now, if any. */
    val pending: StateFlow<PendingRequest<Q, R>?> = waiting.asStateFlow()
}
