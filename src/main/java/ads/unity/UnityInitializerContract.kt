/*
 * Ties ConfigurableAdNetwork to UnityConfig without adding members of its own.
 */
package ads.unity

import adnetwork.base.ConfigurableAdNetwork

import unityconfig.UnityConfig

interface UnityInitializerContract : ConfigurableAdNetwork<UnityConfig>
