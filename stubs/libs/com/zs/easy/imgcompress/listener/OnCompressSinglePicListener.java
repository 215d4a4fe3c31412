// Stand-in for EasyImgCompress' OnCompressSinglePicListener (com.zs.easy.imgcompress.listener),
// which no registry here serves: the progress of compressing one picture.
package com.zs.easy.imgcompress.listener;

import java.io.File;

public interface OnCompressSinglePicListener {

    void onStart();

    void onSuccess(File file);

    void onError(String error);
}
