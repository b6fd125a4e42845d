/*
 * Forwards every ComponentsProvider member to delegate and also exposes the primary context.
 */
package app.services3

import app.hybid.HyBidAdContext
import di.ComponentsProvider
import di.CompositeComponents

class DelegatingServices(
    val primary: HyBidAdContext,
    delegate: CompositeComponents
) : ComponentsProvider by delegate
