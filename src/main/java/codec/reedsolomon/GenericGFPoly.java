/*
 * Holds a polynomial over a GaloisField, with coefficients stored highest degree first and
 * normalised so the leading coefficient is nonzero unless the polynomial is the single zero {0}.
 * addOrSubtract combines two polynomials over one field by XOR, which is both addition and
 * subtraction in characteristic 2. toString prints each coefficient as a power of the field's
 * generator through its logTable. isZero and degree both rely on the normalisation done in the
 * constructor.
 */
package codec.reedsolomon;

public final class GenericGFPoly {
    public final int[] coefficients;
    public final GaloisField field;

    public GenericGFPoly(GaloisField field, int[] coefficients) {
        // An empty array throws; zero must be passed as {0}.
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int coefficientsLength = coefficients.length;
        // Already normalised when there is a single coefficient or the first one is nonzero; in
        // that case the caller's array is kept as is.
        if (coefficientsLength <= 1 || coefficients[0] != 0) {
            this.coefficients = coefficients;
            return;
        }
        // For {0, 0, 5, 1}, firstNonZero reaches 2 and the polynomial becomes {5, 1}, of degree 1;
        // an input of {0, 0} becomes {0}.
        int firstNonZero = 1;
        while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
            firstNonZero++;
        }
        if (firstNonZero == coefficientsLength) {
            this.coefficients = new int[]{0};
            return;
        }
        this.coefficients = new int[(coefficientsLength - firstNonZero)];
        System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
    }

    public final GenericGFPoly addOrSubtract(GenericGFPoly other) {
        GaloisField otherField = other.field;
        GaloisField firstField = this.field;
        // GaloisField does not override equals, so only the very same field instance passes this
        // check.
        if (!firstField.equals(otherField)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        } else if (isZero()) {
            // Returns the other operand itself, not a new polynomial.
            return other;
        } else {
            if (other.isZero()) {
                return this;
            }
            // Despite the names, after the swap smallerCoefficients holds the longer array and
            // largerCoefficients the shorter one.
            int[] smallerCoefficients = other.coefficients;
            int[] largerCoefficients = this.coefficients;
            if (largerCoefficients.length > smallerCoefficients.length) {
                int[] temp = largerCoefficients;
                largerCoefficients = smallerCoefficients;
                smallerCoefficients = temp;
            }
            int[] sumDiff = new int[smallerCoefficients.length];
            int lengthDiff = smallerCoefficients.length - largerCoefficients.length;
            // The low-degree ends are aligned: the longer array's first lengthDiff terms are
            // copied, and the rest are XORed with the shorter array. For {1, 2, 3} and {4, 5},
            // lengthDiff is 1 and the result is {1, 2^4, 3^5} = {1, 6, 6}.
            System.arraycopy(smallerCoefficients, 0, sumDiff, 0, lengthDiff);
            for (int i = lengthDiff; i < smallerCoefficients.length; i++) {
                sumDiff[i] = largerCoefficients[i - lengthDiff] ^ smallerCoefficients[i];
            }
            // Equal-length inputs whose leading terms cancel are renormalised here, which lowers
            // the degree.
            return new GenericGFPoly(firstField, sumDiff);
        }
    }

    public final int degree() {
        // This is correct only because the constructor strips leading zeros; the zero polynomial
        // reports degree 0.
        return this.coefficients.length - 1;
    }

    public final boolean isZero() {
        // Index 0 can be 0 only for {0}, because leading zeros were stripped at construction.
        return this.coefficients[0] == 0;
    }

    @Override
    public final String toString() {
        if (isZero()) {
            return "0";
        }
        StringBuilder result = new StringBuilder(degree() * 8);
        for (int degree = degree(); degree >= 0; degree--) {
            // Degree d sits at index length - 1 - d, because the array is stored highest degree
            // first.
            int coefficient = this.coefficients[(this.coefficients.length - 1) - degree];
            if (coefficient != 0) {
                if (coefficient < 0) {
                    if (degree == degree()) {
                        result.append("-");
                    } else {
                        result.append(" - ");
                    }
                    coefficient = -coefficient;
                } else if (result.length() > 0) {
                    result.append(" + ");
                }
                // The coefficient is omitted when it is 1 on a non-constant term; otherwise it is
                // printed as a generator power. In field256, {1, 2} prints as "x + a", because
                // logTable[2] is 1.
                if (degree == 0 || coefficient != 1) {
                    GaloisField galoisField = this.field;
                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }
                    int alphaPower = galoisField.logTable[coefficient];
                    if (alphaPower == 0) {
                        result.append('1');
                    } else if (alphaPower == 1) {
                        result.append('a');
                    } else {
                        result.append("a^");
                        result.append(alphaPower);
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }
        return result.toString();
    }
}
