package app.pelvavo.ui.main.settings

import unnamed.CoseAlgorithm as AlgorithmOption
import unnamed.CoseAlgorithm as AlgorithmPreference

/**
 * Holds the preference, the available options and the selection callback of the algorithm selector.
 */
internal data class AlgorithmSelection(
    val preference: AlgorithmPreference,
    val options: List<AlgorithmOption>,
    val onSelect: (AlgorithmOption) -> Unit
) {
    /**
     * True when there are at least two algorithms to choose from.
     */
    val canChoose: Boolean
        get() = options.size > 1
}
