package app.functions2

import android.content.Context
import androidx.core.content.edit
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import lanvitec.ConfigService
import network.RequestInfoProvider
import java.lang.reflect.Type

/**
 * The A/B tests. The config server gives each test's group (the config's "ab_tests": test name to group); a group
 * that the game applies is kept and sent with the config requests ("ab_<test>"), and applying one makes the config
 * service request the config again at once, so the server answers with that group.
 */
class AbTestService internal constructor(context: Context, config: ConfigService) {

    private val applied = context.getSharedPreferences("com.lorrafen.abtest.AB_TESTS", Context.MODE_PRIVATE)
    private val applies = PublishSubject.create<Unit>()
    private val tests = BehaviorSubject.create<Map<String, String>>()

    /** The params of the config requests: the applied groups. */
    val provider: RequestInfoProvider = object : RequestInfoProvider {
        override fun getParams(): Map<String, String> =
            applied.all.entries.associate { (test, group) -> "ab_$test" to group.toString() }
    }

    init {
        @Suppress("UNCHECKED_CAST")
        config.observeConfigOf(Map::class.java, GroupsDeserializer)
            .subscribe({ tests.onNext(it as Map<String, String>) }, { abtest.AbTestModule.e(it) })
    }

    /** Emits each time the game applies a group. */
    fun observeApply(): Observable<Unit> = applies

    /** The tests and their groups, each time the config gives them. */
    fun getAbTests(): Observable<Map<String, String>> = tests.distinctUntilChanged()

    fun applyGroup(testName: String, groupName: String) {
        applied.edit { putString(testName, groupName) }
        applies.onNext(Unit)
    }

    /** The test's group in the current config; null for a test that it doesn't name. */
    fun getGroup(testName: String): String? = tests.value?.get(testName)

    /** Reads the config's "ab_tests" object as test name to group. */
    private object GroupsDeserializer : JsonDeserializer<Map<String, String>> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Map<String, String> {
            val groups = json.asJsonObject.getAsJsonObject("ab_tests") ?: return emptyMap()
            return groups.entrySet().associate { (test, group) -> test to group.asString }
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(): AbTestService = AbTestModule.factory.requireValue
    }
}
