/*
 * Scales a Double down or up by 1000 through BigDecimal of its decimal string.
 */
package app.monitor

import java.math.BigDecimal

private val THOUSAND = BigDecimal("1000")

fun Double.scaleDown() = BigDecimal(this.toString()).divide(THOUSAND).toDouble()

fun Double.scaleUp() = BigDecimal(this.toString()).times(THOUSAND).toDouble()
