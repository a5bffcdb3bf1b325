/*
 * Offers the three vision networks as buttons. VSP stays in the app, while the other two read
 * their search page addresses from string resources and hand them to whatever app handles
 * ACTION_VIEW.
 */
package com.welvalia.group.ga.mobile.Activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.welvalia.group.ga.mobile.R
import com.welvalia.group.ga.mobile.databinding.ActivityFindVisionProviderBinding
import com.welvalia.group.ga.mobile.fap.vision.activity.VisionLandingPageActivity

/**
 * The vision networks: VSP opens the app's vision provider search, the other two open their own
 * provider searches in the browser (settings).
 */
class FindVisionProviderActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityFindVisionProviderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The back arrow is set after setSupportActionBar, on the toolbar that now serves as the
        // action bar.
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        setTitle(R.string.vision_network)
        findViewById<Button>(R.id.vsp).setOnClickListener { startActivity(Intent(this, VisionLandingPageActivity::class.java)) }
        findViewById<Button>(R.id.davis_vision).setOnClickListener { browse(R.string.davis_vision_search_url) }
        findViewById<Button>(R.id.guardian_vision).setOnClickListener { browse(R.string.guardian_vision_search_url) }
    }

    /**
     * url is a string resource id, not the address itself.
     */
    private fun browse(url: Int) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(url))))

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's navigation arrow arrives as android.R.id.home and closes the screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
