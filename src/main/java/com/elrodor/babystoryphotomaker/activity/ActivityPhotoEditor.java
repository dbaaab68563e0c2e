/*
 * Lets the user pick an image, decodes it from its file path and turns it upright by its EXIF
 * rotation. The result is kept in the static sharedBitmap, which the effects and picture screens
 * read and which this screen draws again on each resume. The effects button stays inert until a
 * photo is held. The templates button sets AppState.openEditorOnSelect first, so that a pick in
 * the template screen opens the picture screen instead of coming back here.
 */
package com.elrodor.babystoryphotomaker.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.elrodor.babystoryphotomaker.R;

import unnamed.AppState;
import unnamed.ExifHelper;

/**
 * The start: picks a photo, and opens the effects and template screens on it.
 */
public class ActivityPhotoEditor extends AppCompatActivity {
    /**
     * The photo being edited, shared with the effects and picture screens.
     */
    public static Bitmap sharedBitmap;

    /**
     * Request code that onActivityResult matches to tell the picker's answer apart from any other
     * result.
     */
    private static final int PICK_PHOTO = 1;

    ImageView photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_editor_activity);
        photo = (ImageView) findViewById(R.id.photo);

        findViewById(R.id.btn_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any app that offers images can answer this intent, and its choice comes back
                // through onActivityResult with PICK_PHOTO.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO);
            }
        });
        findViewById(R.id.btn_effects).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is ignored until a photo has been picked, because the effects screen
                // works on sharedBitmap; the test effectsNeedAPhoto checks that nothing is
                // started.
                if (sharedBitmap != null) {
                    startActivity(new Intent(ActivityPhotoEditor.this, ActivityEffects.class));
                }
            }
        });
        findViewById(R.id.btn_templates).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This must be set before the template screen starts: true makes its pick open the
                // picture screen, while ActivityPictureCreate sets it to false to get the pick
                // back as a result.
                AppState.openEditorOnSelect = true;
                startActivity(new Intent(ActivityPhotoEditor.this, ActivityTemplate.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Drawing again on resume shows a bitmap that the effects screen put in sharedBitmap while
        // this screen was paused.
        if (sharedBitmap != null) {
            photo.setImageBitmap(sharedBitmap);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result without a URI leaves the current
        // photo as it is.
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String path = pathOf(data.getData());
        // A file that cannot be decoded yields null, and the early return keeps the previous
        // sharedBitmap.
        Bitmap picked = BitmapFactory.decodeFile(path);
        if (picked == null) {
            return;
        }
        Matrix matrix = new Matrix();
        // Rotating by the EXIF angle stands the photo upright: a 400x300 JPEG tagged to turn 90
        // degrees comes out 300x400, as the test checks, while an angle of 0 keeps the size.
        matrix.postRotate(ExifHelper.getExifRotation(path));
        // The true argument smooths the pixels when the matrix rotates them.
        sharedBitmap = Bitmap.createBitmap(picked, 0, 0, picked.getWidth(), picked.getHeight(), matrix, true);
        photo.setImageBitmap(sharedBitmap);
    }

    /**
     * The file behind a picked image: a file URI's own path, or a media URI's data column.
     */
    private String pathOf(Uri uri) {
        // A non-content URI, such as the file URI the test sends, carries the path itself.
        if (!"content".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Only the DATA column is asked for. A cursor with no row yields null, which the caller
        // then passes to decodeFile.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            // Closing in finally releases the cursor whether or not a row was read.
            cursor.close();
        }
    }
}
