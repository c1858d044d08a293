/*
 * Turns the eight calculator inputs into the seven displayed results, and runs a repeating action
 * on the main thread. toMessage depends only on its Calculation, and schedule keeps rescheduling
 * itself through a main-looper Handler.
 */
package app.theme

import android.os.Handler
import android.os.Looper

object Messages {
    /**
     * Entries: 1 plan completion in %, 2 sales over base, 3 percent bonus (of the bonus amount),
     * 4 coefficient bonus, 5 total bonus, 6 the switchable value in its other form, 7 total pay.
     */
    fun toMessage(calculation: Calculation): InputSettings = with(calculation) {
        val percentBonus = bonusAmount * bonusPercent / 100
        val coefficientBonus = volume * coefficient
        // Example: volume 1000 with switchable 5 as a percentage gives 50 in money; when isMoney
        // is true, 5 stays 5.
        val switchableMoney = if (isMoney) switchable else volume * switchable / 100
        val totalBonus = percentBonus + coefficientBonus + special + switchableMoney
        val switchableOther = when {
            !isMoney -> switchableMoney
            volume == 0f -> 0f
            else -> switchable * 100 / volume
        }
        InputSettings(
            if (base == 0f) 0f else volume * 100 / base,
            volume - base,
            percentBonus,
            coefficientBonus,
            totalBonus,
            switchableOther,
            salary + totalBonus
        )
    }

    /** Runs action on the main thread every [minutes] minutes, the first time after [minutes]. */
    fun schedule(minutes: Int, action: () -> Unit) {
        val handler = Handler(Looper.getMainLooper())
        // Int times Long is computed as Long, so large minute counts do not overflow; with 0 the
        // runnable reposts with no delay.
        val period = minutes * 60_000L
        handler.postDelayed(object : Runnable {
            override fun run() {
                action()
                // Reposting after action runs means each period is counted from when action
                // finished.
                handler.postDelayed(this, period)
            }
        }, period)
    }
}
