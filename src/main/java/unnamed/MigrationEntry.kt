package unnamed

/** One account of a migration link: a passkey to create again on this device. */
data class MigrationEntry(
    val rpId: String,
    val rpName: String,
    val userName: String,
    val displayName: String,
    val createdAt: Long,
)
