/*
 * Adapts one Function1 to both the Function and Predicate callback interfaces, with an int kind
 * fixed at construction picking a branch in each method. apply invokes the function on the
 * incoming object and casts the result to the type listed for that kind. test invokes it and
 * unboxes the result as a Boolean. Both methods read the same kind value independently, so what a
 * kind means in apply says nothing about what it means in test.
 */
package com.adjust.sdk;

import android.app.Activity;

import app.functional.AbTestServices;
import app.ads.manager.AdsModuleImpl;
import com.lorrafen.lifecycle.unity.LifecyclePlugin;
import app.config.FeatureFlag;

import functions.Function1;

import internal.Intrinsics;

import java.util.List;
import java.util.Set;

import streams.StreamSource;
import streams.ValueSource;

import rx.Signal;

import callbacks.Function;
import callbacks.Predicate;

import model.UnitValue;
import model.VendorAndState;

/**
 * Holds no state besides the two final fields set once in the constructor, and caches nothing, so
 * every apply or test call invokes function again.
 */
public final class IndexedFunctionPredicate implements Function, Predicate {
    /**
     * Selects the branch in apply and in test. Values 0 to 11 have their own apply cases and 0 to
     * 12 their own test cases. Any other value, negatives included, falls to default.
     */
    public final int kind;
    /**
     * Every branch of apply and test calls this with the incoming object, so its result type must
     * fit the cast or unboxing of the kind in use.
     */
    public final Function1 function;

    /**
     * Takes kind first and the function second, unlike ScheduledConsumer, whose constructor takes
     * its target before kind.
     */
    public IndexedFunctionPredicate(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override // callbacks.Function
    public Object apply(Object obj) {
        // Every case invokes the same function with obj and returns its result; the cases differ
        // only in the cast. A non-null result of another type throws ClassCastException: kind 0
        // with a function returning a String fails at the Integer cast. A null result passes any
        // cast unchanged.
        switch (this.kind) {
            case 0:
                Function1 fn = this.function;
                // Every branch that invokes the function passes it to Intrinsics.f with the same
                // label first, so the invoke happens only after that call returns.
                Intrinsics.f(fn, "$tmp0");
                return (Integer) fn.invoke(obj);
            case 1:
                Function1 fn2 = this.function;
                Intrinsics.f(fn2, "$tmp0");
                return (Activity) fn2.invoke(obj);
            case 2:
                Function1 fn3 = this.function;
                Intrinsics.f(fn3, "$tmp0");
                return (Boolean) fn3.invoke(obj);
            case 3:
                Function1 fn4 = this.function;
                Intrinsics.f(fn4, "$tmp0");
                return (StreamSource) fn4.invoke(obj);
            case 4:
                Function1 fn5 = this.function;
                Intrinsics.f(fn5, "$tmp0");
                return (FeatureFlag) fn5.invoke(obj);
            case 5:
                Function1 fn6 = this.function;
                Intrinsics.f(fn6, "$tmp0");
                return (Signal) fn6.invoke(obj);
            case 6:
                Function1 fn7 = this.function;
                Intrinsics.f(fn7, "$tmp0");
                return (Set) fn7.invoke(obj);
            case 7:
                Function1 fn8 = this.function;
                Intrinsics.f(fn8, "$tmp0");
                return (List) fn8.invoke(obj);
            case 8:
                Function1 fn9 = this.function;
                Intrinsics.f(fn9, "$tmp0");
                return (VendorAndState) fn9.invoke(obj);
            // Kinds 8 and 9 both cast to VendorAndState, so either value gives the same behavior
            // in apply.
            case 9:
                Function1 fn10 = this.function;
                Intrinsics.f(fn10, "$tmp0");
                return (VendorAndState) fn10.invoke(obj);
            case 10:
                Function1 fn11 = this.function;
                Intrinsics.f(fn11, "$tmp0");
                return (UnitValue) fn11.invoke(obj);
            case 11:
                Function1 fn12 = this.function;
                Intrinsics.f(fn12, "$tmp0");
                return (ValueSource) fn12.invoke(obj);
            // Covers kind 12 and up as well as negative kinds. All of these cast to StreamSource,
            // the same target type as kind 3.
            default:
                Function1 fn13 = this.function;
                LifecyclePlugin lifecyclePlugin = LifecyclePlugin.INSTANCE;
                Intrinsics.f(fn13, "$tmp0");
                return (StreamSource) fn13.invoke(obj);
        }
    }

    @Override // callbacks.Predicate
    public boolean test(Object obj) {
        // The function's result is unboxed, so a null result throws NullPointerException and a
        // non-Boolean throws ClassCastException rather than counting as false.
        switch (this.kind) {
            case 0:
                // Kind 0 is the only test branch that does not invoke function itself; it passes
                // the function and obj to ActivityStateProviderImpl.testIndexed and returns that
                // answer.
                return ActivityStateProviderImpl.testIndexed(this.function, obj);
            case 1:
                Function1 fn2 = this.function;
                AbTestServices.Companion companion = AbTestServices.Companion;
                Intrinsics.f(fn2, "$tmp0");
                return ((Boolean) fn2.invoke(obj)).booleanValue();
            case 2:
                Function1 fn3 = this.function;
                AdsModuleImpl.Factory factory = AdsModuleImpl.FACTORY;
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
            case 9:
                Function1 fn10 = this.function;
                Intrinsics.f(fn10, "$tmp0");
                return ((Boolean) fn10.invoke(obj)).booleanValue();
            case 10:
                Function1 fn11 = this.function;
                Intrinsics.f(fn11, "$tmp0");
                return ((Boolean) fn11.invoke(obj)).booleanValue();
            case 11:
                Function1 fn12 = this.function;
                Intrinsics.f(fn12, "$tmp0");
                return ((Boolean) fn12.invoke(obj)).booleanValue();
            case 12:
                Function1 fn13 = this.function;
                Intrinsics.f(fn13, "$tmp0");
                return ((Boolean) fn13.invoke(obj)).booleanValue();
            // Kinds 13 and above, and negative kinds, end here with the same invoke-and-unbox step
            // as cases 1 to 12.
            default:
                Function1 fn14 = this.function;
                Intrinsics.f(fn14, "$tmp0");
                return ((Boolean) fn14.invoke(obj)).booleanValue();
        }
    }
}
