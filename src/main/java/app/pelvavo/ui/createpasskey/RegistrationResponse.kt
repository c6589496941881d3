/*
 * The registration's response JSON and the small pieces RegistrationCeremony calls by these names:
 * its encodings, the prf request, the create errors and the failure reports.
 */
package app.pelvavo.ui.createpasskey

import android.app.Activity
import android.util.Base64
import androidx.biometric.BiometricPrompt
import androidx.credentials.exceptions.CreateCredentialCancellationException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialInterruptedException
import androidx.credentials.exceptions.CreateCredentialNoCreateOptionException
import androidx.credentials.exceptions.CreateCredentialUnknownException
import app.pelvavo.ui.common.PrfRequest
import app.pelvavo.ui.common.PrfResult
import com.upokecenter.cbor.CBOREncodeOptions
import com.upokecenter.cbor.CBORObject
import java.security.MessageDigest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import unnamed.PrfEvalInputs
import unnamed.loggerFor

/** A PublicKeyCredential of a registration, as WebAuthn's JSON form writes it. */
@Serializable
data class RegistrationResponseJson(
    val id: String,
    val rawId: String,
    val type: String,
    val authenticatorAttachment: String,
    val response: MapUtils,
    @SerialName("clientExtensionResults") val clientExtensions: ClientExtensions,
)

/** The attestation response: WebAuthn's AuthenticatorAttestationResponseJSON. */
@Serializable
data class MapUtils(
    val clientDataJSON: String,
    val attestationObject: String,
    val authenticatorData: String,
    val transports: List<String>,
    @SerialName("publicKeyAlgorithm") val coseAlgorithm: Int,
    val publicKey: String,
)

@Serializable
data class ClientExtensions(val credProps: CredPropsOutput? = null, val prf: PrfClientOutput? = null)

@Serializable
data class CredPropsOutput(val rk: Boolean)

/** The prf output: empty when the secret wasn't evaluated, enabled with the results when it was. */
@Serializable
data class PrfClientOutput(val results: PrfResultsJson? = null, val enabled: Boolean? = if (results != null) true else null)

@Serializable
data class PrfResultsJson(val first: String, val second: String? = null)

/** What the response says about prf: nothing, an empty output, or the results. */
sealed interface PrfResponse {
    data object Skipped : PrfResponse

    data object Unavailable : PrfResponse

    class Result(val result: PrfResult) : PrfResponse
}

/** The encodings of the response: JSON without nulls, and CTAP2's canonical CBOR. */
object Serialization {
    val json = Json {
        encodeDefaults = true
        explicitNulls = false
    }
    val cbor: CBOREncodeOptions = CBOREncodeOptions("ctap2canonical=true")
}

/** Reports a fault of the app's own making to the log. */
object Errors {
    private val log = loggerFor(this)

    fun report(message: String) = log.e(message)
}

internal typealias CryptoObject = BiometricPrompt.CryptoObject

/** Base64url without padding, as WebAuthn's JSON carries bytes. */
fun ByteArray.encodeToString(): String = Base64.encodeToString(this, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

/** The prf salts hashed with "WebAuthn PRF" and a zero byte, as the extension asks. */
fun buildPrfExtension(inputs: PrfEvalInputs): PrfRequest {
    fun salt(input: ByteArray) = MessageDigest.getInstance("SHA-256").digest("WebAuthn PRF".toByteArray() + byteArrayOf(0) + input)
    return PrfRequest(salt(inputs.first), inputs.second?.let(::salt))
}

/** The create error of a code: 0 cancelled, 1 interrupted, 2 no create option, else unknown. */
fun CreateCredentialError(code: Int): CreateCredentialException = when (code) {
    0 -> CreateCredentialCancellationException()
    1 -> CreateCredentialInterruptedException()
    2 -> CreateCredentialNoCreateOptionException()
    else -> CreateCredentialUnknownException()
}

internal fun Registration.Failed.toException(): CreateCredentialException = RegistrationCeremonyKt.toException(this)

internal fun buildPendingRegistration(context: RegistrationContext, material: KeyMaterial, clientDataJSON: ByteArray, credentialId: String) =
    RegistrationCeremonyKt.`_access$buildPendingRegistration_PyKZtrA`(context, material, clientDataJSON, credentialId)

internal fun failCreateCredential(activity: Activity, exception: CreateCredentialException, toastMessage: String? = null) =
    activity.failCreateCredential(exception, toastMessage)

internal fun cancelCreateCredential(activity: Activity) = activity.cancelCreateCredential()

internal fun registrationPromptContent(activity: Activity, info: RegistrantInfo, algorithm: unnamed.CoseAlgorithm, showAttestation: Boolean, preferredRpName: Boolean) =
    ActivityKt.registrationPromptContent(activity, info, algorithm, showAttestation, preferredRpName)

/**
 * The attestation format and statement of a new passkey. Uses the "android-key" format only when
 * the key has a certificate chain and attestation was requested. Otherwise it falls back to "none"
 * with an empty attStmt.
 */
internal fun attestationStatement(uptake: PendingRegistration, signed: ByteArray): Pair<String, CBORObject> =
    if (uptake.generated.attestationChain.isNotEmpty() && uptake.includeAttestation) {
        val chain = CBORObject.NewArray().also { array -> uptake.generated.attestationChain.forEach { array.Add(it) } }
        "android-key" to CBORObject.NewMap()
            .Add("alg", uptake.generated.algorithm.coseId.toInt())
            .Add("sig", signed)
            .Add("x5c", chain)
    } else {
        "none" to CBORObject.NewMap()
    }
