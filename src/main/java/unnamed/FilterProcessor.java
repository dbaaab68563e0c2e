package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * GPUImage, which renders a bitmap through the filter set last.
 */
public class FilterProcessor extends GPUImage {

    public FilterProcessor(Context context) {
        super(context);
    }

    public Bitmap process(Bitmap bitmap) {
        return getBitmapWithFilterApplied(bitmap);
    }
}
