/*
 * Robolectric tests that drive EditActivity through its views. Each test stores a photo URI in
 * preferences as the launcher would, builds the activity and lets the main looper run. It then
 * clicks or touches views and checks visibility, drawables, toasts and matrices. The tests pin the
 * editor's toggling rules: the sticker strip and the text box hide each other, and so do the font
 * strip and the colour panel. MainActivityTest and ShareActivityTest reuse photoFile and
 * openEditor.
 */
package com.velverix.rainphotoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.larswerkman.holocolorpicker.ColorPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

/** The editor's jobs, each through the real EditActivity and its layout. */
@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    /** Writes a real PNG of the given size and returns its file: URI. */
    static Uri photoFile(int width, int height) throws Exception {
        // The file name is fixed, so each call overwrites the previous photo in the cache
        // directory.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A new ARGB_8888 bitmap is fully transparent; PNG is lossless, so the quality value
            // of 100 has no effect.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file: URI lets the content resolver open the picture straight from disk.
        return Uri.fromFile(file);
    }

    /** Opens the editor the way the launcher leaves it: "resulturi" stored, then laid out. */
    static EditActivity openEditor(Uri uri) {
        // commit returns only once the value is stored, so EditActivity finds it when it starts.
        PreferenceUtil.getData(RuntimeEnvironment.getApplication()).edit().putString("resulturi", uri.toString()).commit();
        // Runs the activity through create, start, resume and first visibility.
        EditActivity activity = Robolectric.setupActivity(EditActivity.class);
        // Lets posted work and layout run, so the views have real sizes before the test measures
        // them.
        idle();
        return activity;
    }

    @Test
    public void missingPhotoLeavesImageViewEmptyAndSaysSo() {
        // The directory doesn't exist, so opening the photo must fail.
        EditActivity activity = openEditor(Uri.fromFile(new File("/nonexistent/photo.png")));
        // The view must still hold a BitmapDrawable, only without a bitmap; a null drawable would
        // throw here instead.
        assertNull(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.img_view)).getDrawable()).getBitmap());
        assertEquals("Photo Could Not Be Opened!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openingPhotoClosesItsStream() throws Exception {
        // Registered with the shadow resolver, so the editor reads this exact stream when it opens
        // the URI.
        Uri uri = Uri.parse("content://photos/1");
        // A one-element array, because the anonymous class can only capture an effectively final
        // local.
        boolean[] closed = {false};
        // The bytes of a real 40×30 PNG, so a successful decode can be recognised by its width.
        byte[] png = Files.readAllBytes(new File(photoFile(40, 30).getPath()).toPath());
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri,
                new ByteArrayInputStream(png) {
                    // Records the call instead of closing anything, so the test can see whether
                    // the editor closed the stream.
                    @Override
                    public void close() {
                        closed[0] = true;
                    }
                });
        EditActivity activity = openEditor(uri);
        // A width of 40 shows that the picture was decoded from the registered stream.
        assertEquals(40, ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.img_view)).getDrawable()).getBitmap().getWidth());
        assertTrue(closed[0]);
    }

    @Test
    public void backClosesEditor() throws Exception {
        EditActivity activity = openEditor(photoFile(40, 30));
        activity.findViewById(R.id.ss_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Runs the main looper's due work, layout passes included. */
    private static void idle() {
        // Advances the paused main looper by 100 ms and runs every task due in that time, layout
        // passes included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void tap(View view, float x, float y) {
        // Down and up at one point 50 ms apart make a single tap; the events go straight to the
        // view, so x and y are in its own coordinates.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void stickerStripTogglesAndLoadsTappedSticker() throws Exception {
        EditActivity activity = openEditor(photoFile(40, 30));
        RecyclerView strip = activity.findViewById(R.id.recycle);
        View textBox = activity.findViewById(R.id.text_box);
        // The text box is opened first, so the frame click that follows can be seen to close it.
        activity.findViewById(R.id.text_iv).performClick();
        activity.findViewById(R.id.frame).performClick();
        idle();
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(View.GONE, textBox.getVisibility());
        // The sticker adapter holds 23 drawables.
        assertEquals(23, strip.getAdapter().getItemCount());

        // The strip has not been scrolled, so its third child is position 2; the tap lands 5 px
        // inside that child's top-left corner.
        View third = strip.getChildAt(2);
        tap(strip, third.getX() + 5, third.getY() + 5);
        ImageView sticker = activity.findViewById(R.id.iv_sc);
        // The sticker only appears after real time has passed, so the loop sleeps and idles up to
        // 50 times, about one second, until a drawable is set.
        for (int i = 0; i < 50 && sticker.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(sticker.getDrawable());
        Bitmap shown = ((BitmapDrawable) sticker.getDrawable()).getBitmap();
        Bitmap s3 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.s3);
        // Only the centre pixel of the shown bitmap is compared, against pixel (64, 64) of a
        // freshly decoded s3, so a scaled copy still passes.
        assertEquals(s3.getPixel(64, 64), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

        // A second click on frame toggles the strip off again.
        activity.findViewById(R.id.frame).performClick();
        assertEquals(View.GONE, strip.getVisibility());
    }

    /** Opens the text box and types the text into it. */
    private static EditText typeText(EditActivity activity, String text) {
        activity.findViewById(R.id.text_iv).performClick();
        idle();
        EditText input = activity.findViewById(R.id.text_user_input);
        // The text is set directly, with no keyboard or focus involved.
        input.setText(text);
        return input;
    }

    @Test
    public void doneRendersTextToImageTheSizeOfFrame() throws Exception {
        EditActivity activity = openEditor(photoFile(40, 30));
        RecyclerView strip = activity.findViewById(R.id.recycle);
        View textBox = activity.findViewById(R.id.text_box);
        // The strip is shown first, so the check below proves that opening the text box hides it.
        activity.findViewById(R.id.frame).performClick();
        typeText(activity, "Rain");
        assertEquals(View.VISIBLE, textBox.getVisibility());
        assertEquals(View.GONE, strip.getVisibility());

        activity.findViewById(R.id.img_btn_done_text).performClick();
        ImageView placed = activity.findViewById(R.id.text_user_to_image);
        View frame = activity.findViewById(R.id.img_frm);
        Bitmap text = ((BitmapDrawable) placed.getDrawable()).getBitmap();
        // The rendered text bitmap has the size of img_frm, not of the text, so it covers the
        // frame one-to-one.
        assertEquals(frame.getWidth(), text.getWidth());
        assertEquals(frame.getHeight(), text.getHeight());
        assertEquals(View.VISIBLE, placed.getVisibility());
        assertEquals(View.GONE, textBox.getVisibility());

        // After done, text_iv toggles: the first click opens the box and the second closes it
        // again.
        activity.findViewById(R.id.text_iv).performClick();
        activity.findViewById(R.id.text_iv).performClick();
        assertEquals(View.GONE, textBox.getVisibility());
    }

    @Test
    public void emptyTextIsRefusedByDoneFontAndColour() throws Exception {
        EditActivity activity = openEditor(photoFile(40, 30));
        typeText(activity, "");
        for (int id : new int[] {R.id.img_btn_done_text, R.id.img_btn_font, R.id.img_btn_color}) {
            // The toast record is reset on each pass, so the message checked comes from this
            // button alone.
            ShadowToast.reset();
            activity.findViewById(id).performClick();
            assertEquals("Enter Some Text First!", ShadowToast.getTextOfLatestToast());
        }
        // None of the refused buttons may render text, open the font strip or open the colour
        // panel.
        assertNull(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.text_user_to_image)).getDrawable()).getBitmap());
        assertEquals(View.GONE, activity.findViewById(R.id.lin_font).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.clr_pic_main).getVisibility());
    }

    @Test
    public void fontStripTogglesAndSetsFont() throws Exception {
        EditActivity activity = openEditor(photoFile(40, 30));
        EditText input = typeText(activity, "Rain");
        View fonts = activity.findViewById(R.id.lin_font);
        activity.findViewById(R.id.img_btn_font).performClick();
        assertEquals(View.VISIBLE, fonts.getVisibility());
        activity.findViewById(R.id.img_btn_font_01).performClick();
        Typeface first = input.getTypeface();
        activity.findViewById(R.id.img_btn_font_12).performClick();
        // Two different font buttons must give different typefaces, and neither of them the
        // default.
        assertNotEquals(first, input.getTypeface());
        assertNotEquals(Typeface.DEFAULT, first);
        // A second click on the font button hides the strip again.
        activity.findViewById(R.id.img_btn_font).performClick();
        assertEquals(View.GONE, fonts.getVisibility());
    }

    @Test
    public void colourPanelSetsPickedColourOrGoesBack() throws Exception {
        EditActivity activity = openEditor(photoFile(40, 30));
        EditText input = typeText(activity, "Rain");
        View panel = activity.findViewById(R.id.clr_pic_main);
        activity.findViewById(R.id.img_btn_font).performClick();
        // With the font strip open, opening the colour panel must close the strip.
        activity.findViewById(R.id.img_btn_color).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lin_font).getVisibility());

        ColorPicker picker = activity.findViewById(R.id.clr_pic_1);
        picker.setColor(Color.RED);
        activity.findViewById(R.id.col_pic_back).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        // Back closes the panel without applying the picked red, so the text keeps its default
        // white.
        assertEquals(Color.WHITE, input.getCurrentTextColor());

        activity.findViewById(R.id.img_btn_color).performClick();
        // The picker still holds red after being closed, so OK applies red.
        activity.findViewById(R.id.col_pic_ok).performClick();
        assertEquals(Color.RED, input.getCurrentTextColor());
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void clearResetsTextAndHidesPlacedImage() throws Exception {
        EditActivity activity = openEditor(photoFile(40, 30));
        EditText input = typeText(activity, "Rain");
        // The colour is set directly, so the test can check that clear brings it back to white.
        input.setTextColor(Color.RED);
        activity.findViewById(R.id.img_btn_font_02).performClick();
        activity.findViewById(R.id.img_btn_done_text).performClick();
        // The box is reopened, so clear is clicked while the box is visible.
        activity.findViewById(R.id.text_iv).performClick();

        activity.findViewById(R.id.img_btn_clear_text).performClick();
        assertEquals("", input.getText().toString());
        assertEquals(Color.WHITE, input.getCurrentTextColor());
        // Clear leaves a null typeface, not the typeface that font_02 set.
        assertNull(input.getTypeface());
        assertEquals(View.GONE, activity.findViewById(R.id.text_box).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.text_user_to_image).getVisibility());
    }

    /**
     * xy holds one x,y pair per pointer, and pointer i gets id i; for example (100, 100, 200, 100)
     * makes two fingers, ids 0 and 1. Both times are 0, and pressure and size are 1.
     */
    private static MotionEvent touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Maps one point through the matrix and returns its new coordinates.
     */
    private static float[] map(Matrix matrix, float x, float y) {
        float[] point = {x, y};
        matrix.mapPoints(point);
        return point;
    }

    @Test
    public void dragMovesAndPinchZoomsAndRotatesPlacedText() throws Exception {
        EditActivity activity = openEditor(photoFile(40, 30));
        typeText(activity, "Rain");
        activity.findViewById(R.id.img_btn_done_text).performClick();
        ImageView placed = activity.findViewById(R.id.text_user_to_image);
        // ACTION_POINTER_DOWN (5) with pointer index 1 shifted left by 8 gives 261: a second
        // finger going down.
        int second = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

        // The view must claim the gesture at DOWN, or it would get no further events.
        assertTrue(placed.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10)));
        placed.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 50));
        placed.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 40, 50));
        // A drag of (+30, +40) must move the image's origin to (30, 40).
        assertArrayEquals(new float[] {30, 40}, map(placed.getImageMatrix(), 0, 0), 0.01f);

        placed.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        placed.dispatchTouchEvent(touch(second, 100, 100, 200, 100));
        // Fingers 100 px apart become 200 px apart, a scale of 2 about their first midpoint (150,
        // 100). Image point (120, 60), which sits at (150, 100) after the drag, stays put; (130,
        // 60), 10 px to its right, lands 20 px to the right at (170, 100).
        placed.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 300, 100));
        // Copied, since getImageMatrix can hand back the view's own matrix, which the next event
        // changes.
        Matrix zoomed = new Matrix(placed.getImageMatrix());
        assertArrayEquals(new float[] {150, 100}, map(zoomed, 120, 60), 0.01f);
        assertArrayEquals(new float[] {170, 100}, map(zoomed, 130, 60), 0.01f);

        // The vector from the first finger to the second goes from (200, 0) to (0, 100): a quarter
        // turn clockwise, with y pointing down.
        placed.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 100, 200));
        // The halves come from integer division, so an odd size rounds down before the value
        // becomes a float.
        float cx = placed.getMeasuredWidth() / 2, cy = placed.getMeasuredHeight() / 2;
        float[] before = map(zoomed, 120, 60);
        float[] after = map(placed.getImageMatrix(), 120, 60);
        // A quarter turn clockwise of the fingers turns the text a quarter turn about the view's centre.
        assertArrayEquals(new float[] {cx - (before[1] - cy), cy + (before[0] - cx)}, after, 0.01f);
    }
}
