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
