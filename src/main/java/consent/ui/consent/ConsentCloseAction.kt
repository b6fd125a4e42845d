package consent.ui.consent

/** What closing the consent screens through "support" does (the game hears of the support request). */
typealias ConsentCloseAction = () -> Unit
