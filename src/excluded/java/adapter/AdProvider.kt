/*
 * Interface exposing the AdAdapter that an implementing provider holds, read-only.
 */
package adapter

import ads.adapter.AdAdapter

internal interface AdProvider {
    val adapter: AdAdapter
}
