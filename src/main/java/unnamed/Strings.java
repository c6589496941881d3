/*
 * String concatenation as the first commit's Java calls it: the parts' string forms, in order.
 */
package unnamed;

public final class Strings {
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    private Strings() {
    }
}
