/*
 * Registers a new passkey for a create-credential request and returns the result to the calling
 * app through the activity result. `run` reads the request from the activity intent, resolves it
 * into a registration context, builds a challenge and a random credential ID, then hands off to
 * `createPasskey`. That step creates keys, asks the user to authorize a signature over the pending
 * registration data, encodes the attestation object and persists the record, then optionally
 * evaluates PRF before answering. When device properties attestation is unsupported,
 * `retryWithoutDeviceProperties` lets the user pick other options and re-enters `createPasskey`
 * with the same credential ID and challenge. Failure paths report through `failCreateCredential`
 * or `cancelCreateCredential` and return early.
 */
package app.pelvavo.ui.createpasskey

import android.app.Activity
import android.content.Intent
import android.credentials.CreateCredentialResponse
import android.os.Bundle
import android.util.Base64
import android.widget.Toast
import androidx.compose.runtime.mutableStateOf
import app.pelvavo.provider.CreationOffer
import app.pelvavo.provider.creationOffer
import app.pelvavo.provider.preferRpName
import app.pelvavo.ui.common.CryptoPrompt
import app.pelvavo.ui.common.Outcome
import app.pelvavo.ui.common.PrfPrompt
import app.pelvavo.ui.common.PromptContent
import app.pelvavo.ui.common.PromptResult
import app.pelvavo.ui.common.appLabel
import app.pelvavo.ui.common.promptContent
import app.pelvavo.ui.common.userLabel
import com.upokecenter.cbor.CBORObject
import java.security.GeneralSecurityException
import java.security.SecureRandom
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.e
import unnamed.loggerFor

/**
 * Runs the passkey registration flow for a create-credential request and sends the result back to the caller.
 */
