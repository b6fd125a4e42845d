package com.lorrafen.ixnerio.unity

/** The game's listener of [IxneRioPlugin.InvalidateConfig]: it gets the slider config as the app has made it, as JSON. */
interface IxneRioConfigListener {
    fun onConfigReceived(config: String)
}
