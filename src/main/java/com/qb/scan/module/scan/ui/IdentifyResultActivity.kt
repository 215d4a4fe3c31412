/*
 * Shows the outcome of one image recognition: the captured picture at the top and, below it,
 * either a list of matches or a no-result panel with a retry button. The intent carries the
 * picture as a LocalMedia under "imageMedia", the recognition kind under "type", and the result
 * entity under "data", whose class must match that kind. onCreateFollow styles the system bars,
 * loads the picture and then builds the result views. Choosing a new image comes back through
 * onSelectFinish, which opens the next function screen and closes this one.
 */
package com.qb.scan.module.scan.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import app.entity.ImageRecognition
import app.entity.LandmarkRecognitionDetailEntity
import app.entity.LandmarkRecognitionEntity
import app.entity.RedWineRecognitionDetailEntity
import app.entity.RedWineRecognitionEntity
import app.util2.DeviceUtils
import app.util2.FunctionCatalog
import app.util2.FunctionCatalog.FUNCTION_ANIMAL
import app.util2.FunctionCatalog.FUNCTION_FOOD
import app.util2.FunctionCatalog.FUNCTION_FRUIT
import app.util2.FunctionCatalog.FUNCTION_LANDMARK
import app.util2.FunctionCatalog.FUNCTION_PLANT
import app.util2.FunctionCatalog.FUNCTION_WINE
import app.util2.clicks
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureCommonFragment
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.MediaUtils
import com.qb.scan.App
import com.qb.scan.R
import com.qb.scan.databinding.ActivityIdentifyResultBinding
import com.qb.scan.module.base.BaseWithCameraActivity
import com.qb.scan.module.scan.adapter.ImageIdentifyAdapter
import com.qb.scan.module.scan.adapter.LandmarkIdentifyAdapter
import com.qb.scan.module.scan.adapter.RedwineIdentifyAdapter
import contract.IdentifyResultView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import upload.IdentifyResultPresenter

/**
 * The retry button calls startRecognition from BaseWithCameraActivity, and a finished image
 * selection is reported back to this class through onSelectFinish.
 */
class IdentifyResultActivity : BaseWithCameraActivity<ActivityIdentifyResultBinding, IdentifyResultView, IdentifyResultPresenter>(), IdentifyResultView {

    override fun getViewBinding(): ActivityIdentifyResultBinding =
        ActivityIdentifyResultBinding.inflate(layoutInflater)

    override fun createPresenter(): IdentifyResultPresenter = IdentifyResultPresenter()

