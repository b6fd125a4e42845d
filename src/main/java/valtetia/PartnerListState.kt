package valtetia

/** The consent state of the ad partners outside the IAB list, by partner name. */
typealias PartnerListState = AdsPartnerListStateInfo

typealias BoolPartnerData = AdsBoolPartnerData
