package ads.config

import com.google.gson.annotations.SerializedName as c_2

/**
 * The flag defaults to null, so callers must choose their own fallback.
 */
data class TestingConfigDto(
    @field:c_2("enabled") val isEnabled: Int? = null
)
