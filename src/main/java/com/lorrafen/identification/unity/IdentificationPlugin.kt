/*
 * Exposes device and app identifiers to Unity as static calls that all read one identification
 * object, created when this object is first loaded.
 */
package com.lorrafen.identification.unity

import com.lorrafen.unity.UnityCallable
import app.startup.AppServices

@Suppress("unused")
@UnityCallable
object IdentificationPlugin {

    private val identification =
        AppServices.factory.create()

    @JvmStatic
    @UnityCallable
    fun GetAdvertisingId(): String {
        // blockingGet holds the calling thread until the advertising id is available.
        return identification.googleAdId.blockingGet()
    }

    @JvmStatic
    @UnityCallable
    fun GetEasyAppId(): String {
        return identification.easyAppId
    }

    @JvmStatic
    @UnityCallable
    fun GetEuid(): String {
        return identification.appSetId
    }

    @JvmStatic
    @UnityCallable
    fun GetInstallationId(): String {
        return identification.firebaseInstanceId.blockingGet()
    }

    @JvmStatic
    @UnityCallable
    fun SetEuid(euid: String) {
        // GetEuid reads back this same appSetId field.
        identification.appSetId = euid
    }

}
