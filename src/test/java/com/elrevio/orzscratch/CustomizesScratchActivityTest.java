/*
 * Checks CustomizesScratchActivity both ways it can open. A VIEW intent for a real PNG file must
 * put that picture into imageview2, and an activity started with no picture must leave the view
 * empty, show a toast and finish. The first test goes through AppLauncher, so the manifest's
 * intent filter is exercised and the shadow decodes the file for real.
 */
package com.elrevio.orzscratch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppLauncher.RealImagesMedia.class)
public class CustomizesScratchActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void viewingAPictureShowsIt() throws Exception {
        // A solid 8x6 magenta image lets width and colour still be checked after the round trip
        // through a PNG file.
        Bitmap picture = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.MAGENTA);
        File file = folder.newFile("picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Activity activity = AppLauncher.start(AppLauncher.launchIntent(file.getPath()));

        assertTrue(activity instanceof CustomizesScratchActivity);
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imageview2)).getDrawable()).getBitmap();
        assertEquals(8, shown.getWidth());
        // Pixel (7, 5) is the bottom-right corner, so a cropped or shifted bitmap fails here.
        assertEquals(Color.MAGENTA, shown.getPixel(7, 5));
    }

    @Test
    public void withoutAPictureItSaysSoAndCloses() {
        // The activity is built directly, so its intent carries no data and there is no picture to
        // read.
        Activity activity = Robolectric.buildActivity(CustomizesScratchActivity.class).setup().get();

        assertNull(((ImageView) activity.findViewById(R.id.imageview2)).getDrawable());
        assertEquals("Please select an image.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
