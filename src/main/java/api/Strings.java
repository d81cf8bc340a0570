/*
 * Joins three strings; a null value or suffix appears as "null", and a null prefix throws.
 */
package api;

public final class Strings {

    public static String concat(String prefix, String value, String suffix) {
        String text = new StringBuilder(prefix).append(value).append(suffix).toString();

        return text;
    }
}
