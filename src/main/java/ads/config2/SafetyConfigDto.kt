package ads.config2

/**
 * The "safety" block of the ads config. No code reads a field of it, so it holds none; Gson skips the keys.
 */
class SafetyConfigDto
