/*
 * A named event with a service and string parameters, all empty by default. toString quotes name
 * and service and prints params as a map.
 */
package app.config4

data class ServerEvent(
    var name : String = "",
    var service: String = "",
    var params: Map<String, String> = emptyMap()
) {
    override fun toString(): String {
        return "ServerEvent(name='$name', service='$service', params=$params)"
    }
}
