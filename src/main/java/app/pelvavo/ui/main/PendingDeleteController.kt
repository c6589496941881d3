package app.pelvavo.ui.main

import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.NoPendingDelete
import unnamed.PendingDeleteAt

/**
 * Runs the undo window of confirmed deletes: the record is marked pending (and so hidden) at once,
 * an undo within [PendingDeleteControllerKt.UNDO_WINDOW_MS] clears the mark, and when the window
 * ends the record and its key material leave [store].
 */
class PendingDeleteController<Id : Any, R : Any>(
    private val store: PendingDeleteStore<Id, R>,
    private val scope: CoroutineScope,
) {
    private val pending = MutableStateFlow<Map<Id, Pending<R>>>(emptyMap())

    /** How [record] can be deleted: confirmed with its key, at once, or not. */
    suspend fun plan(record: R): DeletePlan =
        store.planDelete(record) as DeletePlan

    /** Marks [record] pending and deletes it when the undo window ends. */
    fun delete(record: R) {
        val id = store.id(record)
        val job = scope.launch(start = CoroutineStart.LAZY) {
            update(store.withLifecycle(record, PendingDeleteAt(Instant.now())))
            delay(PendingDeleteControllerKt.UNDO_WINDOW_MS)
            pending.update { it - id }
            finish(record)
        }
        pending.update { it + (id to Pending(record, job)) }
        job.start()
    }

    /** Keeps the record of [id] if its window is still open. */
    fun undo(id: Id) {
        val record = pending.value[id]?.record ?: return
        PendingDeleteControllerKt.cancel<Id, R>(pending, id)
        scope.launch { update(store.withLifecycle(record, NoPendingDelete)) }
    }

    /** Stops every running window; the records stay marked, so the next start finishes them. */
    fun stop() {
        PendingDeleteControllerKt.cancelAll<Id, R>(pending)
    }

    /** Deletes [record] and its key material now. */
    suspend fun finish(record: R) {
        store.delete_gIAlu_s(store.id(record))
        store.deleteKeyMaterial(record)
    }

    private suspend fun update(record: R) {
        store.update_gIAlu_s(record)
    }
}
