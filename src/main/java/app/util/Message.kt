/*
 * Shows text as a Snackbar on a given view or as a Toast on the application context; the nullable
 * overload does nothing for null.
 */
package app.util

import android.view.View
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.qb.scan.App

fun CharSequence.showSnackbar(view: View, type: Int = Snackbar.LENGTH_SHORT) {
    Snackbar.make(view, this, type).show()
}

fun CharSequence.showToast(type: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(App.getContext(), this, type).show()
}

fun showToast(msg: CharSequence?) {
    msg?.showToast()
}
