package app.consent.ccpa

/** The CCPA consent (`ccpa`) under the names that the consent core and its callers use. */
typealias CcpaConsent = ccpa.CcpaController

internal typealias CcpaConsentImpl = ccpa.CcpaControllerImpl

internal typealias CcpaSettingsImpl = ccpa.CcpaSettingsImpl

typealias CcpaStatus = ccpa.CcpaStatus

typealias CcpaState = ccpa.CcpaStatus

typealias CcpaConsentState = ccpa.CcpaStatus
