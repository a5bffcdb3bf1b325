/*
 * Edits the search filters held in StateController and reruns the search with them. onCreate loads
 * the plan's dentist types and the languages behind an overlay that blocks touches until both
 * answers arrive. A row tap either flips a flag in StateController or opens the option screen for
 * distance, dentist type or language. onResume redraws every row, so a value picked on the option
 * screen shows on return. Done runs searchDentist and, on success, marks the filters applied and
 * closes.
 */
package com.welvalia.group.ga.mobile.Activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvalia.group.ga.mobile.Adapter.FilterProviderListAdapter
import com.welvalia.group.ga.mobile.Adapter.FilterProviderOptionListAdapter.ListType
import com.welvalia.group.ga.mobile.ApiUtils
import com.welvalia.group.ga.mobile.R
import com.welvalia.group.ga.mobile.controller.DentistSearchActivityManager
import com.welvalia.group.ga.mobile.controller.StateController
import com.welvalia.group.ga.mobile.databinding.ActivityFilterProviderListBinding

/**
 * The filters of a provider search (FilterProviderListAdapter's rows): toggle rows switch, arrow
 * rows pick a value in ProviderDistanceOptionsActivity, Done runs the search again.
 */
class FilterProviderListActivity : AppCompatActivity() {

    /**
     * Static, so it outlives this screen; DentistSearchActivity sets it back to 0 when a new
     * search starts.
     */
    companion object {
        /** 0: no filter applied; 2: the search ran with the filters, so the list shows their summary. */
        var filterStatus = 0
    }

    private lateinit var binding: ActivityFilterProviderListBinding
    private lateinit var stateController: StateController
    private lateinit var adapter: FilterProviderListAdapter

    /** The arrow rows in the order the adapter shows them. */
    private val options = listOf(ListType.DistanceProviderList, ListType.DentistTypeProviderList, ListType.LanguagesProviderList)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFilterProviderListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        stateController = StateController.getInstance(this)!!
        binding.imgViewBackArrow.setOnClickListener { finish() }
        binding.doneBtn.setOnClickListener { apply() }
        adapter = FilterProviderListAdapter(this, object : FilterProviderListAdapter.ClickListener {
            override fun onItemClicked(index: Int) = rowClicked(index)
            override fun onLongClicked(index: Int) {}
        })
        findViewById<RecyclerView>(R.id.recycler_view).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        loadOptions()
    }

    override fun onResume() {
        super.onResume()
        adapter.notifyDataSetChanged()
    }

    /** The specialties of the plan and the languages, which the option screens list. */
    private fun loadOptions() {
        ApiUtils.showProgressBarWithUserInteractionDisable(this, binding.progressBar4, binding.greyOutLayout)
        // Counts the two loads. Each completion, failed or not, decrements it, and only the second
        // lifts the overlay: types arrive (1 left), then languages arrive (0) and the overlay is
        // hidden.
        var pending = 2
        val loaded = object : DentistSearchActivityManager.ApiCallback {
            override fun onComplete(e: Throwable?, code: Int) {
                if (--pending == 0) ApiUtils.hideProgressBarWithUserInteractionEnable(this@FilterProviderListActivity, binding.progressBar4, binding.greyOutLayout)
            }
        }
        stateController.loadDentistTypeList(stateController.getSelectedDentalPlan(), loaded)
        stateController.loadLanguageList(loaded)
    }

    /**
     * For PPO, index 0 gives row -2, index 2 gives row 0 (distance) and index 5 gives row 3. For
     * other plans index 0 is already distance. An index that maps to no row changes nothing.
     */
    private fun rowClicked(index: Int) {
        // PPO has the two toggles Greater Savings Potential and Online Scheduling first.
        when (val row = if (stateController.getSelectedDentalPlan() == "PPO") index - 2 else index) {
            -2 -> stateController.setGreaterSavingsPotential(!stateController.isGreaterSavingsPotential)
            -1 -> stateController.setOnlineBooking(!stateController.isOnlineBooking())
            0, 1, 2 -> {
                val list = if (row == 1) stateController.getDentistTypeList() else stateController.languageList
                // Distance (row 0) needs no loaded list. For dentist types and languages, a null
                // list stops here with an alert instead of opening the option screen.
                if (row != 0 && list == null) {
                    stateController.showAlertDialog(this, "Error", "Unable to get the list, please try after some time")
                    return
                }
                // options[row] follows the row order: 0 distance, 1 dentist type, 2 language.
                startActivity(Intent(this, ProviderDistanceOptionsActivity::class.java).putExtra("ProviderListOptionsType", options[row]))
            }
            3 -> stateController.setSelectedOfficeStatus(!stateController.isSelectedOfficeStatus())
        }
        // Redraws only the tapped row, by its adapter index rather than by row.
        adapter.notifyItemChanged(index)
    }

    private fun apply() {
        stateController.searchDentist(this, binding.progressBar4, binding.greyOutLayout, object : DentistSearchActivityManager.ProviderListLoadCallback {
            override fun onComplete() {
                // Both flags are set before finish, so they are in place when the screen below
                // comes back.
                filterStatus = 2
                stateController.setDentistFilterDataChanged(true)
                finish()
            }

            override fun onFailure() {}
        })
    }
}
