/*
 * Builds the rows of a provider filter screen, where the set and order of rows depend on the
 * dental plan that StateController reports as selected. getItemCount and onBindViewHolder each
 * read that plan on every call, so the row count and the row contents follow the same plan.
 * onBindViewHolder sends each position to a config method. Each config method sets the visibility
 * of every view in the row and then fills in text and icons from StateController's current filter
 * values. Clicks pass the adapter position through a weakly held ClickListener, and the receiver
 * must map it with the same plan-based order.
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

import java.lang.ref.WeakReference

/**
 * Holds no filter values of its own; all selections are read from StateController at bind time, so
 * changes there show only after the owner notifies the adapter.
 */
class FilterProviderListAdapter(context: Context, listener: ClickListener) : RecyclerView.Adapter<FilterProviderListAdapter.MyViewHolder>() {

    // Default List
    private val itemList = arrayOf("Distance", "Specialty", "Languages", "Accepting New Patients")

    // PPO List
    private val ppoItemList = arrayOf("Greater Savings Potential", "Online Scheduling", "Distance", "Specialties", "Languages", "Accepting New Patients")

    // ELITE List
    private val eliteItemList = arrayOf("Distance", "Specialties", "Languages", "Accepting New Patients")


    var listener = listener
    /**
     * Fails with a NullPointerException at construction if getInstance returns null.
     */
    private val stateController: StateController = StateController.getInstance(context)!!

    override fun getItemCount(): Int {

        // Plan strings map to counts: "PPO" gives 6 rows, "ELITE" gives 4, and any other value,
        // including null, falls through to the 4-row default list.
        val selectedDentalPlan = stateController.getSelectedDentalPlan()

        // PPO Item
        if (selectedDentalPlan == "PPO") {
            return ppoItemList.size
        }

        // ELITE Item
        else if (selectedDentalPlan == "ELITE") {
            return eliteItemList.size
        }


        return itemList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        val selectedDentalPlan = stateController.getSelectedDentalPlan()

        // PPO Item
        if (selectedDentalPlan == "PPO") {
            // Each array holds its labels in the same order as these position cases, so
            // listItem[position] is always the label for the row being configured.
            when (position) {
                0 -> {
                    this.configGreaterSavingsPotential(holder, position, ppoItemList)
                }
                1 -> {
                    this.configureOnlineBooking(holder, position, ppoItemList)
                }
                2 -> {
                    this.configDistance(holder, position, ppoItemList)
                }
                3 -> {
                    this.configDentistType(holder, position, ppoItemList)
                }
                4 -> {
                    this.configLanguage(holder, position, ppoItemList)
                }
                5 -> {
                    this.configAcceptingNewPatient(holder, position, ppoItemList)
                }
            }
        }

        // ELITE Item
        else if (selectedDentalPlan == "ELITE") {
            // ELITE uses the same four row kinds as the default list, but the second label reads
            // "Specialties" instead of "Specialty".
            when (position) {
                0 -> {
                    this.configDistance(holder, position, eliteItemList)
                }
                1 -> {
                    this.configDentistType(holder, position, eliteItemList)
                }
                2 -> {
                    this.configLanguage(holder, position, eliteItemList)
                }
                3 -> {
                    this.configAcceptingNewPatient(holder, position, eliteItemList)
                }
            }
        }

        // Default Item
        else {
            when (position) {
                0 -> {
                    this.configDistance(holder, position, itemList)
                }
                1 -> {
                    this.configDentistType(holder, position, itemList)
                }
                2 -> {
                    this.configLanguage(holder, position, itemList)
                }
                3 -> {
                    this.configAcceptingNewPatient(holder, position, itemList)
                }
            }
        }


    }

