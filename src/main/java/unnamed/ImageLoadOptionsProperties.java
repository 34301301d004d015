/*
 * Describes the ImageLoadOptions record for index-based access. A static RecordDescriptor lists
 * maxWidth, maxHeight and tintColor with their types and an index. One shared accessor instance
 * reads or writes a property by that index, so the index given to each RecordProperty must match
 * the case numbers in getProperty and setProperty.
 */
package unnamed;

import expo.modules.image.records.ImageLoadOptions;
import expo.modules.kotlin.records.Field;

public final class ImageLoadOptionsProperties implements RecordAccessor {

    public static final RecordDescriptor DESCRIPTOR;

    static {
        // 3 つのプロパティで同じアクセサーを共有する
        ImageLoadOptionsProperties accessor = new ImageLoadOptionsProperties();
        // tintColor is registered as a nullable int, while maxWidth and maxHeight are plain ints.
        DESCRIPTOR = new RecordDescriptor(ImageLoadOptions.class, new AnnotationInfo[]{
                new AnnotationInfo(RecordAnnotation.class, 9, AnnotationArguments.NONE)
        },
                new RecordProperty[]{
                        new RecordProperty("maxWidth", Visibility.PUBLIC, new AnnotationInfo[]{
                                new AnnotationInfo(Field.class, 9, AnnotationArguments.NONE)
                        }, PropertyTypes.INT, 0, accessor),
                        new RecordProperty("maxHeight", Visibility.PUBLIC, new AnnotationInfo[]{
                                new AnnotationInfo(Field.class, 9, AnnotationArguments.NONE)
                        }, PropertyTypes.INT, 1, accessor),
                        new RecordProperty("tintColor", Visibility.PUBLIC, new AnnotationInfo[]{
                                new AnnotationInfo(Field.class, 9, AnnotationArguments.NONE)
                        }, PropertyTypes.NULLABLE_INT, 2, accessor)
                },
                new MethodDescriptor[]{
                        new MethodDescriptor(29),
                        new MethodDescriptor(29),
                        new MethodDescriptor(29),
                        new MethodDescriptor(29),
                        new MethodDescriptor(29),
                        new MethodDescriptor(29),
                        new MethodDescriptor(29)
                });
    }

    @Override
    public final Object getProperty(int index, Object target) {
        // Indexes 0, 1 and 2 return maxWidth, maxHeight and tintColor as Object; target must be an
        // ImageLoadOptions or the cast throws.
        switch (index) {
            case 0:
                return ((ImageLoadOptions) target).getMaxWidth();
            case 1:
                return ((ImageLoadOptions) target).getMaxHeight();
            case 2:
                return ((ImageLoadOptions) target).getTintColor();
            default:
                // An unknown index is reported through Errors.noSuchProperty; null is returned
                // only if that call comes back.
                Errors.noSuchProperty(String.valueOf(index));
                return null;
        }
    }

    @Override
    public final void setProperty(Object target, int index, Object value) {
        // Writes using the same index scheme; the value is cast to Integer, so any other type
        // throws ClassCastException.
        switch (index) {
            case 0:
                ((ImageLoadOptions) target).maxWidth = (Integer) value;
                break;
            case 1:
                ((ImageLoadOptions) target).maxHeight = (Integer) value;
                break;
            case 2:
                ((ImageLoadOptions) target).tintColor = (Integer) value;
                break;
            default:
                // An unknown index writes nothing.
                Errors.noSuchProperty(String.valueOf(index));
        }
    }
}
