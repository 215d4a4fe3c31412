// Stand-in for CustomCameraConfig of the maker's PictureSelector camera fork
// (com.luck.lib.camerax), which no registry here serves: what the last camera start carried over to
// the result screens.
package com.luck.lib.camerax;

public final class CustomCameraConfig {

    public static int featurePos;
    public static int dataModelPos;
    public static int selectAngle;

    private CustomCameraConfig() {
    }
}
