// Stand-in for the library's argument checks (not served under this name).
package checks;

public final class Preconditions {
    private Preconditions() {
    }

    public static void checkArgument(String message, boolean ok) {
        if (!ok) {
            throw new IllegalArgumentException(message);
        }
    }

    public static int checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException("Value must be non-negative: " + value);
        }
        return value;
    }
}
