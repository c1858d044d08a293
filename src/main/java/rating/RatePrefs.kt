/*
 * Persists a launch count, a first-launch time and a rated flag in the default shared preferences,
 * and decides from them whether to ask for a rating. setup must run first: it sets store, counts
 * the launch and then applies the conditions block. shouldShowRatePrompt and the mark methods
 * throw if they are called before setup. The conditions are held only in memory, so each process
 * sets them again through setup.
 */
package rating

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * When to ask for a rating: after launchTimes launches and installDays days since the first
 * counted launch (both, or either one when requireBoth is false), until rated.
 */
object RatePrefs {
    private const val LAUNCHES = "rate_launches"
    private const val FIRST_LAUNCH = "rate_first_launch"
    private const val RATED = "rate_done"
    private const val DAY_MILLIS = 24 * 60 * 60 * 1000L

    private lateinit var store: SharedPreferences
    private var launchTimes = 0
    private var installDays = 0
    private var requireBoth = true

    /** Counts this launch, then runs block to set the conditions. */
    fun setup(context: Context, block: RatePrefs.() -> Unit) {
        store = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = store.edit().putInt(LAUNCHES, store.getInt(LAUNCHES, 0) + 1)
        // Only the first setup records the time, so days are counted from the first launch, or
        // from the last markRateLater.
        if (!store.contains(FIRST_LAUNCH)) editor.putLong(FIRST_LAUNCH, System.currentTimeMillis())
        editor.apply()
        block()
    }

    fun setConditions(launchTimes: Int, installDays: Int, requireBoth: Boolean = true) {
        this.launchTimes = launchTimes
        this.installDays = installDays
        this.requireBoth = requireBoth
    }

    /** Java callers' form of setConditions: bit 4 of mask leaves requireBoth at its default. */
    @JvmStatic
    fun setConditionsWithDefaults(
        prefs: RatePrefs, launchTimes: Int, installDays: Int, requireBoth: Boolean, mask: Int, marker: Any?
    ) {
        if (mask and 4 != 0) prefs.setConditions(launchTimes, installDays)
        else prefs.setConditions(launchTimes, installDays, requireBoth)
    }

    fun shouldShowRatePrompt(): Boolean {
        if (store.getBoolean(RATED, false)) return false
        val launched = store.getInt(LAUNCHES, 0) >= launchTimes
        // Integer division floors the result, so 47 hours since the first launch counts as 1 day.
        val days = (System.currentTimeMillis() - store.getLong(FIRST_LAUNCH, 0)) / DAY_MILLIS
        val installed = days >= installDays
        // Example with conditions of 5 launches and 3 days: 6 launches after 2 days gives false
        // when requireBoth is true and true when it is false.
        return if (requireBoth) launched && installed else launched || installed
    }

    fun markRated() {
        store.edit().putBoolean(RATED, true).apply()
    }

    /** Counting starts over from now. */
    fun markRateLater() {
        // Clears the launch count and restarts the day count, but leaves the rated flag untouched.
        store.edit().putInt(LAUNCHES, 0).putLong(FIRST_LAUNCH, System.currentTimeMillis()).apply()
    }
}
