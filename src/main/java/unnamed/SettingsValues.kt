package unnamed

/** Whether new passkeys carry the keystore's attestation: the attestation setting. */
enum class FeatureToggle { ENABLED, DISABLED, ALWAYS_ASK }

/** Which native apps may use passkeys for a website: the access policy setting. */
enum class AccessPolicy { DENY_ALL, ALLOW_ALL, COMMUNITY }

/** How a registration picks its algorithm among those the site offers. */
enum class AlgorithmSelectionMode { OFF, STRONGEST_ONLY, PREFER_STRONGEST, FIRST_OFFERED }
