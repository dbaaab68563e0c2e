/*
 * Drives the template picker the way a user reaches it: it starts the photo editor, taps its
 * templates button and builds the activity from the intent that tap started. The tests then check
 * the two-column grid of 18 templates and the collapsing bar title. They also check tap handling
 * with and without a loaded interstitial, the 300 ms delay before the picture screen opens, the
 * store button and the up arrow. Time moves only when a test idles the main looper, so delayed
 * posts and ad loads run exactly when a test asks for them.
 */
package com.elrodor.babystoryphotomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.elrodor.babystoryphotomaker.R;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AppState;

@RunWith(RobolectricTestRunner.class)
public class ActivityTemplateTest {

    /**
     * Going through the editor sets AppState.openEditorOnSelect, and the assertion checks that
     * flag before the picker is built, so every test using this helper runs the picker in editor
     * mode.
     */
    private ActivityTemplate openFromEditor() {
        ActivityPhotoEditor editor = Screens.start();
        Screens.tap(editor, R.id.btn_templates);
        assertTrue(AppState.openEditorOnSelect);
        return Screens.follow(editor, ActivityTemplate.class);
    }

    private static RecyclerView grid(ActivityTemplate screen) {
        return (RecyclerView) screen.findViewById(R.id.recycler_view);
    }

