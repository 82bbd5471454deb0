/*
 * Implements arithmetic modulo the prime 929 with lookup tables: multiply adds logarithms modulo
 * 928, and inverse negates one. For example, multiply(3, 3) returns expTable[2] = 9.
 */
package galois;

import polynomial.FieldElement;

public final class GaloisField {

    public static final GaloisField instance = new GaloisField();
    // Powers of the generator 3 and their discrete logarithms, modulo 929
    public final int[] expTable = new int[929];
    public final int[] logTable = new int[929];

    public final FieldElement zero;
    public final FieldElement one;

    public GaloisField() {
        int x = 1;
        for (int i = 0; i < 929; i++) {
            expTable[i] = x;
            x = x * 3 % 929;
        }
        // Only 928 logs are recorded, because expTable[928] is 1 again and would overwrite
        // logTable[1] = 0. logTable[0] is never written, so multiply and inverse have to test for
        // zero first.
        for (int i = 0; i < 928; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new FieldElement(this, new int[]{0});
        one = new FieldElement(this, new int[]{1});
    }

    public final int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        return expTable[928 - logTable[a]];
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % 928];
    }

    public final int add(int a, int b) {
        return (a + b) % 929;
    }
}
