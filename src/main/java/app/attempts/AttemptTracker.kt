package app.attempts

/**
 * Сombined versions of [AttemptSettings] and [AttemptCounter].
 */
interface AttemptTracker :
    AttemptSettings,
    AttemptCounter
