package util.reactive

/** The absent value of an [Option]. */
object None : Option<Nothing>()
