package app.pelvavo.ui.createpasskey

import java.time.Instant
import unnamed.AuthenticatorData
import com.google.protobuf.ByteString
import unnamed.CallingPackageRequester
import unnamed.ClientDataJson
import unnamed.CredentialId
import unnamed.GeneratedKey
import unnamed.KeyInfo2
import unnamed.NoPendingDelete
import unnamed.PasskeyRecord
import unnamed.PasskeyRequester
import unnamed.PrfEvalInputs
import unnamed.PrfSecurityLevel
import unnamed.SigningInput

/**
 * Everything that is kept between preparing a registration and completing it: the credential,
 * the registrant, the client data, the authenticator data, the bytes to sign, the generated key
 * and whether to include attestation.
 */
internal data class PendingRegistration(
    val credentialId: CredentialId,
    val info: RegistrantInfo,
    val clientDataJSON: ClientDataJson,
    val authData: AuthenticatorData,
    val toSign: SigningInput,
    val generated: GeneratedKey,
    val includeAttestation: Boolean,
    val prfSecurityLevel: PrfSecurityLevel?,
    val prfEvalInputs: PrfEvalInputs?,
) {

    /** Builds the passkey record to store; creation and last use share one timestamp. */
    fun toPasskeyRecord(requester: PasskeyRequester = CallingPackageRequester().apply { callingPackage = info.callingPackage }): PasskeyRecord {
        // Read once so createdAt and lastUsedAt are equal; two Instant.now() calls could differ.
        val now = Instant.now()
        // Taken once so the copy's offset and length refer to the same array.
        val encoded = generated.key.encoded
        // A new record starts with sign count 0, no pending delete and not marked invalid.
        return PasskeyRecord(
            credentialId = credentialId,
            rp = info.rp,
            user = info.user,
            signCount = 0,
            requester = requester,
            createdAt = now,
            keyInfo = KeyInfo2(
                algorithm = generated.algorithm,
                securityLevel = generated.securityLevel,
                publicKeySpki = ByteString.copyFrom(encoded, 0, encoded.size),
                prfSecurityLevel = prfSecurityLevel,
            ),
            pendingDelete = NoPendingDelete,
            lastUsedAt = now,
            likelyInvalid = false,
            discoverable = info.discoverable,
        )
    }
}
