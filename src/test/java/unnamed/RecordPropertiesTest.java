package unnamed;

import static expo.modules.image.enums.ImageTransitionCacheSkip.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import expo.modules.image.records.ImageLoadOptions;
import expo.modules.webview.OnMessageEvent;
import org.junit.Test;

public class RecordPropertiesTest {
    static void check(RecordDescriptor d, Object r, Object[] v, String... n) {
        RecordProperty[] p = d.properties;
        for (int i = 0; i < 3; i++) {
            assertEquals(n[i], p[i].name);
            assertEquals(i, p[i].index);
            p[i].accessor.setProperty(r, p[i].index, v[i]);
        }
        for (int i = 0; i < 3; i++) assertEquals(v[i], p[i].accessor.getProperty(p[i].index, r));
    }

    @Test
    public void propertiesReadAndWriteOwnField() {
        ImageLoadOptions o = new ImageLoadOptions();
        check(ImageLoadOptionsProperties.DESCRIPTOR, o, new Object[]{1, 2, 3}, "maxWidth", "maxHeight", "tintColor");
        assertEquals(asList(1, 2, 3), asList(o.maxWidth, o.maxHeight, o.tintColor));
        OnMessageEvent e = new OnMessageEvent();
        check(OnMessageEventProperties.DESCRIPTOR, e, new Object[]{"t", "u", "d"}, "title", "url", "data");
        assertEquals(asList("t", "u", "d"), asList(e.title, e.url, e.data));
    }

    @Test
    public void badIndexOrType() {
        ImageLoadOptions o = new ImageLoadOptions();
        o.maxWidth = 5;
        RecordAccessor a = ImageLoadOptionsProperties.DESCRIPTOR.properties[0].accessor;
        RecordAccessor m = OnMessageEventProperties.DESCRIPTOR.properties[0].accessor;
        assertTrue(assertThrows(IllegalArgumentException.class, () -> a.setProperty(o, 7, 9)).getMessage().contains("7"));
        assertThrows(IllegalArgumentException.class, () -> a.getProperty(3, o));
        assertThrows(ClassCastException.class, () -> a.setProperty(o, 1, "x"));
        assertEquals(asList(5, null, null), asList(o.maxWidth, o.maxHeight, o.tintColor));
        assertThrows(ClassCastException.class, () -> m.setProperty(new OnMessageEvent(), 0, 1));
        assertThrows(ClassCastException.class, () -> m.getProperty(0, o));
    }

    @Test
    public void cacheSkipSwitchMap() {
        int[] s = CacheSkipSwitchMap.$SwitchMap$expo$modules$image$enums$ImageTransitionCacheSkip;
        assertEquals(asList(1, 2, 3), asList(s[None.ordinal()], s[Memory.ordinal()], s[All.ordinal()]));
    }
}
