/*
 * Shows the result of a tally (counting) recognition on top of the chosen photo. It reads the
 * media, the tally entity and the model from the intent, then sizes the image view and the result
 * overlay to the screen width while keeping the photo's aspect ratio. It passes the results and
 * one display scale factor to resultLayout. A seek bar rescales the marks, reset starts
 * recognition again through the inherited startRecognition, and save renders the whole screen to
 * the gallery. A new pick from the selector is sent to FunctionCatalog and this screen finishes;
 * the other view callbacks do nothing.
 */
package com.qb.scan.module.scan.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.widget.SeekBar
import androidx.core.view.drawToBitmap
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureCommonFragment
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.MediaExtraInfo
import com.luck.picture.lib.utils.MediaUtils
import com.qb.scan.App
import com.qb.scan.R
import com.qb.scan.databinding.ActivityTallyPhotoResultBinding
import com.qb.scan.module.base.BaseWithCameraActivity
import app.entity.ImageLogEntity
import app.entity.ImagePicTrans
import app.entity.ImageRecognition
import app.entity.ImageTallyEntity
import app.entity.LandmarkRecognitionEntity
import app.entity.RedWineRecognitionEntity
import app.entity.TableRecognitionResult
import app.entity.TextRecognitionEntity
import com.qb.scan.widget.PolygonView
import contract.IdentityPhotoView
import app.export.UploadLoadingDialog
import com.bumptech.glide.Glide
import app.util2.ImageSaver
import com.bumptech.glide.request.target.CustomTarget
import app.util2.FunctionCatalog
import app.util2.Logger
import app.util2.clicks
import com.bumptech.glide.request.transition.Transition
import upload.UploadPresenter
import app.util.screenHeight
import app.util.screenWidth
import app.util.showToast

class PhotoTallyResultActivity:BaseWithCameraActivity<ActivityTallyPhotoResultBinding, IdentityPhotoView, UploadPresenter>(),IdentityPhotoView, PolygonView.OnBorderClickListener {

    /**
     * Used by showUploadLoading and showUploadResult, so it must be assigned before either runs,
     * or the lateinit access throws.
     */
    private lateinit var photoUploadLoading: UploadLoadingDialog

    private var fileName = ""

    private var compressPath = ""

