package com.lorrafen.lanvitec.config

import com.google.gson.JsonDeserializer
import meltezo.LanviTecConfig

/**
 * Reads the stored cross-promo config as [LanviTecConfig] for the config service
 * (`ConfigService.observeConfig(adapter)`); the cross-promo module gives the reading.
 */
abstract class LanviTecConfigAdapterV1 : JsonDeserializer<LanviTecConfig>
