/*
 * Divides, rounds and formats numbers with BigDecimal and DecimalFormat. The divide helpers reject
 * a negative scale and return zero for a zero divisor. The DecimalFormat and String.format helpers
 * use the default locale's symbols, so the decimal separator can be a comma.
 */
package app.util2

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

object NumberUtils {

    /**
     * 精度丢失
     */
    fun divideToPlainString(v1: Int, v2: Int, scale: Int): String {
        require(scale >= 0) { "The scale must be a positive integer or zero" }
        val b1 = v1.toString().toBigDecimal()
        val b2 = v2.toString().toBigDecimal()
        // ROUND_DOWN truncates toward zero. 10/4 at scale 3 gives 2.500, which becomes "2.5". -7/2
        // at scale 0 gives "-3". toPlainString keeps 10/1 as "10" rather than exponent form.
        return if (v2.toInt() == 0) "0" else {
            b1.divide(b2, scale, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString()
        }
    }

    fun divideToFloat(v1: Int, v2: Int, scale: Int): Float {
        require(scale >= 0) { "The scale must be a positive integer or zero" }
        val b1 = v1.toString().toBigDecimal()
        val b2 = v2.toString().toBigDecimal()
        return if (v2.toInt() == 0) 0f else {
            // Example: 2/3 at scale 2 gives 0.66, not 0.67.
            b1.divide(b2, scale, BigDecimal.ROUND_DOWN).toFloat()
        }
    }

    /**
     * 设置保留位数
     */
    fun roundDouble(d: Double, newScale: Int, roundingMode: RoundingMode?): Double {
        // BigDecimal.valueOf takes the double's shortest decimal form, so 2.675 rounds HALF_UP to
        // 2.68 and 1.1 rounds UP to 1.1.
        return BigDecimal.valueOf(d).setScale(newScale, roundingMode).toDouble()
    }

    fun roundDoubleString(
        d: String,
        newScale: Int,
        roundingMode: RoundingMode?
    ): Double {
        // Throws NumberFormatException on non-numeric text. The result matches roundDouble on the
        // parsed double.
        val double = d.toDouble()
        return BigDecimal.valueOf(double).setScale(newScale, roundingMode).toDouble()
    }

    /**
     * 保留几位三位小数 ： formatDecimal(number,3)
     * 格式化输出:去掉小数点后面多余的位数
     */
    fun formatDecimal(d: Double, newScale: Int): String {
        // newScale 3 builds "#.###", so 3.14159 gives "3.142" and 2.0 gives "2". With the optional
        // integer digit, 0.5 gives ".5".
        var s = "#."
        for (a in 0 until newScale) s += "#"
        val df = DecimalFormat(s)
        return df.format(d)
    }

    /**
     * 格式化输出:去掉小数点后面多余的位数，并且直接采用ROUND_DOWN 规则直接直接舍掉后面的数字
     */
    fun formatDecimalRoundDown(d: String, newScale: Int): String {
        var s = "#."
        for (a in 0 until newScale) s += "#"
        val df = DecimalFormat(s)
        // DOWN truncates toward zero, so "-1.999" with scale 2 gives "-1.99".
        df.roundingMode = RoundingMode.DOWN
        return df.format(d.toDouble())
    }

    /**
     * 保留几位小数，不满的补0
     */
    fun formatFixed(d: Double, newScale: Int): String {
        // The zeros force padding, so 1.5 with scale 3 gives "1.500" and 0.5 gives "0.500".
        var s = "0."
        for (a in 0 until newScale) s += "0"
        val df = DecimalFormat(s)
        return df.format(d)
    }

    /**
     * 保留几位小数，不满的补0
     */
    fun formatFixedString(d: String, newScale: Int): String {
        var s = "0."
        for (a in 0 until newScale) s += "0"
        val df = DecimalFormat(s)
        return df.format(d.toDouble())
    }

    /**
     * o must be a floating-point type or BigDecimal, or the format throws. With the default of 2,
     * 3.14159 gives "3.14".
     */
    fun formatWithScale(o: Any?, newScale: Int? = 2) = String.format("%." + newScale + "f", o)


    /**
     * A null scale falls back to 2. ROUND_UP moves away from zero, so "1.231" gives "1.24" and
     * "1.20" gives "1.2".
     */
    fun formatPlainString(d: String, newScale: Int? = 2) =
        d.toBigDecimal().setScale(newScale ?: 2, BigDecimal.ROUND_UP)
            .stripTrailingZeros()
            .toPlainString()

    /**
     * ROUND_UP away from zero: 1.21 gives 1.3.
     */
    fun roundOneDecimal(num: Double) = BigDecimal.valueOf(num).setScale(1, BigDecimal.ROUND_UP).toDouble()
    /**
     * Parses the text directly into BigDecimal without going through a double, so "2.001" gives
     * 2.01.
     */
    fun roundTwoDecimals(num: String) = BigDecimal(num).setScale(2, BigDecimal.ROUND_UP).toDouble()

    fun divideThreeDecimals(v1: Int, v2: Int) = divideToPlainString(v1, v2, 3)
    fun divideTwoDecimalsToFloat(v1: Int, v2: Int) = divideToFloat(v1, v2, 2)

}
