package unnamed

import java.time.Instant

/** An account from a migration link whose passkey still has to be created on this device. */
data class MigrationPlaceholder(
    val rp: RelyingParty,
    val userName: String,
    val displayName: String,
    val originalCreatedAt: Instant,
    val pendingDeleteAt: PendingDeleteState,
)
