package cache

/** A campaign's page could not be cached: [code] is the server's HTTP status. */
class CampaignCacheException(val code: Int, message: String) : Exception(message)
