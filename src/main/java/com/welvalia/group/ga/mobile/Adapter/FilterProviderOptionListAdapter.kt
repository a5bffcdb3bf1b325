/*
 * Lists the choices for one filter kind (distance, dentist specialty or language), chosen once at
 * construction through ListType. The full lists come from StateController and are copied into the
 * temp list for that kind, first by updateDataList at init and then narrowed by filter, which
 * always starts again from the full list. The specialty and language lists add a leading "no
 * selection" row, so row p shows list item p - 1. A row is checked when its value equals the
 * current selection in StateController. Clicks pass the adapter position through a weakly held
 * ClickListener.
 */
package com.welvalia.group.ga.mobile.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welvalia.group.ga.mobile.R
import com.welvalia.group.ga.mobile.controller.StateController
import com.welvalia.group.ga.mobile.model.DntlSpclty
import com.welvalia.group.ga.mobile.model.Languages

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Locale

/**
 * listType decides which of the three temp lists is used; the other two stay null for the
 * adapter's lifetime.
 */
class FilterProviderOptionListAdapter(context: Context, private val listType: ListType, listener: ClickListener) :
        RecyclerView.Adapter<FilterProviderOptionListAdapter.MyViewHolder>() {

    var listener = listener
    private val stateController: StateController = StateController.getInstance(context)!!
    /**
     * Each temp list is readable from outside so the owner can turn a clicked position back into a
     * value, but only this adapter replaces it.
     */
    var tempDistanceList: List<String>? = null
        private set
    var tempDentistTypeList: List<DntlSpclty>? = null
        private set
    var tempLanguageList: List<Languages>? = null
        private set

    enum class ListType {
        DistanceProviderList,
        LanguagesProviderList,
        DentistTypeProviderList
    }

    /**
     * Example: 3 languages give 4 rows, with row 0 as "No Preference". A null specialty list gives
     * 0 rows, so there is no leading row either. The distance and language lists are dereferenced
     * with !! and must be loaded.
     */
    override fun getItemCount(): Int {
        if (listType == ListType.DistanceProviderList) {
            return tempDistanceList!!.size
        } else if (listType == ListType.DentistTypeProviderList) {
            return if (tempDentistTypeList != null) tempDentistTypeList!!.size + 1 else 0
        } else if (listType == ListType.LanguagesProviderList) {
            return tempLanguageList!!.size + 1
        }
        return 0
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (listType == ListType.DistanceProviderList) {
            val item = tempDistanceList!![position]
            holder.textView.text = item

            // Comparison is by string equality against StateController's selected distance, so at
            // most the rows whose text matches exactly are checked.
            if (item == stateController.getSelectedDistance()) {
                holder.imgCheckMark.setImageResource(R.drawable.ic_check_circle_black_24dp)
            } else {
                holder.imgCheckMark.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp)
            }

        } else if (listType == ListType.DentistTypeProviderList) {
            // Row 0 is checked exactly when no specialty is selected, which is how a null
            // selection is shown.
            if (position == 0) {
                holder.textView.text = "Select a Specialty"
                if (stateController.getSelectedDentistType() == null) {
                    holder.imgCheckMark.setImageResource(R.drawable.ic_check_circle_black_24dp)
                } else {
                    holder.imgCheckMark.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp)
                }
            } else {
                // Shift by one to skip the leading row; position 1 shows tempDentistTypeList[0].
                val item = tempDentistTypeList!![position - 1]
                holder.textView.text = item?.dentalSpecialtyName

                // Kotlin == calls equals, so whether a row is checked depends on how DntlSpclty
                // defines equality.
                if (item == stateController.getSelectedDentistType()) {
                    holder.imgCheckMark.setImageResource(R.drawable.ic_check_circle_black_24dp)
                } else {
                    holder.imgCheckMark.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp)
                }
            }

        } else if (listType == ListType.LanguagesProviderList) {
            if (position == 0) {
                holder.textView.text = "No Preference"
                if (stateController.getSelectedLanguage() == null) {
                    holder.imgCheckMark.setImageResource(R.drawable.ic_check_circle_black_24dp)
                } else {
                    holder.imgCheckMark.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp)
                }
            } else {
                // Same one-row shift as for specialties; position 2 shows tempLanguageList[1].
                val item = tempLanguageList!![position - 1]
                holder.textView.text = item?.languageName
                if (item == stateController.getSelectedLanguage()) {
                    holder.imgCheckMark.setImageResource(R.drawable.ic_check_circle_black_24dp)
                } else {
                    holder.imgCheckMark.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.filteroptionsprovider_list_row, parent, false)
        return MyViewHolder(view, listener)
    }

    // Holder
    inner class MyViewHolder(view: View, listener: ClickListener) : RecyclerView.ViewHolder(view), View.OnClickListener, View.OnLongClickListener {

        /**
         * This row layout uses imageView3 for the check icon, while the list adapter's row uses
         * imageView3 for its arrow.
         */
        var imgCheckMark: ImageView = view.findViewById(R.id.imageView3)
        var textView: TextView = view.findViewById(R.id.textView)
        private val listenerRef: WeakReference<ClickListener> = WeakReference(listener)

        override fun onClick(v: View) {
            // For the specialty and language lists the index counts the leading row, so 0 means no
            // selection and the listener must subtract one for a list index.
            listenerRef.get()!!.onItemClicked(adapterPosition)
        }

        override fun onLongClick(v: View): Boolean {
            listenerRef.get()!!.onLongClicked(adapterPosition)
            return true
        }

        init {
            // When cell is clicked
            view.setOnClickListener(this)
        }
    }

    // Update Data
    init {
        // The init block runs after the property initializers above it, so stateController is
        // already set; moving it above them would call updateDataList on an uninitialized
        // controller.
        updateDataList()
    }


    // Dynamic Filters
    fun filter(text: String?) {
        // Each call filters the full list from StateController, not the current temp list, so a
        // shorter query widens the results again.
        if (listType == ListType.DistanceProviderList) {
            val tempListCopy: MutableList<String> = ArrayList()
            for (d in stateController.getDistanceList()!!) {
                // Items are lowercased before matching, but text is used as passed.
                if (d.lowercase(Locale.ROOT).contains(text!!)) {
                    tempListCopy.add(d)
                }
            }
            tempDistanceList = tempListCopy
        }

        else if (listType == ListType.DentistTypeProviderList) {
            // The !! makes the call throw if any entry or its specialty name is null; the leading
            // "Select a Specialty" row stays whatever the filter matches.
            val tempListCopy = stateController.getDentistTypeList()!!.filter { it?.dentalSpecialtyName?.lowercase(Locale.ROOT)?.contains(text!!)!! }
            tempDentistTypeList = tempListCopy
        }

        else if (listType == ListType.LanguagesProviderList) {
            val tempListCopy = stateController.languageList!!.filter { it?.languageName?.lowercase(Locale.ROOT)?.contains(text!!)!! }
            tempLanguageList = tempListCopy
        }

        // Rows change in both count and content, so the whole data set is redrawn.
        notifyDataSetChanged()
    }

    // Update Data
    fun updateDataList() {
        if (listType == ListType.DistanceProviderList) {
            // getDistanceList returns an array, and spreading it into listOf builds a new list.
            tempDistanceList = listOf(*stateController.getDistanceList()!!)
        } else if (listType == ListType.DentistTypeProviderList) {
            // The controller's list is assigned as is, without a copy, so tempDentistTypeList
            // refers to the same list object StateController returned.
            tempDentistTypeList = stateController.getDentistTypeList()
        } else if (listType == ListType.LanguagesProviderList) {
            tempLanguageList = stateController.languageList
        }
    }

    // Click Listener
    interface ClickListener {
        fun onItemClicked(index: Int)
        fun onLongClicked(index: Int)
    }
}
