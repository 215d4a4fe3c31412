/*
 * Tracks the app's live activities on one stack so they can be finished together and the process
 * optionally ended. addActivity creates the stack on first use and pushes each activity once.
 * finishAllActivities walks the stack from top to bottom, finishing each entry through
 * finishActivity, and then clears it. exitApp runs that sweep and then ends the process unless
 * told the app stays in the background.
 */
package app.core

import android.app.Activity
import app.util2.Logger
import java.util.Stack
import kotlin.system.exitProcess

/**
 * 应用Activity管理类：用于Activity管理和应用程序退出
 */
object ActivityManager {
    private val TAG = ActivityManager::class.java.simpleName

    // Activity堆栈
    private var activityStack: Stack<Activity?>? = null

    /**
     * A duplicate activity is not pushed a second time, and the argument is returned whether or
     * not it was added.
     */
    @Synchronized
    fun addActivity(activity: Activity?): Activity? {
        if (activityStack == null) {
            activityStack = Stack()
        }
        if (activityStack?.contains(activity) == false) {
            Logger.instance.error("ActivityManager add " + activity?.getLocalClassName())
            activityStack?.add(activity)
        }
        return activity
    }

    fun exitApp(isBackground: Boolean?) {
        try {
            finishAllActivities()
        } catch (e: Exception) {
        } finally {
            // This runs even if finishing failed. A null isBackground throws here because of the
            // !! operator.
            if (!isBackground!!) {
                exitProcess(0)
            }
        }
    }

    fun finishActivity(activity: Activity?) {
        if (activity != null) {
            Logger.instance.error("ActivityManager finish all " + activity.getLocalClassName())
            activityStack?.remove(activity)
            activity.finish()
        }
    }

    fun finishAllActivities() {
        try {
            // Walking the indices downward means each removal in finishActivity only shifts
            // entries that were already visited. If the stack was never created, the count is
            // null, !! throws, and the catch only prints the error.
            for (i in getActivityCount()!! - 1 downTo 0) {
                if (activityStack?.get(i) != null) {
                    finishActivity(activityStack?.get(i))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        activityStack?.clear()
    }

    @Synchronized
    fun containsActivity(activity: Activity?): Boolean? {
        return activityStack?.contains(activity)
    }

    @Synchronized
    fun getActivity(location: Int): Activity? {
        return activityStack?.get(location)
    }

    @Synchronized
    fun removeActivity(activity: Activity?): Boolean? {
        return activityStack?.remove(activity)
    }

    @Synchronized
    fun getActivityCount(): Int? {
        return activityStack?.size
    }
}
