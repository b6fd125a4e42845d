package storage

import analytics3.AnalyticsStorage

/**
 * The analytics module's stored values: the push token, the session id and the event config text.
 */
interface StorageProvider : AnalyticsStorage
