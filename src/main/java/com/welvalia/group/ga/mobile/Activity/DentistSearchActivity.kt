/*
 * Gathers the criteria of a dentist search into the shared StateController and starts the search
 * from there. onCreate restores the stored plan and wires the radio groups: a plan change stores
 * the plan code and reloads the networks, and a network choice stores that network. onResume runs
 * each time the form comes back from the location or result screens. It shows the current address
 * and reloads the networks, which loadNetworks skips when neither the state nor the plan changed.
 * The name fields are stored only when Search is tapped.
 */
package com.welvalia.group.ga.mobile.Activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.welvalia.group.ga.mobile.R
import com.welvalia.group.ga.mobile.controller.DentistSearchActivityManager
import com.welvalia.group.ga.mobile.controller.StateController
import com.welvalia.group.ga.mobile.databinding.ActivityDentistSearchBinding
import com.welvalia.group.ga.mobile.databinding.ContentDentistSearchBinding

/**
 * The dentist search form: plan, network, the dentist's and the office's names and the location
 * (LocationChangeActivity). Search runs the search and lists the matches in ProviderListActivity.
 */
class DentistSearchActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDentistSearchBinding
    private lateinit var content: ContentDentistSearchBinding
    private lateinit var stateController: StateController

    /** The plan codes of the plan buttons. */
    private val plans = mapOf(R.id.rb_ppo to "PPO", R.id.rb_elite to "ELITE", R.id.rb_mdc to "DHMO")

    /** The state and plan whose networks are offered. */
    private var networksFor: Pair<String?, String?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDentistSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        content = binding.include
        stateController = StateController.getInstance(this)!!

        binding.imgViewBackArrow.setOnClickListener { finish() }
        binding.btnHome.setOnClickListener { finish() }
        // This runs before the listener below is attached, so restoring the stored plan only
        // checks its button. It neither stores the plan again nor loads networks; onResume loads
        // them.
        plans.entries.find { it.value == stateController.getSelectedDentalPlan() }?.let { content.rgDentalPlan.check(it.key) }
        content.rgDentalPlan.setOnCheckedChangeListener { _, id ->
            stateController.setSelectedDentalPlan(plans[id])
            loadNetworks()
        }
        content.rgDentalNetwork.setOnCheckedChangeListener { _, id ->
            val index = listOf(R.id.rb_network_1, R.id.rb_network_2).indexOf(id)
            // The two network buttons map to entries 0 and 1 of the network list. Checking
            // rb_select_network gives index -1, and getOrNull(-1) yields null, so the stored
            // network is cleared.
            stateController.setSelectedDentalNetwork(stateController.getNetworkList()?.getOrNull(index))
        }
        content.loc.setOnClickListener { startActivity(Intent(this, LocationChangeActivity::class.java)) }
        content.btnSearch.setOnClickListener { search() }
    }

    override fun onResume() {
        super.onResume()
        // Home on a later screen closes the search too; a new search starts here.
        if (stateController.isHomeClicked()) {
            finish()
            return
        }
        // Reaching the form clears the New Search flag that the details menu sets.
        stateController.setNewSearchClicked(false)
        val address = stateController.currSelectedAddress
        // Only the non-empty parts are joined: city "Springfield", state "IL" and an empty zip
        // give "Springfield, IL", and no address gives an empty field.
        content.editText2.text = if (address == null) "" else listOfNotNull(address.cityName, address.stateCode, address.zipCode).filter { it.isNotEmpty() }.joinToString(", ")
        loadNetworks()
    }

    /** Offers the networks of the chosen plan in the chosen state; none chosen searches them all. */
    private fun loadNetworks() {
        val stateCode = stateController.currSelectedAddress?.stateCode
        val plan = stateController.getSelectedDentalPlan()
        // The first call always passes, since null differs from any pair, even (null, null). Later
        // calls with the same state and plan keep the shown networks and the chosen one.
        if (networksFor == stateCode to plan) return
        networksFor = stateCode to plan
        stateController.setSelectedDentalNetwork(null)
        content.rgDentalNetwork.check(R.id.rb_select_network)
        content.dentalNetworkLayout.visibility = View.GONE
        // Without a state or a plan no networks are requested and the section stays hidden.
        if (stateCode.isNullOrEmpty() || plan == null) return
        stateController.loadNetworkList(stateCode, plan, object : DentistSearchActivityManager.ApiCallback {
            override fun onComplete(e: Throwable?, code: Int) {
                val networks = stateController.getNetworkList().orEmpty()
                // Only the first two networks get a button; a button past the list's size is
                // hidden and its text set to null.
                listOf(content.rbNetwork1, content.rbNetwork2).forEachIndexed { i, button ->
                    button.visibility = if (i < networks.size) View.VISIBLE else View.GONE
                    button.text = networks.getOrNull(i)?.networkName
                }
                content.dentalNetworkLayout.visibility = if (networks.isEmpty()) View.GONE else View.VISIBLE
            }
        })
    }

    private fun search() {
        // The names are stored before searchDentist is called, since that call takes no name of
        // its own.
        stateController.setLastName(content.editText4.text.toString().trim())
        stateController.setOfficename(content.editText3.text.toString().trim())
        stateController.searchDentist(this, content.progressBar, content.greyOutLayout, object : DentistSearchActivityManager.ProviderListLoadCallback {
            override fun onComplete() {
                // A new search starts without the filter summary of an earlier one.
                FilterProviderListActivity.filterStatus = 0
                startActivity(Intent(this@DentistSearchActivity, ProviderListActivity::class.java).putExtra("ProviderListType", "RemoteItemList"))
            }

            override fun onFailure() {}
        })
    }
}
