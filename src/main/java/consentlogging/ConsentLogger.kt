package consentlogging

/** The ad preferences screens' logger, under the names that the partners screen uses. */
typealias ConsentLogger = consent.logger.ConsentLogger

internal typealias ConsentLoggerImpl = dd.PartnersData
