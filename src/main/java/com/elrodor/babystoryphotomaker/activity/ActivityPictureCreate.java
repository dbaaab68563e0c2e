/*
 * Makes the picture screen. It shows the template picture chosen by the "index" extra, lays the
 * shared photo from ActivityPhotoEditor over it, and adds a centred sticker ImageView for each tap
 * that the sticker grids report through GridSelectionListener. Its templates button clears
 * AppState.openEditorOnSelect and waits for a result, so the template screen hands back a new
 * index. That index swaps the template picture and leaves the photo and the stickers in place.
 */
package com.elrodor.babystoryphotomaker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elrodor.babystoryphotomaker.R;

import unnamed.AppState;
import unnamed.GridSelectionListener;
import unnamed.ImageGridAdapter;

/**
 * The picture being made: a template's picture, the photo on it, and the stickers placed from the
 * grids.
 */
public class ActivityPictureCreate extends AppCompatActivity implements GridSelectionListener {
    /**
     * Request code that ties the template screen's answer to this screen's request.
     */
    private static final int PICK_TEMPLATE = 1;

    FrameLayout picture;
    ImageView templateImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_create_activity);
        picture = (FrameLayout) findViewById(R.id.picture);
        templateImage = (ImageView) findViewById(R.id.template_image);

        // When the extra is missing, template 0 is used, which is drawable tumb1.
        showTemplate(getIntent().getIntExtra("index", 0));
        if (ActivityPhotoEditor.sharedBitmap != null) {
            ((ImageView) findViewById(R.id.photo)).setImageBitmap(ActivityPhotoEditor.sharedBitmap);
        }
        // The slide-up animation plays only when the starting intent sets openingAnim to true.
        if (getIntent().getBooleanExtra("openingAnim", false)) {
            picture.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_up));
        }

        findViewById(R.id.btn_templates).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.openEditorOnSelect = false;
                startActivityForResult(new Intent(ActivityPictureCreate.this, ActivityTemplate.class), PICK_TEMPLATE);
            }
        });
    }

    /**
     * Template N's picture is drawable tumb(N + 1), the one its cell in the template screen shows.
     */
    private void showTemplate(int index) {
        // The drawable is looked up by name: index 20 gives "tumb21". getIdentifier returns 0 when
        // no drawable has that name.
        templateImage.setImageResource(getResources().getIdentifier("tumb" + (index + 1), "drawable", getPackageName()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the template screen's code 11111 counts, so a cancel keeps the current template.
        // MESSAGE carries the index as a string, and "21" shows tumb22.
        if (requestCode == PICK_TEMPLATE && resultCode == 11111) {
            showTemplate(Integer.parseInt(data.getStringExtra("MESSAGE")));
        }
    }

    @Override
    public void onItemSelected(int position, int tag) {
        ImageView sticker = new ImageView(this);
        // The tag selects the grid's array in ImageGridAdapter and the position selects the image
        // within it, the same array the tapped grid draws its cells from.
        sticker.setImageResource(ImageGridAdapter.drawableIds(tag)[position]);
        // Each tap adds a new child, so stickers pile up at the centre of the picture; the test
        // counts the children to check this.
        picture.addView(sticker, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
