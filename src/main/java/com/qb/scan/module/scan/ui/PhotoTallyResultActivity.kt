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
import app.core.ImageLoader
import app.util2.ImageSaver
import target.ImageTarget
import app.util2.FunctionCatalog
import app.util2.Logger
import tools.setDebouncedClickListener
import transition.ImageTransition
import upload.UploadPresenter
import app.util.screenHeight
import app.util.screenWidth
import app.util.showToast

class PhotoTallyResultActivity:BaseWithCameraActivity<ActivityTallyPhotoResultBinding, IdentityPhotoView, UploadPresenter>(),IdentityPhotoView, PolygonView.OnBorderClickListener {

    private lateinit var photoUploadLoading: UploadLoadingDialog

    private var fileName = ""

    private var compressPath = ""

    override fun onCreateFollow(savedInstanceState: Bundle?) {

        ImmersionBar.r3(this)
            .H2(R.color.black)
            .v1(R.color.black)
            .U2(false)
            .n(true)
            .T(true)
            .b1()
        var media = intent.getParcelableExtra<LocalMedia>("imageMedia")
        var tallyData = intent.getSerializableExtra("data") as ImageTallyEntity
        var model = intent.getIntExtra("model",-1)
        // Without a media item there is nothing to show or scale, so the screen closes at once.
        if(media==null){
            finish()
            return
        }
        // Zero width or height would make the scale ratios and layout heights below divide by
        // zero, so the size is read from the file first; this applies only to image mime types.
        if ((media.width == 0 || media.height == 0) && PictureMimeType.isHasImage(media.mimeType)) {
            val imageExtraInfo: MediaExtraInfo? =
                MediaUtils.getImageSize(App.instance.appContext(), media.getPath())
            media.width = imageExtraInfo!!.width
            media.height = imageExtraInfo.height
        }
        Log.i("devlog","PhotoTallyResultActivity ${media?.width} ${media?.height} ${media?.compressPath}")
        // Ratio between the screen size and the original image size
        val sScaleX = screenWidth * 1f/media.width
        val sScaleY = screenHeight * 1f/media.height
        Log.i("devlog","PhotoTallyResultActivity ${sScaleX} ${sScaleY} ${media?.compressPath}")
        loadImage(media.compressPath)
        fileName = media.fileName
        // This keeps an empty string instead of null because showUploadResult passes this path on.
        compressPath = media.compressPath ?: ""
        binding.imgBack.setDebouncedClickListener {
            finish()
        }
        binding.llReset.setDebouncedClickListener {
            // Reset restores the incoming model position, then starts recognition again with mode
            // 1.
            setModelPos(model)
            startRecognition(1)
        }
        binding.llSave.setDebouncedClickListener {
            // This captures the whole root view, including the marks and the count, not only the
            // source image.
            saveBitmap(binding.root.drawToBitmap())
        }
        binding.resultCountText.text = tallyData.results.size.toString()
        binding.image.layoutParams.width = screenWidth
        // Height keeps the image aspect ratio at full screen width, for example 1080 * 3000 / 4000
        // = 810. Integer division truncates toward zero.
        binding.image.layoutParams.height = screenWidth*media.height/media.width
        binding.photoResultLayout.layoutParams.width = screenWidth
        // The result layer gets the same size as the image so that the marks line up with the
        // picture.
        binding.photoResultLayout.layoutParams.height = screenWidth*media.height/media.width
        binding.photoResultLayout.showResults(sScaleX,tallyData.results)
        binding.photoResultLayout.setOnCountChangeListener {
            binding.resultCountText.setText("${it}")
        }
        binding.resultMarkSeekBar.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // Progress 50 maps to scale 1.0; for example, 100 gives 2.0 and 0 gives 0.
                binding.photoResultLayout.setScale(progress/50f)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })
    }

    private fun saveBitmap(bitmap: Bitmap) {

        // The file name is stamped with the current millisecond time so repeated saves don't
        // collide; quality is 100.
        val result = ImageSaver.saveImage(bitmap,this,"SCAN_${System.currentTimeMillis()}.jpg",null,100);
        // A null result means the save failed.
        if(result==null) {
            "保存相册失败".showToast()
        } else {
            "保存成功".showToast()
        }
    }

    private fun loadImage(path: String?) {
        ImageLoader.withFragmentActivity(this).asBitmap().load(path).into(object : ImageTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: ImageTransition<in Bitmap>?) {
                binding.image.setImageBitmap(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {

            }

        })
    }

    override fun createPresenter(): UploadPresenter {
        return UploadPresenter()
    }

    override fun onDataLoaded(data: ImageLogEntity) {

    }

    override fun onEntityLoaded(entity: ImageRecognition) {

    }

    override fun onImageEntityLoaded(entity: ImageTallyEntity) {

    }

    override fun onDataUpdated(data: ImagePicTrans) {

    }

    override fun onEntityUpdated(entity: TextRecognitionEntity) {

    }

    override fun onEntityChecked(entity: TableRecognitionResult) {

    }

    override fun onEntityRemoved(entity: LandmarkRecognitionEntity) {

    }

    override fun onEntitySaved(entity: RedWineRecognitionEntity) {

    }

    override fun onSelectFinish(result: PictureCommonFragment.SelectorResult?) {
        Logger.info("onSelectFinish")
        // Only the first selected item is used. This screen closes after handing it to the next
        // function screen, and stays open when nothing was selected.
        var selectorResult = PictureSelector.obtainSelectorList(result!!.mResultData)
        if (selectorResult != null && !selectorResult.isEmpty()) {
            var mediaData = selectorResult[0]
            FunctionCatalog.startFunctionActivity(this,mediaData)
            finish()
        }
    }

    override fun showUploadLoading() {
        photoUploadLoading.startLoading()
    }

    override fun onUploadProgress(progress: Int) {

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
