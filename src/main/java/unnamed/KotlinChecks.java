/*
 * Throws the Kotlin runtime's error for reading a lateinit property before it is assigned, naming
 * the property.
 */
package unnamed;

import kotlin.UninitializedPropertyAccessException;

public abstract class KotlinChecks {

    public static void throwUninitializedProperty(String name) {
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }
}
