package consent.splash

// The splash consent screen under the names that the launcher's chain (app.ads.consent.AdsInitActivity) uses.

/** The consent activity with the splash: see [com.lorrafen.consent2.ui.splash.SplashConsentActivity]. */
typealias SplashConsentActivity = com.lorrafen.consent2.ui.splash.SplashConsentActivity

/** A flow of the splash that starts once consent is done and that the splash waits for. */
internal typealias AwaitingSplashFlow = com.lorrafen.consent2.ui.splash.MutableSplashFlowObservable
