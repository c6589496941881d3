package unnamed

/** The app's callback types, as the list's action sets name them. */
typealias ObjectSupplier = () -> Unit

typealias SelectionCallback = (PasskeyRecord) -> Unit

/** Asks for a confirmed delete of a passkey (the delete job's confirmation request). */
typealias ConfirmationCallback = (Any) -> Unit
