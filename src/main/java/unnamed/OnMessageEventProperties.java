/*
 * Describes the OnMessageEvent record for index-based access. A static RecordDescriptor lists
 * title, url and data as string properties with indexes 0 to 2. One shared accessor instance reads
 * or writes a property by that index, so each RecordProperty index must match the case numbers in
 * getProperty and setProperty.
 */
package unnamed;

import expo.modules.kotlin.records.Field;
import expo.modules.webview.OnMessageEvent;

public final class OnMessageEventProperties implements RecordAccessor {

    public static final RecordDescriptor DESCRIPTOR;

    static {
        // 3 つのプロパティで同じアクセサーを共有する
        OnMessageEventProperties accessor = new OnMessageEventProperties();
        // All three properties are typed STRING, matching the String casts in setProperty.
        DESCRIPTOR = new RecordDescriptor(OnMessageEvent.class, new AnnotationInfo[]{
                new AnnotationInfo(RecordAnnotation.class, 9, AnnotationArguments.NONE)
        },
                new RecordProperty[]{
                        new RecordProperty("title", Visibility.PUBLIC, new AnnotationInfo[]{
                                new AnnotationInfo(Field.class, 9, AnnotationArguments.NONE)
                        }, PropertyTypes.STRING, 0, accessor),
                        new RecordProperty("url", Visibility.PUBLIC, new AnnotationInfo[]{
                                new AnnotationInfo(Field.class, 9, AnnotationArguments.NONE)
                        }, PropertyTypes.STRING, 1, accessor),
                        new RecordProperty("data", Visibility.PUBLIC, new AnnotationInfo[]{
                                new AnnotationInfo(Field.class, 9, AnnotationArguments.NONE)
                        }, PropertyTypes.STRING, 2, accessor)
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
        // Indexes 0, 1 and 2 return title, url and data; target must be an OnMessageEvent or the
        // cast throws.
        switch (index) {
            case 0:
                return ((OnMessageEvent) target).getTitle();
            case 1:
                return ((OnMessageEvent) target).getUrl();
            case 2:
                return ((OnMessageEvent) target).getData();
            default:
                // An unknown index is reported through Errors.noSuchProperty; null is returned
                // only if that call comes back.
                Errors.noSuchProperty(String.valueOf(index));
                return null;
        }
    }

    @Override
    public final void setProperty(Object target, int index, Object value) {
        // The value must be a String or null; anything else throws ClassCastException at the cast.
        switch (index) {
            case 0:
                ((OnMessageEvent) target).title = (String) value;
                break;
            case 1:
                ((OnMessageEvent) target).url = (String) value;
                break;
            case 2:
                ((OnMessageEvent) target).data = (String) value;
                break;
            default:
                // An unknown index writes nothing and is reported as in getProperty.
                Errors.noSuchProperty(String.valueOf(index));
        }
    }
}
