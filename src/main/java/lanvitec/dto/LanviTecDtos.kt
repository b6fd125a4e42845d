package lanvitec.dto

/** The promo config's DTOs are the `app.promo` classes. */
typealias LanviTecConfigDto = app.promo.LanviTecConfigDto
typealias PlacementConfigDto = app.promo.PlacementConfigDto
typealias CampaignDto = app.promo.Campaign2
typealias WebCampaignDto = app.promo.WebCampaign2
