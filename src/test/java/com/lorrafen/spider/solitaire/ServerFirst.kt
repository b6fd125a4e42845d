package com.lorrafen.spider.solitaire

import org.conscrypt.Conscrypt
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import java.security.Security
import stubserver.StubServer

/**
 * Robolectric makes the Application (and with it the app's start-up) before a test's own code runs. As on a device,
 * where the servers are there before the app starts, this plugin (listed in META-INF/services) starts the server
 * stand-in before each Application is made, so that the clients that the start-up builds reach it. Its TLS comes from
 * Conscrypt, the provider that Robolectric installs right after this step (the JDK's own TLS fails once it is there).
 * It also gives the process (once) the default uncaught-exception handler that Android's runtime installs before the
 * app starts (the app's own handler passes crashes on to it): it prints the crash, and the run goes on.
 */
class ServerFirst : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        if (Security.getProvider("Conscrypt") == null) Security.insertProviderAt(Conscrypt.newProvider(), 1)
        StubServer.start()
        if (Thread.getDefaultUncaughtExceptionHandler() == null) Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            println("[host] uncaught exception on thread ${thread.name}: $e")
            e.printStackTrace()
        }
    }
}
