package ads.setup

/** The ads' dependencies, [AppDependencies], under the name that the ads module holds them by. */
internal typealias AdsDependencies = AppDependencies
