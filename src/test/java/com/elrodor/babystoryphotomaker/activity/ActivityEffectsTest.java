/*
 * Drives the photo editor and effects screens under Robolectric with real JPEG files in a
 * temporary folder. A photo is picked by replying to the recorded picker request with a file URI,
 * which exercises the EXIF turn and ExifHelper's angles. The effects screen is then opened to
 * check its button thumbnails, the slider's mapping onto the chosen filter, what done and back
 * leave in sharedBitmap, and the order of the banner's pause, resume and destroy calls.
 */
package com.elrodor.babystoryphotomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.elrodor.babystoryphotomaker.R;
import com.google.android.gms.ads.AdView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import unnamed.ExifHelper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityEffectsTest {
    /**
     * Each test gets fresh files, and they are removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A 400x300 JPEG whose EXIF orientation tag holds orientation, or none when null. */
    private File jpeg(String orientation) throws Exception {
        // The blue fill keeps the photo's pixels distinct from the white frame that the thumbnail
        // check looks for. compress writes no EXIF data, so the orientation is added afterwards
        // and saveAttributes writes it back into the file.
        File file = folder.newFile();
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        if (orientation != null) {
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
            exif.saveAttributes();
        }
        return file;
    }

    private static ActivityPhotoEditor pickPhoto(File file) {
        ActivityPhotoEditor editor = Screens.start();
        Screens.tap(editor, R.id.btn_photo);
        // The picker never runs; the shadow records the request, and receiveResult replies with a
        // file URI as if a photo had been chosen, taking pathOf's non-content branch.
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return editor;
    }

    private static Bitmap shown(ImageView view) {
        // The cast holds because setImageBitmap gives the view a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void pickedPhotoIsTurnedByItsExifOrientation() throws Exception {
        // A 90-degree tag swaps 400x300 to 300x400, and assertSame shows that the screen displays
        // the very bitmap stored in sharedBitmap.
        ActivityPhotoEditor editor = pickPhoto(jpeg(String.valueOf(ExifInterface.ORIENTATION_ROTATE_90)));
        assertEquals(300, ActivityPhotoEditor.sharedBitmap.getWidth());
        assertEquals(400, ActivityPhotoEditor.sharedBitmap.getHeight());
        assertSame(ActivityPhotoEditor.sharedBitmap, shown(editor.photo));

        pickPhoto(jpeg(null));
        assertEquals(400, ActivityPhotoEditor.sharedBitmap.getWidth());
        assertEquals(300, ActivityPhotoEditor.sharedBitmap.getHeight());
    }

    @Test
    public void exifRotationIsZeroForMirroredMissingOrUnreadableTags() throws Exception {
        // The angles for tags 3 and 8 are checked, and mirrored tag 2, a missing tag and a missing
        // file all give 0 rather than an exception.
        assertEquals(180, ExifHelper.getExifRotation(jpeg("3").getPath()));
        assertEquals(270, ExifHelper.getExifRotation(jpeg("8").getPath()));
        assertEquals(0, ExifHelper.getExifRotation(jpeg("2").getPath()));
        assertEquals(0, ExifHelper.getExifRotation(jpeg(null).getPath()));
        assertEquals(0, ExifHelper.getExifRotation(folder.getRoot() + "/missing.jpg"));
    }

    @Test
    public void effectsNeedAPhoto() {
        ActivityPhotoEditor editor = Screens.start();
        Screens.tap(editor, R.id.btn_effects);
        // With no photo picked, the effects tap starts no activity at all.
        assertEquals(null, shadowOf(editor).getNextStartedActivity());
    }

    private ActivityEffects openEffects(ActivityPhotoEditor editor) {
        // AsyncTasks then run inline on the calling thread, so any task that the effects screen
        // starts has finished by the time follow returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Screens.tap(editor, R.id.btn_effects);
        return Screens.follow(editor, ActivityEffects.class);
    }

    @Test
    public void buttonsGetFramedThumbnailsAndSetTheirFilter() throws Exception {
        ActivityEffects effects = openEffects(pickPhoto(jpeg(null)));
        // Each of the 25 buttons gets a 206x206 thumbnail: pixel (2,2) is white and (3,3) is not,
        // so the white frame stops between them on the diagonal checked.
        for (int i = 1; i <= 25; i++) {
            View button = effects.findViewById(effects.getResources().getIdentifier("e" + i, "id", effects.getPackageName()));
            Bitmap thumbnail = ((BitmapDrawable) button.getBackground()).getBitmap();
            assertEquals(206, thumbnail.getWidth());
            assertEquals(206, thumbnail.getHeight());
            assertEquals(Color.WHITE, thumbnail.getPixel(2, 2));
            assertNotEquals(Color.WHITE, thumbnail.getPixel(3, 3));
        }

        SeekBar slider = (SeekBar) effects.findViewById(R.id.seek);
        Screens.tap(effects, R.id.e7);
        GPUImageEmbossFilter emboss = (GPUImageEmbossFilter) effects.gpuImageView.getFilter();
        assertEquals(View.VISIBLE, slider.getVisibility());
        // 2.0 is what range(50, 0, 4) gives, and setting the slider to 100 moves the intensity to
        // 4.0.
        assertEquals(2.0f, emboss.getIntensity(), 0.001f);
        slider.setProgress(100);
        assertEquals(4.0f, emboss.getIntensity(), 0.001f);

        // Tapping the same button again keeps the same filter instance and the slider's value of
        // 100.
        Screens.tap(effects, R.id.e7);
        assertSame(emboss, effects.gpuImageView.getFilter());
        assertEquals(100, slider.getProgress());

        // Grayscale has no parameter, so its filter is applied and the slider is set to GONE.
        Screens.tap(effects, R.id.e4);
        assertTrue(effects.gpuImageView.getFilter() instanceof GPUImageGrayscaleFilter);
        assertEquals(View.GONE, slider.getVisibility());
    }

    @Test
    public void doneHandsTheCaptureBackAndBackLeavesThePhoto() throws Exception {
        ActivityPhotoEditor editor = pickPhoto(jpeg(null));
        Bitmap photo = ActivityPhotoEditor.sharedBitmap;

        ActivityEffects effects = openEffects(editor);
        // Back finishes the screen and leaves the very same photo in sharedBitmap.
        Screens.tap(effects, R.id.btn_bck);
        assertTrue(effects.isFinishing());
        assertSame(photo, ActivityPhotoEditor.sharedBitmap);

        effects = openEffects(editor);
        // Done finishes the screen and puts a new bitmap of the photo's 400 width into
        // sharedBitmap. onResume is called directly so the editor draws that bitmap again.
        Screens.tap(effects, R.id.done);
        assertTrue(effects.isFinishing());
        Bitmap result = ActivityPhotoEditor.sharedBitmap;
        assertNotSame(photo, result);
        assertEquals(400, result.getWidth());
        editor.onResume();
        assertSame(result, shown(editor.photo));
    }

    @Test
    public void bannerShowsOnceLoadedAndFollowsTheScreensLife() throws Exception {
        ActivityEffects effects = openEffects(pickPhoto(jpeg(null)));
        // Right after the screen opens, the banner is already visible.
        assertEquals(View.VISIBLE, effects.adView.getVisibility());

        final List<String> calls = new ArrayList<>();
        // The real banner is swapped for one that records its calls, so the screen's life cycle
        // methods can be checked for calling pause, resume and destroy in that order.
        effects.adView = new AdView(effects, null) {
            @Override
            public void pause() {
                calls.add("pause");
            }

            @Override
            public void resume() {
                calls.add("resume");
            }

            @Override
            public void destroy() {
                calls.add("destroy");
            }
        };
        effects.onPause();
        effects.onResume();
        effects.onDestroy();
        assertEquals(List.of("pause", "resume", "destroy"), calls);
    }
}
