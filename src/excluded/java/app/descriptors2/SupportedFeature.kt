/*
 * Marks a campaign match task that reports whether it is available.
 */
package app.descriptors2

import metadata.CampaignMatchTask

interface SupportedFeature : CampaignMatchTask {

    val isAvailable: Boolean
}
