package com.lorrafen.lanvitec.ui

import lanvitec.html.CampaignActivity

/**
 * Same as DialogLanviTecActivity: a separate activity type with only inherited behaviour.
 */
class HtmlLanviTecActivity : CampaignActivity()
