package com.velverix.rainphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The editor's jobs, each through the real EditActivity and its layout. */
@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    /** Writes a real PNG of the given size and returns its file: URI. */
    static Uri photoFile(int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Opens the editor the way the launcher leaves it: "resulturi" stored, then laid out. */
    static EditActivity openEditor(Uri uri) {
        PreferenceUtil.getData(RuntimeEnvironment.getApplication()).edit().putString("resulturi", uri.toString()).commit();
        EditActivity activity = Robolectric.setupActivity(EditActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    @Test
    public void missingPhotoLeavesImageViewEmpty() {
        EditActivity activity = openEditor(Uri.fromFile(new File("/nonexistent/photo.png")));
        assertNull(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.img_view)).getDrawable()).getBitmap());
    }

    @Test
    public void backClosesEditor() throws Exception {
        EditActivity activity = openEditor(photoFile(40, 30));
        activity.findViewById(R.id.ss_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
