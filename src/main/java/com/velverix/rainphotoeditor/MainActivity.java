/*
 * The pick request goes out only on a fresh start, so a recreated activity waits for the pending
 * result instead of asking again. The result handler then writes the URI to preferences before it
 * starts the editor, which reads it from there. The launcher finishes after any result, so it
 * never stays on the back stack.
 */
package com.velverix.rainphotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher: asks the system for a picture, stores its URI under "resulturi" and opens
 * EditActivity on it. A cancelled pick stores nothing and opens no editor.
 */
public class MainActivity extends Activity {

    /**
     * Sent with the pick and matched again in onActivityResult, so results from any other request
     * are ignored.
     */
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is null only on first creation; after a configuration change the earlier pick
        // request is still pending.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result whose intent or data URI is null, fails one of these
        // checks and stores nothing.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            PreferenceUtil.getData(this).edit().putString("resulturi", data.getData().toString()).apply();
            startActivity(new Intent(this, EditActivity.class));
        }
        // Runs for every result, whether or not the editor was started.
        finish();
    }
}
