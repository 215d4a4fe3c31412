/*
 * Checks the generated view bindings against the inflated layouts: the main screen's binding
 * exposes views whose ids match R's, and binding a view tree that lacks a required id throws
 * NullPointerException naming the missing resource.
 */
package com.qb.scan.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.qb.scan.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// Every screen reaches its views through a binding over the packed layouts and R.java's ids.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewBindingTest {
    /**
     * The app's theme is applied so that themed attributes in the layout resolve during inflation.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Scanandroid)

    @Test
    fun mainScreenBindsItsTabsAndPager() {
        val binding = ActivityMainBinding.inflate(LayoutInflater.from(context))
        assertEquals(R.id.mainVp, binding.viewPager.id)
        assertEquals(R.id.home_tab, binding.homeTab.id)
    }

    @Test
    fun aLayoutWithoutARequiredViewIsRefusedByName() {
        val error = assertThrows(NullPointerException::class.java) {
            // An empty FrameLayout has none of the main screen's views, so bind fails on the first
            // required id it looks up, which the message shows is camera_tab.
            ActivityMainBinding.bind(FrameLayout(context))
        }
        assertEquals("Missing required view with ID: com.qb.scan:id/camera_tab", error.message)
    }
}
