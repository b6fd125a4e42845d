package appinfo

/** The consent service, as the ads module waits for it and reads the consent from it. */
typealias AppInfo = app.consent2.ConsentService

/** The consent service, under the name that the ads' dependencies are made with. */
typealias AppInfoImpl = app.consent2.ConsentService
