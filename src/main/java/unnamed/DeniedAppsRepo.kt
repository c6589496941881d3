/*
 * Keeps the denied-apps proto store of the application's component, read as a DeniedSnapshot flow
 * and changed only through update. Denials are keyed by package name and rpId together, so one app
 * refused on two sites has two records. Approving moves a denial into the site's accepted list;
 * revoking removes that package from the list, dropping the site when nothing remains.
 */
package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import app.pelvavo.Application
import app.pelvavo.store.proto.AcceptedAppListProto
import app.pelvavo.store.proto.AcceptedAppProto
import app.pelvavo.store.proto.DeniedNativeAppProto
import app.pelvavo.store.proto.DeniedNativeAppsProto
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The native apps refused passkeys for a site (denied_native_apps.pb), and per site the apps the
 * person accepted for it.
 */
class DeniedAppsRepo(context: Context) {
    @Suppress("UNCHECKED_CAST")
    private val store = (context.applicationContext as Application).component.deniedAppsStore as DataStore<DeniedNativeAppsProto>

    val snapshot: Flow<DeniedSnapshot> = store.data.map(DeniedAppsMapper::fromProto)

    /** Lets [app] use passkeys for its site from now on: it moves from the denied to the accepted apps. */
    suspend fun approve(app: DeniedApp) = update { proto ->
        val accepted = proto.acceptedMap[app.rpId] ?: AcceptedAppListProto.getDefaultInstance()
        // Only the first fingerprint of the denial is carried over to the accepted entry.
        val entry = AcceptedAppProto.newBuilder().setPackageName(app.packageName)
            .setSha256CertFingerprintHex(app.sha256CertFingerprintsHex.firstOrNull().orEmpty()).build() as AcceptedAppProto
        // The entry is appended without looking for one with the same package, so each approval
        // adds one.
        withoutDenied(proto, app).putAccepted(app.rpId, (accepted.toBuilder() as AcceptedAppListProto.Builder).addApps(entry).build() as AcceptedAppListProto)
    }

    /** Forgets the refusal of [app]. */
    suspend fun dismiss(app: DeniedApp) = update { proto -> withoutDenied(proto, app) }

    /** Takes back the approval of [packageName] for [rpId]. */
    suspend fun revoke(rpId: String, packageName: String) = update { proto ->
        val builder = proto.toBuilder() as DeniedNativeAppsProto.Builder
        // Every entry with this package name goes, not just the first.
        val remaining = proto.acceptedMap[rpId]?.appsList.orEmpty().filter { it.packageName != packageName }
        // An emptied list is removed, so the map never holds a site with no apps.
        if (remaining.isEmpty()) {
            builder.removeAccepted(rpId)
        } else {
            builder.putAccepted(rpId, AcceptedAppListProto.newBuilder().addAllApps(remaining).build() as AcceptedAppListProto)
        }
    }

    /** Records that [packageName] was refused [rpId]'s passkeys: once more if it was before. */
    suspend fun recordDenial(packageName: String, rpId: String, fingerprints: List<String>) = update { proto ->
        val builder = proto.toBuilder() as DeniedNativeAppsProto.Builder
        val index = proto.deniedList.indexOfFirst { it.packageName == packageName && it.rpId == rpId }
        val denied = if (index >= 0) {
            proto.getDenied(index).toBuilder() as DeniedNativeAppProto.Builder
        } else {
            // Fingerprints are stored only on the first denial; later denials keep the stored
            // list. The new count starts at zero.
            DeniedNativeAppProto.newBuilder().setPackageName(packageName).setRpId(rpId).addAllSha256CertFingerprintsHex(fingerprints)
        }
        // First denial: count 0 becomes 1; the next makes it 2, and the time is replaced each
        // time.
        denied.setDenialCount(denied.denialCount + 1).setLastDeniedAt(TimestampConverter.toProtoTimestamp(Instant.now()))
        // An existing record is replaced in place, keeping its position in the list.
        if (index >= 0) builder.setDenied(index, denied.build() as DeniedNativeAppProto) else builder.addDenied(denied.build() as DeniedNativeAppProto)
    }

    /** Takes back every approval. */
    suspend fun clearAcceptedApps() = update { proto -> (proto.toBuilder() as DeniedNativeAppsProto.Builder).clearAccepted() }

    private fun withoutDenied(proto: DeniedNativeAppsProto, app: DeniedApp): DeniedNativeAppsProto.Builder {
        val builder = proto.toBuilder() as DeniedNativeAppsProto.Builder
        val index = proto.deniedList.indexOfFirst { it.packageName == app.packageName && it.rpId == app.rpId }
        // Only the first match is removed; recordDenial keeps at most one record per pair.
        if (index >= 0) builder.removeDenied(index)
        return builder
    }

    private suspend fun update(change: (DeniedNativeAppsProto) -> DeniedNativeAppsProto.Builder) {
        // updateData hands each change the current data and applies changes one at a time, so two
        // concurrent updates don't overwrite each other.
        store.updateData { change(it).build() as DeniedNativeAppsProto }
    }
}
