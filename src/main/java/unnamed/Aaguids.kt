package unnamed

import java.util.UUID

/**
 * The AAGUIDs a new passkey names its maker by: [enabled] when it identifies as Pelvavo (a fixed
 * UUID made from the app's package name), [standard] (all zero) when it stays anonymous.
 */
object Aaguids {
    @JvmField val enabled: UUID = UUID.nameUUIDFromBytes("app.pelvavo".toByteArray())

    @JvmField val standard = UUID(0, 0)

    /** The 16 bytes of [aaguid], most significant first, as authenticator data carries it. */
    fun bytes(aaguid: UUID): ByteArray =
        java.nio.ByteBuffer.allocate(16).putLong(aaguid.mostSignificantBits).putLong(aaguid.leastSignificantBits).array()
}
