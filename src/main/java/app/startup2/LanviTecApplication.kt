/*
 * Base Application that runs the shared initializer and the subclass hook only in the main
 * process. The process role is resolved once per process and cached in initState (0 unknown, 1
 * main, -1 other), so both onCreate and AppInitializer reuse the first answer.
 */
package app.startup2

import android.content.Context
import android.os.Build
import process.ApiProcessName
import process.LegacyProcessName
import process.ProcFileProcessName
import process.ProcessNameProvider
import java.util.concurrent.atomic.AtomicInteger

abstract class LanviTecApplication : android.app.Application() {

    override fun onCreate() {
        super.onCreate()
        if (checker.ensureInitialized(this)) {
            AppInitializer.instance.initialize(this)

            onInitialized()
        }
    }

    abstract fun onInitialized()

    class ProcessChecker {

        @Synchronized
        fun ensureInitialized(context: Context): Boolean {
            if (initState.get() == 0) {
                initState.set(if (isMainProcess(context)) 1 else -1)
            }
            return initState.get() == 1
        }

        companion object {

            /**
             * Tries the name sources in order, using the API source only on P and later. The first
             * non-empty name decides and a source that throws is skipped. If no source yields a
             * name, the process counts as main. For example, the name com.app:worker against
             * package com.app gives false.
             */
            private fun isMainProcess(context: Context): Boolean {
                val packageName = context.applicationInfo.packageName
                val pid = android.os.Process.myPid()
                val providers = mutableListOf<ProcessNameProvider>().apply {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        add(ApiProcessName())
                    }

                    add(LegacyProcessName(0))
                    add(ProcFileProcessName())
                    add(LegacyProcessName(1))
                }

                for (provider in providers) {
                    try {
                        val name = provider.resolveName(pid, context)
                        if (name.isNotEmpty()) {
                            return name == packageName
                        }
                    } catch (ignore: Exception) {
                    }
                }

                return true
            }
        }
    }


    companion object {
        private val initState = AtomicInteger(0)
        val checker = ProcessChecker()
    }

}
