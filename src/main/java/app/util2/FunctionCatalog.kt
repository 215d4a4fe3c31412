/*
 * Defines numeric feature codes and pipe-type codes with matching name arrays, maps feature codes
 * to and from category strings, and opens the screen for a captured image. startFunctionActivity
 * reads the feature and data-model positions held in CustomCameraConfig and resets both, so each
 * stored selection is used by one launch only. Both code sets start at 0 with no gaps, so their
 * values double as indexes into FUNCTION_NAMES and PIPE_TYPE_NAMES.
 */
package app.util2

import android.app.Activity
import android.content.Intent
import app.entity.DocPageFileTransfer
import com.luck.lib.camerax.CustomCameraConfig
import com.luck.picture.lib.entity.LocalMedia
import com.qb.scan.module.base.BaseEntity
import com.qb.scan.module.measure.ui.MeasureAngleResultActivity
import com.qb.scan.module.measure.ui.MeasureAreaResultActivity
import com.qb.scan.module.scan.ui.IdentityPhotoActivity
import com.qb.scan.module.scan.ui.WordIdentifyResultActivity

object FunctionCatalog {
    const val FUNCTION_TEXT_OCR = 0

    const val FUNCTION_COUNT = 1

    const val FUNCTION_AREA = 2

    const val FUNCTION_ANGLE = 3

    const val FUNCTION_FOOD = 4

    const val FUNCTION_FRUIT = 5
    const val FUNCTION_WINE = 6

    const val FUNCTION_LANDMARK = 7

    const val FUNCTION_ANIMAL = 8

    const val FUNCTION_PLANT = 9

    const val FUNCTION_PHOTO_TRANSLATE = 10

    const val FUNCTION_PAPER_ERASE = 11

    const val FUNCTION_TABLE_OCR = 12

    const val FUNCTION_IMAGE_TO_WORD = 13
    const val FUNCTION_IMAGE_TO_EXCEL = 14

    const val PIPE_STEEL_TUBE = 0

    const val PIPE_SQUARE_TUBE = 1

    const val PIPE_STEEL_BAR = 2

    const val PIPE_PVC_TUBE = 3

    const val PIPE_ROUND_WOOD = 4

    const val PIPE_SQUARE_WOOD = 5

    /**
     * Position i names code i, e.g. FUNCTION_NAMES[FUNCTION_AREA] is the area label, so a new code
     * needs its name at the same index.
     */
    val FUNCTION_NAMES = arrayOf(
        "文字识别", "计数","面积", "角度", "菜品",
        "果蔬", "红酒", "地标", "动物", "植物", "拍照翻译",
        "试卷擦除", "表格识别",
        "图片转word",
        "图片转excel"
    )

    val PIPE_TYPE_NAMES = arrayOf("钢管", "方管", "钢筋", "PVC管", "圆木", "方木")

    /**
     * FUNCTION_CODES, CATEGORY_NAMES and CATEGORY_KEYS line up by index: index 1 pairs
     * FUNCTION_IMAGE_TO_WORD with "tpzword" and "image2word". Reordering one array without the
     * others changes the mappings.
     */
    private val FUNCTION_CODES = arrayOf(
        FUNCTION_TEXT_OCR, FUNCTION_IMAGE_TO_WORD, FUNCTION_TABLE_OCR,
        FUNCTION_IMAGE_TO_EXCEL, FUNCTION_PHOTO_TRANSLATE, FUNCTION_PAPER_ERASE
    )

    val CATEGORY_NAMES = arrayOf(
        "wzsb",
        "tpzword",
        "bgsb",
        "tpzexcel",
        "pzfy",
        "sjqsx"
    )

    val CATEGORY_KEYS = arrayOf(
        "wzsb",
        "image2word",
        "image2Table",
        "image2Excel",
        "imageTrans",
        "imageRemoveHandWriting"
    )

    /**
     * Linear search: "bgsb" gives FUNCTION_TABLE_OCR, and an unknown string gives -1.
     */
    fun getFunctionByCategory(category: String): Int {
        for (i in CATEGORY_NAMES.indices) {
            if (CATEGORY_NAMES[i] == category) {
                return FUNCTION_CODES[i]
            }
        }
        return -1
    }

    /**
     * Inverse of getFunctionByCategory. Codes missing from FUNCTION_CODES, such as FUNCTION_AREA,
     * give an empty string.
     */
    fun getCategoryByFunction(code: Int): String {
        for (i in FUNCTION_CODES.indices) {
            if (FUNCTION_CODES[i] == code) {
                return CATEGORY_NAMES[i]
            }
        }
        return ""
    }

    fun startFunctionActivity(activity: Activity, media: LocalMedia) {
        val function = CustomCameraConfig.featurePos
        // Both positions are reset to 0 before branching, so a later launch without a new
        // selection gets FUNCTION_TEXT_OCR and model 0.
        CustomCameraConfig.featurePos = 0
        val model = CustomCameraConfig.dataModelPos
        CustomCameraConfig.dataModelPos = 0
        val intent = Intent()
        intent.putExtra("imageMedia", media)
        Logger.info("功能下标；${function}")
        when (function) {
            // Recognition features share one screen and are told apart by the "function" extra.
            // Counting also passes the model position, while area and angle have their own screens
            // and receive only the image.
            FUNCTION_TEXT_OCR, FUNCTION_FOOD, FUNCTION_FRUIT, FUNCTION_WINE,
            FUNCTION_LANDMARK, FUNCTION_ANIMAL, FUNCTION_PLANT,
            FUNCTION_PHOTO_TRANSLATE, FUNCTION_PAPER_ERASE, FUNCTION_TABLE_OCR,FUNCTION_IMAGE_TO_WORD,FUNCTION_IMAGE_TO_EXCEL -> {
                intent.putExtra("function", function)
                intent.setClass(activity, IdentityPhotoActivity::class.java)
            }
            FUNCTION_COUNT -> {
                intent.putExtra("function", function)
                intent.putExtra("model", model)
                intent.setClass(activity, IdentityPhotoActivity::class.java)
            }
            FUNCTION_AREA -> {
                intent.setClass(activity, MeasureAreaResultActivity::class.java)
            }
            FUNCTION_ANGLE -> {
                intent.setClass(activity, MeasureAngleResultActivity::class.java)
            }


        }
        activity.startActivity(intent)
    }

    /**
     * Opens the result screen with the type, entity and file-transfer list as extras; the receiver
     * reads them under these same keys.
     */
    fun startWordIdentifyResult(
        activity: Activity,
        type: Int,
        entity: BaseEntity,
        fileTransferTypeList: ArrayList<DocPageFileTransfer>
    ) {
        val intent = Intent()
        intent.setClass(activity, WordIdentifyResultActivity::class.java)
        intent.putExtra("type", type)
        intent.putExtra("data", entity)
        intent.putExtra("fileTransferTypeList", fileTransferTypeList)
        activity.startActivity(intent)
    }
}
