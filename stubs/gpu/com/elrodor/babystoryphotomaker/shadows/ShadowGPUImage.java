// Stand-in for the GPU (there is no OpenGL ES here): GPUImage reports OpenGL ES 2 support and hands
// back an unfiltered copy where the GPU would render the filter. Registered in robolectric.properties.
package com.elrodor.babystoryphotomaker.shadows;

import android.content.Context;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import jp.co.cyberagent.android.gpuimage.GPUImage;

@Implements(GPUImage.class)
public class ShadowGPUImage {

    @Implementation
    protected boolean supportsOpenGLES2(Context context) {
        return true;
    }

    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap, boolean recycle) {
        Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
        if (recycle) {
            bitmap.recycle();
        }
        return copy;
    }
}
