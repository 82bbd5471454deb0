package polynomial;

import galois.GaloisField;

/**
 * A polynomial over a GaloisField, its coefficients from the highest degree down.
 */
public final class FieldElement {
    public final GaloisField field;
    /**
     * Index 0 holds the highest-degree coefficient, and the array is kept as given.
     */
    public final int[] coefficients;

    public FieldElement(GaloisField field, int[] coefficients) {
        this.field = field;
        this.coefficients = coefficients;
    }
}
