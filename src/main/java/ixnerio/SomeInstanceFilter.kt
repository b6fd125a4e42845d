/*
 * True only for Some tasks, so a later SomeCast on them succeeds.
 */
package ixnerio

object SomeInstanceFilter : (CampaignMatchTask<*>) -> Boolean {

    override fun invoke(task: CampaignMatchTask<*>): Boolean {
        return task is Some<*>
    }
}
