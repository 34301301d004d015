// Stand-in for Expo modules' Field annotation: marks a record's property.
package expo.modules.kotlin.records;

/**
 * With no retention given, this annotation is not visible to reflection at run time, unlike Expo's
 * Kotlin Field, which keeps runtime retention.
 */
public @interface Field {
}
