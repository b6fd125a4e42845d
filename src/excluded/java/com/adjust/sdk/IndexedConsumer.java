/*
 * Adapts a one-argument function to the Consumer interface, so code that expects a Consumer can
 * hand each accepted value straight to that function. The creator fixes a kind number and the
 * function when the object is built. accept then switches on the kind and invokes the function
 * with the value. The branches differ only in what happens before the call: kind 0 calls the
 * function at once, while every other branch first passes it to Intrinsics.f with the label
 * "$tmp0", and four of them also read a static field of another class.
 */
package com.adjust.sdk;

import app.functional.AbTestServices;
import callbacks.Consumer;
import app.init.AppEnvironment;
import events.DefaultEventSender;
import functions.Function1;
import internal.Intrinsics;
import storage.DiskInfoProvider;

/**
 * One Consumer type serves many call sites. The final kind set at construction picks the branch,
 * so an instance always takes the same branch. Any kind outside 0 to 21, including negatives,
 * falls to the default branch.
 */
public final class IndexedConsumer implements Consumer {
    /**
     * Chooses the branch in accept. Because the field is final, an instance built with kind 12
     * takes the case 12 branch on every call for its whole lifetime.
     */
    public final int kind;
    /**
     * Receives every value passed to accept. The constructor stores it without any check, so a
     * null function only shows up once accept runs.
     */
    public final Function1 function;

    public IndexedConsumer(int kind, Function1 function) {
        // Any int is accepted here, with no range check, because the default branch in accept
        // covers every kind that has no case label.
        this.kind = kind;
        this.function = function;
    }

    /**
     * Every branch passes obj unchanged to the wrapped function and discards what it returns.
     * Anything the function throws propagates straight out of accept.
     */
    @Override // callbacks.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            // Kind 0 is the only branch that invokes the function without first handing it to
            // Intrinsics.f.
            case 0:
                this.function.invoke(obj);
                return;
            case 1:
                Function1 fn = this.function;
                // Reading this static field makes the JVM initialize AbTestServices, if that has
                // not happened yet, before the function is invoked.
                AbTestServices.Companion abTestCompanion = AbTestServices.Companion;
                // Intrinsics.f receives the function and the label "$tmp0" before the invoke, so
                // whatever it does happens before obj is passed on.
                Intrinsics.f(fn, "$tmp0");
                fn.invoke(obj);
                return;
            case 2:
                Function1 fn2 = this.function;
                Intrinsics.f(fn2, "$tmp0");
                fn2.invoke(obj);
                return;
            case 3:
                Function1 fn3 = this.function;
                Intrinsics.f(fn3, "$tmp0");
                fn3.invoke(obj);
                return;
            case 4:
                Function1 fn4 = this.function;
                Intrinsics.f(fn4, "$tmp0");
                fn4.invoke(obj);
                return;
            case 5:
                Function1 fn5 = this.function;
                Intrinsics.f(fn5, "$tmp0");
                fn5.invoke(obj);
                return;
            case 6:
                Function1 fn6 = this.function;
                Intrinsics.f(fn6, "$tmp0");
                fn6.invoke(obj);
                return;
            case 7:
                Function1 fn7 = this.function;
                Intrinsics.f(fn7, "$tmp0");
                fn7.invoke(obj);
                return;
            case 8:
                Function1 fn8 = this.function;
                Intrinsics.f(fn8, "$tmp0");
                fn8.invoke(obj);
                return;
            case 9:
                Function1 fn9 = this.function;
                Intrinsics.f(fn9, "$tmp0");
                fn9.invoke(obj);
                return;
            case 10:
                Function1 fn10 = this.function;
                Intrinsics.f(fn10, "$tmp0");
                fn10.invoke(obj);
                return;
            case 11:
                Function1 fn11 = this.function;
                Intrinsics.f(fn11, "$tmp0");
                fn11.invoke(obj);
                return;
            case 12:
                Function1 fn12 = this.function;
                // As in kind 1, this static read initializes DefaultEventSender if needed before
                // the function runs.
                DefaultEventSender defaultEventSender = DefaultEventSender.INSTANCE;
                Intrinsics.f(fn12, "$tmp0");
                fn12.invoke(obj);
                return;
            case 13:
                Function1 fn13 = this.function;
                Intrinsics.f(fn13, "$tmp0");
                fn13.invoke(obj);
                return;
            case 14:
                Function1 fn14 = this.function;
                Intrinsics.f(fn14, "$tmp0");
                fn14.invoke(obj);
                return;
            case 15:
                Function1 fn15 = this.function;
                Intrinsics.f(fn15, "$tmp0");
                fn15.invoke(obj);
                return;
            case 16:
                Function1 fn16 = this.function;
                Intrinsics.f(fn16, "$tmp0");
                fn16.invoke(obj);
                return;
            case 17:
                Function1 fn17 = this.function;
                Intrinsics.f(fn17, "$tmp0");
                fn17.invoke(obj);
                return;
            case 18:
                Function1 fn18 = this.function;
                Intrinsics.f(fn18, "$tmp0");
                fn18.invoke(obj);
                return;
            case 19:
                Function1 fn19 = this.function;
                Intrinsics.f(fn19, "$tmp0");
                fn19.invoke(obj);
                return;
            case 20:
                Function1 fn20 = this.function;
                // This static read initializes AppEnvironment, if needed, before the call, as
                // kinds 1 and 12 do for their classes.
                AppEnvironment.Factory factory = AppEnvironment.factory;
                Intrinsics.f(fn20, "$tmp0");
                fn20.invoke(obj);
                return;
            case 21:
                Function1 fn21 = this.function;
                // This static read initializes DiskInfoProvider, if needed, before the function is
                // invoked.
                DiskInfoProvider.Companion diskInfoCompanion = DiskInfoProvider.Companion;
                Intrinsics.f(fn21, "$tmp0");
                fn21.invoke(obj);
                return;
            // Kinds 22 and above, and any negative kind, land here and behave exactly like the
            // numbered direct-invoke cases.
            default:
                // For example, kind 22 or kind -5 matches no case label and runs this block: first
                // Intrinsics.f with "$tmp0", then invoke with obj.
                Function1 fn22 = this.function;
                Intrinsics.f(fn22, "$tmp0");
                fn22.invoke(obj);
                return;
        }
    }
}
