/*
 * Exposes the A/B test service to Unity through static methods on a singleton that takes
 * AbTestService from ServiceLocator when the object is first used. AbTestInit subscribes to
 * getAbTests on UnitySchedulers.single(). For each emitted map it sends an "EABTestUpdated"
 * UnityMessage carrying every entry, and errors go to AbTestModule.L.e. ApplyAbGroup and
 * GetAbTestGroup pass straight through to the service.
 */
package com.lorrafen.abtest.unity

import abtest.AbTestModule
import app.functions2.AbTestService
import app.functions2.ServiceLocator
import app.rx.subscribeFlowableByDefaults
import com.lorrafen.unity.UnityCallable
import com.lorrafen.unity.UnityMessage
import com.lorrafen.unity.UnitySchedulers

@UnityCallable
object AbTestPlugin {

    @JvmField
    val service: AbTestService = ServiceLocator.getInstance()

    @UnityCallable
    @JvmStatic
    fun AbTestInit() {
        service.getAbTests()
            .subscribeOn(UnitySchedulers.single())
            .observeOn(UnitySchedulers.single())
            .subscribeFlowableByDefaults(logger = { AbTestModule.L.e(it) },
                onNext = {
                    UnityMessage("EABTestUpdated").apply {
                        it.forEach { entry ->
                            put(
                                entry.key,
                                entry.value
                            )
                        }
                    }.send()
                })
    }

    @UnityCallable
    @JvmStatic
    fun ApplyAbGroup(testName: String, groupName: String) {
        service.applyGroup(testName, groupName)
    }

    @UnityCallable
    @JvmStatic
    fun GetAbTestGroup(testName: String) : String? {
        return service.getGroup(testName)
    }

}
