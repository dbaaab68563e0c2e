/*
 * Runs the photo-effects screen: it takes the bitmap that ActivityPhotoEditor left in its static
 * sharedBitmap field, shows it in a GPUImageView, and lets the user pick one of 25 GPU filters
 * from thumbnail buttons. Tapping a button builds a filter through FilterFactory and passes it to
 * applyFilter, which installs it, wraps it in a FilterAdjuster and resets the intensity seek bar.
 * The seek bar then feeds that adjuster. A background AsyncTask renders a bordered 200x200 preview
 * for every button using its own GPUImage. The done button captures the filtered image into
 * sharedBitmap and closes the screen, and a banner ad is loaded and tied to the activity
 * lifecycle.
 */
package com.elrodor.babystoryphotomaker.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.elrodor.babystoryphotomaker.R;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import unnamed.FilterFactory;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * The buttons and the seek bar share state through currentFilter and filterAdjuster, and
 * applyFilter is the only place that replaces them.
 */
public class ActivityEffects extends AppCompatActivity {

    /**
     * Each mini button is tied to a layout id and a filter only by the findViewById calls and
     * listeners in onCreate, not by the order of this declaration, which differs from the e1 to
     * e25 id order.
     */
    ImageView previewImage, miniBtnSepia, miniBtnHue, miniBtnPixelation, miniBtnHighlightShadow, miniBtnGrayscale, miniBtnGamma,
            miniBtnPosterize, miniBtnEmboss, miniBtnRgb, miniBtnMonochrome, miniBtnWhiteBalance, miniBtnVignette, miniBtnToneCurve,
            miniBtnLookupAmatorka, miniBtnGaussianBlur, miniBtnDilation, miniBtnExposure, miniBtnColorBalance, miniBtnLevels,
            miniBtnSwirl, miniBtnFalseColor, miniBtnRgbDilation, miniBtnToon, miniBtnBulgeDistortion, miniBtnKuwahara;
    TextView headerText;
    SeekBar intensitySeekBar;
    /**
     * doneButton is a RelativeLayout that acts as a clickable button; it has no button widget
     * behind it.
     */
    RelativeLayout headerLayout, mainLayout, footerLayout, doneButton;


    /**
     * showAnimation slides the footer in when the screen opens.
     */
    Animation showAnimation, hideAnimation;
    /**
     * filterProcessor is an off-screen GPUImage used only by ThumbnailTask, so rendering the
     * thumbnails never changes the filter shown in gpuImageView.
     */
    GPUImage filterProcessor;
    /**
     * sourceBitmap is the editor's bitmap as read in onCreate; the on-screen view and the
     * thumbnail scaling both start from it.
     */
    Bitmap sourceBitmap;
    GPUImageView gpuImageView;
    AdView adView;

    /**
     * filterAdjuster stays null until the first filter is chosen, which is why the seek bar
     * listener checks it before use.
     */
    private FilterFactory.FilterAdjuster filterAdjuster;
    /**
     * currentFilter is compared by class in applyFilter to decide whether a tap really changes the
     * filter.
     */
    private GPUImageFilter currentFilter;
    Typeface primaryTypeface, secondaryTypeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android throws once
        // content has been added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.effects_activity);

        headerLayout = (RelativeLayout)findViewById(R.id.header);
        mainLayout = (RelativeLayout)findViewById(R.id.rel);
        footerLayout = (RelativeLayout)findViewById(R.id.footer);

        footerLayout.setVisibility(View.INVISIBLE);

        gpuImageView = (GPUImageView) findViewById(R.id.gpuimage);
        doneButton = (RelativeLayout) findViewById(R.id.done);
        intensitySeekBar = (SeekBar) findViewById(R.id.seek);
        // The progress is set before the change listener is attached, so this starting value of 50
        // triggers no intensity callback.
        intensitySeekBar.setProgress(50);

        headerText = (TextView)findViewById(R.id.headertext);

        previewImage = (ImageView)findViewById(R.id.image1);


