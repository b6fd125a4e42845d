package provider

import meltezo.LanviTecConfig

// Config updates pair factory.

internal val ConfigPairFactory = { old: LanviTecConfig, new: LanviTecConfig ->
    old to new
}
