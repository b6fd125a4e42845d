/*
 * Hands a result already known for a request code to the callback registered under that code's
 * key. The key comes from registry.b. With no callback, the value is parked in registry.g;
 * otherwise it is delivered only if the key could be removed from registry.e.
 */
package androidx.activity;

import contract.ResultContract;

public final class g implements Runnable {
    public final ComponentActivity$b e;
    public final int c;
    public final ResultContract.SynchronousResult d;

    public g(ComponentActivity$b registry, int requestCode, ResultContract.SynchronousResult result) {
        this.e = registry;
        this.c = requestCode;
        this.d = result;
    }

    @Override
    public final void run() {
        androidx.activity.result.f_2 registry = this.e;
        int requestCode = this.c;
        Object value = this.d.value;
        String key = (String) registry.b.get(requestCode);
        // An unmapped request code drops the result.
        if (key != null) {
            androidx.activity.result.f_2.a_2 entry = (androidx.activity.result.f_2.a_2) registry.f.get(key);
            if (entry == null || entry.a == null) {
                registry.h.remove(key);
                registry.g.put(key, value);
                return;
            }
            if (registry.e.remove(key)) {
                entry.a.a(value);
            }
        }
    }
}
