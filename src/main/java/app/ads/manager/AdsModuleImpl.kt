package app.ads.manager

/** The ads module under the name that the Application creates it by (`AdsModuleImpl.factory.create(app)`). */
typealias AdsModuleImpl = app.ads.AdManager
