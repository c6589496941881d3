package unnamed

import com.upokecenter.cbor.CBORObject

/** The CBOR form of a migration link's entries. */
object MigrationCodec {
    /** One entry of the link's array; a malformed one is reported by the parser. */
    @JvmStatic
    fun decodeEntry(item: CBORObject): MigrationEntry? = AppHelpers.parseMigrationEntry(item)
}
