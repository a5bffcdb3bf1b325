/*
 * An ItemTouchHelper callback that turns dragging off and sends all swipe drawing to one child
 * view. Each select, draw and clear step goes to the default UI util with the foreground view
 * instead of the whole row, so the background stays still and shows through as the foreground
 * moves. When a swipe completes, the listener receives the holder, the direction and the adapter
 * position.
 */
package com.welvalia.group.ga.mobile.listener

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.welvalia.group.ga.mobile.R

/**
 * Swipe to delete: a row's foreground view (view_foreground) slides away over its background view
 * (view_background), and the listener hears of the swipe.
 */
class RecyclerItemTouchHelper(
    dragDirs: Int,
    swipeDirs: Int,
    private val listener: RecyclerItemTouchHelperListener
) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    interface RecyclerItemTouchHelperListener {
        fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int)
    }

    /**
     * Falls back to the whole row when it has no view_foreground child, and then the entire row
     * slides.
     */
    private fun foreground(viewHolder: RecyclerView.ViewHolder): View =
        viewHolder.itemView.findViewById(R.id.view_foreground) ?: viewHolder.itemView

    /**
     * Returning false refuses every move, so drag directions passed to the constructor never
     * reorder anything.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        viewHolder?.let { getDefaultUIUtil().onSelected(foreground(it)) }
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        getDefaultUIUtil().onDraw(c, recyclerView, foreground(viewHolder), dX, dY, actionState, isCurrentlyActive)
    }

    override fun onChildDrawOver(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder?, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        viewHolder?.let { getDefaultUIUtil().onDrawOver(c, recyclerView, foreground(it), dX, dY, actionState, isCurrentlyActive) }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        getDefaultUIUtil().clearView(foreground(viewHolder))
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // adapterPosition is RecyclerView.NO_POSITION (-1) when the item has already left the
        // adapter, and the listener receives that value as it is.
        listener.onSwiped(viewHolder, direction, viewHolder.adapterPosition)
    }
}
