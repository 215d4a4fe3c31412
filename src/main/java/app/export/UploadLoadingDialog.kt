package app.export

import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.view.animation.LinearInterpolator
import com.bumptech.glide.Glide
import com.qb.scan.databinding.LayoutIdentityPhotoLoadingBinding

/**
 * The upload overlay laid over a recognition screen (layout_identity_photo_loading): the picture
 * being recognised, a scan line sweeping over it and a progress bar that creeps up to 99 % until
 * the result arrives.
 */
class UploadLoadingDialog(
    private val activity: Activity,
    private val binding: LayoutIdentityPhotoLoadingBinding
) {
    private var scanAnimator: ValueAnimator? = null
    private var progressAnimator: ValueAnimator? = null

    /**
     * Hides the overlay and swallows touches on it, so the screen below can't be used while it shows.
     */
    fun init() {
        binding.root.visibility = View.GONE
        binding.root.isClickable = true
        binding.loadProgressBar.max = 100
        setProgress(0)
    }

    /**
     * Shows the overlay with the picture at path and starts the loading animation.
     */
    fun show(path: String) {
        loadPicture(path)
        startLoading()
    }

    fun hide() {
        stopAnimations()
        binding.root.visibility = View.GONE
    }

    /**
     * Shows the overlay and starts the scan line and the progress (0 to 99 % over 10 s).
     */
    fun startLoading() {
        // Cancels any running animators first, so a second call doesn't leave two animators
        // driving the same views.
        stopAnimations()
        binding.root.visibility = View.VISIBLE
        binding.scanImage.visibility = View.VISIBLE
        setProgress(0)
        scanAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1500
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                // The distance the scan line can travel: image height minus line height, floored
                // at 0 before layout. E.g. a 600 px image and a 20 px line give 580 px.
                val range = (binding.loadImage.height - binding.scanImage.height).coerceAtLeast(0)
                binding.scanImage.translationY = range * (it.animatedValue as Float)
            }
            start()
        }
        // Stops at 99, so only showResult shows 100.
        progressAnimator = ValueAnimator.ofInt(0, 99).apply {
            duration = 10000
            addUpdateListener { setProgress(it.animatedValue as Int) }
            start()
        }
    }

    /**
     * Shows the overlay with the picture at path, finished: full progress and no scan line.
     */
    fun showResult(path: String) {
        stopAnimations()
        loadPicture(path)
        binding.root.visibility = View.VISIBLE
        binding.scanImage.visibility = View.GONE
        setProgress(100)
    }

    private fun loadPicture(path: String) {
        // Glide.with throws for a destroyed activity, so a closing screen loads nothing. An empty
        // path also loads nothing and keeps the previous picture.
        if (activity.isFinishing || activity.isDestroyed || path.isEmpty()) {
            return
        }
        Glide.with(activity).load(path).into(binding.loadImage)
    }

    private fun setProgress(progress: Int) {
        binding.loadProgressBar.progress = progress
        binding.loadProgressText.text = "$progress%"
    }

    private fun stopAnimations() {
        scanAnimator?.cancel()
        scanAnimator = null
        progressAnimator?.cancel()
        progressAnimator = null
        // Puts the line back at the top, so the next sweep starts there.
        binding.scanImage.translationY = 0f
    }
}
