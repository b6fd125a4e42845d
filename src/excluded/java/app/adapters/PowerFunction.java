/*
 * Raises inputs to a fixed exponent after clamping negatives to zero: exponent 2 maps 3 to 9 and
 * -1 to 0.
 */
package app.adapters;

public final class PowerFunction implements TransferFunction {
    public final double exponent;

    @Override
    public final double evaluate(double val) {
        double nonNegative = val < 0.0 ? 0.0 : val;
        return Math.pow(nonNegative, exponent);
    }

    public PowerFunction(double exponent) {
        this.exponent = exponent;
    }
}
