/*
 * Builds the device payload as one flat JSON object. It combines fields of the DeviceInfo passed
 * to serialize with WebView package data and the current session id. The "source" key is always
 * "launch".
 */
package com.lorrafen.web.utils

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializer
import com.google.gson.JsonSerializationContext
import device.DeviceInfo
import webview.PackageInfoUtils
import java.lang.reflect.Type

/**
 * Serializes [DeviceInfo] into a flat JSON object of string properties.
 */
internal class DeviceInfoSerializer(
    val deviceInfo: DeviceInfo,
) : JsonSerializer<DeviceInfo> {

    override fun serialize(
        info: DeviceInfo,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ): JsonElement {
        val jsonObject = JsonObject()
        // Each nullable id goes through orEmpty(), so its key is still written, as "", rather than
        // dropped. getPackageInfo is called once per WebView key. When it returns null, both
        // webview_package and webview_version become "". Booleans and numbers are stored as text,
        // so a limitedAdTracking of true is written as "true".
        mapOf(
            Pair("source", "launch"),
            Pair("devicetype", info.deviceType),
            Pair("device_codename", info.deviceCodename),
            Pair("device_brand", info.deviceBrand),
            Pair("device_manufacturer", info.deviceManufacturer),
            Pair("device_model", info.deviceModel),
            Pair("resolution_app", info.resolutionApp.value),
            Pair("resolution_real", info.resolutionReal.value),
            Pair("platform", info.platform),
            Pair("os_version", info.osVersion),
            Pair("locale", info.locale.toString()),
            Pair("google_ad_id", info.googleAdId.orEmpty()),
            Pair("instance_id", info.instanceId.orEmpty()),
            Pair("adid", info.adid.orEmpty()),
            Pair("app_id", info.appId),
            Pair("app_version", info.appVersion.value),
            Pair("limited_ad_tracking", info.limitedAdTracking.toString()),
            Pair("utc_offset", info.utcOffset.toString()),
            Pair("app_version_code", info.appVersionCode.value),
            Pair("device_density_code", info.deviceDensityCode),
            Pair("device_density", info.deviceDensity),
            Pair("ads_version", info.adsVersion),
            Pair("webview_package", PackageInfoUtils.getPackageInfo(info.context)?.packageName.orEmpty()),
            Pair("webview_version", PackageInfoUtils.getPackageInfo(info.context)?.versionName.orEmpty()),
            Pair("s_cnt", info.sessionTracker.getSession().id.toString()),
            Pair("installer", info.installer.value),
        ).forEach {
            // mapOf keeps insertion order, so the JSON properties appear in the order listed
            // above.
            jsonObject.addProperty(it.key, it.value)
        }
        return jsonObject
    }
}
