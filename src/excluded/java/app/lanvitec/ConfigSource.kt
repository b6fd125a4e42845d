/*
 * Declares config operations: naming the config file, reading its state and loading it through a
 * deserializer or as a class.
 */
package app.lanvitec

import com.lorrafen.lanvitec.config.ConfigDeserializer

/**
 * Provides access to base ConfigController functions.
 */
internal interface ConfigSource {

    fun setConfigFilename(filename: String)

    fun getConfigState(): st.d_2

    fun loadConfig(deserializer: ConfigDeserializer): et.i_2

    fun loadConfigAs(clazz: Class<*>, gson: com.google.gson.f_2): et.i_2

}
