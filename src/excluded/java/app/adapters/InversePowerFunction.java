/*
 * Maps a value to value^(1/exponent) after clamping negatives to zero, undoing PowerFunction for
 * the same exponent: with exponent 2, 9 maps to 3.
 */
package app.adapters;

public final class InversePowerFunction implements TransferFunction {
    public final double exponent;

    @Override
    public final double evaluate(double x) {
        double nonNegative = x < 0.0 ? 0.0 : x;
        return Math.pow(nonNegative, 1 / this.exponent);
    }

    public InversePowerFunction(double exponent) {
        this.exponent = exponent;
    }
}
