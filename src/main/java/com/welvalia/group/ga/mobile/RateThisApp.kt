/*
 * Decides whether to show a rating prompt from three stored values: the launch count, the install
 * date and an opt-out flag. onCreate must run on each launch to count it. showRateDialogIfNeeded
 * shows the dialog once both thresholds are met and the user has not opted out, and the dialog's
 * buttons rewrite the stored values.
 */
package com.welvalia.group.ga.mobile

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import java.util.concurrent.TimeUnit

/**
 * Asks the user to rate the app once it has been installed for [Config.installDays] days and
 * launched [Config.launchTimes] times. The counts live in the app's preferences.
 */
object RateThisApp {
    private const val PREFS = "RateThisApp"
    private const val KEY_INSTALL_DATE = "install_date"
    private const val KEY_LAUNCH_TIMES = "launch_times"
    private const val KEY_OPT_OUT = "opt_out"

    class Config(val installDays: Int, val launchTimes: Int)

    /**
     * These defaults of 7 days and 10 launches hold until init is called.
     */
    private var config = Config(7, 10)

    fun init(config: Config) {
        this.config = config
    }

    /** Counts a launch; the first one records the install date. */
    fun onCreate(context: Context) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val editor = prefs.edit().putInt(KEY_LAUNCH_TIMES, prefs.getInt(KEY_LAUNCH_TIMES, 0) + 1)
        if (!prefs.contains(KEY_INSTALL_DATE)) editor.putLong(KEY_INSTALL_DATE, System.currentTimeMillis())
        editor.apply()
    }

    fun showRateDialogIfNeeded(context: Context): Boolean {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // With no install date yet the default is now, so the app counts as installed for zero
        // time.
        val installedFor = System.currentTimeMillis() - prefs.getLong(KEY_INSTALL_DATE, System.currentTimeMillis())
        // With the defaults, 10 launches and 8 days installed are due, while 12 launches after 3
        // days are not.
        val due = !prefs.getBoolean(KEY_OPT_OUT, false) &&
            prefs.getInt(KEY_LAUNCH_TIMES, 0) >= config.launchTimes &&
            installedFor >= TimeUnit.DAYS.toMillis(config.installDays.toLong())
        if (due) showRateDialog(context)
        return due
    }

    private fun showRateDialog(context: Context) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        AlertDialog.Builder(context)
            .setTitle(R.string.rate_dialog_title)
            .setMessage(R.string.rate_dialog_message)
            .setPositiveButton(R.string.rate_dialog_ok) { _, _ ->
                prefs.edit().putBoolean(KEY_OPT_OUT, true).apply()
                // The opt-out is stored before the store page opens, so the dialog never shows
                // again.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
            }
            // Later starts both counts again; no thanks stops the dialog for good.
            .setNeutralButton(R.string.rate_dialog_later) { _, _ ->
                prefs.edit().putLong(KEY_INSTALL_DATE, System.currentTimeMillis()).putInt(KEY_LAUNCH_TIMES, 0).apply()
            }
            .setNegativeButton(R.string.rate_dialog_no) { _, _ -> prefs.edit().putBoolean(KEY_OPT_OUT, true).apply() }
            .show()
    }
}