        // These lookups fix which layout id belongs to which filter; for example, e8 becomes the
        // highlight/shadow button and e17 the Kuwahara button. A change to the layout ids must
        // keep these lines, the listeners and the thumbnail assignments in step.
        miniBtnSepia = (ImageView)findViewById(R.id.e1);
        miniBtnHue = (ImageView)findViewById(R.id.e2);
        miniBtnPixelation = (ImageView)findViewById(R.id.e3);
        miniBtnGrayscale = (ImageView)findViewById(R.id.e4);
        miniBtnGamma = (ImageView)findViewById(R.id.e5);
        miniBtnPosterize = (ImageView)findViewById(R.id.e6);
        miniBtnEmboss = (ImageView)findViewById(R.id.e7);
        miniBtnHighlightShadow = (ImageView)findViewById(R.id.e8);
        miniBtnRgb = (ImageView)findViewById(R.id.e9);
        miniBtnMonochrome = (ImageView)findViewById(R.id.e10);
        miniBtnWhiteBalance = (ImageView)findViewById(R.id.e11);
        miniBtnVignette = (ImageView)findViewById(R.id.e12);
        miniBtnToneCurve = (ImageView)findViewById(R.id.e13);
        miniBtnLookupAmatorka = (ImageView)findViewById(R.id.e14);
        miniBtnGaussianBlur = (ImageView)findViewById(R.id.e15);
        miniBtnDilation = (ImageView)findViewById(R.id.e16);
        miniBtnKuwahara = (ImageView)findViewById(R.id.e17);
        miniBtnRgbDilation = (ImageView)findViewById(R.id.e18);
        miniBtnToon = (ImageView)findViewById(R.id.e19);
        miniBtnBulgeDistortion = (ImageView)findViewById(R.id.e20);
        miniBtnExposure = (ImageView)findViewById(R.id.e21);
        miniBtnSwirl = (ImageView)findViewById(R.id.e22);
        miniBtnFalseColor = (ImageView)findViewById(R.id.e23);
        miniBtnColorBalance = (ImageView)findViewById(R.id.e24);
        miniBtnLevels = (ImageView)findViewById(R.id.e25);



        showAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
        hideAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bottom_down);

        // The footer is made visible again and animated with bottom_up while still inside
        // onCreate, before any frame is drawn, so the earlier INVISIBLE setting has no visible
        // effect.
        footerLayout.setVisibility(View.VISIBLE);
        footerLayout.startAnimation(showAnimation);

        // This reads the static field directly, so the editor must set it before starting this
        // screen; if it is null, the next line throws a NullPointerException.
        sourceBitmap = ActivityPhotoEditor.sharedBitmap;



        // The width is cast to float before dividing, so a 1200x800 bitmap gives a ratio of 1.5.
        // Integer division would give 1 and make the view square.
        gpuImageView.setRatio((float)sourceBitmap.getWidth() / sourceBitmap.getHeight());
        gpuImageView.setImage(sourceBitmap);

        // previewImage receives the full bitmap but is immediately hidden, so gpuImageView is the
        // visible image.
        previewImage.setImageBitmap(sourceBitmap);
        previewImage.setVisibility(View.INVISIBLE);
        primaryTypeface = Typeface.createFromAsset(getAssets(), "GOTHAM-BOOK.OTF");
        secondaryTypeface = Typeface.createFromAsset(getAssets(), "GOTHAM-BOOK.OTF");


        // The header uses this third typeface object, loaded from the same asset file as the two
        // fields above.
        Typeface type1 = Typeface.createFromAsset(getAssets(), "GOTHAM-BOOK.OTF");

        headerText.setTypeface(type1);




        // The thumbnail task must start after sourceBitmap is assigned, because its onPreExecute
        // scales that bitmap.
        new ThumbnailTask().execute();


        // Back closes the screen without writing to sharedBitmap, so any filter chosen here is
        // discarded.
        findViewById(R.id.btn_bck).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                finish();


            }
        });



        // Every button listener creates a fresh filter on each tap and hands it to applyFilter.
        // The requestRender that follows runs even when applyFilter ignores a repeated tap on the
        // same filter type.
        miniBtnSepia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.SEPIA));
                gpuImageView.requestRender();
            }
        });

        miniBtnHue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                applyFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.HUE));
                gpuImageView.requestRender();
            }
        });

        miniBtnPixelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.PIXELATION));
               gpuImageView.requestRender();
            }
        });

        miniBtnGrayscale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.GRAYSCALE));
               gpuImageView.requestRender();
            }
        });

        miniBtnGamma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.GAMMA));
                gpuImageView.requestRender();
            }
        });

        miniBtnPosterize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.POSTERIZE));
                gpuImageView.requestRender();
            }
        });

        miniBtnEmboss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.EMBOSS));
                gpuImageView.requestRender();
            }
        });

        miniBtnHighlightShadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.HIGHLIGHT_SHADOW));
                gpuImageView.requestRender();
            }
        });

        miniBtnRgb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.RGB));
                gpuImageView.requestRender();
            }
        });

        miniBtnMonochrome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.MONOCHROME));
                gpuImageView.requestRender();
            }
        });

        miniBtnWhiteBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.WHITE_BALANCE));
                gpuImageView.requestRender();
            }
        });

        miniBtnVignette.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.VIGNETTE));
               gpuImageView.requestRender();
            }
        });

        miniBtnToneCurve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.TONE_CURVE));
                gpuImageView.requestRender();
            }
        });

        miniBtnLookupAmatorka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.LOOKUP_AMATORKA));
                gpuImageView.requestRender();
            }
        });

        miniBtnGaussianBlur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.GAUSSIAN_BLUR));
                gpuImageView.requestRender();
            }
        });

        miniBtnDilation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.DILATION));
                gpuImageView.requestRender();
            }
        });

        miniBtnKuwahara.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.KUWAHARA));
                gpuImageView.requestRender();
            }
        });

        miniBtnRgbDilation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.RGB_DILATION));
                gpuImageView.requestRender();
            }
        });

        miniBtnToon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.TOON));
                gpuImageView.requestRender();
            }
        });

        miniBtnBulgeDistortion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.BULGE_DISTORTION));
                gpuImageView.requestRender();
            }
        });

        miniBtnExposure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.EXPOSURE));
                gpuImageView.requestRender();
            }
        });

        miniBtnSwirl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.SWIRL));
                gpuImageView.requestRender();
            }
        });

        miniBtnFalseColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.FALSE_COLOR));
                gpuImageView.requestRender();
            }
        });

        miniBtnColorBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.COLOR_BALANCE));
                gpuImageView.requestRender();
            }
        });

        miniBtnLevels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The levels button uses the LEVELS_FILTER_MIN type, the same type its thumbnail
                // is rendered with.
                applyFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.LEVELS_FILTER_MIN));
                gpuImageView.requestRender();
            }
        });






        // onProgressChanged fires for user drags and also for the setProgress call in applyFilter
        // when the value actually changes. The raw progress value is passed to the adjuster
        // unchanged.
        intensitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Before any filter has been chosen there is no adjuster, so moving the bar only
                // asks for a re-render.
                if (filterAdjuster != null) {
                    filterAdjuster.setIntensity(progress);
                }

                gpuImageView.requestRender();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // The done button captures whatever gpuImageView is rendering with the active filter, and
        // it writes the result into the same static field that onCreate read the source from.
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // The result of gpuImageView.capture() replaces the shared bitmap. Because finish()
                    // is inside the try, an InterruptedException leaves the screen open and
                    // sharedBitmap unchanged.
                    ActivityPhotoEditor.sharedBitmap = gpuImageView.capture();
                    finish();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }


            }
        });

        adView = (AdView) findViewById(R.id.adView);

        // A single request is built with a test-device registration string and loaded once per
        // onCreate.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        adView.loadAd(adRequest);

        // The banner is made visible only from onAdLoaded. If no ad loads, the view keeps whatever
        // visibility the layout gives it.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void onPause() {
        // adView is assigned near the end of onCreate, so this null check covers a lifecycle call
        // that arrives before it is set. The ad is paused before super.onPause.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The ad is destroyed before super.onDestroy, so the banner releases its resources while
        // the activity is still intact.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // The ad resumes only after super.onResume has returned, the reverse of the order used in
        // onPause.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    // Switches to the given filter only when its type differs from the current one
    private void applyFilter(GPUImageFilter filter) {
        // The first call always switches, because currentFilter is null. After that, a tap on the
        // same filter class changes nothing, so the current intensity and seek bar position are
        // kept, and a null filter is ignored. If two factory types ever return the same class,
        // switching between those two buttons has no effect.
        if (currentFilter == null || (filter != null && !currentFilter.getClass().equals(filter.getClass()))) {
            currentFilter = filter;
            gpuImageView.setFilter(currentFilter);
            // A new adjuster wraps the new filter and replaces the old one, so the seek bar from
            // now on drives only the filter that is on screen.
            filterAdjuster = new FilterFactory.FilterAdjuster(currentFilter);
            // GONE hides the seek bar and frees its layout space for filters that the adjuster
            // reports as not adjustable.
            intensitySeekBar.setVisibility(filterAdjuster.isAdjustable() ? View.VISIBLE : View.GONE);
            // When the bar was not already at 50, this setProgress fires the listener, which then
            // sets intensity on the new adjuster. SeekBar sends no callback when the value is
            // unchanged, so the explicit call on the next line covers the case where the bar was
            // already at 50.
            intensitySeekBar.setProgress(50);
            filterAdjuster.setIntensity(intensitySeekBar.getProgress());
            gpuImageView.requestRender();
        }
    }

    /**
     * addBorder builds a new bitmap that is larger by borderWidth on every side and uses the
     * source's config. It fills the whole bitmap with the border colour, then draws the source at
     * the offset, so only a ring of colour stays visible. With a 200x200 source and a width of 3,
     * the result is 206x206 with the image at (3,3). The source bitmap itself is not drawn on.
     */
    private Bitmap addBorder(Bitmap src, int borderWidth, int borderColor) {
        Bitmap dest = Bitmap.createBitmap(
                src.getWidth() + borderWidth * 2,
                src.getHeight() + borderWidth * 2,
                src.getConfig()
        );
        Canvas canvas = new Canvas(dest);
        canvas.drawColor(borderColor);
        canvas.drawBitmap(src, borderWidth, borderWidth, null);
        return dest;
    }

    // Renders a bordered preview thumbnail for every filter button
    class ThumbnailTask extends AsyncTask<Void, Void, Void> {

        /**
         * The 25 fields hold one thumbnail per filter button. They are filled in the background
         * and read only in onPostExecute.
         */
        Bitmap sepiaBitmap, hueBitmap, pixelationBitmap, grayscaleBitmap, gammaBitmap, posterizeBitmap,
                embossBitmap, highlightShadowBitmap, rgbBitmap, monochromeBitmap, whiteBalanceBitmap,
                vignetteBitmap, toneCurveBitmap, lookupAmatorkaBitmap, gaussianBlurBitmap, dilationBitmap,
                exposureBitmap, colorBalanceBitmap, falseColorBitmap, levelsBitmap, swirlBitmap, rgbDilationBitmap,
                toonBitmap, bulgeDistortionBitmap, kuwaharaBitmap;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The chained assignment makes all 25 fields refer to the same 200x200 bitmap. Scaling
            // ignores the aspect ratio, so a 1200x800 source is stretched to a square, and
            // filter=false turns off bilinear smoothing. This step runs on the UI thread before
            // doInBackground starts.
            sepiaBitmap = hueBitmap = pixelationBitmap = grayscaleBitmap = gammaBitmap = posterizeBitmap = embossBitmap =
            highlightShadowBitmap = rgbBitmap = monochromeBitmap = whiteBalanceBitmap = vignetteBitmap = toneCurveBitmap =
            lookupAmatorkaBitmap = gaussianBlurBitmap = dilationBitmap =  rgbDilationBitmap = kuwaharaBitmap = exposureBitmap = swirlBitmap =
                    falseColorBitmap = colorBalanceBitmap = levelsBitmap =
                            toonBitmap = bulgeDistortionBitmap = Bitmap.createScaledBitmap(sourceBitmap, 200, 200, false);
            // The GPUImage is created here on the UI thread and then used by doInBackground on the
            // worker thread.
            filterProcessor = new GPUImage(getApplicationContext());
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Each block follows the same steps on the one shared GPUImage: set the filter, render
            // the field's current bitmap through it, replace the field with the result, then
            // replace it again with a copy that has a 3-pixel white border. The steps run one
            // after another.
            filterProcessor.setFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.SEPIA));
            sepiaBitmap = filterProcessor.getBitmapWithFilterApplied(sepiaBitmap);
            sepiaBitmap = addBorder(sepiaBitmap, 3, Color.WHITE);

            filterProcessor.setFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.HUE));
            hueBitmap = filterProcessor.getBitmapWithFilterApplied(hueBitmap);
            hueBitmap = addBorder(hueBitmap, 3, Color.WHITE);

            filterProcessor.setFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.PIXELATION));
            pixelationBitmap = filterProcessor.getBitmapWithFilterApplied(pixelationBitmap);
            pixelationBitmap = addBorder(pixelationBitmap, 3, Color.WHITE);

            filterProcessor.setFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.GRAYSCALE));
            grayscaleBitmap = filterProcessor.getBitmapWithFilterApplied(grayscaleBitmap);
            grayscaleBitmap = addBorder(grayscaleBitmap, 3, Color.WHITE);

            filterProcessor.setFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.GAMMA));
            gammaBitmap = filterProcessor.getBitmapWithFilterApplied(gammaBitmap);
            gammaBitmap = addBorder(gammaBitmap, 3, Color.WHITE);

            filterProcessor.setFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.POSTERIZE));
            posterizeBitmap = filterProcessor.getBitmapWithFilterApplied(posterizeBitmap);
            posterizeBitmap = addBorder(posterizeBitmap, 3, Color.WHITE);

            filterProcessor.setFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.EMBOSS));
            embossBitmap = filterProcessor.getBitmapWithFilterApplied(embossBitmap);
            embossBitmap = addBorder(embossBitmap, 3, Color.WHITE);

            filterProcessor.setFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.HIGHLIGHT_SHADOW));
            highlightShadowBitmap = filterProcessor.getBitmapWithFilterApplied(highlightShadowBitmap);
            highlightShadowBitmap = addBorder(highlightShadowBitmap, 3, Color.WHITE);

            filterProcessor.setFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.RGB));
            rgbBitmap = filterProcessor.getBitmapWithFilterApplied(rgbBitmap);
            rgbBitmap = addBorder(rgbBitmap, 3, Color.WHITE);

            filterProcessor.setFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.MONOCHROME));
            monochromeBitmap = filterProcessor.getBitmapWithFilterApplied(monochromeBitmap);
            monochromeBitmap = addBorder(monochromeBitmap, 3, Color.WHITE);

            filterProcessor.setFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.WHITE_BALANCE));
            whiteBalanceBitmap = filterProcessor.getBitmapWithFilterApplied(whiteBalanceBitmap);
            whiteBalanceBitmap = addBorder(whiteBalanceBitmap, 3, Color.WHITE);

            filterProcessor.setFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.VIGNETTE));
            vignetteBitmap = filterProcessor.getBitmapWithFilterApplied(vignetteBitmap);
            vignetteBitmap = addBorder(vignetteBitmap, 3, Color.WHITE);

            filterProcessor.setFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.TONE_CURVE));
            toneCurveBitmap = filterProcessor.getBitmapWithFilterApplied(toneCurveBitmap);
            toneCurveBitmap = addBorder(toneCurveBitmap, 3, Color.WHITE);

            filterProcessor.setFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.LOOKUP_AMATORKA));
            lookupAmatorkaBitmap = filterProcessor.getBitmapWithFilterApplied(lookupAmatorkaBitmap);
            lookupAmatorkaBitmap = addBorder(lookupAmatorkaBitmap, 3, Color.WHITE);

            filterProcessor.setFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.GAUSSIAN_BLUR));
            gaussianBlurBitmap = filterProcessor.getBitmapWithFilterApplied(gaussianBlurBitmap);
            gaussianBlurBitmap = addBorder(gaussianBlurBitmap, 3, Color.WHITE);

            filterProcessor.setFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.DILATION));
            dilationBitmap = filterProcessor.getBitmapWithFilterApplied(dilationBitmap);
            dilationBitmap = addBorder(dilationBitmap, 3, Color.WHITE);

            filterProcessor.setFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.KUWAHARA));
            kuwaharaBitmap = filterProcessor.getBitmapWithFilterApplied(kuwaharaBitmap);
            kuwaharaBitmap = addBorder(kuwaharaBitmap, 3, Color.WHITE);

            filterProcessor.setFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.RGB_DILATION));
            rgbDilationBitmap = filterProcessor.getBitmapWithFilterApplied(rgbDilationBitmap);
            rgbDilationBitmap = addBorder(rgbDilationBitmap, 3, Color.WHITE);

            filterProcessor.setFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.TOON));
            toonBitmap = filterProcessor.getBitmapWithFilterApplied(toonBitmap);
            toonBitmap = addBorder(toonBitmap, 3, Color.WHITE);

            filterProcessor.setFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.BULGE_DISTORTION));
            bulgeDistortionBitmap = filterProcessor.getBitmapWithFilterApplied(bulgeDistortionBitmap);
            bulgeDistortionBitmap = addBorder(bulgeDistortionBitmap, 3, Color.WHITE);

            filterProcessor.setFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.EXPOSURE));
            exposureBitmap = filterProcessor.getBitmapWithFilterApplied(exposureBitmap);
            exposureBitmap = addBorder(exposureBitmap, 3, Color.WHITE);

            filterProcessor.setFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.SWIRL));
            swirlBitmap = filterProcessor.getBitmapWithFilterApplied(swirlBitmap);
            swirlBitmap = addBorder(swirlBitmap, 3, Color.WHITE);

            filterProcessor.setFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.FALSE_COLOR));
            falseColorBitmap = filterProcessor.getBitmapWithFilterApplied(falseColorBitmap);
            falseColorBitmap = addBorder(falseColorBitmap, 3, Color.WHITE);

            filterProcessor.setFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.COLOR_BALANCE));
            colorBalanceBitmap = filterProcessor.getBitmapWithFilterApplied(colorBalanceBitmap);
            colorBalanceBitmap = addBorder(colorBalanceBitmap, 3, Color.WHITE);

            filterProcessor.setFilter(FilterFactory.createFilter(ActivityEffects.this, FilterFactory.FilterType.LEVELS_FILTER_MIN));
            levelsBitmap = filterProcessor.getBitmapWithFilterApplied(levelsBitmap);
            levelsBitmap = addBorder(levelsBitmap, 3, Color.WHITE);




            // The task returns nothing; its results reach the UI only through the thumbnail
            // fields.
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // onPostExecute runs on the UI thread, so the button backgrounds can be changed here.
            super.onPostExecute(aVoid);

            // View.setBackground was added in API 16 (JELLY_BEAN), so older devices use the
            // deprecated setBackgroundDrawable. Both branches make the same button-to-thumbnail
            // pairings.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {

                // Each button gets its own BitmapDrawable built with the activity's resources, so
                // the bitmap is scaled for the screen density.
                miniBtnSepia.setBackgroundDrawable(new BitmapDrawable(getResources(), sepiaBitmap));
                miniBtnHue.setBackgroundDrawable(new BitmapDrawable(getResources(), hueBitmap));
                miniBtnPixelation.setBackgroundDrawable(new BitmapDrawable(getResources(), pixelationBitmap));
                miniBtnGrayscale.setBackgroundDrawable(new BitmapDrawable(getResources(), grayscaleBitmap));
                miniBtnGamma.setBackgroundDrawable(new BitmapDrawable(getResources(), gammaBitmap));
                miniBtnPosterize.setBackgroundDrawable(new BitmapDrawable(getResources(), posterizeBitmap));
                miniBtnEmboss.setBackgroundDrawable(new BitmapDrawable(getResources(), embossBitmap));
                miniBtnHighlightShadow.setBackgroundDrawable(new BitmapDrawable(getResources(), highlightShadowBitmap));
                miniBtnRgb.setBackgroundDrawable(new BitmapDrawable(getResources(), rgbBitmap));
                miniBtnMonochrome.setBackgroundDrawable(new BitmapDrawable(getResources(), monochromeBitmap));
                miniBtnWhiteBalance.setBackgroundDrawable(new BitmapDrawable(getResources(), whiteBalanceBitmap));
                miniBtnVignette.setBackgroundDrawable(new BitmapDrawable(getResources(), vignetteBitmap));
                miniBtnToneCurve.setBackgroundDrawable(new BitmapDrawable(getResources(), toneCurveBitmap));
                miniBtnLookupAmatorka.setBackgroundDrawable(new BitmapDrawable(getResources(), lookupAmatorkaBitmap));
                miniBtnGaussianBlur.setBackgroundDrawable(new BitmapDrawable(getResources(), gaussianBlurBitmap));
                miniBtnDilation.setBackgroundDrawable(new BitmapDrawable(getResources(), dilationBitmap));
                miniBtnKuwahara.setBackgroundDrawable(new BitmapDrawable(getResources(), kuwaharaBitmap));
                miniBtnRgbDilation.setBackgroundDrawable(new BitmapDrawable(getResources(), rgbDilationBitmap));
                miniBtnToon.setBackgroundDrawable(new BitmapDrawable(getResources(), toonBitmap));
                miniBtnBulgeDistortion.setBackgroundDrawable(new BitmapDrawable(getResources(), bulgeDistortionBitmap));
                miniBtnExposure.setBackgroundDrawable(new BitmapDrawable(getResources(), exposureBitmap));
                miniBtnSwirl.setBackgroundDrawable(new BitmapDrawable(getResources(), swirlBitmap));
                miniBtnFalseColor.setBackgroundDrawable(new BitmapDrawable(getResources(), falseColorBitmap));
                miniBtnColorBalance.setBackgroundDrawable(new BitmapDrawable(getResources(), colorBalanceBitmap));
                miniBtnLevels.setBackgroundDrawable(new BitmapDrawable(getResources(), levelsBitmap));
            } else {

                // Same pairings as the pre-JELLY_BEAN branch; a change to one list must be made in
                // the other too.
                miniBtnSepia.setBackground(new BitmapDrawable(getResources(), sepiaBitmap));
                miniBtnHue.setBackground(new BitmapDrawable(getResources(), hueBitmap));
                miniBtnPixelation.setBackground(new BitmapDrawable(getResources(), pixelationBitmap));
                miniBtnGrayscale.setBackground(new BitmapDrawable(getResources(), grayscaleBitmap));
                miniBtnGamma.setBackground(new BitmapDrawable(getResources(), gammaBitmap));
                miniBtnPosterize.setBackground(new BitmapDrawable(getResources(), posterizeBitmap));
                miniBtnEmboss.setBackground(new BitmapDrawable(getResources(), embossBitmap));
                miniBtnHighlightShadow.setBackground(new BitmapDrawable(getResources(), highlightShadowBitmap));
                miniBtnRgb.setBackground(new BitmapDrawable(getResources(), rgbBitmap));
                miniBtnMonochrome.setBackground(new BitmapDrawable(getResources(), monochromeBitmap));
                miniBtnWhiteBalance.setBackground(new BitmapDrawable(getResources(), whiteBalanceBitmap));
                miniBtnVignette.setBackground(new BitmapDrawable(getResources(), vignetteBitmap));
                miniBtnToneCurve.setBackground(new BitmapDrawable(getResources(), toneCurveBitmap));
                miniBtnLookupAmatorka.setBackground(new BitmapDrawable(getResources(), lookupAmatorkaBitmap));
                miniBtnGaussianBlur.setBackground(new BitmapDrawable(getResources(), gaussianBlurBitmap));
                miniBtnDilation.setBackground(new BitmapDrawable(getResources(), dilationBitmap));
                miniBtnKuwahara.setBackground(new BitmapDrawable(getResources(), kuwaharaBitmap));
                miniBtnRgbDilation.setBackground(new BitmapDrawable(getResources(), rgbDilationBitmap));
                miniBtnToon.setBackground(new BitmapDrawable(getResources(), toonBitmap));
                miniBtnBulgeDistortion.setBackground(new BitmapDrawable(getResources(), bulgeDistortionBitmap));
                miniBtnExposure.setBackground(new BitmapDrawable(getResources(), exposureBitmap));
                miniBtnSwirl.setBackground(new BitmapDrawable(getResources(), swirlBitmap));
                miniBtnFalseColor.setBackground(new BitmapDrawable(getResources(), falseColorBitmap));
                miniBtnColorBalance.setBackground(new BitmapDrawable(getResources(), colorBalanceBitmap));
                miniBtnLevels.setBackground(new BitmapDrawable(getResources(), levelsBitmap));
            }

        }
    }
}
