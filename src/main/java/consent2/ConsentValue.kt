package consent2

/**
 * A consent state value (terms, GDPR or CCPA status) that the consent stores keep.
 */
interface ConsentValue
