// Stand-in for Umeng Share's UMImage (com.umeng.socialize.media), which no registry here serves:
// a picture to share, with an optional thumbnail.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private final Bitmap bitmap;
    private UMImage thumb;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** Not part of Umeng's API: the picture, read by ShareAction. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
