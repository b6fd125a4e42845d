/*
 * Wraps a Function1 so it can serve as both a Predicate and a Function, with an int kind fixed at
 * construction selecting a branch in each method. Most apply branches invoke the function on the
 * incoming object and cast the result to a per-kind type. Kinds 0 and 7 instead hand the function
 * and object to static helpers in ActivityStateProviderImpl and AdsPlugin. Every test branch
 * invokes the function and unboxes its Boolean result.
 */
package com.adjust.sdk;

import android.app.Activity;

import app.functional.AbTestServices;
import app.lanvitec.LanviTecManager;
import com.lorrafen.ads.unity.AdsPlugin;

import functions.Function1;

import internal.Intrinsics;

import java.util.Map;

import streams.CompletionSource;
import streams.StreamSource;
import streams.ValueSource;

import util.reactive.Option;

import callbacks.Function;
import callbacks.Predicate;

import model.VendorAndState;

/**
 * Keeps only the two final fields from the constructor and caches nothing, so each call runs the
 * wrapped function again.
 */
public final class IndexedMapPredicate implements Predicate, Function {
    /**
     * apply has its own cases for 0 to 13 and test for 0 to 8. Any other value, including a
     * negative one, takes the default branch of that method.
     */
    public final int kind;
    public final Function1 function;

    /**
     * Argument order is kind, then function, the same as IndexedFunctionPredicate and the reverse
     * of ScheduledConsumer.
     */
    public IndexedMapPredicate(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override // callbacks.Function
    public Object apply(Object obj) {
        // The cast in each case throws ClassCastException on a non-null result of another type;
        // for example, kind 2 fails if the function returns a List instead of a Map. A null result
        // is returned as is.
        switch (this.kind) {
            case 0:
                // Kinds 0 and 7 return whatever their static helper produces, with no cast applied
                // here.
                return ActivityStateProviderImpl.applyIndexed(this.function, obj);
            case 1:
                Function1 fn = this.function;
                AbTestServices.Companion companion = AbTestServices.Companion;
                Intrinsics.f(fn, "$tmp0");
                return (String) fn.invoke(obj);
            case 2:
                Function1 fn2 = this.function;
                Intrinsics.f(fn2, "$tmp0");
                return (Map) fn2.invoke(obj);
            case 3:
                Function1 fn3 = this.function;
                Intrinsics.f(fn3, "$tmp0");
                // Kinds 3, 4 and 8 all cast to StreamSource, kinds 5 and 12 to ValueSource, and
                // kinds 11 and 13 to Option. Within each group the kind value makes no difference
                // to apply.
                return (StreamSource) fn3.invoke(obj);
            case 4:
                Function1 fn4 = this.function;
                Intrinsics.f(fn4, "$tmp0");
                return (StreamSource) fn4.invoke(obj);
            case 5:
                Function1 fn5 = this.function;
                Intrinsics.f(fn5, "$tmp0");
                return (ValueSource) fn5.invoke(obj);
            case 6:
                Function1 fn6 = this.function;
                Intrinsics.f(fn6, "$tmp0");
                return (VendorAndState) fn6.invoke(obj);
            case 7:
                return AdsPlugin.mapRewardedState(this.function, obj);
            case 8:
                Function1 fn7 = this.function;
                Intrinsics.f(fn7, "$tmp0");
                return (StreamSource) fn7.invoke(obj);
            case 9:
                Function1 fn8 = this.function;
                Intrinsics.f(fn8, "$tmp0");
                // Kind 9 returns the Boolean still boxed; converting it to a primitive happens
                // only in test.
                return (Boolean) fn8.invoke(obj);
            case 10:
                Function1 fn9 = this.function;
                Intrinsics.f(fn9, "$tmp0");
                return (CompletionSource) fn9.invoke(obj);
            case 11:
                Function1 fn10 = this.function;
                Intrinsics.f(fn10, "$tmp0");
                return (Option) fn10.invoke(obj);
            case 12:
                Function1 fn11 = this.function;
                Intrinsics.f(fn11, "$tmp0");
                return (ValueSource) fn11.invoke(obj);
            case 13:
                Function1 fn12 = this.function;
                Intrinsics.f(fn12, "$tmp0");
                return (Option) fn12.invoke(obj);
            // Kind 14 and above, and negative kinds, cast the result to Activity.
            default:
                Function1 fn13 = this.function;
                Intrinsics.f(fn13, "$tmp0");
                return (Activity) fn13.invoke(obj);
        }
    }

    @Override // callbacks.Predicate
    public boolean test(Object obj) {
        // All branches, default included, invoke the function and unbox the result. A null result
        // throws NullPointerException and a non-Boolean throws ClassCastException; no branch
        // treats either as false.
        switch (this.kind) {
            case 0:
                Function1 fn = this.function;
                Intrinsics.f(fn, "$tmp0");
                return ((Boolean) fn.invoke(obj)).booleanValue();
            case 1:
                Function1 fn2 = this.function;
                Intrinsics.f(fn2, "$tmp0");
                return ((Boolean) fn2.invoke(obj)).booleanValue();
            case 2:
                Function1 fn3 = this.function;
                Intrinsics.f(fn3, "$tmp0");
                return ((Boolean) fn3.invoke(obj)).booleanValue();
            case 3:
                Function1 fn4 = this.function;
                Intrinsics.f(fn4, "$tmp0");
                return ((Boolean) fn4.invoke(obj)).booleanValue();
            case 4:
                Function1 fn5 = this.function;
                Intrinsics.f(fn5, "$tmp0");
                return ((Boolean) fn5.invoke(obj)).booleanValue();
            case 5:
                Function1 fn6 = this.function;
                LanviTecManager.Factory factory = LanviTecManager.FACTORY;
                Intrinsics.f(fn6, "$tmp0");
                return ((Boolean) fn6.invoke(obj)).booleanValue();
            case 6:
                Function1 fn7 = this.function;
                Intrinsics.f(fn7, "$tmp0");
                return ((Boolean) fn7.invoke(obj)).booleanValue();
            case 7:
                Function1 fn8 = this.function;
                Intrinsics.f(fn8, "$tmp0");
                return ((Boolean) fn8.invoke(obj)).booleanValue();
            case 8:
                Function1 fn9 = this.function;
                Intrinsics.f(fn9, "$tmp0");
                return ((Boolean) fn9.invoke(obj)).booleanValue();
            // Kinds 9 and above, and negative kinds, land here.
            default:
                Function1 fn10 = this.function;
                Intrinsics.f(fn10, "$tmp0");
                return ((Boolean) fn10.invoke(obj)).booleanValue();
        }
    }
}
