package fusedlocation;

/**
 * Equality of values that may be null.
 */
public final class Equality {

    private Equality() {
    }

    public static boolean areEqual(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
