package app.services3

import app.renmevan.RenmeVanAdContext
import di.ComponentsProvider
import di.CompositeComponents

/**
 * Forwards every ComponentsProvider member to delegate; primary is only carried alongside it.
 */
class DelegatingServices(
    val primary: RenmeVanAdContext,
    delegate: CompositeComponents
) : ComponentsProvider by delegate
