package unnamed

import com.google.protobuf.ByteString
import java.time.Instant

/** A stored passkey, as PasskeyStore reads it from and writes it to passkeys.pb. */
data class PasskeyRecord(
    @JvmField val credentialId: String,
    @JvmField val rp: RelyingParty,
    @JvmField val user: UserInfo,
    @JvmField val signCount: Int,
    @JvmField val requester: PasskeyRequester,
    @JvmField val createdAt: Instant,
    @JvmField val keyInfo: KeyInfo2,
    @JvmField val pendingDelete: PendingDeleteState,
    @JvmField val lastUsedAt: Instant,
    @JvmField val likelyInvalid: Boolean,
    @JvmField val discoverable: Boolean,
)

/** The site a passkey is for; [name] is empty when the site gave none but its id. */
data class RelyingParty(@JvmField val id: String, @JvmField val name: String)

data class UserInfo(@JvmField val handle: String, @JvmField val name: String, @JvmField val displayName: String)

/** Who asked for the passkey to be created. */
sealed class PasskeyRequester

/** An app on this device, by package name. */
class CallingPackageRequester : PasskeyRequester() {
    @JvmField var callingPackage: String = ""

    override fun equals(other: Any?) = other is CallingPackageRequester && other.callingPackage == callingPackage
    override fun hashCode() = callingPackage.hashCode()
}

/** Another device over the hybrid transport; [initiationValue] is 1 for a QR code, 2 for NFC. */
class HybridRequester : PasskeyRequester() {
    @JvmField var initiationValue: Byte = 0

    override fun equals(other: Any?) = other is HybridRequester && other.initiationValue == initiationValue
    override fun hashCode() = initiationValue.toInt()
}

/** The passkey's keystore key: its algorithm, where it lives, its public key, and the PRF key's level if it has one. */
data class KeyInfo2(
    @JvmField val algorithm: CoseAlgorithm,
    @JvmField val securityLevel: KeySecurityLevel,
    @JvmField val publicKeySpki: ByteString,
    @JvmField val prfSecurityLevel: KeySecurityLevel?,
)

/** Whether the passkey waits out its undo window before it is deleted. */
sealed class PendingDeleteState

object NoPendingDelete : PendingDeleteState()

class PendingDeleteAt @JvmOverloads constructor(@JvmField var at: Instant = Instant.EPOCH) : PendingDeleteState() {

    override fun equals(other: Any?) = other is PendingDeleteAt && other.at == at
    override fun hashCode() = at.hashCode()
}

/** A passkey's signing algorithm: its name and its COSE identifier. */
enum class CoseAlgorithm(@JvmField val label: String, val coseId: Int) {
    ES256("ES256", -7),
    ED25519("Ed25519", -8),
    ML_DSA_65("ML-DSA-65", -49),
    ML_DSA_87("ML-DSA-87", -50),
}

enum class KeySecurityLevel { StrongBox, TrustedEnvironment }

/** The store holds a value this version can't read. */
class InvalidStoredDataException(message: String) : Exception(message)
