/*
 * Checks and requests a list of runtime permissions for one activity and turns the outcome into
 * one of four callbacks. The activity must implement PermissionResultCallback. It must also pass
 * its own onRequestPermissionsResult here, because that is where Android delivers the answer to
 * requestPermissions.
 */
package com.welvalia.group.ga.mobile.LocationUtil

import android.app.Activity
import android.app.AlertDialog
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Asks for runtime permissions and reports the outcome to the activity, which implements
 * [PermissionResultCallback].
 */
class PermissionUtils(private val activity: Activity) {

    interface PermissionResultCallback {
        fun permissionGranted(requestCode: Int)
        fun partialPermissionGranted(requestCode: Int, grantedPermissions: ArrayList<String>?)
        fun permissionDenied(requestCode: Int)
        fun neverAskAgain(requestCode: Int)
    }

    /**
     * The cast happens at construction, so an activity without the interface throws
     * ClassCastException here.
     */
    private val callback = activity as PermissionResultCallback

    /** Reports at once when all are held; otherwise asks, first showing [rationale] where Android advises it. */
    fun checkPermission(permissions: ArrayList<String>, rationale: String, requestCode: Int) {
        // Only the missing permissions are requested.
        val missing = permissions.filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
        when {
            missing.isEmpty() -> callback.permissionGranted(requestCode)
            // If any missing permission warrants a rationale, the dialog comes first; Cancel
            // reports a denial without asking Android.
            missing.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } ->
                AlertDialog.Builder(activity).setMessage(rationale)
                    .setPositiveButton(android.R.string.ok) { _, _ -> ActivityCompat.requestPermissions(activity, missing.toTypedArray(), requestCode) }
                    .setNegativeButton(android.R.string.cancel) { _, _ -> callback.permissionDenied(requestCode) }
                    .show()
            else -> ActivityCompat.requestPermissions(activity, missing.toTypedArray(), requestCode)
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        val granted = ArrayList<String>()
        val denied = ArrayList<String>()
        // A missing grant result counts as denied, since getOrNull gives null; null names are
        // skipped.
        permissions.forEachIndexed { i, permission ->
            if (permission != null) (if (grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED) granted else denied).add(permission)
        }
        when {
            // With two permissions of which one is granted, partialPermissionGranted receives the
            // granted one. When all are denied and none now warrants a rationale, the result reads
            // as the user choosing not to be asked again.
            denied.isEmpty() -> callback.permissionGranted(requestCode)
            granted.isNotEmpty() -> callback.partialPermissionGranted(requestCode, granted)
            denied.none { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } -> callback.neverAskAgain(requestCode)
            else -> callback.permissionDenied(requestCode)
        }
    }
}
