/*
 * Trims both ends of a CharSequence and treats Java whitespace and Unicode space characters alike
 * as blank.
 */
package unnamed;

public abstract class StringTrimUtils {

    /**
     * Drops leading and trailing whitespace, the Unicode space characters included.
     */
    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length();
        while (start < end && isBlank(text.charAt(start))) {
            start++;
        }
        // end > start stops on all-blank text, which gives an empty sequence.
        while (end > start && isBlank(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }

    private static boolean isBlank(char c) {
        // isSpaceChar adds no-break spaces such as U+00A0, which isWhitespace excludes.
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }
}
