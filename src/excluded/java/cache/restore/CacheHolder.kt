/*
 * Holds a CacheStateImpl but exposes it only through the CacheState interface.
 */
package cache.restore

import lanvitec.cache.CacheStateImpl

class CacheHolder(cache: CacheStateImpl) {
    val cache: CacheState = cache
}
