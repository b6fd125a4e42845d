package app.applovin

/** One MAX banner load on a claimed view, under the name that the MAX banner loader makes it by. */
internal typealias MaxBannerLoadOnSubscribe = BannerLoader
