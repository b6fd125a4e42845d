package state

/** The application's states as the screen tracker reads them. */
typealias StateSource = app.state.AdsStateProvider
