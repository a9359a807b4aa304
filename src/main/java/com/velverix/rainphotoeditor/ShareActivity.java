/*
 * Reads the static bitmap that the editor set before launch and shows it. On a tap it inserts the
 * bitmap into the media store and sends the content URI it gets back through a chooser.
 */
package com.velverix.rainphotoeditor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the picture captured by EditActivity and hands it to other apps.
 */
public class ShareActivity extends AppCompatActivity {

    /**
     * Globale.bitmapdone must be assigned before this activity starts; the image view shows
     * whatever it holds at this point.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ((ImageView) findViewById(R.id.share_img)).setImageBitmap(Globale.bitmapdone);
        findViewById(R.id.share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored in the media library so that the receiving app can read it.
                String path = MediaStore.Images.Media.insertImage(getContentResolver(),
                        Globale.bitmapdone, getString(R.string.app_name), null);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                // insertImage returns the new item's content URI as a string, which is parsed back
                // into a Uri here.
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
                // The chooser asks the user for a target each time, under the app's share title.
                startActivity(Intent.createChooser(share, getString(R.string.share)));
            }
        });
    }
}
