package app.pelvavo.ui.main.settings

import unnamed.SectionState

/** The interface section's state as its lambdas read it back. */
fun of(state: SectionState): SectionState = state
