/*
 * noSuchProperty always throws IllegalArgumentException naming the index and never returns
 * normally.
 */
package unnamed;

public abstract class Errors {

    public static void noSuchProperty(String index) {
        throw new IllegalArgumentException("No such property: " + index);
    }
}
