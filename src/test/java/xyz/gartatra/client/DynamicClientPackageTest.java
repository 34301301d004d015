/*
 * Checks the client package's module factory through ModuleHost. Each known spec name creates a
 * module that reports that name, and an unknown name gives null. The manifest module builds a new
 * map on every call, and the backup module reports itself unavailable. The screenshot module
 * toggles the secure window flag on the current activity, and only the flag it set itself.
 */
package xyz.gartatra.client;

import static org.junit.Assert.*;

import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DynamicClientPackageTest {
   /**
    * Each test gets its own host, whose context and activity the modules act on.
    */
   final ModuleHost host = new ModuleHost();

   @Test
   public void createsEachModuleByName() {
      for (String name : new String[]{NativeDynamicWebViewSpec.NAME, NativeKeychainSpec.NAME, NativeReactNativeManifestSpec.NAME,
            NativeScreenshotProtectionSpec.NAME, NativeICloudBackupSpec.NAME}) {
         assertEquals(name, host.<com.facebook.react.bridge.NativeModule>module(name).getName());
      }
      // An unknown name yields null rather than throwing.
      assertNull(host.module("Other"));
   }

   @Test
   public void manifestGivesAFreshMap() {
      NativeReactNativeManifestSpec manifest = host.module(NativeReactNativeManifestSpec.NAME);
      assertEquals("{sdkVersion=1.46.0}", manifest.getManifest().toString());
      // Two calls return different map objects, so a caller that changes one cannot affect the
      // next.
      assertNotSame(manifest.getManifest(), manifest.getManifest());
   }

   @Test
   public void iCloudBackupIsUnavailable() {
      NativeICloudBackupSpec backup = host.module(NativeICloudBackupSpec.NAME);
      ModuleHost.Outcome auth = new ModuleHost.Outcome(), save = new ModuleHost.Outcome();
      // Authentication resolves false and saving rejects with icloud_unsupported, the strings as
      // recorded by Outcome.
      backup.isAuthenticated("c", auth);
      backup.saveBackup("f", "{}", save);
      assertEquals("resolve false", auth.get());
      assertEquals("reject icloud_unsupported", save.get());
   }

   @Test
   public void screenshotProtectionClearsOnlyItsOwnFlag() {
      NativeScreenshotProtectionSpec protection = host.module(NativeScreenshotProtectionSpec.NAME);
      // With no current activity, enabling does nothing and raises no error. The module posts its
      // window changes, so idle runs them before the flag is read.
      host.context.setCurrentActivity(null);
      protection.setEnabled(true);
      ModuleHost.idle();
      assertFalse(secure());
      host.context.setCurrentActivity(host.activity);
      protection.setEnabled(true);
      ModuleHost.idle();
      assertTrue(secure());
      protection.setEnabled(false);
      ModuleHost.idle();
      assertFalse(secure());

      // FLAG_SECURE set from outside survives an enable followed by a disable, because the module
      // clears only a flag it added.
      host.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
      protection.setEnabled(true);
      protection.setEnabled(false);
      ModuleHost.idle();
      assertTrue(secure());
   }

   /**
    * Reads FLAG_SECURE from the activity window's current attributes.
    */
   boolean secure() {
      return (host.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
   }
}
