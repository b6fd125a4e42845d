package util.reactive

/** No value: the absent [Option]. */
object None : Option<Nothing>()
