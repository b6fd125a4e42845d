package tracking

/** Told of each banner link that the user opens: its banner's id, type and tag. */
interface LinkTracker {
    fun track(category: String, label: String, value: String)
}
