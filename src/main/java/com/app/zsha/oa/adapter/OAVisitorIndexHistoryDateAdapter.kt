/*
 * Binds month entries to grid cells, colouring the selected one and hiding the tips view on the
 * first cell of each row.
 */
package com.app.zsha.oa.adapter

import android.content.Context
import android.support.annotation.RequiresApi
import android.view.View
import android.widget.TextView

import com.app.zsha.R
import com.app.zsha.adapter.baseadapter.RecyclerViewAdapter
import com.app.zsha.oa.bean.OAVisitorHistoryDateBean
import com.yuyh.easyadapter.recyclerview.EasyRVHolder

class OAVisitorIndexHistoryDateAdapter(context: Context) :
    RecyclerViewAdapter<OAVisitorHistoryDateBean>(
        context,
        R.layout.item_oa_visitor_history_date
    ) {
    /**
     * Cells per grid row; set it to a positive value before binding positions above zero, since
     * the modulo below throws on zero.
     */
    var spancount : Int = 0

    @RequiresApi(21)
    override fun onBindData(
        viewHolder: EasyRVHolder,
        position: Int,
        item: OAVisitorHistoryDateBean
    ) {
        viewHolder.setText(R.id.item_month_tv,item.name)
        // Both branches set both colours so a reused row never keeps an earlier selection's look.
        if(item.select){
            viewHolder.itemView.setBackgroundColor(mContext.resources.getColor(R.color.blue_txt))
            (viewHolder.getView<View>(R.id.item_month_tv) as TextView).setTextColor(mContext.resources.getColor(R.color.white))
        }else{
            viewHolder.itemView.setBackgroundColor(mContext.resources.getColor(R.color.white))
            (viewHolder.getView<View>(R.id.item_month_tv) as TextView).setTextColor(mContext.resources.getColor(R.color.oa_black_txt))
        }
        // With spancount 4, positions 0, 4 and 8 hide the tips view.
        if(position ==0||position%spancount==0){
            viewHolder.getView<View>(R.id.item_tips_view).visibility =View.GONE
        }else{
            viewHolder.getView<View>(R.id.item_tips_view).visibility =View.VISIBLE
        }
    }
}
