package com.welvalia.group.ga.mobile.Activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvalia.group.ga.mobile.Adapter.ListAdapter
import com.welvalia.group.ga.mobile.R
import com.welvalia.group.ga.mobile.controller.StateController
import com.welvalia.group.ga.mobile.databinding.ActivityProviderDetailsBinding
import com.welvalia.group.ga.mobile.model.Provider

/** A provider's details (the current provider of the search): call, directions, save. */
class ProviderDetailsActivity : AppCompatActivity() {

    private lateinit var stateController: StateController
    private var provider: Provider? = null

    /** Kept here: the rows hold it weakly. */
    private val rowListener = object : ListAdapter.ClickListener {
        override fun onItemClicked(position: Int) = detailsRowClicked(position, provider)
        override fun onLongClicked(position: Int) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityProviderDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        title = "Provider Details"
        stateController = StateController.getInstance(this)!!
        provider = stateController.getCurrentProvider()
        findViewById<RecyclerView>(R.id.recyclerView).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = ListAdapter(this, ListAdapter.ListType.ProvierDetailItemList, rowListener)
        }
        // The note that a partner-network provider's superscript 1 points to.
        if ((provider?.planName == "PPO" || provider?.planName == "ELITE") && provider?.partnerNetwork == true) {
            findViewById<View>(R.id.relativeLayouts).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvProviderDetailsNotes).text = HtmlCompat.fromHtml(getString(R.string.oneSuperStringNote), HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_provider_details, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem) = detailsMenuSelected(item, stateController, provider) || super.onOptionsItemSelected(item)
}
