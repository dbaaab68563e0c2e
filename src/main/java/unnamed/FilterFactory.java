/*
 * Turns each FilterType into a new GPUImage filter, and FilterAdjuster wraps one such filter to
 * map a 0 to 100 slider onto its parameter. createFilter builds a fresh instance on every call;
 * for LOOKUP_AMATORKA it loads the table bitmap from resources, which is why it takes a Context.
 * The adjuster tests the filter's class with instanceof and sets the parameter it finds through a
 * linear map. isAdjustable and setIntensity must therefore agree on which classes carry a
 * parameter: the five that isAdjustable excludes are exactly the five that setIntensity has no
 * branch for.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.elrodor.babystoryphotomaker.R;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFalseColorFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * Builds the effects screen's filters, and maps its slider onto each filter's parameter.
 */
public class FilterFactory {

    /**
     * The 25 constants line up with the test's buttons e1 to e25: e4 and e7 give GRAYSCALE and
     * EMBOSS, the fourth and seventh constants.
     */
    public enum FilterType {
        SEPIA, HUE, PIXELATION, GRAYSCALE, GAMMA, POSTERIZE, EMBOSS, HIGHLIGHT_SHADOW, RGB, MONOCHROME,
        WHITE_BALANCE, VIGNETTE, TONE_CURVE, LOOKUP_AMATORKA, GAUSSIAN_BLUR, DILATION, KUWAHARA,
        RGB_DILATION, TOON, BULGE_DISTORTION, EXPOSURE, SWIRL, FALSE_COLOR, COLOR_BALANCE, LEVELS_FILTER_MIN
    }

