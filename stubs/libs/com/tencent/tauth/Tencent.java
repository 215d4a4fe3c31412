// Stand-in for the Tencent QQ SDK's Tencent (com.tencent.tauth), which no registry here serves:
// only records whether the user has granted the SDK its privacy consent.
package com.tencent.tauth;

public final class Tencent {

    private static volatile boolean permissionGranted;

    private Tencent() {
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }
}
