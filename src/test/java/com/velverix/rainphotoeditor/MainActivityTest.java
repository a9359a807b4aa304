/*
 * Drives MainActivity through Robolectric's ShadowActivity: the pick intent it started is read
 * back, a result is fed in with receiveResult, and the next started intent shows whether the
 * editor opened. The success case then builds EditActivity from that intent and checks that the
 * 40×30 PNG reaches its image view. The cancel case checks that nothing was started and no URI was
 * stored.
 */
package com.velverix.rainphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The app's start: the launcher picks a photo and opens the editor on it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void pickedPhotoOpensEditorShowingIt() throws Exception {
        ShadowActivity launcher = shadowOf(Robolectric.setupActivity(MainActivity.class));
        Intent pick = launcher.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        Uri photo = EditActivityTest.photoFile(40, 30);
        // receiveResult calls onActivityResult with the request code of the pick intent, as if the
        // user had chosen the photo.
        launcher.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Intent editor = launcher.getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), editor.getComponent().getClassName());

        // The intent names only the editor; the editor finds the photo through the URI the
        // launcher stored in preferences.
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, editor).setup().get();
        ImageView img = edit.findViewById(R.id.img_view);
        assertEquals(40, img.getDrawable().getIntrinsicWidth());
        assertEquals(30, img.getDrawable().getIntrinsicHeight());
    }

    @Test
    public void cancelledPickStoresAndStartsNothing() {
        ShadowActivity launcher = shadowOf(Robolectric.setupActivity(MainActivity.class));
        Intent pick = launcher.getNextStartedActivity();
        // A null result intent, as when the user backs out of the picker.
        launcher.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(launcher.getNextStartedActivity());
        assertFalse(PreferenceUtil.getData(RuntimeEnvironment.getApplication()).contains("resulturi"));
    }
}
