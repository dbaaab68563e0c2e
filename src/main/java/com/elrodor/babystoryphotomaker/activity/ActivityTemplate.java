/*
 * Shows a two-column grid of 18 downloadable template thumbnails and turns a tap into a chosen
 * template number, which is the grid position plus 18. A tap may first show an interstitial ad;
 * the selection is then handled when the ad closes, otherwise right away. After a 300 ms delay the
 * selection either starts ActivityPictureCreate or returns the number to the calling activity,
 * depending on the shared AppState.openEditorOnSelect flag. The static canOpenTemplate flag lets
 * only one selection through until the screen resumes. A collapsing toolbar shows its title only
 * while fully collapsed, and a button opens a store page.
 */
package com.elrodor.babystoryphotomaker.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.elrodor.babystoryphotomaker.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;
import unnamed.RecyclerItemClickListener;
import unnamed.TemplateAdapter;
import unnamed.TemplateItem;

public class ActivityTemplate extends AppCompatActivity {
    public static boolean templatesReady = false;
    public static int selectedIndex = 0;

    /**
     * Static, so it is shared by every instance. It is set to false on the first accepted tap, so
     * further taps do nothing, and set back to true whenever this screen resumes.
     */
    public static boolean canOpenTemplate = true;
    InterstitialAd interstitialAd;
    ImageView moreButton;

