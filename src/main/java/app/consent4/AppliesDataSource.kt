/*
 * Source of the server's applies data as a single-result Rx stream.
 */
package app.consent4

import io.reactivex.Single

interface AppliesDataSource {
    val appliesData: Single<AppliesData>
}
