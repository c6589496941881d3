package app.pelvavo.ui.common

import unnamed.RelyingParty

/** What a biometric prompt says besides its title: why it asks, for which site and account. */
data class PromptContent(
    val headline: String?,
    val rp: RelyingParty,
    val preferredRpName: Boolean,
    val userLabel: String,
)

fun promptContent(headline: String?, rp: RelyingParty, preferredRpName: Boolean, userLabel: String) =
    PromptContent(headline, rp, preferredRpName, userLabel)
