/*
 * Shows one provider filter option list (distance, languages or dentist type), chosen by the
 * "ProviderListOptionsType" intent extra, and stores the tapped choice in the shared
 * StateController before closing. onCreate reads the list type, sets the title and builds the
 * adapter with a click listener for that type. onCreateOptionsMenu later reads that title back to
 * choose the search hint, and sends every query change to the adapter's filter. Back collapses an
 * open search view first and only finishes when it is already collapsed.
 */
package com.welvalia.group.ga.mobile.Activity

import android.app.SearchManager
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvalia.group.ga.mobile.Adapter.FilterProviderOptionListAdapter
import com.welvalia.group.ga.mobile.R
import com.welvalia.group.ga.mobile.controller.StateController
import com.welvalia.group.ga.mobile.databinding.ActivityProviderDistanceOptionsBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

class ProviderDistanceOptionsActivity : AppCompatActivity() {

    private var recyclerView: RecyclerView? = null
    private var mAdapter: FilterProviderOptionListAdapter? = null
    private lateinit var binding: ActivityProviderDistanceOptionsBinding
    /**
     * Comes from the intent extra; a missing extra or any value not handled in onCreate leaves
     * mAdapter null, so the list is shown with no adapter.
     */
    private var listType: FilterProviderOptionListAdapter.ListType? = null
    /**
     * Assigned only in onCreateOptionsMenu; onBackPressed dereferences it with !!, so it relies on
     * the options menu having been created first.
     */
    private var searchView: SearchView? = null
    private var stateController: StateController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProviderDistanceOptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        //Setting up back button
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)

        stateController = StateController.getInstance(this)

        val fab = findViewById<FloatingActionButton>(R.id.fab)
        fab.setOnClickListener { view ->
            Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                .setAction("Action", null).show()
        }
        val bundle = intent.getExtras()
        // The extras bundle must be present because of !!, while the cast to a nullable ListType
        // lets an absent key become null and fall into the empty else branch.
        listType = bundle!!["ProviderListOptionsType"] as FilterProviderOptionListAdapter.ListType?
        recyclerView = findViewById(R.id.recycler_view)
        // This divider uses the item_decorator drawable; a second, default divider is added
        // further down, so both decorations are drawn.
        val divider = DividerItemDecoration(recyclerView!!.context, DividerItemDecoration.VERTICAL)
        val drawable =
            ContextCompat.getDrawable(baseContext, R.drawable.item_decorator)
        divider.setDrawable(drawable!!)
        recyclerView!!.addItemDecoration(divider)
        when (listType) {
            FilterProviderOptionListAdapter.ListType.DistanceProviderList -> {
                setTitle(R.string.distance)
                // Distance rows index tempDistanceList directly with no offset, so tapping
                // position 2 stores tempDistanceList[2], which may be null if that list is null.
                mAdapter = FilterProviderOptionListAdapter(this, listType!!,object: FilterProviderOptionListAdapter.ClickListener {
                    override fun onItemClicked(pos: Int) {
                        // Every selection sets the dentist filter changed flag before it stores
                        // the value.
                        stateController?.setDentistFilterDataChanged(true)
                        val selDistance= mAdapter!!.tempDistanceList?.get(pos)
                        stateController?.setSelectedDistance(selDistance)

                        // The list is refreshed and the screen closed right away, so the choice
                        // only takes effect through StateController.
                        mAdapter!!.notifyDataSetChanged()
                        finish()
                    }

                    override fun onLongClicked(pos: Int) {
                    }

                })
            }
            FilterProviderOptionListAdapter.ListType.LanguagesProviderList -> {
                setTitle(R.string.languages)
                mAdapter = FilterProviderOptionListAdapter(this, listType!!,object: FilterProviderOptionListAdapter.ClickListener {
                    override fun onItemClicked(pos: Int) {
                        stateController?.setDentistFilterDataChanged(true)
                        // Position 0 is treated as a row meaning no language filter, so data rows
                        // are shifted by one; tapping position 3 stores tempLanguageList[2], and
                        // tapping 0 clears the selection.
                        if (pos != 0) {
                            // When tempLanguageList is null the language is cleared instead of
                            // indexing into it.
                            stateController?.setSelectedLanguage(if(mAdapter?.tempLanguageList!=null) mAdapter!!.tempLanguageList?.get(pos-1) else null)
                        } else {
                            stateController?.setSelectedLanguage(null)
                        }

                        mAdapter!!.notifyDataSetChanged()
                        finish()
                    }

                    override fun onLongClicked(pos: Int) {
                    }

                })
            }
            FilterProviderOptionListAdapter.ListType.DentistTypeProviderList -> {
                setTitle(R.string.dentist_type)
                mAdapter = FilterProviderOptionListAdapter(this, listType!!,object: FilterProviderOptionListAdapter.ClickListener {
                    override fun onItemClicked(pos: Int) {
                        stateController?.setDentistFilterDataChanged(true)
                        // Uses the same one-row offset as the language list: position 0 clears the
                        // dentist type and position n stores tempDentistTypeList[n-1].
                        if (pos != 0) {
                            stateController?.setSelectedDentistType(if(mAdapter?.tempDentistTypeList!=null) mAdapter!!.tempDentistTypeList?.get(pos-1) else null)
                        } else {
                            stateController?.setSelectedDentistType(null)
                        }

                        mAdapter!!.notifyDataSetChanged()
                        finish()
                    }

                    override fun onLongClicked(pos: Int) {
                    }
                })
            }
            else -> {}
        }
        // Fixed size tells the RecyclerView that content changes do not change its own size, so it
        // can skip relayout when the data changes.
        recyclerView!!.setHasFixedSize(true)
        // use a linear layout manager
        val mLayoutManager = LinearLayoutManager(applicationContext)
        recyclerView!!.setLayoutManager(mLayoutManager)
        recyclerView!!.setItemAnimator(DefaultItemAnimator())
        recyclerView!!.addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.VERTICAL))
        recyclerView!!.setAdapter(mAdapter)
        val ab = supportActionBar
        ab!!.setDisplayHomeAsUpEnabled(true)
        ab.setDisplayShowHomeEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the app bar options from menu_options.xml
        menuInflater.inflate(R.menu.menu_options, menu)

        // Set up the SearchView
        val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager
        val searchItem = menu.findItem(R.id.action_search)
        searchView = searchItem.actionView as SearchView
        val searchEditText = searchView!!.findViewById<SearchView.SearchAutoComplete>(R.id.search_src_text)
        val myCustomFont: Typeface = Typeface.createFromAsset(assets, "fonts/Effra_Rggg.ttf")
        searchEditText.typeface = myCustomFont
        // The title was set from the list type in onCreate, so comparing it with the same string
        // resources recovers the type here; if nothing matches, the default hint stays.
        val str = title
        if (str == this.resources.getString(R.string.languages)) {
            searchView!!.queryHint = "Search Languages"

        } else if (str == this.resources.getString(R.string.distance)) {
            searchView!!.queryHint = "Search Distance"

        } else if (str == this.resources.getString(R.string.dentist_type)) {
            searchView!!.queryHint = "Search Specialties"

        }
        // Associate the searchable configuration with the SearchView
        searchView!!.setSearchableInfo(searchManager.getSearchableInfo(componentName))

        // Set a few attributes
        searchView!!.maxWidth = Int.MAX_VALUE
        // Submitting does nothing special; returning false leaves the SearchView's default submit
        // behaviour in place.
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // Each keystroke filters the adapter with the lowercased query, so typing "Sp" filters
            // on "sp"; returning false does not consume the event.
            override fun onQueryTextChange(s: String): Boolean {
                val text: String = s
                mAdapter!!.filter(text.lowercase())
                return false
            }
        })

        // The close button, text field and search icon are looked up by their framework ids so
        // they can all be given the same navy colour.
        val searchClose = searchView!!.findViewById<ImageView>(R.id.search_close_btn)
        val searchEditText1 = searchView!!.findViewById<SearchView.SearchAutoComplete>(R.id.search_src_text)
        searchEditText1.setHintTextColor(
            ContextCompat.getColor(
                applicationContext,
                R.color.hudson_navy
            )
        )
        searchEditText1.setTextColor(
            ContextCompat.getColor(
                applicationContext,
                R.color.hudson_navy
            )
        )

        val searchButton = searchView!!.findViewById<ImageView>(R.id.search_button)

        // imageTintList exists only from API 21, hence the version check before tinting the search
        // icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            searchButton!!.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.hudson_navy
                )
            )
        }
        // Same API 21 guard, here for tinting the close button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            searchClose.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.hudson_navy
                )
            )
        }


        // Returning true makes the inflated menu visible.
        return true
    }

    /**
     * The home (up) arrow goes through onBackPressed, so it also collapses an open search first;
     * the search item is consumed here because the SearchView handles it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.action_search -> return true
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onBackPressed() {
        // An expanded search view is collapsed and the activity stays open, so the first back
        // press only closes the search.
        if (!searchView!!.isIconified) {
            searchView!!.isIconified = true
            return
        } else {
            // finish is called before the superclass handler, which would also finish the
            // activity.
            finish()
            super.onBackPressed()
        }
    }

}
