/*
 * Covers both ends of the hand-off through Globale.bitmapdone. The editor's download button must
 * fill it with a capture the size of layout1 and start ShareActivity. ShareActivity must show that
 * exact bitmap and send it in an ACTION_SEND wrapped in a chooser. The second test assigns the
 * static field itself, so it doesn't depend on the first one running.
 */
package com.velverix.rainphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Saving the edited picture and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void downloadCapturesLayoutAndOpensShare() throws Exception {
        EditActivity activity = EditActivityTest.openEditor(EditActivityTest.photoFile(40, 30));
        activity.findViewById(R.id.ss_download).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        // The capture matches layout1's laid-out size, which is set only because openEditor idled
        // through a layout pass.
        assertEquals(activity.findViewById(R.id.layout1).getWidth(), Globale.bitmapdone.getWidth());
        assertEquals(activity.findViewById(R.id.layout1).getHeight(), Globale.bitmapdone.getHeight());
    }

    @Test
    public void shareShowsPictureAndSendsItAsImageStream() {
        Globale.bitmapdone = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ShareActivity activity = Robolectric.setupActivity(ShareActivity.class);
        ImageView shown = activity.findViewById(R.id.share_img);
        // The very same object must be shown, not a copy.
        assertSame(Globale.bitmapdone, ((BitmapDrawable) shown.getDrawable()).getBitmap());

        activity.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // Only checks that a stream URI is attached; its value is whatever the media-store insert
        // returned.
        assertNotNull(send.<Uri>getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