    /**
     * Called from onStart rather than onCreateFollow, so the back icon and its listener are set
     * again each time the screen comes back to the foreground. When toolbar is null, nothing is
     * set.
     */
    fun initToolbar() {
        toolbar?.setNavigationIcon(R.drawable.ic_back_white)
        toolbar?.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    fun loadImage() {
        // Glide decodes into this target instead of loading straight into the ImageView, so the
        // bitmap is placed by hand once it is ready.
        val bitmapTarget: CustomTarget<Bitmap> =
            object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    binding.resultPictureIv.setImageBitmap(resource)
                }

                // When Glide clears the load, the request is cleared again only while the activity
                // is not finishing, so Glide.with is not called on an activity that is going away.
                override fun onLoadCleared(errorDrawable: Drawable?) {
                    if (!this@IdentifyResultActivity.isFinishing) {
                        Glide.with(this@IdentifyResultActivity).clear(this)
                    }
                }
            }
        // Without the "imageMedia" extra, no image is loaded and the picture view stays empty.
        val media: LocalMedia? = intent.getParcelableExtra("imageMedia")
        if (media != null) {
            // A width or height of 0 means the size was never recorded. For image mime types, the
            // size is read from the file at media.path and written back into the LocalMedia before
            // loading.
            if ((media.width == 0 || media.height == 0) && PictureMimeType.isHasImage(media.mimeType)) {
                val imageSize = MediaUtils.getImageSize(
                    App.getContext(),
                    media.path
                )
                media.width = imageSize.width
                media.height = imageSize.height
            }
            // The compressed copy is what gets displayed, not the file at media.path.
            Glide.with(this)
                .asBitmap()
                .load(media.compressPath)
                .into(bitmapTarget)
        }
    }

    /**
     * Picks the entity class and adapter from the "type" extra, which defaults to food when
     * absent, and then chooses between the list and the no-result panel. Each handled branch sets
     * both visibilities so that exactly one of them shows. A type outside the six handled here
     * sets neither, leaving the layout defaults.
     */
    fun init() {
        // Recognition types: 4 dishes, 5 fruit, 6 red wine, 7 landmark, 8 animal, 9 plant
        val type = intent.getIntExtra("type", FUNCTION_FOOD)
        when (type) {
            FUNCTION_FOOD, FUNCTION_FRUIT, FUNCTION_ANIMAL, FUNCTION_PLANT -> {
                // This cast, like those in the other branches, throws if "data" is missing or
                // holds another class.
                val data = intent.getSerializableExtra("data") as ImageRecognition
                // The panel shows when the list is null or empty, or when its only entry carries
                // one of the four names compared here. For example, a single entry with such a
                // name shows the panel, while two entries, one of them with such a name, still
                // show the list.
                if (data.result == null || data.result.size == 0
                    || data.result.size == 1 && (data.result[0].name == "非菜"
                            || data.result[0].name == "非植物"
                            || data.result[0].name == "非果蔬食材"
                            || data.result[0].name == "非动物")
                ) {
                    binding.identifyResultRv.visibility = View.GONE
                    binding.noResultLl.root.visibility = View.VISIBLE
                } else {
                    binding.identifyResultRv.visibility = View.VISIBLE
                    binding.noResultLl.root.visibility = View.GONE
                    val adapter =
                        ImageIdentifyAdapter(R.layout.item_identify_result_image, data.result)
                    // The four kinds share one adapter and one layout; recognitionType is the only
                    // thing that differs between them.
                    adapter.recognitionType = type
                    binding.identifyResultRv.adapter = adapter
                    binding.identifyResultRv.layoutManager = LinearLayoutManager(this)
                }
            }

            FUNCTION_WINE -> {
                val data = intent.getSerializableExtra("data") as RedWineRecognitionEntity

                // A wine counts as found when either the Chinese or the English name is non-empty.
                // For example, a wineNameCn of "" with a non-empty wineNameEn still shows the
                // list, and both found paths build the same one-item list.
                if (data.result.wineNameCn == "" || data.result.wineNameCn == null) {
                    if (data.result.wineNameEn == "" || data.result.wineNameEn == null) {
                        binding.identifyResultRv.visibility = View.GONE
                        binding.noResultLl.root.visibility = View.VISIBLE
                    } else {
                        binding.identifyResultRv.visibility = View.VISIBLE
                        binding.noResultLl.root.visibility = View.GONE
                        // The adapters take a list, so the single detail entity is wrapped in one.
                        val list: MutableList<RedWineRecognitionDetailEntity> = ArrayList()
                        list.add(data.result)
                        val adapter =
                            RedwineIdentifyAdapter(R.layout.item_identify_result_wine, list)
                        binding.identifyResultRv.adapter = adapter
                        binding.identifyResultRv.layoutManager = LinearLayoutManager(this)
                    }
                } else {
                    binding.identifyResultRv.visibility = View.VISIBLE
                    binding.noResultLl.root.visibility = View.GONE
                    val list: MutableList<RedWineRecognitionDetailEntity> = ArrayList()
                    list.add(data.result)
                    val adapter = RedwineIdentifyAdapter(R.layout.item_identify_result_wine, list)
                    binding.identifyResultRv.adapter = adapter
                    binding.identifyResultRv.layoutManager = LinearLayoutManager(this)
                }

            }

            FUNCTION_LANDMARK -> {
                val data = intent.getSerializableExtra("data") as LandmarkRecognitionEntity
                // A landmark counts as found only when the detail is non-null and its landmark
                // name is non-empty; anything else shows the no-result panel.
                if (data.result == null || data.result.landmark == null || data.result.landmark == "") {
                    binding.identifyResultRv.visibility = View.GONE
                    binding.noResultLl.root.visibility = View.VISIBLE
                } else {
                    binding.identifyResultRv.visibility = View.VISIBLE
                    binding.noResultLl.root.visibility = View.GONE
                    val list: MutableList<LandmarkRecognitionDetailEntity> = ArrayList()
                    data.result.let { list.add(it) }
                    val adapter =
                        LandmarkIdentifyAdapter(R.layout.item_identify_result_landmark, list)
                    binding.identifyResultRv.adapter = adapter
                    binding.identifyResultRv.layoutManager = LinearLayoutManager(this)
                }
            }

        }

        // Hint text for the no-result panel, keyed by type. It is set even when results are shown,
        // because in that case the panel is only hidden.
        val valueMap = mapOf<Int, String>(
            FUNCTION_FOOD to getString(R.string.hint_no_result_dishes),
            FUNCTION_FRUIT to getString(R.string.hint_no_result_fruit),
            FUNCTION_PLANT to getString(R.string.hint_no_result_plant),
            FUNCTION_ANIMAL to getString(R.string.hint_no_result_animal),
            FUNCTION_WINE to getString(R.string.hint_no_result_wine),
            FUNCTION_LANDMARK to getString(R.string.hint_no_result_land),
        )

        // A type missing from the map, or an empty string resource, falls back to the fixed text
        // below.
        binding.noResultLl.noResultHint.text = valueMap.get(type).let {
            if (it.isNullOrEmpty()) {
                "啊哦，种类识别错误了"
            } else {
                it
            }
        }
        // Retry restarts recognition for the same type that produced this screen.
        binding.noResultLl.recognizeAgain.clicks {
            startRecognition(type)
        }
    }

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        // With a transparent status bar and fitsSystemWindows(false), the layout draws under the
        // status bar, so the title is pushed down by the status bar height.
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .navigationBarColor(R.color.color_f8f8f8)
            .statusBarDarkFont(false)
            .autoNavigationBarDarkModeEnable(true)
            .fitsSystemWindows(false)
            .init()

        (binding.title.root.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            DeviceUtils.getStatusBarHeight()
        setTitleText(getString(R.string.identify_result))

        // The picture and the result views are independent; both only read the intent extras.
        loadImage()

        init()
    }

    override fun onStart() {
        super.onStart()
        initToolbar()
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    /**
     * An error only closes the loading dialog and leaves the shown result untouched.
     */
    override fun showError() {
        hideLoadingDialog()
    }


    /**
     * result must not be null, or the !! throws. Only the first selected item is used:
     * FunctionCatalog routes it to the screen for its function, and this screen finishes so that
     * back does not return to it. A null or empty selection leaves the screen as it is.
     */
    override fun onSelectFinish(result: PictureCommonFragment.SelectorResult?) {
        val selectorResult: MutableList<LocalMedia>? = PictureSelector.obtainSelectorList(result!!.mResultData)
        if (!selectorResult.isNullOrEmpty()) {
            FunctionCatalog.startFunctionActivity(this, selectorResult[0])
            finish()
        }
    }
}
