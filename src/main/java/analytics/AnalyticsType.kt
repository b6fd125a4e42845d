package analytics

/** The analytics SDKs whose consent the GDPR consent screens list. */
enum class AnalyticsType {
    ADJUST,
    FIREBASE,
    FACEBOOK,
    ETS
}
