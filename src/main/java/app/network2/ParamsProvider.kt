/*
 * Contract for anything that supplies a string-to-string map of parameters.
 */
package app.network2

interface ParamsProvider {

    fun getParams(): Map<String, String>
}
