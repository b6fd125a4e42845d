package app.settings

import ads.banner.controller.BannerCallbacks
import ads.control.InterstitialCallbacks
import app.revenue.RevenueProvider
import ads.spent.SpentTimeCounter
import app.abtest.AbGroupStorage
import app.adinfo.AdInfo
import app.events.EventCallback
import app.revenue.RevenueSettings
import app.session2.SessionHost
import app.tracking.CrashSettings
import app.tracking.RewardedSettings
import levels.LevelSettingsProvider

/**
 * Gathers every settings contract so a single store object can back ads, crash, revenue, session,
 * A/B group and level settings.
 */
internal interface AdSettings2 : BannerCallbacks, InterstitialCallbacks, RewardedSettings, CrashSettings,
    EventCallback, AbGroupStorage, RevenueProvider, RevenueSettings, AdInfo, SessionHost,
    AdCounters, SpentTimeCounter, LevelSettingsProvider
