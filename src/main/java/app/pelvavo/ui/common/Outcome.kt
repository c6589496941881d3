package app.pelvavo.ui.common

/** A step's result: its [Success.value], or a [Failure.message] to show the person. */
sealed interface Outcome<out T> {
    data class Success<out T>(val value: T) : Outcome<T>

    data class Failure(val message: String) : Outcome<Nothing>
}
