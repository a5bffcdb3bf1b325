/*
 * Reads the office list once, when the adapter is built; a card without primary care offices gives
 * zero rows. Each bind sets the name directly and fills the other four parts through show, which
 * hides a part's whole section when its text is missing.
 */
package com.welvalia.group.ga.mobile.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welvalia.group.ga.mobile.databinding.PrimaryCareDentistListRowBinding
import com.welvalia.member.client.models.IDCardV7

// The primary care offices of a DHMO card, one row each: name, office code, appointment phones,
// override instructions and the members assigned to the office; empty parts are hidden.
class PrimaryCareDentistAdapter(idCard: IDCardV7) : RecyclerView.Adapter<PrimaryCareDentistAdapter.MyViewHolder>() {

    private val offices = idCard.primaryCareOffices?.offices.orEmpty()

    class MyViewHolder(val binding: PrimaryCareDentistListRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = offices.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MyViewHolder(PrimaryCareDentistListRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val office = offices[position]
        val row = holder.binding
        row.doctorName.text = office.name
        show(row.pcdCode, row.primaryCareDentistCode, office.code)
        // Null numbers are dropped and the rest are put one per line. Two numbers make two lines,
        // and a list with no numbers gives an empty string, so the section hides.
        show(row.pcdPhoneNo, row.phoneNumber, office.appointmentPhoneNumbers?.mapNotNull { it.fullNumber }?.joinToString("\n"))
        show(row.pcdOverrideInstructionsContent, row.pcdOverrideInstructions, office.overrideInstruction)
        show(row.memberContent, row.primaryCareDentistsMember, office.members?.joinToString(", "))
    }

    private fun show(section: View, value: TextView, text: String?) {
        // The text is set even when the section is hidden, so a reused row keeps no earlier
        // office's value.
        value.text = text
        section.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