    /**
     * Native graphics mode makes BitmapFactory and Glide produce real pixels, which assertCell
     * compares.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void opensOnEighteenTemplatesInTwoColumnsAndTitlesTheCollapsedBar() throws InterruptedException {
        ActivityTemplate screen = openFromEditor();
        RecyclerView grid = grid(screen);
        assertEquals(18, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertCell(grid, 0, "Duty", R.drawable.tumb19);
        // Only cells on screen have views, so the grid is scrolled and the looper idled for 20 ms
        // before findViewByPosition can return the last cell, at position 17.
        grid.scrollToPosition(17);
        Screens.waitMillis(20);
        assertCell(grid, 17, "Belly", R.drawable.tumb36);

        CollapsingToolbarLayout bar = (CollapsingToolbarLayout) screen.findViewById(R.id.collapsing_toolbar);
        // While the bar is expanded its title is a single space; collapsing it without animation
        // is expected to swap in the real title.
        assertEquals(" ", bar.getTitle().toString());
        ((AppBarLayout) screen.findViewById(R.id.appbar)).setExpanded(false, false);
        Screens.waitMillis(20);
        assertEquals("Download Templates", bar.getTitle().toString());
    }

    /**
     * Checks the cell's caption, then waits for Glide's drawable. It then compares the centre
     * pixel of the shown bitmap with the centre pixel of the same resource decoded directly.
     */
    private static void assertCell(RecyclerView grid, int position, String name, int thumbnail)
            throws InterruptedException {
        android.view.View cell = grid.getLayoutManager().findViewByPosition(position);
        assertEquals(name, ((TextView) cell.findViewById(R.id.title)).getText().toString());
        ImageView image = (ImageView) cell.findViewById(R.id.thumbnail);
        // Glide decodes on its own threads and hands the picture to the main looper.
        for (int i = 0; i < 500 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the loop ends without a drawable, getDrawable() is null and the test ends with an
        // exception here rather than an assertion message.
        Bitmap shown = ((GlideBitmapDrawable) image.getDrawable()).getBitmap();
        Bitmap own = BitmapFactory.decodeResource(image.getResources(), thumbnail);
        assertEquals(own.getPixel(own.getWidth() / 2, own.getHeight() / 2),
                shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void editorModeTapShowsTheLoadedInterstitialThenOpensThePicture() {
        // A loaded interstitial is shown on tap, and show() clears its loaded flag and calls
        // onAdClosed at once. The picker is expected to replace it with a new ad object, which
        // assertNotSame checks.
        ActivityTemplate screen = openFromEditor();
        InterstitialAd shown = screen.interstitialAd;
        assertTrue(shown.isLoaded());
        Screens.tapCell(grid(screen), 3);
        assertFalse(shown.isLoaded());
        assertNotSame(shown, screen.interstitialAd);
        // At 299 ms nothing has started yet; one more millisecond runs the delayed start, which
        // pins the delay to exactly 300 ms.
        Screens.waitMillis(299);
        assertNull(shadowOf(screen).getNextStartedActivity());
        Screens.waitMillis(1);
        Intent picture = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityPictureCreate.class.getName(), picture.getComponent().getClassName());
        // Cell 3 gives index 21, and in the other tests cell 4 gives 22 and cell 0 gives 18, so
        // the expected index is the position plus 18.
        assertEquals(21, picture.getIntExtra("index", -1));
        assertFalse(picture.getBooleanExtra("loadUserFrame", true));
        assertTrue(picture.getBooleanExtra("openingAnim", false));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void backFromThePictureLetsTheNextTapOpenAnotherTemplate() {
        ActivityPhotoEditor editor = Screens.start();
        Screens.tap(editor, R.id.btn_templates);
        // Unlike openFromEditor, this keeps the controller, so the activity can be taken through
        // pause, stop, restart and resume after the first tap.
        ActivityController<ActivityTemplate> controller =
                Robolectric.buildActivity(ActivityTemplate.class, shadowOf(editor).getNextStartedActivity()).setup();
        ActivityTemplate screen = controller.get();
        Screens.tapCell(grid(screen), 3);
        Screens.waitMillis(300);
        assertEquals(21, shadowOf(screen).getNextStartedActivity().getIntExtra("index", -1));
        // The picker is expected to handle a second tap after coming back from the picture,
        // starting another picture for cell 4 with index 22.
        controller.pause().stop().restart().start().resume();
        Screens.tapCell(grid(screen), 4);
        Screens.waitMillis(300);
        assertEquals(22, shadowOf(screen).getNextStartedActivity().getIntExtra("index", -1));
    }

    @Test
    public void withoutInterstitialNavigationFollowsTheTapAfter300Ms() {
        ActivityTemplate screen = openFromEditor();
        // This new ad never had loadAd called, so isLoaded() stays false. The tap must then leave
        // the same object in place and still navigate after 300 ms.
        InterstitialAd unanswered = new InterstitialAd(screen);
        screen.interstitialAd = unanswered;
        Screens.tapCell(grid(screen), 0);
        assertEquals(unanswered, screen.interstitialAd);
        Screens.waitMillis(299);
        assertNull(shadowOf(screen).getNextStartedActivity());
        Screens.waitMillis(1);
        assertEquals(18, shadowOf(screen).getNextStartedActivity().getIntExtra("index", -1));
    }

    @Test
    public void moreOpensTheMarketOrElseTheWebStore() {
        ActivityTemplate screen = openFromEditor();
        // With checkActivities on, starting an intent that no activity resolves fails, so each
        // handle() call decides which intent the button can start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.example.companionapp"));
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.companionapp"));
        // When only the web intent resolves, the button falls back to it. Once the market intent
        // also resolves, it is the one started.
        handle(web);
        Screens.tap(screen, R.id.btn_more_template);
        assertEquals(web.getData(), shadowOf(screen).getNextStartedActivity().getData());
        handle(market);
        Screens.tap(screen, R.id.btn_more_template);
        assertEquals(market.getData(), shadowOf(screen).getNextStartedActivity().getData());
    }

    /**
     * Registers a made-up activity as the package manager's answer for this intent, so the intent
     * resolves.
     */
    private static void handle(Intent intent) {
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "store";
        handler.activityInfo.name = "store.View";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, handler);
    }

    @Test
    public void upArrowClosesTheScreen() {
        ActivityTemplate screen = openFromEditor();
        // android.R.id.home is the id the system gives the action bar's up arrow.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }
}
