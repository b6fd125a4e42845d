package belnobex

/** The partners screen's view model, under the name that its list adapter uses. */
internal typealias PartnersViewModel = ConsentPartnersViewModel
