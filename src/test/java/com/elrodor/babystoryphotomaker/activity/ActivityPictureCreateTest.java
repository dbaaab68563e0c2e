/*
 * Walks the editor, template and picture screens under Robolectric. A pick made in editor mode
 * must open the picture screen with the chosen template and the shared photo. A pick made from the
 * picture screen must come back with code 11111 and the index as a string, switching the template,
 * while a later cancel keeps it. Each of the eight sticker grids must list its images and place a
 * tapped one on the picture.
 */
package com.elrodor.babystoryphotomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ImageView;

import com.elrodor.babystoryphotomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AppState;

@RunWith(RobolectricTestRunner.class)
public class ActivityPictureCreateTest {

    /** Editor, Templates, then the cell at position: the picture screen that the pick opens. */
    private static ActivityPictureCreate pickInEditorMode(int position) {
        ActivityPhotoEditor editor = Screens.start();
        // The bitmap is set directly rather than picked, so this flow needs no file; the picture
        // screen must show this exact instance.
        ActivityPhotoEditor.sharedBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        Screens.tap(editor, R.id.btn_templates);
        ActivityTemplate templates = Screens.follow(editor, ActivityTemplate.class);
        Screens.tapCell((RecyclerView) templates.findViewById(R.id.recycler_view), position);
        // follow is called only after this wait, so the test relies on the template screen acting
        // on the pick within 300 ms.
        Screens.waitMillis(300);
        return Screens.follow(templates, ActivityPictureCreate.class);
    }

    private static int templateShown(ActivityPictureCreate picture) {
        // The resource that the drawable was created from identifies the template shown.
        return shadowOf(picture.templateImage.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void editorPickOpensThePictureWithTemplateAndPhoto() {
        ActivityPictureCreate picture = pickInEditorMode(2);
        // Cell 2 shows tumb21, which corresponds to index 20, so a cell's position and the
        // template index it sends are not the same number.
        assertEquals(R.drawable.tumb21, templateShown(picture));
        ImageView photo = (ImageView) picture.findViewById(R.id.photo);
        assertSame(ActivityPhotoEditor.sharedBitmap, ((BitmapDrawable) photo.getDrawable()).getBitmap());
    }

    @Test
    public void templatesPickSwitchesThePictureAndBackingOutKeepsIt() {
        ActivityPictureCreate picture = pickInEditorMode(0);
        Screens.tap(picture, R.id.btn_templates);
        // Opening templates from the picture screen clears the flag, so the pick returns here as a
        // result instead of opening a new picture.
        assertFalse(AppState.openEditorOnSelect);
        ShadowActivity.IntentForResult request = shadowOf(picture).getNextStartedActivityForResult();
        ActivityTemplate templates = Screens.follow(picture, ActivityTemplate.class);
        Screens.tapCell((RecyclerView) templates.findViewById(R.id.recycler_view), 3);
        Screens.waitMillis(300);
        assertTrue(templates.isFinishing());
        assertEquals(11111, shadowOf(templates).getResultCode());
        // Cell 3 comes back as "21", which showTemplate turns into tumb22.
        assertEquals("21", shadowOf(templates).getResultIntent().getStringExtra("MESSAGE"));

        shadowOf(picture).receiveResult(request.intent, shadowOf(templates).getResultCode(),
                shadowOf(templates).getResultIntent());
        assertEquals(R.drawable.tumb22, templateShown(picture));
        // A cancel with null data is ignored and the template stays tumb22, since data is read
        // only under code 11111.
        shadowOf(picture).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals(R.drawable.tumb22, templateShown(picture));
    }

    @Test
    public void eachGridListsItsImagesAndATapPlacesOneOnThePicture() {
        ActivityPictureCreate picture = pickInEditorMode(0);
        // Each pair holds a grid fragment's id and its expected cell count; the eight grids match
        // the eight names that ImageGridAdapter knows.
        int[][] grids = {{R.id.three_grid, 19}, {R.id.sex_grid, 44}, {R.id.seven_grid, 29}, {R.id.eight_grid, 15},
                {R.id.nine_grid, 44}, {R.id.elavin_grid, 72}, {R.id.tulb_grid, 14}, {R.id.thartin_grid, 105}};
        for (int[] grid : grids) {
            GridView view = (GridView) picture.getFragmentManager().findFragmentById(grid[0]).getView();
            assertEquals(grid[1], view.getAdapter().getCount());
            int last = grid[1] - 1;
            int placed = picture.picture.getChildCount();
            // The last cell is tapped with its drawable id as the item id, and the new child's
            // drawable must come from that same id, which shows that the tag and position reached
            // the array the grid draws from.
            view.performItemClick(view, last, view.getAdapter().getItemId(last));
            assertEquals(placed + 1, picture.picture.getChildCount());
            ImageView sticker = (ImageView) picture.picture.getChildAt(placed);
            assertEquals((int) view.getAdapter().getItemId(last), shadowOf(sticker.getDrawable()).getCreatedFromResId());
        }
    }
}
