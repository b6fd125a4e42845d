/*
 * Holds an InMobiAdSource and forwards all ComponentsProvider calls to provider by delegation.
 */
package app.services

import ads.inmobi.InMobiAdSource
import di.ComponentsProvider
import di.CompositeComponents

class ServiceDelegate(
    val service: InMobiAdSource,
    val provider: CompositeComponents
) : ComponentsProvider by provider
