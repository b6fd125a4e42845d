package app.analytics2

/** The params of several providers, under the name that the fragment factory makes it by. */
typealias CompositeInfoProvider = ParamProvider
