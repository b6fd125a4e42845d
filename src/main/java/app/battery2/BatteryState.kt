package app.battery2

/** Фиксированная структура со снимком состояния батареи. */
class BatteryState(
    val level: Int,
    val temperature: Float,
    val health: Int,
    val plugged: Boolean
)
