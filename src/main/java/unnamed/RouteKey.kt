package unnamed

/** A screen of the passkey manager's back stack: MainRoute, SettingsRoute, PasskeyDetailsRoute and their siblings. */
interface RouteKey
