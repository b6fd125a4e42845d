package analytics.config

/**
 * The ETS settings of the remote config: whether events are stored and sent, how often a batch goes
 * out (seconds), how many events a batch holds, and where batches are sent.
 */
data class EtsConfig(
    val isEnabled: Boolean = true,
    val sendInterval: Long = 60,
    val batchSize: Int = 20,
    val url: String = "https://ets.example/ets/v1/events",
)
