/*
 * Casts a task to Some; any other subtype throws ClassCastException.
 */
package ixnerio

object SomeCast : (CampaignMatchTask<*>) -> Some<*> {

    override fun invoke(task: CampaignMatchTask<*>): Some<*> {
        return task as Some<*>
    }
}
