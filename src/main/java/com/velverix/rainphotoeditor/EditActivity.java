/*
 * Loads a photo whose URI was saved in preferences under "resulturi", shows it, and lets the user
 * lay a sticker from a horizontal list and a typed text label over it. The text is styled with one
 * of twelve asset fonts and a colour from a picker, then rendered into a bitmap. That bitmap's
 * image matrix is dragged, pinch-scaled and rotated by a touch handler whose gesture state (mode,
 * saved matrix, start point, midpoint, starting spacing and angle) lives in fields shared across
 * its callbacks. The download button snapshots the editing layout into Globale.bitmapdone, starts
 * ShareActivity and shows an interstitial ad if one has loaded.
 */
package com.velverix.rainphotoeditor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class EditActivity extends AppCompatActivity {

    /**
     * Requested once in onCreate and shown only from the download click, and then only if loading
     * has finished by that time.
     */
    private InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    /**
     * Gesture modes: NONE means no gesture, DRAG means one finger is moving the image, and ZOOM
     * means two fingers are scaling and rotating it.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * The same three mode values for the text image's handler, stored in modeText.
     */
    private static final int NONEText = 0;
    private static final int DRAGText = 1;
    private static final int ZOOMText = 2;
    RelativeLayout relativeLayout;
    ImageView text,back,download,frame;
    private ImageView user_img,imgfrm,textUserToImage,btn_text,btn_sticker;
    TextView title;
    ImageView img_galary,img;
    Bitmap bmp;
    private RelativeLayout textbox;
    /**
     * ontxt is set true when the text tool opens and false on clear or done; boolTxt becomes true
     * on the first touch of the text image and is what its touch handler returns.
     */
    private boolean ontxt,onfrm,onstk,boolStk,boolTxt,boolUsr,onfil;
    private ColorPicker colPicCP;
    private SVBar colPicSVBar;
    private OpacityBar colPicOpacityBar;
    private SaturationBar colPicSaturationBar;
    private ValueBar colPicValueBar;
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    int mode = NONE;
    private PointF start = new PointF();
    private PointF mid = new PointF();
    float oldDist = 1f;
    float d = 0f;
    float newRot = 0f;
    float[] lastEvent = null;
    boolean ishurry1 = false,ishurry =false;
    public boolean b1;
    RecyclerView face_recycler;
    int stickerId;
    boolean stickerChosen;
    ArrayList<Integer> face_list;
    /**
     * Loaded once in onCreate from the app's assets; each is applied to the edit box by the font
     * button with the matching number.
     */
    private Typeface font01,font02,font03,font04,font05,font06,font07,font08,font09,font10,font11,font12;
    int flag1;
    /**
     * Null unless a second finger went down during the current gesture; when non-null, ACTION_MOVE
     * also applies rotation.
     */
    float[] lastEventText = null;
    /**
     * Angle in degrees of the line between the two fingers when the second one touched; the
     * rotation applied during a move is the current angle minus this value.
     */
    float dText = 0f;
    float newRotText = 0f;
    /**
     * matrixText is the live transform of textUserToImage, and savedMatrixText is its snapshot at
     * gesture start. Each move rebuilds from the snapshot, so offsets and scales are measured from
     * the start of the gesture rather than piling up per event.
     */
    private Matrix matrixText = new Matrix();
    private Matrix savedMatrixText = new Matrix();
    int modeText = NONE;
    private PointF startText = new PointF();
    private PointF midText = new PointF();
    /**
     * Finger spacing when the second finger went down; the zoom factor is the current spacing
     * divided by this.
     */
    float oldDistText = 1f;
    private String hurryTitle,hurryTitle1,hurryMsg,hurryMsg1,hurryLink,hurryLink1;
    private ImageButton imgBtnClearText,imgBtnFont,imgBtnColor,imgBtnDoneText,imgBtnFont01,imgBtnFont02,imgBtnFont03,imgBtnFont04,imgBtnFont05,
            imgBtnFont06,imgBtnFont07,imgBtnFont08,imgBtnFont09,imgBtnFont10,imgBtnFont11,imgBtnFont12;
    private Button colPicBack, colPicOk;
    private LinearLayout colPicMain;

    private EditText textUserInput;
    private ArrayList<View> mViews;
    /**
     * Bitmap captured from the edit box's drawing cache on Done, scaled to imgfrm's size before it
     * is displayed.
     */
    private Bitmap bitmapText;
    private HorizontalScrollView linFont;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);

        // The ad load starts here so it has time to finish before the user taps download; the
        // listener's onAdLoaded does nothing.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
        });

        back = (ImageView) findViewById(R.id.ss_back);
        download = (ImageView) findViewById(R.id.ss_download);
        frame=(ImageView) findViewById(R.id.frame);
        text = (ImageView) findViewById(R.id.text_iv);
        img_galary=(ImageView) findViewById(R.id.img_view);
        title = (TextView)findViewById(R.id.tv2);
        img = (ImageView)findViewById(R.id.iv_sc);


        textbox = (RelativeLayout)findViewById(R.id.text_box);
        textUserInput = (EditText) findViewById(R.id.text_user_input);
        imgBtnClearText = (ImageButton)findViewById(R.id.img_btn_clear_text);
        imgBtnFont = (ImageButton)findViewById(R.id.img_btn_font);
        imgBtnColor = (ImageButton)findViewById(R.id.img_btn_color);
        imgBtnDoneText = (ImageButton)findViewById(R.id.img_btn_done_text);
        textUserToImage = (ImageView) findViewById(R.id.text_user_to_image);
        imgfrm = (ImageView)findViewById(R.id.img_frm);

        colPicMain = (LinearLayout)findViewById(R.id.clr_pic_main);
        colPicBack = (Button)findViewById(R.id.col_pic_back);
        colPicOk = (Button)findViewById(R.id.col_pic_ok);
        colPicCP = (ColorPicker) findViewById(R.id.clr_pic_1);
        colPicSVBar = (SVBar) findViewById(R.id.clr_pic_2);
        colPicOpacityBar = (OpacityBar) findViewById(R.id.clr_pic_3);
        colPicSaturationBar = (SaturationBar) findViewById(R.id.clr_pic_4);
        colPicValueBar = (ValueBar) findViewById(R.id.clr_pic_5);
        linFont = (HorizontalScrollView) findViewById(R.id.lin_font);
        // Asset fonts are created once here rather than on each font tap.
        font01 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_edtfont_text1.ttf");
        font02 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_edtfont_text2.ttf");
        font03 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_edtfont_text3.ttf");
        font04 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_edtfont_text4.ttf");
        font05 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_edtfont_text5.ttf");
        font06 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_edtfont_text6.ttf");
        font07 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_edtfont_text7.otf");
        font08 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_edtfont_txt8.ttf");
        font09 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_timenewroman.ttf");
        font10 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_edtfont_txt10.ttf");
        font11 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_edtfont_txt11.ttf");
        font12 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_edtfont_txt9.ttf");
        imgBtnFont01 = (ImageButton)findViewById(R.id.img_btn_font_01);
        imgBtnFont02 = (ImageButton)findViewById(R.id.img_btn_font_02);
        imgBtnFont03 = (ImageButton)findViewById(R.id.img_btn_font_03);
        imgBtnFont04 = (ImageButton)findViewById(R.id.img_btn_font_04);
        imgBtnFont05 = (ImageButton)findViewById(R.id.img_btn_font_05);
        imgBtnFont06 = (ImageButton)findViewById(R.id.img_btn_font_06);
        imgBtnFont07 = (ImageButton)findViewById(R.id.img_btn_font_07);
        imgBtnFont08 = (ImageButton)findViewById(R.id.img_btn_font_08);
        imgBtnFont09 = (ImageButton)findViewById(R.id.img_btn_font_09);
        imgBtnFont10 = (ImageButton)findViewById(R.id.img_btn_font_10);
        imgBtnFont11 = (ImageButton)findViewById(R.id.img_btn_font_11);
        imgBtnFont12 = (ImageButton)findViewById(R.id.img_btn_font_12);

        relativeLayout = (RelativeLayout)findViewById(R.id.layout1);

        face_recycler = (RecyclerView)findViewById(R.id.recycle);
        mViews = new ArrayList<View>();


        // An earlier screen must store the chosen photo's URI under "resulturi" before this
        // activity starts.
        Uri photoUri = Uri.parse(PreferenceUtil.getData(getApplicationContext()).getString("resulturi",null));

        // try-with-resources closes the stream once decoding finishes or fails.
        try (InputStream photoStream = getApplicationContext().getContentResolver().openInputStream(photoUri)) {
            // If the stream cannot be opened, or the data does not decode, bmp stays null and the
            // image view is left empty; a stream that cannot be opened is also reported.
            bmp=BitmapFactory.decodeStream(photoStream);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Photo Could Not Be Opened!", Toast.LENGTH_SHORT).show();
        }

        img_galary.setImageBitmap(bmp);
        // Only the title uses font.otf; the edit box uses the font buttons' typefaces.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font.otf");
        title.setTypeface(typeface);
        facelist();

        // The adapter shows the drawable ids in face_list, and the horizontal layout manager makes
        // the sticker strip scroll sideways.
        Recycle_adapter recycle_adapter = new Recycle_adapter(getApplicationContext(),face_list);
        face_recycler.setAdapter(recycle_adapter);
        LinearLayoutManager horizontalLayoutManagaer1 = new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.HORIZONTAL, false);
        face_recycler.setLayoutManager(horizontalLayoutManagaer1);

        face_recycler.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override

            public void onItemClick(View view, final int position) {
                // stickerId is the drawable resource id at the tapped position; Picasso loads it
                // resized to fit img's bounds.
                stickerChosen = true;
                stickerId=face_list.get(position);
                Picasso.with(getApplicationContext())
                        .load(stickerId)

                        .fit().into(img);

            }
        }));

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Toggles the text box. Opening it hides the sticker strip, marks text as the active tool
        // and clears any earlier rendered text image.
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag1 = 0;
                face_recycler.setVisibility(View.GONE);
                ontxt = true;
                onfrm = onstk = onfil = false;

                if (textbox.getVisibility() == View.GONE) {
                    textbox.setVisibility(View.VISIBLE);
                    // Posted so it runs after layout, when the measured width is known; the height
                    // is set to 5/6 of the width, so a width of 600 px gives a height of 500 px.
                    textUserInput.post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    ViewGroup.LayoutParams layoutParams =
                                            textUserInput.getLayoutParams();
                                    layoutParams.width =
                                            textUserInput.getMeasuredWidth();
                                    layoutParams.height =
                                            textUserInput.getMeasuredWidth() *
                                                    5 / 6;
                                    textUserInput.setLayoutParams
                                            (layoutParams);
                                }
                            });
                    textUserInput.setCursorVisible(true);
                    // The old text image is cleared so the next Done renders fresh text into it.
                    textUserToImage.setImageBitmap(null);
                } else if (textbox.getVisibility() == View.VISIBLE){
                    textbox.setVisibility(View.GONE);
                }
            }
        });
        // Toggles the sticker strip; showing it also hides the text box, so the two panels are not
        // open together.
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (face_recycler.isShown())
                {
                    face_recycler.setVisibility(View.GONE);
                }
                else
                {
                face_recycler.setVisibility(View.VISIBLE);
                    textbox.setVisibility(View.GONE);
                }
            }
        });

        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (stickerChosen)
                {
                    stickerChosen = false;

                }
                // Captures relativeLayout as currently drawn, with the overlays drawn inside it,
                // scaled to the layout's own width and height. The result goes into the static
                // Globale.bitmapdone, the route by which the edited image leaves this activity
                // before ShareActivity starts.
                relativeLayout.invalidate();
                relativeLayout.buildDrawingCache();
                Bitmap b = relativeLayout.getDrawingCache();
                Globale.bitmapdone = Bitmap.createScaledBitmap(b, relativeLayout.getWidth(), relativeLayout.getHeight(), true);
                Intent i1 = new Intent(EditActivity.this,ShareActivity.class);
                startActivity(i1);
                // The ad is shown after the share screen is started, and only if loading has
                // finished; otherwise the miss is just logged.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.e("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });
        // Resets the text to empty, white, default typeface, then hides the box and any rendered
        // text image.
        imgBtnClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textUserInput.setText("");
                textUserInput.setTextColor(Color.WHITE);
                textUserInput.setTypeface(null);
                textbox.setVisibility(View.GONE);
                if (textUserToImage.getVisibility() == View.VISIBLE) {
                    textUserToImage.setVisibility(View.GONE);
                }
                ontxt = false;
            }
        });
        imgBtnFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // matches("") is true only for an empty string, so any typed character, even a
                // space, passes this check.
                if (textUserInput.getText().toString().matches("")) {
                    Toast.makeText(getApplicationContext(), "Enter Some Text First!", Toast.LENGTH_SHORT).show();
                } else if (linFont.getVisibility() == View.GONE) {
                    linFont.setVisibility(View.VISIBLE);
                } else if (linFont.getVisibility() == View.VISIBLE) {
                    linFont.setVisibility(View.GONE);
                }
            }
        });
        // Closes the font strip before opening the colour picker panel; an empty text box blocks
        // the picker.
        imgBtnColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (textUserInput.getText().toString().matches("")) {
                    Toast.makeText(getApplicationContext(), "Enter Some Text First!", Toast.LENGTH_SHORT).show();
                } else {
                    if (linFont.getVisibility() == View.VISIBLE) {
                        linFont.setVisibility(View.GONE);
                    }
                    colPicMain.setVisibility(View.VISIBLE);
                }
            }
        });
        imgBtnDoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ontxt = false;
                if (textUserInput.getText().toString().matches("")) {
                    Toast.makeText(getApplicationContext(), "Enter Some Text First!", Toast.LENGTH_SHORT).show();
                } else {
                    // The cursor is hidden before capture so it is not drawn into the text bitmap.
                    textUserInput.setCursorVisible(false);
                    if (linFont.getVisibility() == View.VISIBLE) {
                        linFont.setVisibility(View.GONE);
                    }
                    // Render the typed text into a bitmap and show it as a movable image
                    textUserInput.invalidate();
                    // The drawing cache reflects the current text, typeface and colour, so the
                    // rendered label carries all the styling chosen so far.
                    textUserInput.buildDrawingCache();
                    bitmapText = Bitmap.createBitmap(textUserInput.getDrawingCache());
                    textbox.setVisibility(View.GONE);
                    textUserToImage.setVisibility(View.VISIBLE);
                    // Scaled to imgfrm's size rather than the edit box's size, so the label's
                    // proportions follow imgfrm; filter false means no smoothing is applied while
                    // scaling.
                    Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmapText, imgfrm.getWidth(), imgfrm.getHeight(), false);

                    textUserToImage.setImageBitmap(bitmap1);
                }
            }
        });
        // The four bars are attached so that adjusting them changes the picker's colour; getColor
        // on OK returns the combined result.
        colPicCP.addSVBar(colPicSVBar);
        colPicCP.addOpacityBar(colPicOpacityBar);
        colPicCP.addSaturationBar(colPicSaturationBar);
        colPicCP.addValueBar(colPicValueBar);
        colPicBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colPicMain.setVisibility(View.GONE);
            }
        });
        // OK applies the picked colour to the edit box, while Back closes the panel without
        // applying it.
        colPicOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colPicMain.setVisibility(View.GONE);
                textUserInput.setTextColor(colPicCP.getColor());
            }
        });
        // Each font button sets one typeface on the edit box; the change reaches the rendered
        // label only on the next Done.
        imgBtnFont01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textUserInput.setTypeface(font01);
            }
        });
        imgBtnFont02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textUserInput.setTypeface(font02);
            }
        });
        imgBtnFont03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textUserInput.setTypeface(font03);
            }
        });
        imgBtnFont04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textUserInput.setTypeface(font04);
            }
        });
        imgBtnFont05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textUserInput.setTypeface(font05);
            }
        });
        imgBtnFont06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textUserInput.setTypeface(font06);
            }
        });
        imgBtnFont07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textUserInput.setTypeface(font07);
            }
        });
        imgBtnFont08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textUserInput.setTypeface(font08);
            }
        });
        imgBtnFont09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textUserInput.setTypeface(font09);
            }
        });
        imgBtnFont10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textUserInput.setTypeface(font10);
            }
        });
        imgBtnFont11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textUserInput.setTypeface(font11);
            }
        });
        imgBtnFont12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textUserInput.setTypeface(font12);
            }
        });

        // Drag, pinch-zoom and rotate the text image
        textUserToImage.setOnTouchListener(new View.OnTouchListener() {
            // Returning boolTxt, which ACTION_DOWN sets true, keeps the view receiving the rest of
            // each gesture.
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    // The first finger snapshots the matrix and touch point, starts a drag and
                    // drops any two-finger data.
                    case MotionEvent.ACTION_DOWN:
                        boolUsr = boolStk = false;
                        boolTxt = true;
                        savedMatrixText.set(matrixText);
                        startText.set(event.getX(), event.getY());
                        modeText = DRAGText;
                        lastEventText = null;
                        break;
                    // Lifting one of two fingers ends the gesture entirely; the remaining finger
                    // moves nothing until a new ACTION_DOWN.
                    case MotionEvent.ACTION_POINTER_UP:
                        modeText = NONEText;
                        lastEventText = null;
                        break;
                    // Zoom starts only if the fingers are more than 10 px apart, which keeps the
                    // later division away from tiny distances. For example, fingers at (100,100)
                    // and (160,180) are 100 px apart, so zoom starts. The rotation baseline is
                    // recorded either way.
                    case MotionEvent.ACTION_POINTER_DOWN:
                        oldDistText = spacingText(event);
                        if (oldDistText > 10f) {
                            savedMatrixText.set(matrixText);
                            midPointText(midText, event);
                            modeText = ZOOMText;
                        }
                        lastEventText = new float[4];
                        lastEventText[0] = event.getX(0);
                        lastEventText[1] = event.getX(1);
                        lastEventText[2] = event.getY(0);
                        lastEventText[3] = event.getY(1);
                        dText = rotationText(event);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Drag offset is the current point minus the start point applied to the
                        // snapshot; a touch at (50,50) moved to (80,40) translates by (30,-10).
                        if (modeText == DRAGText) {
                            matrixText.set(savedMatrixText);
                            matrixText.postTranslate(event.getX()
                                    - startText.x, event.getY()
                                    - startText.y);
                        }
                        else if (modeText == ZOOMText && event.getPointerCount() == 2) {

                            float newDist = spacingText(event);
                            matrixText.set(savedMatrixText);
                            if (newDist > 10f) {
                                float scale = (newDist / oldDistText);
                                matrixText.postScale(scale, scale,
                                        midText.x, midText.y);
                            }
                            if (lastEventText != null) {
                                newRotText = rotationText(event);
                                float r = newRotText - dText;
                                matrixText.postRotate(r, textUserToImage.getMeasuredWidth() / 2, textUserToImage.getMeasuredHeight() / 2);
                            }
                        }
                        break;
                }
                // The matrix is reapplied on every event, including ones that left it unchanged.
                textUserToImage.setImageMatrix(matrixText);
                return boolTxt;
            }
        });
    }
    /**
     * Angle in degrees, from -180 to 180, of the vector from pointer 1 to pointer 0; dx 0 and dy
     * 10 give 90. Call it only while at least two pointers are down.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Straight-line distance between the first two pointers; a 60 px horizontal and 80 px vertical
     * gap gives 100.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
    /**
     * Writes the average of the first two pointer positions into the given point, so the caller
     * reuses one PointF instead of allocating a new one.
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }
    /**
     * The same angle computation, used by the text image's handler for dText and newRotText.
     */
    private float rotationText(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }
    private float spacingText(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
    private void midPointText(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }
    /**
     * Builds 23 sticker drawable ids; list order is display order, and onItemClick maps a tapped
     * position back to its id by index.
     */
    private void facelist()
    {
        face_list = new ArrayList<Integer>();
        face_list.add(R.drawable.s1);
        face_list.add(R.drawable.s2);

        face_list.add(R.drawable.s3);
        face_list.add(R.drawable.s4);
        face_list.add(R.drawable.s5);
        face_list.add(R.drawable.s6);
        face_list.add(R.drawable.s7);
        face_list.add(R.drawable.s8);
        face_list.add(R.drawable.s9);

        face_list.add(R.drawable.s12);
        face_list.add(R.drawable.s13);
        face_list.add(R.drawable.s14);
        face_list.add(R.drawable.s15);
        face_list.add(R.drawable.s16);
        face_list.add(R.drawable.s17);
        face_list.add(R.drawable.s18);
        face_list.add(R.drawable.s19);

        face_list.add(R.drawable.s20);
        face_list.add(R.drawable.s21);
        face_list.add(R.drawable.s22);
        face_list.add(R.drawable.s23);
        face_list.add(R.drawable.s24);
        face_list.add(R.drawable.s25);


    }

    /**
     * Turns single taps on RecyclerView children into onItemClick calls with the child view and
     * its adapter position.
     */
    public static class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener{

        private OnItemClickListener mListener;

        public interface OnItemClickListener {
            public void onItemClick(View view,int position);
        }
        GestureDetector mGestureDetector;
        public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
            mListener = listener;
            // Only onSingleTapUp is overridden to return true, so the detector reports true for
            // the finger-up event of a tap and false for the down and scroll events.
            mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
        }
        @Override
        public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
            // Null when the touch falls on empty space between or after items, in which case no
            // click is reported.
            View childView = view.findChildViewUnder(e.getX(), e.getY());
            if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
                mListener.onItemClick(childView, view.getChildAdapterPosition(childView));
            }
            // Never intercepting leaves scrolling to the RecyclerView and lets the tap still reach
            // the child views.
            return false;
        }
        /**
         * Empty because this listener never intercepts, so the RecyclerView does not route events
         * here.
         */
        @Override
        public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
        }
        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean b) {
        }
    }
}
