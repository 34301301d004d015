/*
 * Kept at run time and allowed only on types, so the name can be read by reflection from the
 * module class.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The name under which React Native registers and looks up the annotated module.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ReactModuleName {
    String name();
}
