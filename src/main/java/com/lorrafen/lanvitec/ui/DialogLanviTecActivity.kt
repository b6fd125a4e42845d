/*
 * Declares a separate activity type whose behaviour is all inherited from CampaignActivity.
 */
package com.lorrafen.lanvitec.ui

import lanvitec.html.CampaignActivity

class DialogLanviTecActivity : CampaignActivity()
