package unnamed

/**
 * Keys for an icon pack's name index and image cache. A name, an RP name or a registrable domain
 * is normalized to its letters and digits in lower case, so "Google", "google" and "google.com"'s
 * first six characters all read "google".
 */
object KeyNormalizer {
    @JvmStatic
    fun normalize(name: String): String =
        name.lowercase().filter { it.isLetterOrDigit() }

    /** One entry of the image cache per relying party, lookup mode and pixel size. */
    @JvmStatic
    fun cacheKey(rp: RelyingParty, byName: Boolean, size: Int): String =
        "$size:$byName:${rp.id}:${rp.name}"

    // Library internal reached by SwitchInvoker's library cases 2 and 23 (see LibraryInternals.kt),
    // which the first commit names KeyNormalizer too; no app code calls it.
    @JvmStatic fun release(target: ReleaseTarget) {}
}
