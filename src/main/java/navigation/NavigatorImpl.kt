package navigation

/** The privacy settings page's navigation, under the name that its view model factory uses. */
typealias NavigatorImpl = ae.PrivacySettingsNavigator
