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

    /** Shows [request] and waits for the person's answer; null when they dismiss it. */
    suspend fun request(request: Q): R? {
        val pending = PendingRequest<Q, R>(request, CompletableDeferred())
        waiting.value = pending
        return try {
            pending.response.await()
        } finally {
            waiting.compareAndSet(pending, null)
        }
    }
}
