/*
 * Builds the rows of a RecyclerView that describe the provider StateController reports as current:
 * four fixed rows (name, address, phone and a "Providers" heading), then either one row per
 * associated provider or a single message row when there are more than providerMaxItemSize.
 * getItemCount and onBindViewHolder both use providerDetailitemList.size as the offset where
 * provider rows begin, so the two must change together. Each bind first resets the reused holder
 * to a plain white row, and then one set* method adjusts its text, icons and visibility. Taps
 * reach the listener with the row's adapter position.
 */
package com.welvalia.group.ga.mobile.Adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welvalia.group.ga.mobile.R
import com.welvalia.group.ga.mobile.controller.StateController
import com.welvalia.group.ga.mobile.model.AssociateProvider
import com.welvalia.group.ga.mobile.model.Provider

import java.lang.ref.WeakReference

// This class interacts with Associated provider List objects and provide View Holder
class FacilityListAdapter(
    private val context: Context,
    var listener: ClickListener
) : RecyclerView.Adapter<FacilityListAdapter.MyViewHolder>() {

    /**
     * Read once, when the adapter is built. Nothing here reassigns provider, so every row
     * describes the provider that was current at that time.
     */
    private val stateController: StateController? = StateController.getInstance(context)
    private var provider: Provider? = stateController?.getCurrentProvider()

    /**
     * Positions 0 to 3 are the header rows, and associated providers start at position 4.
     */
    interface ClickListener {
        fun onItemClicked(position: Int)
        fun onLongClicked(position: Int)
    }

    /**
     * Wraps one associated_provider_list row. Its four views are the only ones that the set*
     * methods change.
     */
    inner class MyViewHolder(view: View, listener: ClickListener) : RecyclerView.ViewHolder(view), View.OnClickListener,
        View.OnLongClickListener {

        var txtViewTitle: TextView = view.findViewById(R.id.textView)
        var txtViewMessage: TextView = view.findViewById(R.id.textView1)
        var logoImageView: ImageView = view.findViewById(R.id.imageView1)
        var arrowImageView: ImageView = view.findViewById(R.id.imageView2)

        /**
         * Holding the listener weakly means the holder does not keep it reachable.
         */
        private val listenerRef: WeakReference<ClickListener> = WeakReference(listener)

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // This position uses the same numbering as the when in onBindViewHolder.
            listenerRef.get()!!.onItemClicked(adapterPosition)
        }

        override fun onLongClick(v: View): Boolean {
            listenerRef.get()!!.onLongClicked(adapterPosition)
            return true
        }

    }

    // Different structure to show Associated provider List
    // -----------------------------------------------------------------------------------
    //  Provider Name    (Text Only)
    //  Provider Address (Text + Image)
    //  Provider Phone   (Text + Call Image)
    //  Provider titles  (Text Only)
    //  Provider details (Text + Images)
    //  Provider details (Text + Images)
    //  Provider details (Text + Images)
    //   .
    //   .
    //   .
    // -----------------------------------------------------------------------------------

    private fun setProviderNameDetails(holder: MyViewHolder) {

        holder.itemView.setBackgroundColor(Color.parseColor("#F2FAFC"))
        // An empty officeName becomes null, which leaves the title blank.
        val providerName = if ((provider?.officeName != null) && (provider?.officeName != "")) provider?.officeName else null
        // onBindViewHolder shows the title and message again before each row, as holders are
        // reused between rows; the header rows hide the message.
        holder.txtViewMessage.visibility = View.GONE
        holder.txtViewTitle.text = providerName
        holder.logoImageView.visibility = View.GONE
        holder.arrowImageView.visibility = View.GONE
    }

    private fun setProviderAddress(holder: MyViewHolder) {

        holder.arrowImageView.visibility = View.VISIBLE
        // The arrow keeps the right-arrow icon that onBindViewHolder set before this call.
        val address = validateAndGetAddress(provider!!)
        holder.txtViewTitle.text = "Address"
        holder.txtViewMessage.text = address
        holder.logoImageView.visibility = View.GONE
    }

    private fun setProviderPhone(holder: MyViewHolder) {

        holder.arrowImageView.visibility = View.VISIBLE
        holder.logoImageView.visibility = View.GONE
        holder.txtViewTitle.text = "Phone"
        // Formats the number's digits. "555-123-4567" becomes "(555) 123-4567". A number of fewer
        // than 10 digits is shown as it is.
        val digits = provider?.phoneNumber?.filter { it.isDigit() } ?: ""
        val phoneNum = if (digits.length < 10) provider?.phoneNumber else "(" + digits.substring(0, 3) + ") " +
                digits.substring(3, 6) + "-" + digits.substring(6, 10)
        holder.txtViewMessage.text = phoneNum
        // Only the phone row swaps in the call icon. onBindViewHolder puts the arrow back for the
        // next row bound to this holder.
        holder.arrowImageView.setImageResource(R.drawable.ic_call_green_24dp)
    }

    private fun setProviderTitle(holder: MyViewHolder) {

        // Uses the same tinted header look as the name row.
        holder.itemView.setBackgroundColor(Color.parseColor("#F2FAFC"))
        holder.txtViewMessage.visibility = View.GONE
        holder.txtViewTitle.text = "Providers"
        holder.logoImageView.visibility = View.GONE
        holder.arrowImageView.visibility = View.GONE
    }

    private fun setProviderItem(holder: MyViewHolder, pos: Int) {

        // Subtracts the four header rows: position 4 maps to associatedPrvdrs[0], and position 6
        // maps to index 2.
        val associatedProvider: AssociateProvider? = provider?.associatedPrvdrs?.get(pos - providerDetailitemList.size)
        // Builds "last, first middle degree" and skips blank parts. "Doe", "Jan", "Q" and "DDS"
        // give "Doe, Jan Q DDS".
        var associatedProviderName = if ((associatedProvider?.lastName != null) && (associatedProvider?.lastName != "")) associatedProvider?.lastName else ""
        associatedProviderName += if ((associatedProvider?.firstName != null) && (associatedProvider?.firstName != "")) ", " + associatedProvider?.firstName else ""
        associatedProviderName += if ((associatedProvider?.middleName != null) && (associatedProvider?.middleName != "")) " "+ associatedProvider?.middleName else ""
        associatedProviderName += if ((associatedProvider?.degree != null) && (associatedProvider?.degree != "")) " " + associatedProvider?.degree else ""

        holder.itemView.setBackgroundColor(Color.WHITE)
        holder.logoImageView.visibility = View.VISIBLE
        holder.arrowImageView.visibility = View.VISIBLE
        holder.txtViewTitle.visibility = View.VISIBLE
        holder.txtViewMessage.visibility = View.VISIBLE

        holder.txtViewTitle.text = associatedProviderName
        holder.txtViewMessage.text = associatedProvider?.dntlSpcltyName
        holder.arrowImageView.setImageResource(R.drawable.ic_keyboard_arrow_right_black_24dp)
    }

    private fun setMoreProvidersFound(holder: MyViewHolder) {

        holder.itemView.setBackgroundColor(Color.WHITE)
        holder.logoImageView.visibility = View.GONE
        holder.arrowImageView.visibility = View.GONE
        holder.txtViewTitle.visibility = View.GONE
        holder.txtViewMessage.visibility = View.VISIBLE
        // The title is hidden, so the row shows only this string resource.
        holder.txtViewMessage.text = context.getResources().getText(R.string.practise_staffed_message)
    }

    override fun getItemCount(): Int {

        // With more than providerMaxItemSize associated providers, no individual rows are listed.
        // The count is 4 + 1 = 5, and the fifth row is the "more providers" message. With 3
        // providers the count is 4 + 3 = 7. A null associatedPrvdrs list counts as none.
        val associatedProviderNum: Int = if ((provider?.associatedPrvdrs?.size ?: 0) > providerMaxItemSize)
            providerDetailitemList.size + 1 // one for display messge that still more providers found
        else
            providerDetailitemList.size + (provider?.associatedPrvdrs?.size ?: 0)

        return associatedProviderNum
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.associated_provider_list, parent, false)
        // Each holder keeps the listener it got here. Assigning a new listener later reaches only
        // holders created after that.
        return MyViewHolder(itemView, listener)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // A reused holder keeps what its last row set: each row starts from the plain row.
        holder.itemView.setBackgroundColor(Color.WHITE)
        holder.txtViewTitle.visibility = View.VISIBLE
        holder.txtViewMessage.visibility = View.VISIBLE
        holder.arrowImageView.setImageResource(R.drawable.ic_keyboard_arrow_right_black_24dp)
        // The fixed positions follow the order of providerDetailitemList.
        when (position) {
            0 -> {
                setProviderNameDetails(holder)
            }
            1 -> {
                setProviderAddress(holder)
            }
            2 -> {
                setProviderPhone(holder)
            }
            3 -> {
                setProviderTitle(holder)
            }
            else -> {
                // With too many providers, getItemCount allows only one row past the headers
                // (position 4), so this message appears once.
                if (provider?.associatedPrvdrs?.size!! > providerMaxItemSize) {
                    setMoreProvidersFound(holder)
                } else {
                    setProviderItem(holder, position)
                }
            }
        }
    }

    // This method returns full address from different Address object
    private fun validateAndGetAddress(prov: Provider): String {

        // Only one of suiteNumber and addressLine2 is used, and suiteNumber wins when both are
        // set.
        var addressDetails = if ((prov.addressLine1 != null) && (prov.addressLine1 != "")) prov.addressLine1.plus(", ") else ""
        addressDetails += if ((prov.suiteNumber != null) && (prov.suiteNumber != "")) prov.suiteNumber.plus(", ")
                            else if ((prov.addressLine2 != null) && (prov.addressLine2 != "")) prov.addressLine2.plus(", ") else ""
        if ((prov.cityNm != null) && (prov.cityNm != "")) {
            // trimIndent drops the blank first and last lines and the 16-space indent, which puts
            // the city on its own line. "1 Main St" and "Ste 2" with city "Town" give "1 Main St,
            // Ste 2, \nTown, ". Without a city there is no line break.
            addressDetails = "\n                ".plus(addressDetails).plus("\n                ").plus(prov.cityNm).plus(", \n                ").trimIndent()
        }
        addressDetails += if ((prov.stateCode != null) && (prov.stateCode != "")) prov.stateCode.plus(", ") else ""
        // Continuing the example, stateCode "IL" and zipCd "62701" give "1 Main St, Ste 2, \nTown,
        // IL, 62701".
        addressDetails += if ((prov.zipCd != null) && (prov.zipCd != "")) prov.zipCd else ""

        return addressDetails
    }

    /**
     * These are shared by every adapter instance. providerDetailitemList's size (4) sets the
     * header count and the provider offset, and providerMaxItemSize (20) is the most providers
     * that get their own rows.
     */
    companion object {
        var providerDetailitemList = arrayOf("Name", "Address", "Phone", "Providers")
        var providerMaxItemSize = 20
    }

}
