package callbacks;

import com.lorrafen.unity.UnityUtils;

/**
 * Posted by UnityUtils.SetNavBarColor with kind 1: applies the navigation bar colour {red, green, blue} on the UI
 * thread (the kind-1 branch of the R8 lambda group app.callbacks.TaskRunner, whose other branches are SDK code).
 */
public final class SetNavBarColorRunnable implements Runnable {
    private final int[] color;
    private final int kind;

    public SetNavBarColorRunnable(int[] color, int kind) {
        this.color = color;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            UnityUtils.applyNavBarColor(color);
        }
    }
}
