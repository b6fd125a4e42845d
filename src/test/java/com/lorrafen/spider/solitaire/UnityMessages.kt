package com.lorrafen.spider.solitaire

import android.os.Looper
import com.lorrafen.modules.unity.UnityPlugin
import com.lorrafen.unity.JavaMessageHandler
import org.json.JSONObject
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** The messages that reach the game, as the game receives them after UnityInit. */
class UnityMessages {

    val received: MutableList<Pair<String, JSONObject>> = java.util.Collections.synchronizedList(mutableListOf())

    init {
        UnityPlugin.UnityInit("{}", JavaMessageHandler { name, params -> received += name to JSONObject(params) })
    }

    /** Waits (running the main looper) until a message [name] matches [check], and gives its params. */
    fun await(name: String, check: (JSONObject) -> Boolean = { true }): JSONObject {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            synchronized(received) { received.firstOrNull { it.first == name && check(it.second) } }?.let { return it.second }
            Thread.sleep(10)
        }
        fail("no $name message matching; received $received")
        throw AssertionError()
    }
}
