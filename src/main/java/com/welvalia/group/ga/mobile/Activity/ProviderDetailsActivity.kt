/*
 * Shows the current provider's detail rows under the toolbar and menu of DetailsActivity, and
 * sends row taps to rowClicked. For PPO and ELITE providers in a partner network it also reveals a
 * note, rendered from HTML in a string resource.
 */
package com.welvalia.group.ga.mobile.Activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvalia.group.ga.mobile.Adapter.ListAdapter
import com.welvalia.group.ga.mobile.R
import com.welvalia.group.ga.mobile.databinding.ActivityProviderDetailsBinding

/** A provider's details (ListAdapter's detail rows): call, directions, save. */
class ProviderDetailsActivity : DetailsActivity() {

    /** Kept here: the rows hold it weakly. */
    private val rowListener = object : ListAdapter.ClickListener {
        override fun onItemClicked(position: Int) = rowClicked(position)
        override fun onLongClicked(position: Int) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityProviderDetailsBinding.inflate(layoutInflater)
        setContent(binding.root, binding.toolbar, "Provider Details")
        findViewById<RecyclerView>(R.id.recyclerView).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = ListAdapter(this, ListAdapter.ListType.ProvierDetailItemList, rowListener)
        }
        // The note that a partner-network provider's superscript 1 points to.
        if ((provider?.planName == "PPO" || provider?.planName == "ELITE") && provider?.partnerNetwork == true) {
            // A null provider fails both tests, so the note stays hidden. It also stays hidden for
            // a provider of another plan, even one in a partner network.
            findViewById<View>(R.id.relativeLayouts).visibility = View.VISIBLE
            // fromHtml turns the resource's markup into styled text for the TextView.
            findViewById<TextView>(R.id.tvProviderDetailsNotes).text = HtmlCompat.fromHtml(getString(R.string.oneSuperStringNote), HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }
}
