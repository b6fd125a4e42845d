package app.social.facebook

/**
 * Stores basic profile information.
 */
data class FacebookProfile(
    internal val name: String,
    internal val url: String,
    internal val id: String,
    internal val email: String?
)
