/*
 * Forwards drag-handle view commands and URL validation results to the stored target. It also
 * computes the forward piecewise curve from CurveParameters, which CallbackWrapper's evaluate
 * reverses.
 */
package app.adapters;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import net.pubnative.lite.sdk.contentinfo.AdFeedbackActivity;
import net.pubnative.lite.sdk.utils.URLValidator;

import accessibility.ViewCommand;

public final class ListenerWrapper implements TransferFunction, ViewCommand, URLValidator.URLValidatorListener {
    public final Object target;

    public ListenerWrapper(Object target) {
        this.target = target;
    }

    // Piecewise curve: linear below the threshold, power function above it
    @Override
    public final double evaluate(double x) {
        CurveParameters function = (CurveParameters) this.target;
        double scaleX = function.b;
        double slantOffset = function.c;
        double flatLength = function.d;
        double curveLength = function.e;
        double shapeFactor = function.a;

        // With a=2, b=1, c=0, d=0.5, e=1: x=3 reaches the power branch, giving (1*3+0)^2 = 9.
        // x=0.5 stays linear, giving 0.5*0.5 = 0.25. x equal to e takes the power branch.
        if (x >= curveLength) {
            return Math.pow(scaleX * x + slantOffset, shapeFactor);
        } else {
            return x * flatLength;
        }
    }

    @Override
    public final boolean perform(View view, ViewCommand.Arguments arguments) {
        BottomSheetDragHandleView dragHandle = (BottomSheetDragHandleView) this.target;
        // The drag handle's boolean result is returned unchanged to the command's caller.
        return BottomSheetDragHandleView.c(dragHandle, view, arguments);
    }

    @Override
    public final void isValidURL(boolean valid) {
        AdFeedbackActivity activity = (AdFeedbackActivity) this.target;
        AdFeedbackActivity.a(activity, valid);
    }
}
