/*
 * Application entry point. It stores itself for static access, then sets up MmkvStore, the crash
 * handler and the analytics and reporting SDKs with the channel from the manifest. It also tracks
 * every activity on ActivityManager's stack.
 */
package com.qb.scan

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.core.ActivityManager
import app.util2.DeviceUtils
import app.util2.SdkInitializer
import attribution.ReyunAdapter
import app.util2.CrashHandler
import app.util2.MmkvStore

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set first, so any of the following init calls can already reach the static accessors.
        app = this
        // MmkvStore is initialised before the consent flag is read from it below.
        MmkvStore.init(this)
        CrashHandler.installHandler()
        // The channel comes from the UMENG_CHANNEL metadata and is passed to both initialisers
        // that follow.
        val channel = DeviceUtils.getMetaDataString(this, "UMENG_CHANNEL")
        SdkInitializer.initAnalytics(this, channel, false)
        SdkInitializer.initQbReporter(channel, false)
        ReyunAdapter.getInstance().init(this, false)
        // initAfterConsent runs here only when the stored AGREE_PRIVATE_FLAG is true.
        if (MmkvStore.getBoolean("AGREE_PRIVATE_FLAG")) {
            SdkInitializer.initAfterConsent(this)
        }
        // Every screen goes on ActivityManager's stack, so exitApp can finish them all.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                ActivityManager.addActivity(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                ActivityManager.removeActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    fun appContext(): Context = applicationContext

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var app: App? = null

        /**
         * instance throws NullPointerException if it is read before onCreate has run; JvmName
         * gives Java callers instance() and context().
         */
        @get:JvmName("instance")
        val instance: App
            get() = app!!

        @get:JvmName("context")
        val context: Context
            get() = instance.applicationContext

        /**
         * These return the same objects as instance and context, for callers that use getter
         * syntax.
         */
        fun getInstance(): App = instance

        fun getContext(): Context = context

        fun getApplication(): Application = instance
    }
}
