package contract

import app.entity.ImageLogEntity
import app.entity.ImagePicTrans
import app.entity.ImageRecognition
import app.entity.ImageTallyEntity
import app.entity.LandmarkRecognitionEntity
import app.entity.RedWineRecognitionEntity
import app.entity.TableRecognitionResult
import app.entity.TextRecognitionEntity
import com.qb.scan.module.base.BaseView

/**
 * What UploadPresenter reports: one callback per recognition result, plus the upload overlay.
 */
interface IdentityPhotoView : BaseView {
    fun onCountLoaded(count: Int)
    fun onImageLogLoaded(result: ImageLogEntity)
    fun onPicTransformed(result: ImagePicTrans)
    fun onImageRecognized(result: ImageRecognition)
    fun onTextRecognized(result: TextRecognitionEntity)
    fun onTallyRecognized(result: ImageTallyEntity)
    fun onTableRecognized(result: TableRecognitionResult)
    fun onLandmarkRecognized(result: LandmarkRecognitionEntity)
    fun onRedWineRecognized(result: RedWineRecognitionEntity)

    fun showUploadLoading()

    fun hideUploadLoading() {}

    fun showUploadResult() {}
}
