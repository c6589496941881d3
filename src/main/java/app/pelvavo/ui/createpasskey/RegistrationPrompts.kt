package app.pelvavo.ui.createpasskey

import android.content.Context
import android.content.pm.PackageManager
import app.pelvavo.provider.CreationOffer
import app.pelvavo.ui.main.MainViewModel.Companion.ML_DSA_KEYSTORE_VERSION
import unnamed.AlgorithmSelectionMode
import unnamed.CoseAlgorithm
import unnamed.FeatureToggle
import unnamed.PreferenceKeys

/**
 * The person's choices for a new passkey: the settings decide what they can, and the options sheet
 * ([choose]) asks for the rest.
 */
class RegistrationPrompts(
    private val context: Context,
    private val choose: suspend (CreationOptionsPrompt) -> CreationChoice?,
) {
    /**
     * Asks for the options of a passkey for [rpId] and [userName] among the algorithms the site
     * offers ([offered], in its order); null when the person dismissed the sheet.
     */
    suspend fun chooseOptions(offer: CreationOffer, rpId: String, userName: String, offered: List<CoseAlgorithm>): CreationChoice? =
        choose(
            CreationOptionsPrompt(
                rpId = rpId,
                userName = userName,
                algorithms = algorithmChoice(offer, offered),
                attestation = optionChoice(offer.settings[PreferenceKeys.FEATURE_TOGGLE]),
                identity = optionChoice(offer.settings[PreferenceKeys.IDENTITY]),
                devicePropertiesAvailable = true,
            ),
        )

    /** Asks again, without the device properties that the keystore couldn't attest. */
    suspend fun chooseWithoutDeviceProperties(offer: CreationOffer, context: RegistrationContext): CreationChoice? =
        choose(
            CreationOptionsPrompt(
                rpId = context.info.rp.id,
                userName = context.info.user.name,
                algorithms = listOf(context.algorithm),
                attestation = OptionChoice.Ask(context.includeAttestation),
                identity = OptionChoice.Ask(context.identifyAsPelvavo),
                devicePropertiesAvailable = false,
            ),
        )

    /** The algorithms this device can make among those offered, ordered as the algorithm settings say. */
    fun algorithmChoice(offer: CreationOffer, offered: List<CoseAlgorithm>): List<CoseAlgorithm> {
        val mlDsa = offer.settings[PreferenceKeys.ML_DSA] == true &&
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_HARDWARE_KEYSTORE, ML_DSA_KEYSTORE_VERSION)
        val usable = offered.filter { mlDsa || it == CoseAlgorithm.ES256 || it == CoseAlgorithm.ED25519 }.distinct()
        if (usable.isEmpty()) return usable
        val strongestFirst = usable.sortedByDescending { it.ordinal }
        val preferred = offer.settings[PreferenceKeys.PREFERRED_ALGORITHM]?.let(CoseAlgorithm::valueOf)?.takeIf { it in usable }
        return when (offer.settings[PreferenceKeys.selectionMode]?.let(AlgorithmSelectionMode::valueOf) ?: AlgorithmSelectionMode.FIRST_OFFERED) {
            AlgorithmSelectionMode.OFF -> usable.sortedBy { it != preferred }
            AlgorithmSelectionMode.STRONGEST_ONLY -> strongestFirst.take(1)
            AlgorithmSelectionMode.PREFER_STRONGEST -> strongestFirst
            AlgorithmSelectionMode.FIRST_OFFERED -> listOf(preferred ?: usable.first())
        }
    }

    private fun optionChoice(setting: String?): OptionChoice = when (setting?.let(FeatureToggle::valueOf) ?: FeatureToggle.ALWAYS_ASK) {
        FeatureToggle.ENABLED -> OptionChoice.Fixed(true)
        FeatureToggle.DISABLED -> OptionChoice.Fixed(false)
        FeatureToggle.ALWAYS_ASK -> OptionChoice.Ask(false)
    }
}