    private fun configureOnlineBooking(holder: MyViewHolder, position: Int, listItem: Array<String>) {
        // Every config method sets all six views' visibility because RecyclerView reuses holders
        // across positions; leaving one unset would keep icons from whatever row the holder showed
        // before.
        holder.imgCheckMark.visibility = View.VISIBLE
        holder.arrowImgView.visibility = View.GONE
        holder.dollerImgView.visibility = View.GONE
        holder.selectedTextView.visibility = View.GONE

        holder.hTxtView.visibility = View.VISIBLE
        holder.sTxtView.visibility = View.GONE
        holder.hTxtView.text = listItem[position]

        // The row works as a toggle whose icon reflects the boolean; tapping does not change it
        // here, and the click listener is expected to update StateController and refresh.
        if (stateController.isOnlineBooking()) {
            holder.imgCheckMark.setImageResource(R.drawable.ic_check_circle_black_24dp)
        } else {
            holder.imgCheckMark.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp)
        }
    }

    private fun configGreaterSavingsPotential(holder: MyViewHolder, position: Int, listItem: Array<String>) {
        holder.imgCheckMark.visibility = View.VISIBLE
        holder.arrowImgView.visibility = View.GONE
        // Only this row shows the dollar marker and a subtitle, which is why its sTxtView is made
        // visible while every other config hides it.
        holder.dollerImgView.visibility = View.VISIBLE
        holder.selectedTextView.visibility = View.GONE

        holder.hTxtView.visibility = View.VISIBLE
        holder.sTxtView.visibility = View.VISIBLE
        holder.hTxtView.text = listItem[position]
        holder.sTxtView.text = "Get the most out of your benefits! This providers may provide you with greater savings."

        if (stateController.isGreaterSavingsPotential) {
            holder.imgCheckMark.setImageResource(R.drawable.ic_check_circle_black_24dp)
        } else {
            holder.imgCheckMark.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp)
        }
    }

    private fun configDistance(holder: MyViewHolder, position: Int, listItem: Array<String>) {
        holder.imgCheckMark.visibility = View.GONE
        holder.arrowImgView.visibility = View.VISIBLE
        holder.dollerImgView.visibility = View.GONE
        holder.selectedTextView.visibility = View.VISIBLE

        holder.hTxtView.visibility = View.VISIBLE
        holder.sTxtView.visibility = View.GONE

        holder.hTxtView.text = listItem[position]
        // The chosen distance is shown as trailing text next to the arrow, which marks rows that
        // lead to a list of options.
        holder.selectedTextView.text = stateController.getSelectedDistance()
    }

    private fun configDentistType(holder: MyViewHolder, position: Int, listItem: Array<String>) {
        holder.imgCheckMark.visibility = View.GONE
        holder.arrowImgView.visibility = View.VISIBLE
        holder.dollerImgView.visibility = View.GONE
        holder.selectedTextView.visibility = View.VISIBLE

        holder.hTxtView.visibility = View.VISIBLE
        holder.sTxtView.visibility = View.GONE

        holder.hTxtView.text = listItem[position]
        // A null dentist type shows the placeholder "Select a Specialty", the same text the option
        // list uses for its leading row.
        holder.selectedTextView.text = (if (stateController.getSelectedDentistType() == null) "Select a Specialty" else stateController.getSelectedDentistType()?.dentalSpecialtyName)
    }

    private fun configLanguage(holder: MyViewHolder, position: Int, listItem: Array<String>) {
        holder.imgCheckMark.visibility = View.GONE
        holder.arrowImgView.visibility = View.VISIBLE
        holder.dollerImgView.visibility = View.GONE
        holder.selectedTextView.visibility = View.VISIBLE

        holder.hTxtView.visibility = View.VISIBLE
        holder.sTxtView.visibility = View.GONE

        holder.hTxtView.text = listItem[position]
        // A null language shows "No Preferences"; the option list's leading row spells it "No
        // Preference".
        holder.selectedTextView.text = (if (stateController.getSelectedLanguage() == null) "No Preferences" else stateController.getSelectedLanguage()?.languageName)
    }

    private fun configAcceptingNewPatient(holder: MyViewHolder, position: Int, listItem: Array<String>) {
        holder.imgCheckMark.visibility = View.VISIBLE
        holder.arrowImgView.visibility = View.GONE
        holder.dollerImgView.visibility = View.GONE
        holder.selectedTextView.visibility = View.GONE

        holder.hTxtView.visibility = View.VISIBLE
        holder.sTxtView.visibility = View.GONE
        holder.hTxtView.text = listItem[position]


        // The "Accepting New Patients" check state comes from isSelectedOfficeStatus.
        if (stateController.isSelectedOfficeStatus()) {
            holder.imgCheckMark.setImageResource(R.drawable.ic_check_circle_black_24dp)
        } else {
            holder.imgCheckMark.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView attaches the returned view itself; parent is
        // passed only so the row's layout params are resolved.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.filterproviderlist_row, parent, false)
        return MyViewHolder(view, listener)
    }

    // Holder
    inner class MyViewHolder(view: View, listener: ClickListener) : RecyclerView.ViewHolder(view), View.OnClickListener, View.OnLongClickListener {

        var imgCheckMark: ImageView = view.findViewById(R.id.imageView4)
        var hTxtView: TextView = view.findViewById(R.id.textView)
        var sTxtView: TextView = view.findViewById(R.id.textView1)
        var selectedTextView: TextView = view.findViewById(R.id.textView2)
        /**
         * The holder keeps only a weak reference, so rows do not keep the listener alive; if it
         * has been collected, get() returns null and the !! calls below throw.
         */
        private val listenerRef: WeakReference<ClickListener> = WeakReference(listener)
        var arrowImgView: ImageView = view.findViewById(R.id.imageView3)
        var dollerImgView: TextView = view.findViewById(R.id.imageView_Greater)

        override fun onClick(v: View) {
            // adapterPosition is the row's current index among the rows for the plan in effect,
            // and can be RecyclerView.NO_POSITION when the holder is no longer bound.
            listenerRef.get()!!.onItemClicked(adapterPosition)
        }

        override fun onLongClick(v: View): Boolean {
            listenerRef.get()!!.onLongClicked(adapterPosition)
            return true
        }

        /**
         * The holder itself handles clicks on the whole row view.
         */
        init {
            // When cell is clicked
            view.setOnClickListener(this)
        }
    }

    // Click Listener
    interface ClickListener {
        /**
         * index is the adapter position, not an index into any one of the label arrays by plan.
         */
        fun onItemClicked(index: Int)
        fun onLongClicked(index: Int)
    }
}
