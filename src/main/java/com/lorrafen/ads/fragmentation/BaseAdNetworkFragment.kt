package com.lorrafen.ads.fragmentation

import ad.fragments.ConsentConsumer
import android.content.Context

/**
 * The base of the ad networks' plug-ins that the app finds by class name (each network's module brings its own; see
 * AdapterRegistry): a plug-in takes the app's context and consumes the consent given to its network.
 */
abstract class BaseAdNetworkFragment(protected val context: Context) : ConsentConsumer
