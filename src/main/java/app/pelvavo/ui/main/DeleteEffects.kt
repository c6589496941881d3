/*
 * Adapts the passkey store and the placeholder store to PendingDeleteStore, which MainViewModel
 * hands to a PendingDeleteController, so that both kinds of record can be deleted with an undo
 * window. Each adapter maps a record to its id and its pending-delete state, and plans how a
 * delete is confirmed. It also removes a record by id and writes a changed record back. Removal
 * and write-back each look up the record's index inside a single DataStore.updateData call. When
 * the app starts, pendingDeletes takes one snapshot of each store, and finishPendingDeletes passes
 * the pending records to the controllers' finish.
 */
package app.pelvavo.ui.main

import androidx.biometric.BiometricPrompt.CryptoObject
import androidx.datastore.core.DataStore
import app.pelvavo.store.proto.MigrationPlaceholderProto
import app.pelvavo.store.proto.MigrationPlaceholdersProto
import app.pelvavo.store.proto.PasskeyRecordsProto
import java.security.UnrecoverableKeyException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import unnamed.AllowedAuthenticators
import unnamed.KeyReader
import unnamed.MigrationPlaceholder
import unnamed.NoPendingDelete
import unnamed.PasskeyRecord
import unnamed.PasskeyStore
import unnamed.PendingDeleteState
import unnamed.TimestampConverter
import unnamed.PendingDeleteAt

/** The passkeys' side of a delete: their records in passkeys.pb and their keys in the keystore. */
internal class PasskeyDeletes(private val store: DataStore<PasskeyRecordsProto>) : PendingDeleteStore<String, PasskeyRecord> {
    /**
     * Records still marked pending are included here; pendingDeletes filters on that mark.
     */
    override fun getRecords(): Flow<List<PasskeyRecord>> = store.data.map { it.recordsList.map(PasskeyStore::fromProto) }

    override fun lifecycle(record: PasskeyRecord): PendingDeleteState = record.pendingDelete

    /**
     * The credential id is the key for delete and update. If two records share it, both act on the
     * first match only.
     */
    override fun id(record: PasskeyRecord): String = record.credentialId

    override fun withLifecycle(record: PasskeyRecord, state: PendingDeleteState) = record.copy(pendingDelete = state)

    /** Confirm with the passkey's own key; a key gone from the keystore leaves nothing to confirm with. */
    override suspend fun planDelete(record: PasskeyRecord): Any? =
        try {
            // Both the signing key and its allowed authenticators are read under the same
            // credential id.
            val keys = KeyReader()
            DeletePlan.Confirm(
                CryptoObject(keys.authenticator(record.credentialId, record.keyInfo.algorithm)),
                AllowedAuthenticators(keys.authenticators(record.credentialId)),
            )
        } catch (e: UnrecoverableKeyException) {
            // This is caught before the general Exception. A key that can't be recovered gets the
            // Orphaned plan, the same plan placeholders always get.
            DeletePlan.Orphaned
        } catch (e: Exception) {
            // Any other failure becomes a Failed plan carrying the message, so the exception does
            // not propagate.
            DeletePlan.Failed("Couldn't read the passkey's key: ${e.message}")
        }

    /**
     * The lookup and the removal happen in one transaction. An absent id returns the store
     * unchanged, so deleting twice is harmless.
     */
    override suspend fun delete_gIAlu_s(id: String): Any? =
        store.updateData { records ->
            val index = records.recordsList.indexOfFirst { it.credentialId == id }
            if (index < 0) records else records.toBuilder().removeRecords(index).build()
        }

    /**
     * Only the keystore keys are removed; passkeys.pb is changed only by the delete above.
     */
    override fun deleteKeyMaterial(record: PasskeyRecord) = KeyReader().deleteKeys(record.credentialId)

    override suspend fun update_gIAlu_s(record: PasskeyRecord): Any? =
        store.updateData { records ->
            val index = records.recordsList.indexOfFirst { it.credentialId == record.credentialId }
            // The whole record is replaced with toProto of the in-memory copy. A record removed in
            // the meantime stays removed and is not added again.
            if (index < 0) records else records.toBuilder().setRecords(index, PasskeyStore.toProto(record)).build()
        }
}

