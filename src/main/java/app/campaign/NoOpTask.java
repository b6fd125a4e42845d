package app.campaign;

import app.bratazo.LanviTecModule;

/**
 * Only touches the LanviTecModule instance. It is used when the cache file already exists.
 */
public final class NoOpTask implements io.reactivex.functions.Action {
    @Override
    public final void run() {
        LanviTecModule.INSTANCE.getClass();
    }
}
