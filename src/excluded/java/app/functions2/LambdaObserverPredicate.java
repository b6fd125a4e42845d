/*
 * Wraps a stored l_2 for use either as an androidx Observer or through test. It follows the filter
 * class's shape, but the onChanged mapping differs. Here index 7 reads
 * MelraNoFragment.propertyRefs and every other index reads PrivacySettingsFragment.propertyRefs.
 * As a result, an index cannot move between the two classes without changing which class gets
 * initialised.
 */
package app.functions2;

import melrano.MelraNoFragment;

import androidx.lifecycle.Observer;

import app.webview.PrivacySettingsFragment;

import es.m_2;

import app.functions3.l_2;

/**
 * In this class, index 7 triggers the MelraNoFragment read. In the filter class, index 7 triggers
 * the PrivacySettingsFragment read instead.
 */
public final /* synthetic */ class LambdaObserverPredicate implements mq.g_2, Observer {
    public final /* synthetic */ int index;
    public final /* synthetic */ l_2 function;

    public /* synthetic */ LambdaObserverPredicate(l_2 function1, int i) {
        this.index = i;
        this.function = function1;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Unlike the filter class, no index here skips the static read; every call touches one of
        // the two fragment classes.
        switch (this.index) {
            case 7: {
                l_2 block = this.function;
                // Reading the static propertyRefs makes sure MelraNoFragment is initialised before
                // the block runs.
                m_2<Object>[] properties = MelraNoFragment.propertyRefs;
                yr.l_2.f(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            default: {
                l_2 block = this.function;
                // Reached by every index except 7, including the 0 to 6 that test also handles.
                // PrivacySettingsFragment is therefore initialised before the block runs.
                m_2<Object>[] properties = PrivacySettingsFragment.propertyRefs;
                yr.l_2.f(block, "$tmp0");
                block.invoke(obj);
                return;
            }
        }
    }

    @Override // mq.g_2
    public final boolean test(Object obj) {
        // All branches unbox the Boolean from invoke. A null result throws NullPointerException,
        // so the block must return a non-null Boolean.
        switch (this.index) {
            case 0: {
                l_2 block = this.function;
                yr.l_2.f(block, "$tmp0");
                return ((Boolean) block.invoke(obj)).booleanValue();
            }
            case 1: {
                l_2 block = this.function;
                yr.l_2.f(block, "$tmp0");
                return ((Boolean) block.invoke(obj)).booleanValue();
            }
            case 2: {
                l_2 block = this.function;
                yr.l_2.f(block, "$tmp0");
                return ((Boolean) block.invoke(obj)).booleanValue();
            }
            case 3: {
                l_2 block = this.function;
                yr.l_2.f(block, "$tmp0");
                return ((Boolean) block.invoke(obj)).booleanValue();
            }
            case 4: {
                l_2 block = this.function;
                yr.l_2.f(block, "$tmp0");
                return ((Boolean) block.invoke(obj)).booleanValue();
            }
            case 5: {
                l_2 block = this.function;
                yr.l_2.f(block, "$tmp0");
                return ((Boolean) block.invoke(obj)).booleanValue();
            }
            case 6: {
                l_2 block = this.function;
                yr.l_2.f(block, "$tmp0");
                return ((Boolean) block.invoke(obj)).booleanValue();
            }
            default: {
                l_2 block = this.function;
                yr.l_2.f(block, "$tmp0");
                return ((Boolean) block.invoke(obj)).booleanValue();
            }
        }
    }
}