class RegistrationCeremony(
    private val activity: Activity,
    private val dispatcher: CoroutineContext,
    private val keyMaterial: RegistrationKeyMaterial,
    private val cryptoPrompt: CryptoPrompt,
    private val prompts: RegistrationPrompts,
    private val requestResolver: RegistrationRequestResolver,
) {
    private val log = loggerFor(this)
    /**
     * Shares the same crypto prompt and coroutine context as registration, so PRF evaluation
     * prompts the user the same way.
     */
    private val prfPrompt = PrfPrompt(cryptoPrompt, dispatcher)
    /**
     * Compose state that is true only while `keyMaterial.create` runs. It is reset in a finally
     * block so an exception cannot leave it stuck at true.
     */
    val working = mutableStateOf(false)

    suspend fun run() {
        val offer = creationOffer(
            intent = activity.intent,
            applicationContext = activity.applicationContext,
            dispatcher = dispatcher,
        )
        // A `Failed` result reports its error and toast to the caller and stops. A `Ready` holding
        // null also stops, but silently, through the trailing `?: return`.
        val context = when (val registration = requestResolver.prepareRegistration(offer)) {
            is Registration.Ready -> registration.value
            is Registration.Failed -> {
                failCreateCredential(activity, registration.toException(), registration.toastMessage)
                return
            }
        } ?: return
        // The challenge bytes later feed key creation, and its caller becomes part of the pending
        // registration.
        val challengeInfo = ChallengeFactory.create(
            kind = ChallengeKind.Create,
            requestJson = context.challenge,
            callingPackage = context.caller,
        )
        // 32 random bytes encoded as unpadded, unwrapped URL-safe Base64 give a 43-character ID
        // (256 bits / 6 bits per char, rounded up). The same ID names the keys, the stored record
        // and the JSON `id`/`rawId`.
        val credentialId = Base64.encodeToString(
            ByteArray(32).also { SecureRandom().nextBytes(it) },
            Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE,
        )
        createPasskey(offer = offer, context = context, challengeInfo = challengeInfo, credentialId = credentialId)
    }

    private suspend fun createPasskey(
        offer: CreationOffer,
        context: RegistrationContext,
        challengeInfo: ChallengeInfo,
        credentialId: String,
    ) {
        working.value = true
        val registration = try {
            // Key creation takes the challenge bytes plus the offer's allowed authenticators and
            // its biometric-enrollment invalidation setting.
            keyMaterial.create(
                context = context,
                credentialId = credentialId,
                challengeBytes = challengeInfo.challenge,
                authenticators = offer.authenticators,
                invalidateOnEnrollment = offer.invalidateOnBiometricEnrollment,
            )
        } finally {
            working.value = false
        }
        val keyCreation = when (registration) {
            is Registration.Ready -> registration.value
            is Registration.Failed -> {
                failCreateCredential(activity, registration.toException(), registration.toastMessage)
                return
            }
        } ?: return
        // `DevicePropertiesUnavailable` diverts into the retry flow, which calls back into this
        // method. That is why this call returns right after it.
        val generated = when (keyCreation) {
            is KeyCreation.Created -> keyCreation.material
            KeyCreation.DevicePropertiesUnavailable -> {
                retryWithoutDeviceProperties(offer, context, challengeInfo, credentialId)
                return
            }
        }
        // Bundles what the later steps read: bytes to sign, authData, client data JSON, request
        // info, the generated material and the PRF settings.
        val pending = buildPendingRegistration(context, generated, challengeInfo.caller, credentialId)
        // If prompting, signing or persisting throws, including on cancellation, the new keys are
        // deleted and the throwable is rethrown. `NonCancellable` keeps that cleanup running even
        // when the coroutine is already cancelled.
        val attestationObject = try {
            authorizeAndPersist(context, generated, pending)
        } catch (t: Throwable) {
            withContext(NonCancellable + Dispatchers.IO) {
                keyMaterial.deleteKey(credentialId)
                // A PRF key exists only when the generated material has a PRF security level, so
                // only then is it deleted.
                if (generated.prfSecurityLevel != null) keyMaterial.deletePrfKey(credentialId)
            }
            throw t
        }
        // Null means the failure or cancellation was already reported to the caller. The keys are
        // removed here so no unused keys are left behind.
        if (attestationObject == null) {
            withContext(Dispatchers.IO) {
                keyMaterial.deleteKey(credentialId)
                if (generated.prfSecurityLevel != null) keyMaterial.deletePrfKey(credentialId)
            }
        }
        if (attestationObject != null) evaluatePrfAndRespond(pending, attestationObject)
    }

    /**
     * Picks the PRF output: `Skipped` when there is no PRF key, `Unavailable` when there are no
     * eval inputs, the MAC or its authenticators can't be loaded, or the prompt yields null, and
     * `Result` otherwise. Each path ends in exactly one response.
     */
    private suspend fun evaluatePrfAndRespond(uptake: PendingRegistration, attestationObject: ByteArray) {
        if (uptake.prfSecurityLevel == null) {
            respondToRegistration(uptake, attestationObject, PrfResponse.Skipped)
            return
        }
        val evalInputs = uptake.prfEvalInputs
        if (evalInputs == null) {
            respondToRegistration(uptake, attestationObject, PrfResponse.Unavailable)
            return
        }
        val mac = when (val outcome = keyMaterial.macFor(uptake.credentialId)) {
            is Outcome.Success -> outcome.value
            is Outcome.Failure -> {
                Toast.makeText(activity, "Shared secret couldn't be unlocked.", Toast.LENGTH_LONG).show()
                respondToRegistration(uptake, attestationObject, PrfResponse.Unavailable)
                return
            }
        }
        val authenticators = when (val outcome = keyMaterial.hmacAuthenticatorsFor(uptake.credentialId)) {
            is Outcome.Success -> outcome.value
            is Outcome.Failure -> {
                Toast.makeText(activity, "Shared secret couldn't be unlocked.", Toast.LENGTH_LONG).show()
                respondToRegistration(uptake, attestationObject, PrfResponse.Unavailable)
                return
            }
        }
        // `recoverMac` lets the prompt fetch the MAC again for the same credential. `contentFor`
        // builds the prompt text, optionally naming the credential.
        val result = prfPrompt.evaluate(
            mac = mac,
            recoverMac = { keyMaterial.macFor(uptake.credentialId) },
            request = buildPrfExtension(evalInputs),
            authenticators = authenticators,
            contentFor = { credName -> buildPromptContent(uptake, credName) },
        )
        val response = if (result != null) PrfResponse.Result(result) else PrfResponse.Unavailable
        respondToRegistration(uptake, attestationObject, response)
    }

    /**
     * With a null `credName` the headline is two lines, the request line and the cancel hint. A
     * non-null name adds a third line after a newline.
     */
    private fun buildPromptContent(uptake: PendingRegistration, credName: String?): PromptContent = promptContent(
        headline = "${activity.appLabel(uptake.info.callingPackage)} wants access to the secret for this passkey." +
            "\nCancel to decline and create the passkey anyway." +
            credName?.let { "\n" + it }.orEmpty(),
        rp = uptake.info.rp,
        preferredRpName = activity.intent.preferRpName(),
        userLabel = userLabel(uptake.info.user.name, uptake.info.user.displayName),
    )

    private suspend fun authorizeAndPersist(
        context: RegistrationContext,
        generated: KeyMaterial,
        uptake: PendingRegistration,
    ): ByteArray? {
        // Maps each prompt outcome to one caller-facing result. User cancel becomes a
        // cancellation, while interruption and a missing crypto object or failure become errors
        // with different codes. All three return null.
        val crypto = when (val result = promptForRegistration(context, generated)) {
            is PromptResult.Success -> result.crypto
            PromptResult.Canceled -> {
                cancelCreateCredential(activity)
                return null
            }
            PromptResult.Interrupted -> {
                failCreateCredential(activity, CreateCredentialError(1))
                return null
            }
            PromptResult.NoCryptoObject, PromptResult.Failed -> {
                failCreateCredential(activity, CreateCredentialError(3))
                return null
            }
        }
        return signAndPersist(uptake, crypto)
    }

    /**
     * The generated `Signature` is wrapped as the crypto object, so it is usable only after the
     * user authenticates. The prompt content shows the algorithm and whether attestation is
     * included.
     */
    private suspend fun promptForRegistration(context: RegistrationContext, generated: KeyMaterial) = cryptoPrompt.authenticate(
        title = "Create passkey",
        crypto = CryptoObject(generated.signature),
        authenticators = generated.authenticators,
        content = registrationPromptContent(
            activity = activity,
            info = context.info,
            algorithm = context.algorithm,
            showAttestation = context.includeAttestation,
            preferredRpName = activity.intent.preferRpName(),
        ),
    )

    /**
     * Order matters here. The record is persisted only after a successful signature, and the
     * attestation object is returned only if persisting also succeeds.
     */
    private suspend fun signAndPersist(uptake: PendingRegistration, crypto: CryptoObject?): ByteArray? {
        val signature = crypto?.signature ?: run {
            failCreateCredential(activity, CreateCredentialError(3), "Couldn't create passkey.")
            return null
        }
        val signed = try {
            withContext(dispatcher) {
                // Only `GeneralSecurityException` is caught here. Any other throwable propagates
                // to `createPasskey`, which deletes the keys.
                signature.update(uptake.toSign)
                signature.sign()
            }
        } catch (e: GeneralSecurityException) {
            log.e({ "signing failed" }, e)
            failCreateCredential(activity, CreateCredentialError(3), "Failed to sign passkey.")
            return null
        }
        // The attestation object is a CBOR map with `fmt`, `attStmt` and `authData`, encoded with
        // the shared CBOR settings.
        val (fmt, attStmt) = attestationStatement(uptake, signed)
        val attestationObject = CBORObject.NewMap()
            .Add("fmt", fmt)
            .Add("attStmt", attStmt)
            .Add("authData", uptake.authData)
            .EncodeToBytes(Serialization.cbor)
        return when (val persisted = keyMaterial.persist(uptake.toPasskeyRecord())) {
            is Registration.Ready -> attestationObject
            is Registration.Failed -> {
                failCreateCredential(activity, persisted.toException(), persisted.toastMessage)
                null
            }
        }
    }

    /**
     * Builds the WebAuthn-style registration JSON with `id` and `rawId` both set to the credential
     * ID string. `credProps` is included only when it was requested and reports whether the
     * credential is discoverable.
     */
    private fun respondToRegistration(uptake: PendingRegistration, attestationObject: ByteArray, prf: PrfResponse) {
        val credentialIdString = uptake.credentialId
        val payload = RegistrationResponseJson(
            id = credentialIdString,
            rawId = credentialIdString,
            type = "public-key",
            authenticatorAttachment = "platform",
            response = MapUtils(
                clientDataJSON = uptake.clientDataJSON.encodeToString(),
                attestationObject = attestationObject.encodeToString(),
                authenticatorData = uptake.authData.encodeToString(),
                transports = listOf("internal"),
                coseAlgorithm = uptake.generated.algorithm.coseId,
                publicKey = uptake.generated.publicKey.encoded.encodeToString(),
            ),
            clientExtensions = ClientExtensions(
                credProps = if (uptake.info.credPropsRequested) CredPropsOutput(rk = uptake.info.discoverable) else null,
                prf = when (prf) {
                    // `Skipped` leaves `prf` out of the extensions entirely, while `Unavailable`
                    // emits an empty PRF output. A `Result` carries `first` and, when present,
                    // `second`.
                    PrfResponse.Skipped -> null
                    PrfResponse.Unavailable -> PrfClientOutput()
                    is PrfResponse.Result -> PrfClientOutput(
                        results = PrfResultsJson(
                            first = prf.result.first.encodeToString(),
                            second = prf.result.second?.encodeToString(),
                        ),
                    )
                },
            ),
        )
        val responseJson = Serialization.json.encodeToString(RegistrationResponseJson.serializer(), payload)
        val intent = Intent()
        val bundle = Bundle().also {
            it.putString("androidx.credentials.BUNDLE_KEY_REGISTRATION_RESPONSE_JSON", responseJson)
        }
        // If the encoded JSON is empty or unparsable, it is reported and the method returns
        // without setting a result or finishing the activity.
        if (responseJson.isEmpty() || !runCatching { JSONObject(responseJson) }.isSuccess) {
            Errors.report("registrationResponseJson must not be empty, and must be a valid JSON")
            return
        }
        // The response bundle is wrapped under the credential provider extra. The result is set to
        // OK and then the activity finishes.
        intent.putExtra("android.service.credentials.extra.CREATE_CREDENTIAL_RESPONSE", CreateCredentialResponse(bundle))
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    /**
     * Shows a toast, then asks the user for replacement options, and a null choice cancels the
     * request. Otherwise the context is copied with the chosen algorithm and flags, and
     * `createPasskey` runs again with the same challenge and credential ID. If that run again
     * reports device properties unavailable, this cycle repeats.
     */
    private suspend fun retryWithoutDeviceProperties(
        offer: CreationOffer,
        context: RegistrationContext,
        challengeInfo: ChallengeInfo,
        credentialId: String,
    ) {
        Toast.makeText(
            activity,
            "Your device doesn't support device properties attestation.",
            Toast.LENGTH_LONG,
        ).show()
        val choice = prompts.chooseWithoutDeviceProperties(offer, context) ?: run {
            cancelCreateCredential(activity)
            return
        }
        createPasskey(
            offer = offer,
            context = context.copy(
                algorithm = choice.algorithm,
                includeAttestation = choice.includeAttestation,
                includeDeviceProperties = choice.includeDeviceProperties,
                identifyAsPelvavo = choice.identifyAsPelvavo,
            ),
            challengeInfo = challengeInfo,
            credentialId = credentialId,
        )
    }
}
