package org.valmedex.sdk;

public class MathUtils {

    /**
     * Returns the largest value that is a multiple of <code>multiple</code>
     * that is less than or equal to <code>value</code>.
     * If value is already a multiple of <code>multiple</code>, returns value.
     *
     * @param value    a non-negative integer
     * @param multiple a positive integer
     */
    public static int roundDownToMultiple(int value, int multiple) {
        // Example: 17 and 5 leave remainder 2, giving 15. A negative value rounds toward zero, so
        // -7 gives -5; a multiple of 0 throws ArithmeticException.
        int remainder = value % multiple;
        return remainder == 0 ? value : value - remainder;
    }

    /**
     * Divides <code>value</code> by <code>multiple</code>, then multiplies by
     * <code>multiple</code> - but making sure the result is not greater than
     * <code>max * multiple</code>.
     *
     * @param value    a non-negative integer
     * @param multiple a positive integer
     * @param max      a non-negative integer
     */
    public static int clampedMultiple(int value, int multiple, int max) {
        // Example: value 17, multiple 5, max 2 gives min(10, 15) = 10. A large max * multiple can
        // overflow int.
        return Math.min(max * multiple, value / multiple * multiple);
    }
}
