package app.theme

import app.ui.util.ViewUtilsKt.roundToTwoDecimals

/**
 * The seven results of the output page; InputSettings() is the reset state, every entry 0.
 */
class InputSettings(
    val entry1Value: Float = 0f,
    val entry2Value: Float = 0f,
    val entry3Value: Float = 0f,
    val entry4Value: Float = 0f,
    val entry5Value: Float = 0f,
    val entry6Value: Float = 0f,
    val entry7Value: Float = 0f
) {
    /** The results as shown: each rounded to two decimals, NaN as 0. */
    fun computed() = InputSettings(
        roundToTwoDecimals(entry1Value),
        roundToTwoDecimals(entry2Value),
        roundToTwoDecimals(entry3Value),
        roundToTwoDecimals(entry4Value),
        roundToTwoDecimals(entry5Value),
        roundToTwoDecimals(entry6Value),
        roundToTwoDecimals(entry7Value)
    )
}
