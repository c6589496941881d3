/*
 * The value types that the registration and sign-in files name, on the types the stores keep: the
 * compiled first commit wraps each in a value class (CredentialId.java, PackageName.java), which
 * Kotlin callers see as the plain value.
 */
package unnamed

typealias RpId = String

typealias CredentialId = String

typealias PackageName = String

typealias RelyingPartyEntity = RelyingParty

typealias UserEntity = UserInfo

typealias ClientDataJson = ByteArray

typealias AuthenticatorData = ByteArray

typealias SigningInput = ByteArray

typealias PrfSecurityLevel = KeySecurityLevel

typealias Authenticators = Int

/** The salts a site gave the prf extension to evaluate, as they came (not yet hashed). */
class PrfEvalInputs(val first: ByteArray, val second: ByteArray?)

/**
 * Who a ceremony runs for: the [origin] that goes into the client data, the calling app's
 * [packageName], and the [clientDataHash] a browser sends when it makes the client data itself.
 */
class Source(val origin: String, val packageName: String, val clientDataHash: ByteArray?)

/** A new passkey's key pair in the keystore, with its COSE form and its attestation chain (DER). */
class GeneratedKey(
    val algorithm: CoseAlgorithm,
    val key: java.security.PublicKey,
    val coseKey: ByteArray,
    val securityLevel: KeySecurityLevel,
    val attestationChain: List<ByteArray>,
) {
    val publicKey get() = key
}

typealias DataToSign = ByteArray

typealias AuthenticatorKind = Int

typealias PrfInputs = PrfEvalInputs
