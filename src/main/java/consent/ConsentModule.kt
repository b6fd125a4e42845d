package consent

/** The consent module, under the name that the consent activity uses. */
typealias ConsentModule = app.consent2.ConsentModule
