package app.pelvavo.ui.pxp

import android.content.Context
import android.util.Base64
import androidx.biometric.BiometricPrompt
import app.pelvavo.provider.CreationOffer
import app.pelvavo.provider.settings
import app.pelvavo.ui.common.PromptContent
import app.pelvavo.ui.common.PromptResult
import app.pelvavo.ui.common.PrfRequest
import app.pelvavo.ui.createpasskey.CreationChoice
import app.pelvavo.ui.createpasskey.CreationOptionsPrompt
import app.pelvavo.ui.createpasskey.RegistrationPrompts
import app.pelvavo.ui.createpasskey.Serialization
import com.upokecenter.cbor.CBORObject
import com.upokecenter.cbor.CBORType
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.Aaguids
import unnamed.AppHelpers
import unnamed.BytePair
import unnamed.CoseAlgorithm
import unnamed.ErrorCode
import unnamed.FeatureToggle
import unnamed.Headers
import unnamed.PasskeyRecord
import unnamed.PerformRequestStep
import unnamed.PreferenceKeys
import unnamed.RelyingParty
import unnamed.UnlockMethod
import unnamed.UserAgent
import unnamed.UserInfo

/**
 * The CTAP2 command layer of a pxp session: takes a decrypted message from the other device (the
 * command byte, then its CBOR) and returns the reply (a status byte, then CBOR). makeCredential
 * (0x01) and getAssertion (0x02) are read into requests for [MakeCredentialHandler] and
 * [GetAssertionHandler], getInfo (0x04) is answered from the settings, getNextAssertion (0x08) is
 * not allowed and any other command is invalid. The person's part comes in as functions:
 * [chooseCreation] shows the create options sheet, [chooseAccount] the account picker,
 * [authenticate] the biometric prompt (CryptoPrompt.authenticate), and [report] takes the text of a
 * failure the status sheet shows.
 */
