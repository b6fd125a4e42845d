/*
 * Forwards every ServiceProvider call to the given provider while holding a Scope.
 */
package app.di.wrapper

import core.Scope
import services.DefaultServiceProvider
import services.ServiceProvider

class DelegatingServices(val scope: Scope, services: DefaultServiceProvider) : ServiceProvider by services
