// Stand-in for the R class of the maker's PictureSelector camera fork (com.luck.lib.camerax), which
// no registry here serves: its colour is the app's colour of the same name.
package com.luck.lib.camerax;

public final class R {

    private R() {
    }

    public static final class color {

        public static final int color_0B81F9 = com.qb.scan.R.color.color_0B81F9;

        private color() {
        }
    }
}
