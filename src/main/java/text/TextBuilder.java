/*
 * Appends name then value to the caller's builder and returns its whole contents, not just the
 * pair.
 */
package text;

public final class TextBuilder {

    public static String appendPair(StringBuilder builder, String name, String value) {
        String text = builder.append(name).append(value).toString();

        return text;
    }
}
