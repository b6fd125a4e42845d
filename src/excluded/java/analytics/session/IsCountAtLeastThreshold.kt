/*
 * True once value reaches the current batch size: with batch size 5, a value of 5 gives true and 4
 * gives false.
 */
package analytics.session

class IsCountAtLeastThreshold(val owner: SessionManager) : (Long) -> Boolean {
    override fun invoke(value: Long): Boolean = value >= owner.configProvider.current().batchSize()
}
