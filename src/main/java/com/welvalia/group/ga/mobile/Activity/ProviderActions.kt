package com.welvalia.group.ga.mobile.Activity

import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.welvalia.group.ga.mobile.R
import com.welvalia.group.ga.mobile.controller.StateController
import com.welvalia.group.ga.mobile.model.Provider

/* What the provider and office details screens share: their address and phone rows and their menu. */

/** Both screens' rows: 1 is the address, which opens the directions, 2 the phone, which dials. */
fun AppCompatActivity.detailsRowClicked(position: Int, provider: Provider?) {
    when (position) {
        1 -> startActivity(Intent(this, ProviderLocationInstructionActivity::class.java).putExtra("card type", provider?.cardType))
        2 -> provider?.phoneNumber?.let { dialPhone(this, it) }
    }
}

/**
 * The details menu (menu_provider_details): Save keeps the provider among the saved dentists; New
 * Search and Home close the screens down to the search form or the home screen.
 */
fun AppCompatActivity.detailsMenuSelected(item: MenuItem, stateController: StateController, provider: Provider?): Boolean {
    when (item.itemId) {
        R.id.action_save -> if (provider != null) {
            val saved = stateController.isProviderSavedCheck(this, provider)
            if (!saved) stateController.saveProvider(this, provider)
            stateController.providerShowAlert(this, saved, provider.cardType)
        }
        R.id.action_new_search -> stateController.setNewSearchClicked(true).also { finish() }
        R.id.action_home -> stateController.setHomeClicked(true).also { finish() }
        android.R.id.home -> finish()
        else -> return false
    }
    return true
}
