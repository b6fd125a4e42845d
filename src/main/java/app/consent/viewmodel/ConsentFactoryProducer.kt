package app.consent.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** Makes the view model factory of a consent request page, given the page's fragment. */
typealias ConsentFactoryProducer = (Fragment) -> ViewModelProvider.Factory
