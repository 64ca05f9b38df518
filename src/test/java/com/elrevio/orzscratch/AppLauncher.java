/*
 * Starts the app under Robolectric the way a phone would, then renders its window to a PNG.
 * launchIntent picks either the launcher's intent or a VIEW intent for a picture file. start
 * resolves that intent through the package manager and drives the matching activity until it is
 * visible, and the other tests reuse both. The RealImagesMedia shadow, registered through @Config,
 * sends MediaStore image decoding to the framework code, and native graphics mode lets drawing and
 * PNG output produce real pixels.
 */
package com.elrevio.orzscratch;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * Starts the app as the phone's launcher does and writes a screenshot to target/screen.png:
 * mvn -q test -Dtest=AppLauncher [-Dimage=FILE opens that picture instead].
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppLauncher.RealImagesMedia.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Activity activity = start(launchIntent(System.getProperty("image")));
        View window = activity.getWindow().getDecorView();
        // The size comes from the layout done while start made the activity visible; createBitmap
        // throws on a zero width or height.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        // The path is relative, so the file lands under target in the working directory, and that
        // folder must already exist because FileOutputStream creates no folders.
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(file.getAbsolutePath());
    }

    /** The launcher's intent for the app, or a VIEW intent for the picture in imageFile. */
    static Intent launchIntent(String imageFile) {
        if (imageFile == null) {
            PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
            return packageManager.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        }
        return new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(imageFile)), "image/*");
    }

    /** Starts the activity that the manifest resolves the intent to: created, resumed and visible. */
    static Activity start(Intent intent) throws ClassNotFoundException {
        // Flags 0 takes the best match; if no activity answers the intent, resolveActivity gives
        // null and this line throws.
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name;
        intent.setClassName(RuntimeEnvironment.getApplication(), name);
        // asSubclass throws ClassCastException if the manifest names a class that is not an
        // Activity.
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    /** Lets the framework's own getBitmap decode the Uri, where Robolectric's returns a blank bitmap. */
    @Implements(MediaStore.Images.Media.class)
    public static class RealImagesMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // @Direct calls the original framework body instead of this shadow, so the call does
            // not recurse back into itself.
            return reflector(MediaReflector.class).getBitmap(resolver, uri);
        }

        @ForType(MediaStore.Images.Media.class)
        interface MediaReflector {
            @Static
            @Direct
            Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException;
        }
    }
}
