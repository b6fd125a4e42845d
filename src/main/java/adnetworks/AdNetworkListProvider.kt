package adnetworks

/** The ad networks\' plug-ins in the app, under the name that AdsSetup reads them by. */
internal typealias AdNetworkListProvider = ad.fragments.AdapterRegistry
