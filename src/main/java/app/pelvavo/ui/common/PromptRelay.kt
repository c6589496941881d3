package app.pelvavo.ui.common

/**
 * The biometric prompts and confirmations the CTAP handlers ask the activity to show.
 * RelayedPrompts, which serves them, comes into the build with those handlers.
 */
class PromptRelay