    /**
     * Builds a new InterstitialAd each time rather than reusing the old one, so it is called once
     * in onCreate and again after every ad closes; the next tap then finds a freshly requested ad
     * that is either loaded or not.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) arrow enabled in onCreate just finishes this screen, so the caller gets no
        // result from that path.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private RecyclerView recyclerView;
    private TemplateAdapter adapter;
    private List<TemplateItem> templates;
    private Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.temoplate_list_activity);
        canOpenTemplate = true;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupCollapsingToolbar();

        typeface = Typeface.createFromAsset(getAssets(), "GOTHAM-BOOK.OTF");

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        templatesReady = false;
        loadInterstitialAd();

        templates = new ArrayList<>();

        // The adapter is built over the still-empty list; loadTemplates fills it later and
        // notifies the adapter.
        adapter = new TemplateAdapter(this, templates);

        // Two columns, so grid positions 0 and 1 form the first row; a position is also the index
        // into templates.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);


        // Templates on this screen are numbered from 18 on (thumbnails tumb19 onwards)
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                Log.w("msg", (position + 18) + "");
                // When an ad is ready, the template is not opened here: the listener set below
                // opens it only after the user closes the ad. When no ad is loaded, the else
                // branch opens it at once.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // Requests the next ad before handling the selection, so a later visit
                            // to this screen can show one again.
                            loadInterstitialAd();
                            // Checked inside onAdClosed rather than before show(), so the first
                            // accepted close wins even if several taps showed ads.
                            if (canOpenTemplate) {
                                canOpenTemplate = false;
                                AppState.selectedTemplate = position + 18;
                                // A no-argument Handler posts to the looper of the current thread,
                                // here the UI thread that delivers ad and touch callbacks.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    public void run() {
                                        // Example: tapping the first cell (position 0) either
                                        // opens the editor with index 18 or returns "18" to the
                                        // caller.
                                        if (AppState.openEditorOnSelect) {
                                            Intent intent = new Intent(ActivityTemplate.this, ActivityPictureCreate.class);
                                            intent.putExtra("loadUserFrame", false).putExtra("index", position + 18).putExtra("openingAnim", true);
                                            startActivity(intent);
                                        } else {
                                            Log.w("msg", "pos - " + (position + 18) + "--size-" + templates.size());
                                            Intent returnIntent = new Intent();
                                            returnIntent.putExtra("MESSAGE", (position + 18) + "");
                                            // The number goes back as a string extra under
                                            // "MESSAGE" with result code 11111, and the screen
                                            // closes so the caller can read it.
                                            setResult(11111, returnIntent);
                                            finish();
                                        }

                                    }
                                }, 300);

                            }
                        }
                    });

                    interstitialAd.show();
                } else if (canOpenTemplate) {
                    canOpenTemplate = false;
                    AppState.selectedTemplate = position + 18;
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if (AppState.openEditorOnSelect) {
                                Intent intent = new Intent(ActivityTemplate.this, ActivityPictureCreate.class);
                                intent.putExtra("loadUserFrame", false).putExtra("index", position + 18).putExtra("openingAnim", true);
                                startActivity(intent);
                            } else {
                                Log.w("msg", "pos - " + (position + 18) + "--size-" + templates.size());
                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("MESSAGE", (position + 18) + "");
                                setResult(11111, returnIntent);
                                finish();
                            }

                        }
                    }, 300);
                }

            }
        }));

        loadTemplates();

        // A failure while loading the banner image is only printed, so the rest of onCreate still
        // runs.
        try {
            ImageView backdrop = (ImageView) findViewById(R.id.backdrop);
            Glide.with(this).load(R.drawable.thumb_banner).into(backdrop);
        } catch (Exception e) {
            e.printStackTrace();
        }
        moreButton = (ImageView) findViewById(R.id.btn_more_template);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market: scheme needs an app that handles it; if none does, startActivity
                    // throws ActivityNotFoundException and the https store page is opened in its
                    // place.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.companionapp")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.companionapp")));
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        canOpenTemplate = true;
    }

    private void setupCollapsingToolbar() {
        final CollapsingToolbarLayout collapsingToolbar =
                (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        // A single space rather than an empty title keeps the title blank while the bar is
        // expanded.
        collapsingToolbar.setTitle(" ");

        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        appBarLayout.setExpanded(true);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Remembers whether the collapsed title is showing, so the blank title is set back
            // only once when the bar starts to expand.
            boolean collapsed = false;
            // -1 marks the range as not yet read; it is read on the first callback, once the
            // layout has been measured.
            int totalScrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (totalScrollRange == -1) {
                    totalScrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 (expanded) down to minus the total scroll range.
                // Example: with a range of 300, an offset of -300 sums to 0 and counts as fully
                // collapsed, while -299 does not.
                if (totalScrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle("Download Templates");
                    // The typeface is read from assets again on each collapse rather than reusing
                    // the field set in onCreate.
                    Typeface myTypeface = Typeface.createFromAsset(getAssets(), "GOTHAM-BOOK.OTF");
                    collapsingToolbar.setCollapsedTitleTypeface(myTypeface);
                    collapsed = true;
                } else if (collapsed) {
                    collapsingToolbar.setTitle(" ");
                    collapsed = false;
                }
            }
        });
    }


    private void loadTemplates() {
        // Thumbnail k in this array is shown at grid position k and stands for template number k +
        // 18, so the order here must match the numbering used in onItemClick.
        int[] id = new int[]{
                R.drawable.tumb19,
                R.drawable.tumb20,
                R.drawable.tumb21,
                R.drawable.tumb22,
                R.drawable.tumb23,
                R.drawable.tumb24,
                R.drawable.tumb25,
                R.drawable.tumb26,
                R.drawable.tumb27,
                R.drawable.tumb28,
                R.drawable.tumb29,
                R.drawable.tumb30,
                R.drawable.tumb31,
                R.drawable.tumb32,
                R.drawable.tumb33,
                R.drawable.tumb34,
                R.drawable.tumb35,
                R.drawable.tumb36,
        };

        // Each item takes a title, a number and a thumbnail id; the items must be added in the
        // same order as the id array, since position maps to template number.
        TemplateItem t1 = new TemplateItem("Duty", 13, id[0]);
        templates.add(t1);

        t1 = new TemplateItem("Great", 8, id[1]);
        templates.add(t1);

        t1 = new TemplateItem("Beautiful", 11, id[2]);
        templates.add(t1);


        t1 = new TemplateItem("Frist Snow", 12, id[3]);
        templates.add(t1);

        t1 = new TemplateItem("Sleep", 14, id[4]);
        templates.add(t1);

        t1 = new TemplateItem("Girl", 1, id[5]);
        templates.add(t1);

        t1 = new TemplateItem("Monday", 11, id[6]);
        templates.add(t1);


        t1 = new TemplateItem("Little Princess", 14, id[7]);
        templates.add(t1);

        t1 = new TemplateItem("Birthday", 11, id[8]);
        templates.add(t1);

        t1 = new TemplateItem("Sleep", 17, id[9]);
        templates.add(t1);

        t1 = new TemplateItem("Birth", 17, id[10]);
        templates.add(t1);

        t1 = new TemplateItem("it's a boy", 17, id[11]);
        templates.add(t1);


        t1 = new TemplateItem("Tiny blessings", 17, id[12]);
        templates.add(t1);

        t1 = new TemplateItem("Baby Name", 17, id[13]);
        templates.add(t1);

        t1 = new TemplateItem("Best Gift ", 17, id[14]);
        templates.add(t1);


        t1 = new TemplateItem("Enjoy", 17, id[15]);
        templates.add(t1);

        t1 = new TemplateItem("3 Week", 17, id[16]);
        templates.add(t1);

        t1 = new TemplateItem("Belly", 17, id[17]);
        templates.add(t1);
        // One notify after all 18 additions redraws the grid once; without it the grid built over
        // the empty list would stay blank.
        adapter.notifyDataSetChanged();

    }

}