class CtapRequests(
    private val context: Context,
    chooseCreation: suspend (CreationOptionsPrompt) -> CreationChoice?,
    chooseAccount: suspend (rpId: String, List<PasskeyRecord>) -> PasskeyRecord?,
    authenticate: suspend (title: String, crypto: BiometricPrompt.CryptoObject, authenticators: Int, content: PromptContent) -> PromptResult,
    report: (String) -> Unit = {},
    private val dispatcher: CoroutineContext = Dispatchers.IO,
) {
    private val prompts = RegistrationPrompts(context, chooseCreation)
    private val makeCredential = MakeCredentialHandler(context, prompts, authenticate, report, dispatcher)
    private val getAssertion = GetAssertionHandler(context, chooseAccount, authenticate, report, dispatcher)

    suspend fun handle(message: ByteArray): ByteArray {
        val response = try {
            when (message.firstOrNull()) {
                null -> CtapResponse(CtapStatus.INVALID_LENGTH)
                CtapCommand.MAKE_CREDENTIAL -> makeCredential.handle(readMakeCredential(message.payload()))
                CtapCommand.GET_ASSERTION -> getAssertion.handle(readGetAssertion(message.payload()))
                CtapCommand.GET_INFO -> CtapResponse(CtapStatus.OK, info())
                CtapCommand.GET_NEXT_ASSERTION -> CtapResponse(CtapStatus.NOT_ALLOWED)
                else -> CtapResponse(CtapStatus.INVALID_COMMAND)
            }
        } catch (e: Refused) {
            CtapResponse(e.status)
        }
        return byteArrayOf(response.status) + response.data
    }

    /**
     * The authenticatorGetInfo map: the versions, the prf extension, the AAGUID (Pelvavo's when the
     * settings identify passkeys as Pelvavo, and then the app's version code as firmwareVersion),
     * the options (rk, uv, alwaysUv), the message and credential id sizes, the hybrid transport, the
     * algorithms the settings let new passkeys use (preferred first) and the attestation format.
     */
    private suspend fun info(): ByteArray {
        val offer = offer(context, dispatcher)
        val identify = offer.settings[PreferenceKeys.IDENTITY] == FeatureToggle.ENABLED.name
        val usable = CoseAlgorithm.entries.filter { prompts.algorithmChoice(offer, listOf(it)).isNotEmpty() }
        val algorithms = CBORObject.NewArray()
        (prompts.algorithmChoice(offer, usable) + usable).distinct().forEach { algorithms.Add(CBORObject.NewMap().Add("alg", it.coseId).Add("type", "public-key")) }
        val info = CBORObject.NewMap()
            .Add(1, CBORObject.NewArray().Add("FIDO_2_0").Add("FIDO_2_1").Add("FIDO_2_3"))
            .Add(2, CBORObject.NewArray().Add("prf"))
            .Add(3, Aaguids.bytes(if (identify) Aaguids.enabled else Aaguids.standard))
            .Add(4, CBORObject.NewMap().Add("rk", true).Add("uv", true).Add("alwaysUv", true))
            .Add(5, 65502)
            .Add(8, 32)
            .Add(9, CBORObject.NewArray().Add("hybrid"))
            .Add(10, algorithms)
            .Add(22, CBORObject.NewArray().Add("android-key"))
        if (identify) info.Add(14, context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode)
        return info.EncodeToBytes(Serialization.cbor)
    }

    /** rp (2) with its id, clientDataHash (1), user (3) with its id, pubKeyCredParams (4), then the optional members. */
    private fun readMakeCredential(payload: ByteArray): MakeCredentialRequest {
        val map = decodeMap(payload) ?: throw Refused(CtapStatus.INVALID_CBOR)
        val rp = map.GetOrDefault(2, null)
        val rpId = rp?.text("id") ?: throw Refused(CtapStatus.MISSING_PARAMETER)
        val clientDataHash = map.bytes(1)
        val user = map.GetOrDefault(3, null)
        val userId = user?.bytes("id")
        val params = map.GetOrDefault(4, null)
        if (clientDataHash == null || userId == null || params == null) throw Refused(CtapStatus.MISSING_PARAMETER)
        checkPinUvAuth(map.GetOrDefault(8, null), map.GetOrDefault(9, null))?.let { throw Refused(it) }
        if (params.type != CBORType.Array) throw Refused(CtapStatus.CBOR_UNEXPECTED_TYPE)
        if (!params.values.all { it.type == CBORType.Map && it.ContainsKey("type") && it.ContainsKey("alg") }) throw Refused(CtapStatus.INVALID_CBOR)
        if (!params.values.all { it["type"].type == CBORType.TextString && it["alg"].type == CBORType.Integer }) throw Refused(CtapStatus.CBOR_UNEXPECTED_TYPE)
        // Entries of another type or an unknown algorithm are skipped, not refused.
        val algorithms = params.values.filter { it["type"].AsString() == "public-key" && it["alg"].CanValueFitInInt32() }
            .mapNotNull { entry -> CoseAlgorithm.entries.firstOrNull { it.coseId == entry["alg"].AsInt32Value() } }
        val prf = AppHelpers.parsePrf(map.GetOrDefault(6, null)).read() as CBORObject?
        val eval = prf?.GetOrDefault("eval", null)?.let { (AppHelpers.parsePair(it).read() as BytePair).toRequest() }
        val options = readOptions(map.GetOrDefault(7, null)) ?: throw Refused(CtapStatus.CBOR_UNEXPECTED_TYPE)
        // Only an explicit false for user presence is refused.
        if (options["up"] == false) throw Refused(CtapStatus.INVALID_OPTION)
        val formats = map.GetOrDefault(11, null)?.takeIf { it.type == CBORType.Array }?.values
            ?.filter { it.type == CBORType.TextString }?.map { it.AsString() }.orEmpty()
        return MakeCredentialRequest(
            clientDataHash = clientDataHash,
            rp = RelyingParty(rpId, rp.text("name").orEmpty()),
            user = UserInfo(encode(userId), user.text("name").orEmpty(), user.text("displayName").orEmpty()),
            algorithms = algorithms,
            excludeIds = credentialIds(map.GetOrDefault(5, null)),
            prfRequested = prf != null,
            prfInputs = eval,
            discoverable = options["rk"] == true,
            // Attestation is left out only when the platform asks for exactly "none".
            attestationWanted = formats != listOf("none"),
        )
    }

    /** rpId (1) and clientDataHash (2), then the allow list (3), the extensions (4) and the options (5). */
    private fun readGetAssertion(payload: ByteArray): GetAssertionRequest {
        val map = decodeMap(payload) ?: throw Refused(CtapStatus.INVALID_CBOR)
        val rpId = map.text(1)
        val clientDataHash = map.bytes(2)
        if (rpId == null || clientDataHash == null) throw Refused(CtapStatus.MISSING_PARAMETER)
        checkPinUvAuth(map.GetOrDefault(6, null), map.GetOrDefault(7, null))?.let { throw Refused(it) }
        val options = readOptions(map.GetOrDefault(5, null)) ?: throw Refused(CtapStatus.CBOR_UNEXPECTED_TYPE)
        if ("rk" in options) throw Refused(CtapStatus.UNSUPPORTED_OPTION)
        val prf = AppHelpers.parsePrf(map.GetOrDefault(4, null)).read() as CBORObject?
        val eval = prf?.GetOrDefault("eval", null)?.let { (AppHelpers.parsePair(it).read() as BytePair).toRequest() }
        val byCredential = mutableMapOf<String, PrfRequest>()
        prf?.GetOrDefault("evalByCredential", null)?.let { entries ->
            if (entries.type != CBORType.Map) throw Refused(CtapStatus.CBOR_UNEXPECTED_TYPE)
            for (key in entries.keys) {
                if (key.type != CBORType.ByteString || key.GetByteString().isEmpty()) throw Refused(CtapStatus.INVALID_PARAMETER)
                byCredential[encode(key.GetByteString())] = (AppHelpers.parsePair(entries[key]).read() as BytePair).toRequest()
            }
        }
        // An absent or empty allow list asks for the site's discoverable passkeys.
        val allow = map.GetOrDefault(3, null)?.takeIf { it.type == CBORType.Array && it.size() > 0 }?.let(::credentialIds)
        return GetAssertionRequest(rpId, clientDataHash, allow, eval, byCredential)
    }
}

