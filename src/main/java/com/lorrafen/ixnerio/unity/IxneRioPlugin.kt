package com.lorrafen.ixnerio.unity

import androidx.core.content.edit
import androidx.core.text.TextUtilsCompat
import androidx.core.view.ViewCompat
import com.lorrafen.ixnerio.core.config.IxneRioConfig
import com.lorrafen.ixnerio.core.config.IxneRioConfigAdapterV1
import com.lorrafen.ixnerio.core.config.dto.IxneRioDto
import com.lorrafen.unity.UnityCallable
import com.lorrafen.unity.UnityParams
import com.google.gson.GsonBuilder
import app.deeplink.DeepLinkResolver
import app.deeplink.OpenUrlAction
import java.util.Locale
import java.util.logging.Level
import io.reactivex.android.schedulers.AndroidSchedulers
import mapping.PromoSliderMapper
import ixnerio.IxneRio
import ixnerio.IxneRioModule
import slider.UpdateConfigAction
import io.reactivex.Flowable

@UnityCallable
object IxneRioPlugin {
    @JvmField
    val gson = GsonBuilder()
        .registerTypeAdapter(IxneRioDto::class.java, IxneRioConfigAdapterV1())
        .create()

    @JvmField
    val mapper = PromoSliderMapper()

    /**
     * Initialize promo slider by provided params
     */
    @UnityCallable
    @JvmStatic
    fun Init(params: String) {
        val jsonObject: UnityParams = UnityParams.parse(params, "couldn't parse init params")

        // "logs" is optional. When it is absent, the module's current log level is left as it is.
        if (jsonObject.has("logs")) {
            val level = if (jsonObject.getBoolean("logs")) {
                Level.ALL
            } else {
                Level.OFF
            }
            IxneRioModule.setLogsLevel(level)
        }
    }

    /**
     * Returns true if current locale has RTL direction
     */
    @UnityCallable
    @JvmStatic
    fun IsRtlLocale(): Boolean {
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL
    }

    /**
     * Returns current module version
     */
    @UnityCallable
    @JvmStatic
    fun GetModuleVersion(): String {
        return "1.3.10"
    }

    /**
     * Invalidates existing promo slider config
     */
    @UnityCallable
    @JvmStatic
    fun InvalidateConfig(json: String, listener: IxneRioConfigListener) {
        val ixneRio = IxneRio.get()

        // The adapter registered on gson parses the DTO. Only isEnabled == 1 counts as enabled,
        // autoScrollDelay defaults to 7, and distinctBy keeps the first banner for each id.
        val configDto = gson.fromJson(json, IxneRioDto::class.java)
        // Banners are mapped and deduplicated; missing values fall back to defaults
        val config = IxneRioConfig(
            configDto.isEnabled == 1,
            configDto.autoScrollDelay ?: 7,
            configDto.banners
                ?.asSequence()
                ?.map { mapper.toBanner(it) }
                ?.distinctBy { it.id }
                ?.toList()
                ?: emptyList()
        )

        // first(config) takes the first item from the composer, or config itself if the stream
        // completes empty. The listener gets the updated config as JSON, or on error the input
        // json.
        Flowable.just(config)
            .compose(ixneRio.composer)
            .first(config)
            .flatMap(UpdateConfigAction(ixneRio))
            .map(mapper::toDto)
            .map { gson.toJson(it, IxneRioDto::class.java) }
            .onErrorReturnItem(json)
            .doOnSuccess(listener::onConfigReceived)
            .subscribe()
    }

    /**
     * Open banner click action by provided params
     */
    @UnityCallable
    @JvmStatic
    fun ExecuteBannerAction(bannerId: String, bannerType: String, bannerTag: String, bannerAction: String) {
        val ixneRio = IxneRio.get()
        val deepLinkResolver = ixneRio.deepLinkResolver

        // First chain able to handle the action, otherwise the fallback one
        (deepLinkResolver.chains.firstOrNull { it.canHandle(bannerAction, bannerType) }
            ?: DeepLinkResolver.FallbackChain())
            .handle(bannerAction)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(OpenUrlAction(deepLinkResolver, bannerId, bannerType, bannerTag))
            .subscribe()
    }

    /**
     * Get last received promo slider config as json
     */
    @UnityCallable
    @JvmStatic
    fun GetConfig(): String {
        // configSubject must already hold a IxneRioConfig; otherwise this cast throws.
        return (IxneRio.get()
            .configSubject
            .value as IxneRioConfig)
            .run(mapper::toDto)
            .run {
                gson.toJson(this, IxneRioDto::class.java)
            }
    }

    /**
     * Increment banner impression value by [bannerId]
     */
    @UnityCallable
    @JvmStatic
    fun IncrementBannerImpressions(bannerId: String) {
        val preferences = IxneRio.get().preferences
        // Each banner has its own counter, starting from 0, so the first call stores 1 and the
        // next stores 2.
        preferences.prefs.edit {
            putInt(
                "promo_banner_impression_$bannerId",
                preferences.prefs.getInt("promo_banner_impression_$bannerId", 0) + 1
            )
        }
    }
}
