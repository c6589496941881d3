package app.pelvavo.ui.createpasskey

import java.security.MessageDigest
import org.json.JSONObject
import unnamed.ClientDataJson
import unnamed.Source

/** Which ceremony the client data is for. */
enum class ChallengeKind(val type: String) { Create("webauthn.create"), Get("webauthn.get") }

/** The client data of a ceremony ([caller]) and the hash that the authenticator signs over ([challenge]). */
class ChallengeInfo(val challenge: ByteArray, val caller: ClientDataJson)

/** Builds a ceremony's client data. */
object ChallengeFactory {
    /**
     * The client data for the site's challenge ([requestJson], base64url as the request gave it)
     * from [callingPackage]'s origin. A browser's own client data hash, when it sent one, is what
     * gets signed.
     */
    fun create(kind: ChallengeKind, requestJson: String, callingPackage: Source): ChallengeInfo {
        val clientData = JSONObject()
            .put("type", kind.type)
            .put("challenge", requestJson)
            .put("origin", callingPackage.origin)
            .put("crossOrigin", false)
            .toString().toByteArray()
        val hash = callingPackage.clientDataHash ?: MessageDigest.getInstance("SHA-256").digest(clientData)
        return ChallengeInfo(hash, clientData)
    }
}
