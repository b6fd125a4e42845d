/*
 * Sets app-wide logging from the build type once the base context attaches, then, during module
 * initialization, starts the Zendesk support SDK with an anonymous user and creates the ads
 * module.
 */
package com.lorrafen.spider.solitaire

import android.content.Context

import app.ads.manager.AdsModuleImpl

import core.ModulesApplication

import java.util.logging.Level

import logging.ModulesLog

import sdklog.SdkLog

import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import zendesk.support.Support

/**
 * Default application class. Global init goes here.
 */
class App : ModulesApplication() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

        // Debug builds log everything; release builds turn module logging off entirely.
        ModulesLog.level = if (BuildConfig.DEBUG) Level.ALL else Level.OFF
        SdkLog.debugEnabled = BuildConfig.DEBUG
    }

    override fun initModules() {
        with(Zendesk.INSTANCE) {
            init(
                this@App,
                getString(R.string.zendesk_url),
                getString(R.string.zendesk_application_id),
                getString(R.string.zendesk_oauth_client_id)
            )
            setIdentity(AnonymousIdentity())

        }
        with(Support.INSTANCE) {
            // Support is built on the Zendesk instance configured just above, so that init has to
            // run first.
            init(Zendesk.INSTANCE)
        }

        AdsModuleImpl.factory.create(this).eventSource
    }
}
