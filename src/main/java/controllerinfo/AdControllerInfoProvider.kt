package controllerinfo

/** The holder that stands for an ad format's controller until AdsSetup attaches it (see [adstate.AdStateHolder]). */
typealias AdControllerInfoProvider = adstate.AdStateHolder
