/*
 * Builds every FilterFactory.FilterType through createFilter with the Robolectric application
 * context and checks the filters and adjusters it returns. One test requires all types together to
 * yield 25 distinct filter classes. It also requires FilterAdjuster to report adjustable for every
 * type except the five listed fixed ones. The other test checks that the lookup filter comes with
 * its image and that the intensity setting changes the blur's texel offset.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;

@RunWith(RobolectricTestRunner.class)
public class FilterFactoryTest {

    private static GPUImageFilter create(FilterFactory.FilterType type) {
        return FilterFactory.createFilter(RuntimeEnvironment.getApplication(), type);
    }

    /** The effects screen switches filters by class, so each type needs a class of its own. */
    @Test
    public void eachTypeIsAFilterClassOfItsOwnAndOnlyParameterlessOnesHideTheSlider() {
        Set<FilterFactory.FilterType> fixed = EnumSet.of(FilterFactory.FilterType.GRAYSCALE,
                FilterFactory.FilterType.TONE_CURVE, FilterFactory.FilterType.DILATION,
                FilterFactory.FilterType.RGB_DILATION, FilterFactory.FilterType.FALSE_COLOR);
        Set<Class<?>> classes = new HashSet<>();
        for (FilterFactory.FilterType type : FilterFactory.FilterType.values()) {
            GPUImageFilter filter = create(type);
            classes.add(filter.getClass());
            // The type name is the failure message, so a mismatch reports which filter type broke
            // the rule.
            assertEquals(type.name(), !fixed.contains(type), new FilterFactory.FilterAdjuster(filter).isAdjustable());
        }
        // The HashSet keeps one entry per class, so any two types sharing a class would bring the
        // count below 25.
        assertEquals(25, classes.size());
    }

    @Test
    public void lookupGetsItsImageAndTheSliderMovesTheBlur() {
        assertNotNull(((GPUImageLookupFilter) create(FilterFactory.FilterType.LOOKUP_AMATORKA)).getBitmap());

        GPUImageGaussianBlurFilter blur = (GPUImageGaussianBlurFilter) create(FilterFactory.FilterType.GAUSSIAN_BLUR);
        FilterFactory.FilterAdjuster adjuster = new FilterFactory.FilterAdjuster(blur);
        // Intensities 10 and 90 lie far apart on the slider, so the vertical texel offset ratio
        // read after each must differ by more than 0.001.
        adjuster.setIntensity(10);
        float weak = blur.getVerticalTexelOffsetRatio();
        adjuster.setIntensity(90);
        assertNotEquals(weak, blur.getVerticalTexelOffsetRatio(), 0.001f);
    }
}
