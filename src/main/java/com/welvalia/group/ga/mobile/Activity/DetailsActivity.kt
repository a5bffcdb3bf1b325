package com.welvalia.group.ga.mobile.Activity

import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.welvalia.group.ga.mobile.R
import com.welvalia.group.ga.mobile.controller.StateController
import com.welvalia.group.ga.mobile.model.Provider

/**
 * What the provider and office details screens share: the current provider of the search, their
 * address and phone rows, and their menu (menu_provider_details).
 */
abstract class DetailsActivity : AppCompatActivity() {

    protected lateinit var stateController: StateController
    protected var provider: Provider? = null

    /** Shows [root] under [toolbar], titled [title], for the current provider. */
    protected fun setContent(root: View, toolbar: Toolbar, title: String) {
        setContentView(root)
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        this.title = title
        stateController = StateController.getInstance(this)!!
        // The provider is read once, when the screen is set up.
        provider = stateController.getCurrentProvider()
    }

    /** Both screens' rows: 1 is the address, which opens the directions, 2 the phone, which dials. */
    protected fun rowClicked(position: Int) {
        // Other positions do nothing. Without a provider, directions still open with a null card
        // type, and the phone row does nothing.
        when (position) {
            1 -> startActivity(Intent(this, ProviderLocationInstructionActivity::class.java).putExtra("card type", provider?.cardType))
            2 -> provider?.phoneNumber?.let { dialPhone(this, it) }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_provider_details, menu)
        return true
    }

    /** Save keeps the provider among the saved dentists; New Search and Home close the screens down to the search form or the home screen. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The local copy lets the compiler treat it as non-null inside the save branch.
        val provider = provider
        when (item.itemId) {
            R.id.action_save -> if (provider != null) {
                // Whether the provider was already saved is checked before saving, and the alert
                // is told which case it was.
                val saved = stateController.isProviderSavedCheck(this, provider)
                if (!saved) stateController.saveProvider(this, provider)
                stateController.providerShowAlert(this, saved, provider.cardType)
            }
            // DentistSearchActivity.onResume finishes when the home flag is set and clears the
            // new-search flag.
            R.id.action_new_search -> stateController.setNewSearchClicked(true).also { finish() }
            R.id.action_home -> stateController.setHomeClicked(true).also { finish() }
            android.R.id.home -> finish()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
}
