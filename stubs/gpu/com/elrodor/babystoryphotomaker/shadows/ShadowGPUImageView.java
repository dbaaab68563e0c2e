// Stand-in for the GPU (there is no OpenGL ES here): GPUImageView's capture() returns a copy of the
// image that the view was given, unfiltered, where the GPU would read back its rendered frame.
package com.elrodor.babystoryphotomaker.shadows;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

@Implements(GPUImageView.class)
public class ShadowGPUImageView extends ShadowViewGroup {
    @RealObject
    private GPUImageView realView;

    @Implementation
    protected Bitmap capture() {
        Bitmap image = ReflectionHelpers.getField(realView.getGPUImage(), "currentBitmap");
        return image.copy(image.getConfig(), true);
    }
}
