/*
 * Reads and writes the privacy prompt flag in AppBootstrap's preferences, so
 * AppBootstrap.initialize must have run before either call.
 */
package theme

import app.theme.AppBootstrap

private const val PRIVACY_PROMPT_PENDING = "privacy_prompt_pending"

/** True until set to false; kept across launches. */
fun isPrivacyPromptPending(): Boolean =
    AppBootstrap.preferences.getBoolean(PRIVACY_PROMPT_PENDING, true)

fun setPrivacyPromptPending(pending: Boolean) {
    AppBootstrap.preferences.edit().putBoolean(PRIVACY_PROMPT_PENDING, pending).apply()
}
