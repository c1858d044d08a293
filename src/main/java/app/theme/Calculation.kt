package app.theme

/**
 * The eight inputs of the input page. zamər is money when isMoney is true, else a percentage of
 * the volume.
 */
class Calculation(
    val volım: Float,
    val adı: Float,
    val maaşı: Float,
    val primiFaiz: Float,
    val primiMəbləğ: Float,
    val coefficient: Float,
    val xüsusi: Float,
    val zamər: Float,
    val isMoney: Boolean
)
