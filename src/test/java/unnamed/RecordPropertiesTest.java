/*
 * Checks generated property tables for record classes. Each descriptor lists named properties, and
 * a shared accessor reads and writes a record's field by index. The accessor rejects unknown
 * indices and mistyped values or records. A separate switch map gives each cache-skip constant its
 * case number.
 */
package unnamed;

import static expo.modules.image.enums.ImageTransitionCacheSkip.All;
import static expo.modules.image.enums.ImageTransitionCacheSkip.Memory;
import static expo.modules.image.enums.ImageTransitionCacheSkip.None;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import expo.modules.image.records.ImageLoadOptions;
import expo.modules.webview.OnMessageEvent;
import org.junit.Test;

public class RecordPropertiesTest {
   /**
    * Writes the first three properties through their accessors, checking each name in order, and
    * only then reads all three back. A write that lands in the wrong slot therefore shows up as a
    * wrong value. Only indices 0 to 2 are visited, so each descriptor must have at least three
    * properties.
    */
   static void check(RecordDescriptor descriptor, Object record, Object[] values, String... names) {
      RecordProperty[] properties = descriptor.properties;
      for (int i = 0; i < 3; i++) {
         assertEquals(names[i], properties[i].name);
         properties[i].accessor.setProperty(record, properties[i].index, values[i]);
      }
      for (int i = 0; i < 3; i++) {
         assertEquals(values[i], properties[i].accessor.getProperty(properties[i].index, record));
      }
   }

   @Test
   public void propertiesReadAndWriteOwnField() {
      var options = new ImageLoadOptions();
      check(ImageLoadOptionsProperties.DESCRIPTOR, options, new Object[] {1, 2, 3}, "maxWidth", "maxHeight", "tintColor");
      // The fields themselves are compared too, so an accessor that round-trips through some other
      // storage would still fail.
      assertEquals(asList(1, 2, 3), asList(options.maxWidth, options.maxHeight, options.tintColor));
      var event = new OnMessageEvent();
      check(OnMessageEventProperties.DESCRIPTOR, event, new Object[] {"t", "u", "d"}, "title", "url", "data");
      assertEquals(asList("t", "u", "d"), asList(event.title, event.url, event.data));
   }

   @Test
   public void badIndexOrType() {
      var options = new ImageLoadOptions();
      options.maxWidth = 5;
      RecordAccessor optionsAccessor = ImageLoadOptionsProperties.DESCRIPTOR.properties[0].accessor;
      RecordAccessor eventAccessor = OnMessageEventProperties.DESCRIPTOR.properties[0].accessor;
      // Index 7 lies outside the table, and the exception message must name the bad index.
      assertTrue(assertThrows(IllegalArgumentException.class, () -> optionsAccessor.setProperty(options, 7, 9)).getMessage().contains("7"));
      // Index 3 is one past the three fields, so reads reject it just as writes do.
      assertThrows(IllegalArgumentException.class, () -> optionsAccessor.getProperty(3, options));
      // A string cannot go into an integer slot. The check that follows shows that none of the
      // failed writes touched the record: maxWidth keeps 5 and the other two fields stay null.
      assertThrows(ClassCastException.class, () -> optionsAccessor.setProperty(options, 1, "x"));
      assertEquals(asList(5, null, null), asList(options.maxWidth, options.maxHeight, options.tintColor));
      // The event accessor casts both the value and the record. An Integer title and an
      // ImageLoadOptions record each fail with ClassCastException.
      assertThrows(ClassCastException.class, () -> eventAccessor.setProperty(new OnMessageEvent(), 0, 1));
      assertThrows(ClassCastException.class, () -> eventAccessor.getProperty(0, options));
   }

   @Test
   public void cacheSkipSwitchMap() {
      // The map is indexed by ordinal, and case numbers start at 1 in the order None, Memory, All.
      int[] switchMap = CacheSkipSwitchMap.CASE_BY_ORDINAL;
      assertEquals(1, switchMap[None.ordinal()]);
      assertEquals(2, switchMap[Memory.ordinal()]);
      assertEquals(3, switchMap[All.ordinal()]);
   }
}
