/*
 * Reads a single enabled integer, left null when the key is absent.
 */
package ads.config

import com.google.gson.annotations.SerializedName

data class TestingConfigDto(
    @field:SerializedName("enabled") val isEnabled: Int? = null
)
