/*
 * Launches one activity under Robolectric, lets its main looper run, then records each visible
 * window (the activity plus any showing dialogs) as console text and a PNG. It repeats this for
 * the next activity started inside the app's own package. start owns both StandInServer instances
 * and stops them in finally, so they stay up across every screen. show renders the windows, and
 * texts walks each view tree depth-first.
 */
package com.welvalia.group.ga.mobile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.welvalia.group.ga.mobile.Activity.MainActivity
import com.welvalia.group.ga.mobile.landing.activity.GALandingPageActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

/**
 * The start (README): `mvn -q test -Dtest=StartApp` runs the app's launcher (MainActivity), and
 * `-Dstart=landing` the older version's landing page, under Robolectric with the stand-in server
 * (http on the settings' port 8080, and https on 443 for the older version), follows the screens that it opens by itself, and shows
 * each: its texts on the console and a PNG under target/start/.
 */
@RunWith(LegacyHttpRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS (the stand-in server) fails with Conscrypt first
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private val screens = mapOf<String, Class<out Activity>>("main" to MainActivity::class.java, "landing" to GALandingPageActivity::class.java)
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun start() {
        val choice = System.getProperty("start", "main")
        // An unknown -Dstart value fails the test before either server starts.
        val screen = screens[choice] ?: error("-Dstart= takes one of ${screens.keys}")
        val server = StandInServer(StandInServer.DATA, 3600).startTls(443)
        val http = StandInServer(StandInServer.DATA, 3600).start(8080)
        try {
            var intent: Intent? = Intent(app, screen)
            var n = 0
            // Caps the chain at five screens, so an activity that keeps starting others cannot
            // loop forever.
            while (intent != null && n < 5) {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(intent.component!!.className) as Class<Activity>
                val activity = Robolectric.buildActivity(cls, intent).setup().get()
                // This takes about two seconds per screen, because idling between short sleeps
                // lets work finished on background threads, such as server replies, post back to
                // the main looper and run.
                repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
                // Screens are numbered from 1 in opening order, and that number prefixes every
                // file name for the screen.
                show(activity, ++n)
                // A null intent ends the chain when nothing new was started, and intents aimed at
                // other packages end it too.
                intent = shadowOf(app).nextStartedActivity?.takeIf { it.component?.packageName == app.packageName }
            }
        } finally {
            server.stop()
            http.stop()
        }
    }

    private fun show(activity: Activity, n: Int) {
        val name = activity.javaClass.simpleName
        // Dialogs already dismissed can still be listed as shown, so only those still showing are
        // drawn.
        val windows = listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
        windows.forEachIndexed { i, root ->
            val png = File("target/start/$n-$name${if (i > 0) "-dialog$i" else ""}.png")
            println("== $name${if (i > 0) " (dialog)" else ""}: ${png.path}")
            texts(root)
            png.parentFile.mkdirs()
            // Clamping to 1 keeps createBitmap from rejecting a view that was never laid out and
            // has zero size.
            val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    private fun texts(view: View) {
        // Returning early on a hidden view also skips its whole subtree.
        if (!view.isShown) return
        if (view is TextView) {
            // An empty field prints its hint in parentheses, and newlines are flattened so each
            // text stays on one console line.
            val text = view.text.toString().ifEmpty { view.hint?.let { "($it)" } ?: "" }.replace("\n", " ")
            // Buttons print in brackets at full length, while other texts are cut at 300
            // characters.
            if (text.isNotBlank()) println(if (view is Button) "  [$text]" else "  " + text.take(300) + if (text.length > 300) "..." else "")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i))
    }
}