/** The placeholders' side of a delete: no key, so no prompt. They are keyed by site and user name. */
internal class PlaceholderDeletes(
    private val store: DataStore<MigrationPlaceholdersProto>,
    private val records: Flow<List<MigrationPlaceholder>>,
) : PendingDeleteStore<Pair<String, String>, MigrationPlaceholder> {
    /**
     * Returns the flow passed in rather than reading the store. MainViewModel passes every
     * placeholder, including pending ones.
     */
    override fun getRecords(): Flow<List<MigrationPlaceholder>> = records

    override fun lifecycle(record: MigrationPlaceholder): PendingDeleteState = record.pendingDeleteAt

    /**
     * Two placeholders with the same relying-party id and user name can't be told apart; delete
     * and update reach only the first.
     */
    override fun id(record: MigrationPlaceholder) = record.rp.id to record.userName

    override fun withLifecycle(record: MigrationPlaceholder, state: PendingDeleteState) = record.copy(pendingDeleteAt = state)

    /**
     * Placeholders hold no key, so there is nothing to confirm with.
     */
    override suspend fun planDelete(record: MigrationPlaceholder): Any? = DeletePlan.Orphaned

    /**
     * Matches on the same two fields as id, so an id from id() finds its stored entry.
     */
    private fun MigrationPlaceholdersProto.indexOf(id: Pair<String, String>) =
        placeholdersList.indexOfFirst { it.rp.id == id.first && it.userName == id.second }

    override suspend fun delete_gIAlu_s(id: Pair<String, String>): Any? =
        store.updateData { placeholders ->
            val index = placeholders.indexOf(id)
            // A missing placeholder leaves the store as it is, just as on the passkey side.
            if (index < 0) placeholders else (placeholders.toBuilder() as MigrationPlaceholdersProto.Builder).removePlaceholders(index).build() as MigrationPlaceholdersProto
        }

    /**
     * There is no key material to remove.
     */
    override fun deleteKeyMaterial(record: MigrationPlaceholder) {}

    override suspend fun update_gIAlu_s(record: MigrationPlaceholder): Any? =
        store.updateData { placeholders ->
            val index = placeholders.indexOf(id(record))
            // Unlike the passkey side, only the pending-delete field is written back. Every other
            // field keeps its stored value.
            if (index < 0) return@updateData placeholders
            val stored = placeholders.getPlaceholders(index).toBuilder() as MigrationPlaceholderProto.Builder
            // PendingDeleteAt stores its instant as a timestamp. NoPendingDelete clears the field,
            // which is how an undone delete is recorded.
            when (val state = record.pendingDeleteAt) {
                is PendingDeleteAt -> stored.setPendingDeleteAt(TimestampConverter.toProtoTimestamp(state.at))
                NoPendingDelete -> stored.clearPendingDeleteAt()
            }
            (placeholders.toBuilder() as MigrationPlaceholdersProto.Builder).setPlaceholders(index, stored).build() as MigrationPlaceholdersProto
        }
}

/**
 * Finishes the deletes that were still pending when the app last stopped: their undo window has
 * passed.
 */
internal suspend fun finishPendingDeletes(
    batches: PendingDeleteBatches,
    passkeys: PendingDeleteController<String, PasskeyRecord>,
    placeholders: PendingDeleteController<Pair<String, String>, MigrationPlaceholder>,
) {
    // Runs in list order, with all passkeys before any placeholder.
    batches.passkeys.forEach { passkeys.finish(it) }
    batches.placeholders.forEach { placeholders.finish(it) }
}

/** The records marked pending in the two stores. */
internal suspend fun pendingDeletes(passkeys: PasskeyDeletes, placeholders: PlaceholderDeletes) = PendingDeleteBatches(
    passkeys.getRecords().first().filter { it.pendingDelete != NoPendingDelete },
    placeholders.getRecords().first().filter { it.pendingDeleteAt != NoPendingDelete },
)