    override fun onCreateFollow(savedInstanceState: Bundle?) {

        ImmersionBar.with(this)
            .statusBarColor(R.color.black)
            .navigationBarColor(R.color.black)
            .statusBarDarkFont(false)
            .autoNavigationBarDarkModeEnable(true)
            .fitsSystemWindows(true)
            .init()
        var media = intent.getParcelableExtra<LocalMedia>("imageMedia")
        // The non-null cast requires a "data" extra of type ImageTallyEntity; it runs before the
        // media null check below.
        var tallyData = intent.getSerializableExtra("data") as ImageTallyEntity
        // Defaults to -1 when no "model" extra is present, and that value still reaches modelPos
        // on reset.
        var model = intent.getIntExtra("model",-1)
        if(media==null){
            finish()
            return
        }
        // Fills in a missing size from the image file itself; the !! requires getImageSize to
        // return a value for that path.
        if ((media.width == 0 || media.height == 0) && PictureMimeType.isHasImage(media.mimeType)) {
            val imageExtraInfo: MediaExtraInfo? =
                MediaUtils.getImageSize(App.instance.appContext(), media.getPath())
            media.width = imageExtraInfo!!.width
            media.height = imageExtraInfo.height
        }
        Log.i("devlog","PhotoTallyResultActivity ${media?.width} ${media?.height} ${media?.compressPath}")
        // Ratio between the screen size and the original image size
        val sScaleX = screenWidth * 1f/media.width
        // Only logged below; it is never passed to the layout.
        val sScaleY = screenHeight * 1f/media.height
        Log.i("devlog","PhotoTallyResultActivity ${sScaleX} ${sScaleY} ${media?.compressPath}")
        loadImage(media.compressPath)
        fileName = media.fileName
        // A null compressPath is stored as "" so showUploadResult always gets a non-null path.
        compressPath = media.compressPath ?: ""
        binding.imgBack.clicks {
            finish()
        }
        binding.llReset.clicks {
            // modelPos is inherited; it is set to the intent's model before startRecognition so
            // the reset run uses the same model.
            modelPos = model
            startRecognition(FunctionCatalog.FUNCTION_COUNT)
        }
        binding.llSave.clicks {
            // drawToBitmap captures the root view as laid out, so the saved image includes the
            // overlay marks and the controls.
            saveBitmap(binding.root.drawToBitmap())
        }
        binding.tvResultCount.text = tallyData.results.size.toString()
        binding.img.layoutParams.width = screenWidth
        // Integer math multiplies before dividing, so a 3000x4000 photo on a 1080-wide screen
        // gives 1080*4000/3000 = 1440; media.width must be non-zero here.
        binding.img.layoutParams.height = screenWidth*media.height/media.width
        binding.resultLayout.layoutParams.width = screenWidth
        binding.resultLayout.layoutParams.height = screenWidth*media.height/media.width
        // One factor covers both axes because the height above uses the same
        // screenWidth/media.width ratio as the width.
        binding.resultLayout.showResults(sScaleX,tallyData.results)
        // Shows the new count whenever resultLayout reports a change, replacing the initial
        // results.size.
        binding.resultLayout.setOnCountChangeListener {
            binding.tvResultCount.setText("${it}")
        }
        binding.sbResultMark.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // Progress maps linearly to scale: 50 gives 1.0, 100 gives 2.0 and 0 gives 0.
                binding.resultLayout.setScale(progress/50f)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })
    }

    private fun saveBitmap(bitmap: Bitmap) {

        // The file name carries the current time in milliseconds; a null result is treated as
        // failure, and each outcome shows its own toast.
        val result = ImageSaver.saveImage(bitmap,this,"SCAN_${System.currentTimeMillis()}.jpg",null,100);
        if(result==null) {
            "保存相册失败".showToast()
        } else {
            "保存成功".showToast()
        }
    }

    private fun loadImage(path: String?) {
        // A CustomTarget hands the decoded bitmap to binding.img directly; load failures and
        // clears leave the view as it is.
        Glide.with(this).asBitmap().load(path).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                binding.img.setImageBitmap(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {

            }

        })
    }

    override fun createPresenter(): UploadPresenter {
        return UploadPresenter()
    }

    override fun onImageLogLoaded(data: ImageLogEntity) {

    }

    override fun onImageRecognized(entity: ImageRecognition) {

    }

    override fun onTallyRecognized(entity: ImageTallyEntity) {

    }

    override fun onPicTransformed(data: ImagePicTrans) {

    }

    override fun onTextRecognized(entity: TextRecognitionEntity) {

    }

    override fun onTableRecognized(entity: TableRecognitionResult) {

    }

    override fun onLandmarkRecognized(entity: LandmarkRecognitionEntity) {

    }

    override fun onRedWineRecognized(entity: RedWineRecognitionEntity) {

    }

    override fun onSelectFinish(result: PictureCommonFragment.SelectorResult?) {
        Logger.info("onSelectFinish")
        // result must be non-null; only the first selected item is used, and an empty or null list
        // does nothing.
        var selectorResult = PictureSelector.obtainSelectorList(result!!.mResultData)
        if (selectorResult != null && !selectorResult.isEmpty()) {
            var mediaData = selectorResult[0]
            // Opens the activity for the new media, then finishes this one so it leaves the back
            // stack.
            FunctionCatalog.startFunctionActivity(this,mediaData)
            finish()
        }
    }

    override fun showUploadLoading() {
        photoUploadLoading.startLoading()
    }

    override fun onCountLoaded(progress: Int) {

    }

    override fun showUploadResult() {
        photoUploadLoading.showResult(compressPath)
    }


    override fun getViewBinding(): ActivityTallyPhotoResultBinding {
        return ActivityTallyPhotoResultBinding.inflate(layoutInflater)
    }

    override fun onPointCountChanged(count: Int, index: Int) {

    }

    override fun onBorderClicked(index: Int) {

    }



    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError() {

    }

}
