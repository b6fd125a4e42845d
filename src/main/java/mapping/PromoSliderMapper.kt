/*
 * Converts promo slider data between its DTO form and the Banner model, in both directions;
 * reading a DTO replaces each null with an empty string, or with 0 for marginEnd.
 */
package mapping

import com.lorrafen.ixnerio.core.config.IxneRioConfig
import com.lorrafen.ixnerio.core.config.dto.IxneRioDto
import com.lorrafen.ixnerio.core.config.dto.PromoBannerDto
import model.Banner

/** Between the slider config's JSON form (the DTOs) and its banners; a missing value reads as empty. */
class PromoSliderMapper {

    /**
     * Because nulls become "" or 0 here, converting back with toBannerDto writes those defaults
     * rather than null.
     */
    fun toBanner(dto: PromoBannerDto): Banner = Banner(
        dto.id.orEmpty(), dto.type.orEmpty(), dto.tag.orEmpty(), dto.image.orEmpty(), dto.buttonText.orEmpty(),
        dto.title.orEmpty(), dto.subtitle.orEmpty(), dto.action.orEmpty(), dto.packageName.orEmpty(),
        dto.titleColor.orEmpty(), dto.marginEnd ?: 0, dto.subtitleColor.orEmpty(), dto.buttonColor.orEmpty(),
        dto.buttonTextColor.orEmpty(), dto.buttonAlign.orEmpty()
    )

    fun toBannerDto(banner: Banner): PromoBannerDto = with(banner) {
        PromoBannerDto(
            id, type, tag, imageUrl, description, title, subtitle, action, packageName, titleColor, subtitleColor,
            buttonColor, buttonTextColor, buttonAlign, marginEnd
        )
    }

    /**
     * The enabled flag is written as 1 or 0, and the banners keep their order.
     */
    fun toDto(config: IxneRioConfig): IxneRioDto =
        IxneRioDto(if (config.enabled) 1 else 0, config.autoScrollDelay, config.banners.map(::toBannerDto))
}
