package com.welvalia.group.ga.mobile.Activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvalia.group.ga.mobile.Adapter.FacilityListAdapter
import com.welvalia.group.ga.mobile.R
import com.welvalia.group.ga.mobile.controller.StateController
import com.welvalia.group.ga.mobile.databinding.ActivityFacilityDetailsBinding
import com.welvalia.group.ga.mobile.model.Provider

/** An office's details and its providers (the current provider of the search): call, directions, save. */
class FacilityDetailsActivity : AppCompatActivity() {

    private lateinit var stateController: StateController
    private var provider: Provider? = null

    /** Kept here: the rows hold it weakly. */
    private val rowListener = object : FacilityListAdapter.ClickListener {
        override fun onItemClicked(position: Int) = detailsRowClicked(position, provider)
        override fun onLongClicked(position: Int) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityFacilityDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        title = "Office Details"
        stateController = StateController.getInstance(this)!!
        provider = stateController.getCurrentProvider()
        findViewById<RecyclerView>(R.id.recycler_view).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = FacilityListAdapter(this, rowListener)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_provider_details, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem) = detailsMenuSelected(item, stateController, provider) || super.onOptionsItemSelected(item)
}
