package consent3

/** The GDPR consent's change handling ([ConsentController]), as the consent module starts it. */
internal typealias ConsentChangeObserver = ConsentController
