package com.lorrafen.unity;

import io.bidmachine.h_2;

/**
 * action 0 restores the navigation bar color captured in the UnityUtils constructor. Any other
 * value calls h_2.b_2.a() instead.
 */
public final /* synthetic */ class SetNavBarDefaultRunnable implements Runnable {
    public final /* synthetic */ int action;

    public /* synthetic */ SetNavBarDefaultRunnable(int n) {
        this.action = n;
    }

    @Override
    public /* synthetic */ void run() {
        switch (this.action) {
            case 0: {
                UnityUtils.applyNavBarDefaultColor();
                return;
            }
        }
        h_2.b_2.a();
    }
}
