// Stand-in for Umeng Share's ShareAction (com.umeng.socialize), which no registry here serves:
// without the platform SDKs it hands the picture to the platform's app through a plain
// ACTION_SEND intent, and reports onError when that app is not installed.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ShareAction {

    private final Activity activity;
    private UMImage media;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        try {
            String appPackage = platform == SHARE_MEDIA.WEIXIN ? "com.tencent.mm"
                    : "com.tencent.mobileqq";
            try {
                activity.getPackageManager().getPackageInfo(appPackage, 0);
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException("没有安装应用");
            }
            if (media == null || media.getBitmap() == null) {
                throw new IllegalArgumentException("没有要分享的图片");
            }
            File file = writePicture(media.getBitmap());
            String authority = PlatformConfig.getFileProvider() != null
                    ? PlatformConfig.getFileProvider()
                    : activity.getPackageName() + ".fileprovider";
            Uri uri = FileProvider.getUriForFile(activity, authority, file);
            Intent intent = new Intent(Intent.ACTION_SEND)
                    .setType("image/jpeg")
                    .setPackage(appPackage)
                    .putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
            if (listener != null) {
                listener.onResult(platform);
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(platform, e);
            }
        }
    }

    private File writePicture(Bitmap bitmap) throws IOException {
        File dir = new File(activity.getCacheDir(), "umeng_share");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
