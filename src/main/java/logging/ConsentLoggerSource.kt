package logging

/** The ad preferences screens' logger, under the name that the ad preferences' view model factory uses. */
typealias ConsentLoggerSource = consent.logger.ConsentLogger
