package app.theme

/**
 * The eight inputs of the input page. switchable is money when isMoney is true, else a
 * percentage of the volume.
 */
class Calculation(
    val volume: Float,
    val base: Float,
    val salary: Float,
    val bonusPercent: Float,
    val bonusAmount: Float,
    val coefficient: Float,
    val special: Float,
    val switchable: Float,
    val isMoney: Boolean
)
