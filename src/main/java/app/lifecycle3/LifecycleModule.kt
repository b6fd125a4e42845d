/*
 * Singleton LogRedirector set up with the LifecycleModule tag and its module identifier; it adds
 * no members.
 */
package app.lifecycle3

import app.logging.LogRedirector

public object LifecycleModule : LogRedirector(
    tag = "LifecycleModule",
    module = "com.lorrafen.lifecycle"
)
