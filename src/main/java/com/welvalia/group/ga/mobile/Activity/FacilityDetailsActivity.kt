/*
 * Lists an office and its providers under the toolbar and menu that DetailsActivity supplies. Taps
 * on the rows go to rowClicked, so the address row and the phone row act as they do on the
 * provider screen.
 */
package com.welvalia.group.ga.mobile.Activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvalia.group.ga.mobile.Adapter.FacilityListAdapter
import com.welvalia.group.ga.mobile.R
import com.welvalia.group.ga.mobile.databinding.ActivityFacilityDetailsBinding

/** An office's details and its providers (FacilityListAdapter's rows): call, directions, save. */
class FacilityDetailsActivity : DetailsActivity() {

    /** Kept here: the rows hold it weakly. */
    private val rowListener = object : FacilityListAdapter.ClickListener {
        override fun onItemClicked(position: Int) = rowClicked(position)
        // Long presses do nothing.
        override fun onLongClicked(position: Int) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityFacilityDetailsBinding.inflate(layoutInflater)
        setContent(binding.root, binding.toolbar, "Office Details")
        // setContent has already called setContentView, which findViewById needs in order to find
        // the list.
        findViewById<RecyclerView>(R.id.recycler_view).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = FacilityListAdapter(this, rowListener)
        }
    }
}
