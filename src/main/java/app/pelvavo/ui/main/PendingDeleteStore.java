/*
 * Storage operations for records of type R keyed by Id: a flow of records, reading and replacing a
 * record's lifecycle state, deleting key material, and suspending plan, delete and update calls
 * that take a Continuation.
 */
package app.pelvavo.ui.main;

import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;
import unnamed.PendingDeleteState;

public interface PendingDeleteStore<Id, R> {
   Flow getRecords();

   PendingDeleteState lifecycle(R record);

   Id id(R record);

   R withLifecycle(R record, PendingDeleteState state);

   Object planDelete(R record, Continuation continuation);

   Object delete_gIAlu_s(Id id, Continuation continuation);

   void deleteKeyMaterial(R record);

   Object update_gIAlu_s(R record, Continuation continuation);
}
