package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.HttpUrl

/**
 * Registrable-domain lookups for matching a relying party's id to an icon. In the first commit this
 * is android-components' PublicSuffixList (lib-publicsuffixlist, whose lookup bodies are Loader
 * case 12 and CoroutineTask case 5); Maven Central doesn't serve it, so OkHttp's public suffix
 * list answers here. Callers run lookups on [scope].
 */
class SourceData(val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)) {
    /**
     * The public suffix of [domain] and one more label ("accounts.google.com" gives "google.com"),
     * or null for a public suffix itself, an IP address or a domain that isn't valid.
     */
    fun resolveLocalPath(domain: String): String? =
        runCatching { HttpUrl.Builder().scheme("https").host(domain).build() }.getOrNull()?.topPrivateDomain()
}
