package callbacks;

import com.lorrafen.unity.UnityUtils;

/**
 * Posted by UnityUtils.SetStatusBarColor with kind 1: applies the status bar colour {red, green, blue} on the UI
 * thread (the kind-1 branch of the R8 lambda group app.callbacks.ViewActionRunnable, whose other branches are SDK
 * code).
 */
public final class SetStatusBarColorRunnable implements Runnable {
    private final int[] color;
    private final int kind;

    public SetStatusBarColorRunnable(int[] color, int kind) {
        this.color = color;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            UnityUtils.applyStatusBarColor(color);
        }
    }
}
