package app.pelvavo.ui.common

import unnamed.RelyingParty

/** The site's name when the person prefers it and the site gave one, else its id. */
fun rpLabel(rp: RelyingParty, preferRpName: Boolean): String =
    if (preferRpName && rp.name.isNotEmpty()) rp.name else rp.id

/** The account's user name, or its display name when it has none. */
fun userLabel(name: String, displayName: String): String = name.ifEmpty { displayName }
