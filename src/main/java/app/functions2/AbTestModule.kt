package app.functions2

import android.content.Context
import app.lazy.LazyValue
import lanvitec.LanviTecManager

/** Makes the one [AbTestService] at start-up (AppInitializer), on the config service. */
internal object AbTestModule {
    val factory = LazyValue<AbTestService, Context> { context ->
        AbTestService(context.applicationContext, LanviTecManager.getOrCreate(context))
    }
}
