/*
 * Binds each visitor record to a list row, showing the avatar, a masked name, a masked phone
 * number and a visit count.
 */
package com.app.zsha.oa.adapter

import android.content.Context
import android.widget.ImageView

import com.app.zsha.R
import com.app.zsha.adapter.baseadapter.RecyclerViewAdapter
import com.app.zsha.oa.bean.OAVisitorCompanyHistoryListBean
import com.app.zsha.utils.ImageLoader
import com.yuyh.easyadapter.recyclerview.EasyRVHolder

class OAVisitorCompanyListAdapter(context: Context) :
    RecyclerViewAdapter<OAVisitorCompanyHistoryListBean.DataBean>(
        context,
        R.layout.item_oa_visitor_company
    ) {
    override fun onBindData(
        viewHolder: EasyRVHolder,
        position: Int,
        item: OAVisitorCompanyHistoryListBean.DataBean
    ) {
        ImageLoader.loadImage(mContext, item.avatar, viewHolder.getView<ImageView>(R.id.item_avatar))
        val sb = StringBuilder()
        // Longer names keep the first character and add one asterisk per character of the full
        // length, so a three-character name becomes its first character plus three asterisks.
        if (item.name.length > 1) {
            sb.append(item.name.substring(0, 1))
            for (i in 1..item.name.length) {
                sb.append("*")
            }
        } else {
            sb.append(item.name)
        }
        viewHolder.setText(R.id.item_name_tv, sb.toString())
        // Clearing reuses the builder; the phone text must have at least nine characters or
        // replaceRange throws.
        sb.clear()
        // Mask the inclusive index range 4..8 of the phone number
        sb.append(item.phone.toString().replaceRange(4..8, "****"))
        viewHolder.setText(R.id.item_phone_tv, sb.toString())
        viewHolder.setText(R.id.item_company_tv, "本月拜访次数：" + item.visitNums)

    }
}
