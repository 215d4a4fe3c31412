// Stand-in for SimpleCameraX of the maker's PictureSelector camera fork (com.luck.lib.camerax),
// which no registry here serves. The camera is a device: start() takes as the shot the picture file
// named by the Java system property "scan.camera.picture", copies it into the output dir and hands
// it to the fragment as PictureSelector's custom camera does (onActivityResult with RESULT_OK and
// the file's Uri under MediaStore.EXTRA_OUTPUT), posted on the main looper. The measured angle is
// the system property "scan.camera.angle" (default 0). With no picture it answers RESULT_CANCELED.
// When the system property "scan.camera.album" is "true", the user taps the album button instead:
// the camera starts the album screen (setCameraSelectPicClass) for its result, which goes back to
// the fragment under the same request code, as a shot would.
package com.luck.lib.camerax;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.luck.lib.camerax.listener.CameraImageEngine;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class SimpleCameraX {

    private static final String TAG = "SimpleCameraX";

    private boolean autoRotation;
    private int cameraMode;
    private boolean manualFocus;
    private String outputPathDir;
    private CameraImageEngine imageEngine;
    private int modelPos;
    private int featurePos;
    private Class<?> dataModelClass;
    private Class<?> picClass;

    private SimpleCameraX() {
    }

    public static SimpleCameraX of() {
        return new SimpleCameraX();
    }

    public SimpleCameraX isAutoRotation(boolean autoRotation) {
        this.autoRotation = autoRotation;
        return this;
    }

    public SimpleCameraX setCameraMode(int cameraMode) {
        this.cameraMode = cameraMode;
        return this;
    }

    public SimpleCameraX isManualFocusCameraPreview(boolean manualFocus) {
        this.manualFocus = manualFocus;
        return this;
    }

    public SimpleCameraX setOutputPathDir(String outputPathDir) {
        this.outputPathDir = outputPathDir;
        return this;
    }

    public SimpleCameraX setImageEngine(CameraImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public SimpleCameraX setModelPos(int modelPos) {
        this.modelPos = modelPos;
        return this;
    }

    public SimpleCameraX setFeaturePos(int featurePos) {
        this.featurePos = featurePos;
        return this;
    }

    /** The screen the fork's camera opens for data models; the stand-in has no such screen. */
    public SimpleCameraX setCameraSelectDataModelClass(Class<?> dataModelClass) {
        this.dataModelClass = dataModelClass;
        return this;
    }

    /** The album screen the fork's camera opens for its result when its album button is tapped. */
    public SimpleCameraX setCameraSelectPicClass(Class<?> picClass) {
        this.picClass = picClass;
        return this;
    }

    @SuppressWarnings("deprecation")
    public void start(Context context, Fragment fragment, int requestCode) {
        CustomCameraConfig.featurePos = featurePos;
        CustomCameraConfig.dataModelPos = modelPos;
        CustomCameraConfig.selectAngle = readAngle();
        if (picClass != null && Boolean.getBoolean("scan.camera.album")) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (fragment.isAdded()) {
                    fragment.startActivityForResult(new Intent(context, picClass), requestCode);
                }
            });
            return;
        }
        Intent data = null;
        int resultCode = Activity.RESULT_CANCELED;
        File shot = takePicture(context);
        if (shot != null) {
            data = new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(shot));
            resultCode = Activity.RESULT_OK;
        }
        Intent result = data;
        int code = resultCode;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fragment.isAdded()) {
                fragment.onActivityResult(requestCode, code, result);
            }
        });
    }

    private File takePicture(Context context) {
        String source = System.getProperty("scan.camera.picture");
        if (source == null || source.isEmpty() || !new File(source).isFile()) {
            return null;
        }
        File dir = outputPathDir != null && !outputPathDir.isEmpty()
                ? new File(outputPathDir) : context.getCacheDir();
        String name = source.substring(source.lastIndexOf('/') + 1);
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
        File out = new File(dir, "CAMERA_" + System.currentTimeMillis() + extension);
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            try (InputStream in = new FileInputStream(source);
                    OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    os.write(buffer, 0, read);
                }
            }
            return out;
        } catch (IOException e) {
            Log.e(TAG, "cannot copy the picture " + source, e);
            return null;
        }
    }

    private static int readAngle() {
        try {
            return Integer.parseInt(System.getProperty("scan.camera.angle", "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
