/*
 * Gathers the context, an event tracker, the config service and two late-set trackers, then hands
 * itself to a CacheStarter task started on the background scheduler.
 */
package app.cache

import activity.ActivityProvider
import analytics.config.AnalyticsEventsConfigLoader
import android.content.Context
import app.analytics7.GlobalEventTracker
import app.lazy.LazyValue
import async.ActionTask
import async.AppSchedulers
import lanvitec.LanviTecManager
import tracking.CacheSizeTracker

 class CacheManager(val context: Context){
     companion object : LazyValue<CacheManager, Context>(::CacheManager)

     /**
      * Assigned after construction; reading either one before assignment throws.
      */
     lateinit var cacheTracker: AnalyticsEventsConfigLoader
     lateinit var cacheSizeTracker: CacheSizeTracker
    val eventTracker = ActivityProvider.eventTracker()
    val adSettings = GlobalEventTracker
    val config = LanviTecManager.configService()

     init {
         ActionTask(CacheStarter(this)).runOn(AppSchedulers.background).start()
     }

}
