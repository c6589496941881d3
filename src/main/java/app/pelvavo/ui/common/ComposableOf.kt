package app.pelvavo.ui.common

/**
 * A ComposableSingletons lambda as the composable function type its caller expects. The lambda
 * object implements every arity at once, which Kotlin's checked cast to a function type rejects.
 */
@Suppress("UNCHECKED_CAST")
fun <T> composableOf(lambda: Any): T = lambda as T
