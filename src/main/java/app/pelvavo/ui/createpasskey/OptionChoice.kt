package app.pelvavo.ui.createpasskey

/**
 * How one creation option is chosen: [Fixed] to a value, or [Ask] the user starting from an
 * initial value. Both carry the value.
 */
sealed interface OptionChoice {
    /**
     * Fixed exposes its value as initial, so callers read a starting state without matching the
     * subtype.
     */
    val initial: Boolean

    /** A fixed value; the user is not asked. */
    data class Fixed(val value: Boolean) : OptionChoice {
        override val initial get() = value
    }

    /** The user is asked; [initial] is the starting state. */
    data class Ask(override val initial: Boolean) : OptionChoice
}
