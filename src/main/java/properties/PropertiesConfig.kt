package properties

/** The properties that the config gives the events: the user's segment. */
internal data class PropertiesConfig(
    val segment: String?
)
