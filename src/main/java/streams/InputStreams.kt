package streams

import java.io.InputStream

/**
 * Reads the whole stream as UTF-8 text and closes it.
 */
fun InputStream.readAsString(): String = bufferedReader(Charsets.UTF_8).use { it.readText() }
