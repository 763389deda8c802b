package text;

/** Small string tests used by the models. */
public final class StringChecks {

    private StringChecks() {
    }

    /** True for a string with at least one character; false for null or "". */
    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }
}
