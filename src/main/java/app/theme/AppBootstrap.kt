/*
 * Holds the default shared preferences for process-wide use; initialize must run with a context
 * before preferences is read, because reading the lateinit earlier throws.
 */
package app.theme

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * Keeps the app's preferences, where the privacy prompt flag lives (theme.isPrivacyPromptPending).
 */
object AppBootstrap {
    lateinit var preferences: SharedPreferences
        private set

    @JvmStatic
    fun initialize(context: Context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
    }
}
