/*
 * Turns a failed requirement into an IllegalStateException carrying the given message.
 */
package unnamed;

public abstract class RequirementChecks {

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
