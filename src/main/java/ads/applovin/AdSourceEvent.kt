/*
 * Adds a nullable ad source name to an impression, which AdImpressionEvent reports as "ad_source".
 */
package ads.applovin

import app.ads.impression.AdImpression

interface AdSourceEvent : AdImpression {
    val adSource: String?
}
