/*
 * Successful CampaignMatchTask case, wrapping one non-null value.
 */
package ixnerio

data class Some<T : Any>(val value: T) : CampaignMatchTask<T>()
