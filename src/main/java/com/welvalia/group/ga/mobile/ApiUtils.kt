package com.welvalia.group.ga.mobile

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.welvalia.group.ga.mobile.interfaces.SOService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiUtils {
    /** Card types of a search result: a facility or a single provider. */
    const val facilityCardType = "F"
    const val providerCardType = "P"

    /** Shows the progress bar over the grey overlay and blocks touches until it is hidden. */
    fun showProgressBarWithUserInteractionDisable(activity: Activity, progressBar: ProgressBar?, overlay: View?) {
        progressBar?.visibility = View.VISIBLE
        overlay?.visibility = View.VISIBLE
        // FLAG_NOT_TOUCHABLE blocks touches on the whole window, not just the overlay. Each show
        // needs a matching hide.
        activity.window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    fun hideProgressBarWithUserInteractionEnable(activity: Activity, progressBar: ProgressBar?, overlay: View?) {
        progressBar?.visibility = View.GONE
        overlay?.visibility = View.GONE
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /** The provider search service at the base URL of the settings; replies reach the screens on the main thread. */
    fun getSOService(context: Context): SOService = Retrofit.Builder()
        .baseUrl(context.getString(R.string.provider_api_base_url))
        .callbackExecutor(ContextCompat.getMainExecutor(context))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(SOService::class.java)
}
