package autodistributor

/**
 * A/B auto-distributor config: a timeout and the test name to group map.
 */
data class AbAutoDistributorConfig(
    val timeout: Long,
    val tests: Map<String, String>,
)
