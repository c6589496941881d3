package unnamed

import app.pelvavo.store.proto.DeniedNativeAppsProto
import java.time.Instant

/** A native app that was refused passkeys for a site, and how often. */
data class DeniedApp(
    val packageName: String,
    val rpId: String,
    val sha256CertFingerprintsHex: List<String>,
    val lastDeniedAt: Instant,
    val denialCount: Int,
)

/** The denied-apps store: the refusals, and per site the apps accepted for it. */
data class DeniedSnapshot(val apps: List<DeniedApp>, val accepted: Map<String, List<String>>)

object DeniedAppsMapper {
    @JvmStatic
    fun fromProto(proto: DeniedNativeAppsProto) = DeniedSnapshot(
        proto.deniedList.map {
            DeniedApp(it.packageName, it.rpId, it.sha256CertFingerprintsHexList, TimestampConverter.toInstant(it.lastDeniedAt), it.denialCount)
        },
        proto.acceptedMap.mapValues { (_, list) -> list.appsList.map { it.packageName } },
    )
}