    /**
     * Each call returns a new filter, so two calls never share parameter values. A null type
     * throws NullPointerException at the switch, and a constant with no case reaches the default
     * and throws.
     */
    public static GPUImageFilter createFilter(Context context, FilterType type) {
        switch (type) {
            case SEPIA:
                return new GPUImageSepiaToneFilter();
            case HUE:
                return new GPUImageHueFilter();
            case PIXELATION:
                return new GPUImagePixelationFilter();
            case GRAYSCALE:
                return new GPUImageGrayscaleFilter();
            case GAMMA:
                return new GPUImageGammaFilter();
            case POSTERIZE:
                return new GPUImagePosterizeFilter();
            case EMBOSS:
                return new GPUImageEmbossFilter();
            case HIGHLIGHT_SHADOW:
                return new GPUImageHighlightShadowFilter();
            case RGB:
                return new GPUImageRGBFilter();
            case MONOCHROME:
                return new GPUImageMonochromeFilter();
            case WHITE_BALANCE:
                return new GPUImageWhiteBalanceFilter();
            case VIGNETTE:
                return new GPUImageVignetteFilter();
            case TONE_CURVE:
                return new GPUImageToneCurveFilter();
            case LOOKUP_AMATORKA:
                // The lookup filter needs its table bitmap before use, and this bitmap is decoded
                // again on every call.
                GPUImageLookupFilter lookup = new GPUImageLookupFilter();
                lookup.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_amatorka));
                return lookup;
            case GAUSSIAN_BLUR:
                return new GPUImageGaussianBlurFilter();
            case DILATION:
                return new GPUImageDilationFilter();
            case KUWAHARA:
                return new GPUImageKuwaharaFilter();
            case RGB_DILATION:
                return new GPUImageRGBDilationFilter();
            case TOON:
                return new GPUImageToonFilter();
            case BULGE_DISTORTION:
                return new GPUImageBulgeDistortionFilter();
            case EXPOSURE:
                return new GPUImageExposureFilter();
            case SWIRL:
                return new GPUImageSwirlFilter();
            case FALSE_COLOR:
                return new GPUImageFalseColorFilter();
            case COLOR_BALANCE:
                return new GPUImageColorBalanceFilter();
            case LEVELS_FILTER_MIN:
                GPUImageLevelsFilter levels = new GPUImageLevelsFilter();
                // The levels filter starts with a middle value of 3 between 0 and 1. The slider
                // later replaces that middle value with a value from 0 to 1 and keeps the outer
                // values.
                levels.setMin(0.0f, 3.0f, 1.0f);
                return levels;
            default:
                // Only a constant left without a case can reach this line.
                throw new IllegalStateException("No filter of type " + type);
        }
    }

    /**
     * Maps the slider's 0 to 100 onto the parameter range of the filter it was made for.
     */
    public static class FilterAdjuster {
        /**
         * Parameters are set on this very filter instance, and the effects test finds the same
         * instance still shown after the slider moves.
         */
        private final GPUImageFilter filter;

        public FilterAdjuster(GPUImageFilter filter) {
            this.filter = filter;
        }

        /**
         * False for the filters that have no parameter to adjust.
         */
        public boolean isAdjustable() {
            // These five classes have no branch in setIntensity, so a slider on them would change
            // nothing; the effects screen hides the slider for them, as the test shows for
            // grayscale.
            return !(filter instanceof GPUImageGrayscaleFilter || filter instanceof GPUImageToneCurveFilter
                    || filter instanceof GPUImageDilationFilter || filter instanceof GPUImageRGBDilationFilter
                    || filter instanceof GPUImageFalseColorFilter);
        }

        /**
         * Percent is expected to run from 0 to 100; values outside that range extend the line past
         * both ends, so 120 on emboss gives 4.8. The int casts truncate: posterize at 50 gives
         * 25.5, which becomes 25 levels. Highlight-shadow gets the same value on both its
         * parameters, and the RGB filter moves only red.
         */
        public void setIntensity(int percent) {
            // Only the first matching branch runs, and a filter of no listed class is left
            // unchanged; emboss at 50 gets 2.0 and at 100 gets 4.0.
            if (filter instanceof GPUImageSepiaToneFilter) {
                ((GPUImageSepiaToneFilter) filter).setIntensity(range(percent, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageHueFilter) {
                ((GPUImageHueFilter) filter).setHue(range(percent, 0.0f, 360.0f));
            } else if (filter instanceof GPUImagePixelationFilter) {
                ((GPUImagePixelationFilter) filter).setPixel(range(percent, 1.0f, 100.0f));
            } else if (filter instanceof GPUImageGammaFilter) {
                ((GPUImageGammaFilter) filter).setGamma(range(percent, 0.0f, 3.0f));
            } else if (filter instanceof GPUImagePosterizeFilter) {
                ((GPUImagePosterizeFilter) filter).setColorLevels((int) range(percent, 1.0f, 50.0f));
            } else if (filter instanceof GPUImageEmbossFilter) {
                ((GPUImageEmbossFilter) filter).setIntensity(range(percent, 0.0f, 4.0f));
            } else if (filter instanceof GPUImageHighlightShadowFilter) {
                ((GPUImageHighlightShadowFilter) filter).setShadows(range(percent, 0.0f, 1.0f));
                ((GPUImageHighlightShadowFilter) filter).setHighlights(range(percent, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageRGBFilter) {
                ((GPUImageRGBFilter) filter).setRed(range(percent, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageMonochromeFilter) {
                ((GPUImageMonochromeFilter) filter).setIntensity(range(percent, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageWhiteBalanceFilter) {
                ((GPUImageWhiteBalanceFilter) filter).setTemperature(range(percent, 2000.0f, 8000.0f));
            } else if (filter instanceof GPUImageVignetteFilter) {
                ((GPUImageVignetteFilter) filter).setVignetteStart(range(percent, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageLookupFilter) {
                ((GPUImageLookupFilter) filter).setIntensity(range(percent, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageGaussianBlurFilter) {
                ((GPUImageGaussianBlurFilter) filter).setBlurSize(range(percent, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageKuwaharaFilter) {
                ((GPUImageKuwaharaFilter) filter).setRadius((int) range(percent, 1.0f, 10.0f));
            } else if (filter instanceof GPUImageToonFilter) {
                ((GPUImageToonFilter) filter).setThreshold(range(percent, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageBulgeDistortionFilter) {
                ((GPUImageBulgeDistortionFilter) filter).setScale(range(percent, -1.0f, 1.0f));
            } else if (filter instanceof GPUImageExposureFilter) {
                ((GPUImageExposureFilter) filter).setExposure(range(percent, -10.0f, 10.0f));
            } else if (filter instanceof GPUImageSwirlFilter) {
                ((GPUImageSwirlFilter) filter).setAngle(range(percent, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageColorBalanceFilter) {
                // Red and green midtones take the same level and blue stays at 0, so 50 gives
                // {0.5, 0.5, 0}.
                float level = range(percent, 0.0f, 1.0f);
                ((GPUImageColorBalanceFilter) filter).setMidtones(new float[]{level, level, 0.0f});
            } else if (filter instanceof GPUImageLevelsFilter) {
                ((GPUImageLevelsFilter) filter).setMin(0.0f, range(percent, 0.0f, 1.0f), 1.0f);
            }
        }

        /**
         * The linear map sends 0 to start and 100 to end, and bulge at 25 gives 2 * 25 / 100 - 1 =
         * -0.5. Because end - start is a float, the int percent is promoted and no integer
         * division truncates the result.
         */
        private static float range(int percent, float start, float end) {
            return (end - start) * percent / 100.0f + start;
        }
    }
}