/** The CTAP commands a pxp session answers. */
private object CtapCommand {
    const val MAKE_CREDENTIAL: Byte = 0x01
    const val GET_ASSERTION: Byte = 0x02
    const val GET_INFO: Byte = 0x04
    const val GET_NEXT_ASSERTION: Byte = 0x08
}

/** The CTAP 2.2 status codes the replies carry. */
object CtapStatus {
    const val OK: Byte = 0x00
    const val INVALID_COMMAND: Byte = 0x01
    const val INVALID_PARAMETER: Byte = 0x02
    const val INVALID_LENGTH: Byte = 0x03
    const val CBOR_UNEXPECTED_TYPE: Byte = 0x11
    const val INVALID_CBOR: Byte = 0x12
    const val MISSING_PARAMETER: Byte = 0x14
    const val CREDENTIAL_EXCLUDED: Byte = 0x19
    const val UNSUPPORTED_ALGORITHM: Byte = 0x26
    const val OPERATION_DENIED: Byte = 0x27
    const val UNSUPPORTED_OPTION: Byte = 0x2B
    const val INVALID_OPTION: Byte = 0x2C
    const val NO_CREDENTIALS: Byte = 0x2E
    const val NOT_ALLOWED: Byte = 0x30
    const val OTHER: Byte = 0x7F
}

