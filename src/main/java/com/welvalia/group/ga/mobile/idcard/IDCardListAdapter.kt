/*
 * Shows a flat list of IDCardListObject rows and picks each row's layout from the item's type.
 * Type 0 inflates the header layout and binds the group policy id; any other type inflates the
 * card layout, binds the coverage label and forwards taps to the listener set through
 * setOnItemClick. The adapter keeps the given list itself, so changes to it appear only after the
 * adapter is notified.
 */
package com.welvalia.group.ga.mobile.idcard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welvalia.group.ga.mobile.databinding.IdcardListHeaderRowBinding
import com.welvalia.group.ga.mobile.databinding.IdcardsListRowBinding

/** The ID card list: a header row per group policy, then a tappable row per card. */
class IDCardListAdapter(private val items: ArrayList<IDCardListObject>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts as a no-op, so a tap before any listener is set does nothing. The click lambda reads
     * this property when the tap happens, so a listener set later also applies to rows already
     * bound.
     */
    private var onItemClick: (IDCardListObject) -> Unit = {}

    fun setOnItemClick(listener: (IDCardListObject) -> Unit) {
        onItemClick = listener
    }

    class HeaderHolder(val binding: IdcardListHeaderRowBinding) : RecyclerView.ViewHolder(binding.root)

    class CardHolder(val binding: IdcardsListRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int) = items[position].type

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any viewType other than 0 gets a card holder, so an item with type 2 would also show as
        // a card.
        return if (viewType == 0) HeaderHolder(IdcardListHeaderRowBinding.inflate(inflater, parent, false))
        else CardHolder(IdcardsListRowBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is HeaderHolder -> holder.binding.groupIdHeader.text = item.groupPolicyId
            is CardHolder -> {
                holder.binding.coverageName.text = item.coverage
                // The listener is set again on every bind because holders are recycled; it
                // captures the item that sat at this position when the bind happened.
                holder.itemView.setOnClickListener { onItemClick(item) }
            }
        }
    }
}
