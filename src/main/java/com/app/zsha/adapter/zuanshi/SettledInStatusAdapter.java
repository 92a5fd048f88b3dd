/*
 * Adapter for settled-in station rows showing logo, company name and a composed address line. A
 * mode stored by setStatus decides whether exit and change-info buttons appear. Those buttons
 * share one listener from the constructor and carry the row's bean as their tag.
 */
package com.app.zsha.adapter.zuanshi;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.zsha.R;
import com.app.zsha.adapter.baseadapter.RecyclerViewAdapter;
import com.app.zsha.bean.zuanshi.MyStoryStationBean;
import com.app.zsha.utils.LogUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

/**
 * Status 1 shows the exit/change buttons, status 2 hides them and prefixes the address.
 */

public class SettledInStatusAdapter extends RecyclerViewAdapter<MyStoryStationBean> {

    /**
     * Defaults to 0, which matches neither branch below, so the buttons keep the layout's
     * visibility until setStatus sets 1 or 2.
     */
    private int status;
    /**
     * One listener serves both buttons on every row. It must tell them apart by view and get the
     * bean from the tag.
     */
    private View.OnClickListener clickListener;

    public SettledInStatusAdapter(Context context, View.OnClickListener clickListener) {
        super(context, R.layout.litem_settled_in_status);
        this.clickListener = clickListener;
    }

    @Override
    protected void onBindData(final EasyRVHolder viewHolder, final int position, final MyStoryStationBean item) {
        setHolderImage(viewHolder, R.id.logoImg, item.logo);
        viewHolder.a(R.id.companyNameTv, item.companyName);
        TextView exitTv = (TextView) viewHolder.a(R.id.exitTv);
        TextView changeInfoTv = (TextView) viewHolder.a(R.id.changeInfoTv);
        if (status == 1) {
            exitTv.setVisibility(View.VISIBLE);
            exitTv.setOnClickListener(clickListener);
            exitTv.setTag(item);
            changeInfoTv.setVisibility(View.VISIBLE);
            changeInfoTv.setOnClickListener(clickListener);
            changeInfoTv.setTag(item);
        } else if (status == 2) {
            exitTv.setVisibility(View.GONE);
            changeInfoTv.setVisibility(View.GONE);
        }
        // Status 2 prefixes the address with its label, and other modes with a single space. A
        // unitChild that is empty or "00" is left off. For example, with status 1, region A, floor
        // 3, unit 05 and unitChild 01 the line reads " A-3-05-01", and with unitChild 00 it reads
        // " A-3-05".
        String toString = new StringBuilder().append(status == 2 ? "申请信息: " : " ")
                .append(item.region).append("-").append(item.floor).append("-").append(item.unit)
                .append((TextUtils.isEmpty(item.unitChild) || item.unitChild.equals("00") ? "" : "-" + item.unitChild)).toString();
        viewHolder.a(R.id.addressInfoTv, toString);
        // Reads the address back from the view after binding and logs it.
        LogUtils.log(((TextView) viewHolder.a(R.id.addressInfoTv)).getText().toString());
    }

    /**
     * Only stores the mode. Rows already bound keep their buttons until they are bound again.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
