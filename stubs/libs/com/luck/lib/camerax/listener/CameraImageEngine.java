// Stand-in for CameraImageEngine of the PictureSelector camera fork
// (com.luck.lib.camerax.listener), which no registry here serves: loads a picture into an ImageView
// for the camera screen.
package com.luck.lib.camerax.listener;

import android.content.Context;
import android.widget.ImageView;

public interface CameraImageEngine {

    void loadImage(Context context, String url, ImageView imageView);
}