/** A reply before it is framed: its status and, on success, its CBOR. */
class CtapResponse(val status: Byte, val data: ByteArray = ByteArray(0))

/** A makeCredential request as read from its CBOR; ids are unpadded base64url. */
class MakeCredentialRequest(
    val clientDataHash: ByteArray,
    val rp: RelyingParty,
    val user: UserInfo,
    val algorithms: List<CoseAlgorithm>,
    val excludeIds: Set<String>,
    val prfRequested: Boolean,
    val prfInputs: PrfRequest?,
    val discoverable: Boolean,
    val attestationWanted: Boolean,
)

/** A getAssertion request; [allowIds] is null when the site lets the person pick among its discoverable passkeys. */
class GetAssertionRequest(
    val rpId: String,
    val clientDataHash: ByteArray,
    val allowIds: Set<String>?,
    val prfInputs: PrfRequest?,
    val prfByCredential: Map<String, PrfRequest>,
)


/** The create options the settings give: the unlock method and the key settings. */
internal suspend fun offer(context: Context, dispatcher: CoroutineContext): CreationOffer {
    val settings = withContext(dispatcher) { settings(context) }
    return CreationOffer(null, settings, UnlockMethod.of(settings).authenticators, settings[PreferenceKeys.INVALIDATE_ON_ENROLLMENT] ?: false)
}

internal fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

internal fun decode(base64Url: String): ByteArray = Base64.decode(base64Url, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

private fun ByteArray.payload() = copyOfRange(1, size)

private fun decodeMap(payload: ByteArray): CBORObject? =
    runCatching { CBORObject.DecodeFromBytes(payload) }.getOrNull()?.takeIf { it.type == CBORType.Map }

/** A request refused while it is read, with the status of the reply. */
private class Refused(val status: Byte) : Exception()

/** What a step of AppHelpers read, or the refusal of its failure. */
private fun PerformRequestStep.read(): Any? = when (this) {
    is UserAgent -> value
    is Headers -> throw Refused(
        when (code) {
            ErrorCode.INVALID_PARAMETER -> CtapStatus.INVALID_PARAMETER
            ErrorCode.CBOR_UNEXPECTED_TYPE -> CtapStatus.CBOR_UNEXPECTED_TYPE
            ErrorCode.MISSING_PARAMETER, null -> CtapStatus.MISSING_PARAMETER
        },
    )
}

private fun CBORObject.text(key: Any): String? = GetOrDefault(key, null)?.takeIf { it.type == CBORType.TextString }?.AsString()

private fun CBORObject.bytes(key: Any): ByteArray? = GetOrDefault(key, null)?.takeIf { it.type == CBORType.ByteString }?.GetByteString()

/** The options map as its boolean members; null when it isn't a map of booleans. */
private fun readOptions(options: CBORObject?): Map<String, Boolean>? {
    if (options == null) return emptyMap()
    if (options.type != CBORType.Map) return null
    return options.keys.associate { key ->
        val value = options[key]
        if (key.type != CBORType.TextString || value.type != CBORType.Boolean) return null
        key.AsString() to value.AsBoolean()
    }
}

/** This authenticator has no PIN/UV auth protocol: a pinUvAuthParam is refused as the standard says. */
private fun checkPinUvAuth(param: CBORObject?, protocol: CBORObject?): Byte? = when {
    param == null -> null
    protocol == null -> CtapStatus.MISSING_PARAMETER
    else -> CtapStatus.INVALID_PARAMETER
}

/** The ids of a list of PublicKeyCredentialDescriptors, as unpadded base64url. */
private fun credentialIds(list: CBORObject?): Set<String> =
    list?.takeIf { it.type == CBORType.Array }?.values.orEmpty()
        .mapNotNull { it.takeIf { it.type == CBORType.Map }?.bytes("id") }
        .map(::encode)
        .toSet()

private fun BytePair.toRequest() = PrfRequest(first!!, second)
