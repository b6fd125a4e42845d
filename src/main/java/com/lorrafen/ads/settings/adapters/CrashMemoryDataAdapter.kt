/*
 * Round-trips a crash-time snapshot of RAM and disk figures as one flat JSON object with six keys.
 * It flattens MemoryInfo and StorageInfo when writing and nests them again when reading.
 */
package com.lorrafen.ads.settings.adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import app.crashdata.CrashMemoryData
import java.lang.reflect.Type
import app.deviceinfo.MemoryInfo
import app.deviceinfo.StorageInfo

internal class CrashMemoryDataAdapter : JsonSerializer<CrashMemoryData>,
    JsonDeserializer<CrashMemoryData> {

    override fun serialize(
        src: CrashMemoryData,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return JsonObject().apply {
            addProperty("ram_available", src.ramInfo.available)
            addProperty("ram_total", src.ramInfo.total)
            addProperty("ram_threshold", src.ramInfo.threshold)
            addProperty("ram_is_low", src.ramInfo.isLow)
            addProperty("disk_available", src.diskInfo.available)
            addProperty("disk_total", src.diskInfo.total)
        }
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): CrashMemoryData {
        // An element that is not an object makes asJsonObject throw.
        val jsonObject = json.asJsonObject
        // Every one of the six keys is required. A missing key gives a null element, and a JSON
        // null cannot be read as a number or boolean, so either case throws instead of yielding a
        // default. The other adapters here fall back to empty strings instead.
        return CrashMemoryData(
            ramInfo = MemoryInfo(
                available = jsonObject["ram_available"].asLong,
                total = jsonObject["ram_total"].asLong,
                threshold = jsonObject["ram_threshold"].asLong,
                isLow = jsonObject["ram_is_low"].asBoolean
            ),
            diskInfo = StorageInfo(
                available = jsonObject["disk_available"].asLong,
                total = jsonObject["disk_total"].asLong
            )
        )
    }
}
