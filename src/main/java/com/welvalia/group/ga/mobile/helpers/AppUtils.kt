package com.welvalia.group.ga.mobile.helpers

import android.app.Activity
import android.content.res.Resources
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority

object AppUtils {

    /** True when Google Play services can be used; otherwise shows its fix-it dialog where there is one. */
    fun checkPlayServices(activity: Activity, requestCode: Int): Boolean {
        val availability = GoogleApiAvailability.getInstance()
        val result = availability.isGooglePlayServicesAvailable(activity)
        // The dialog appears only for errors the user can resolve. Its outcome returns to the
        // activity under requestCode.
        if (result != ConnectionResult.SUCCESS && availability.isUserResolvableError(result)) {
            availability.getErrorDialog(activity, result, requestCode)?.show()
        }
        return result == ConnectionResult.SUCCESS
    }

    /** The location settings that a precise current location needs. */
    fun getLocationRequest(): LocationSettingsRequest = LocationSettingsRequest.Builder()
        .addLocationRequest(LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10_000).build())
        .build()

    /**
     * For example, "a  b   c" becomes "a b c". Single spaces and tabs are left unchanged.
     */
    fun removeTwoWhiteSpaces(text: String): String = text.replace(Regex(" {2,}"), " ")

    /**
     * The result is truncated: 3 dp at density 2.75 gives 8.25, so 8.
     */
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
}
