package app.pelvavo.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * A ComposableSingletons lambda as the composable function type its caller expects. The lambda
 * object implements every arity at once, which Kotlin's checked cast to a function type rejects.
 */
@Suppress("UNCHECKED_CAST")
fun <T> composableOf(lambda: Any): T = lambda as T

/** Composes [content] with a composer handed in from compiled code; the result its callers return. */
@Suppress("UNCHECKED_CAST")
fun composeWith(composer: Composer, content: @Composable () -> Unit): Any {
    (content as (Composer, Int) -> Unit)(composer, 1)
    return Unit
}
