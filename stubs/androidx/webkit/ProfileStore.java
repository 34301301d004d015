// Stand-in for androidx.webkit's ProfileStore: the WebView profiles by name, kept in memory.
package androidx.webkit;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ProfileStore {
   private static final ProfileStore instance = new ProfileStore();
   private final Set<String> names = new LinkedHashSet<>();

   public static ProfileStore getInstance() {
      return instance;
   }

   public List<String> getAllProfileNames() {
      return new ArrayList<>(names);
   }

   /**
    * Returns nothing here, while androidx.webkit's getOrCreateProfile returns the Profile.
    */
   public void getOrCreateProfile(String name) {
      names.add(name);
   }

   public boolean deleteProfile(String name) {
      return names.remove(name);
   }
}
