package unnamed

import android.util.Base64
import com.upokecenter.cbor.CBORObject

/** The CBOR form of a migration link's entries. */
object MigrationCodec {
    /** One entry of the link's array; a malformed one is reported by the parser. */
    @JvmStatic
    fun decodeEntry(item: CBORObject): MigrationEntry? = AppHelpers.parseMigrationEntry(item)

    /** [entry] as the array decodeEntry reads: rp id, user name, display name, creation time, rp name. */
    @JvmStatic
    fun encodeEntry(entry: MigrationEntry): CBORObject = CBORObject.NewArray()
        .Add(entry.rpId).Add(entry.userName).Add(entry.displayName).Add(entry.createdAt).Add(entry.rpName)

    /** The pelvavo://migrate link of [entries]: their CBOR array, base64url without padding or wrapping. */
    @JvmStatic
    fun link(entries: List<MigrationEntry>): String {
        val array = CBORObject.NewArray()
        entries.forEach { array.Add(encodeEntry(it)) }
        val data = Base64.encodeToString(array.EncodeToBytes(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        return "pelvavo://migrate?d=$data"
    }
}
