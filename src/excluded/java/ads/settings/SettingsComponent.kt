/*
 * Combines twelve settings interfaces into one type, so a single object such as SettingsStorage
 * can serve as all of them. It declares no members of its own; every member comes from the listed
 * supertypes.
 */
package ads.settings

import adunit.Settings
import app.attempts.SettingsHolder
import ads.banner.BannerSettings
import ads.controller.rewarded.RewardedSettings
import ads.crash.CrashSettings
import app.ads.session.SessionFlags
import ads.interstitial.InterstitialSettings
import ads.memory.MemorySettings
import ads.revenue.ImpressionRevenueSettings
import ads.revenue.RevenueSettings
import ads.safety.SafetySettings
import ads.stats.StatsSettings

interface SettingsComponent :
    StatsSettings,
    CrashSettings,
    RevenueSettings,
    ImpressionRevenueSettings,
    SafetySettings,
    SettingsHolder,
    BannerSettings,
    SessionFlags,
    RewardedSettings,
    InterstitialSettings,
    MemorySettings,
    Settings
