/*
 * Converts between units by dividing or multiplying by 1000 with BigDecimal, starting from each
 * Double's decimal string, e.g. 2500.0 becomes 2.5.
 */
package app.core2

import java.math.BigDecimal

object MicrosConverter {

    private val MICROS_PER_UNIT = BigDecimal("1000")

    fun microsToUnits(value: Double): Double {
        return BigDecimal(value.toString()).divide(MICROS_PER_UNIT).toDouble()
    }

    fun unitsToMicros(value: Double): Double {
        return BigDecimal(value.toString()).multiply(MICROS_PER_UNIT).toDouble()
    }
}
