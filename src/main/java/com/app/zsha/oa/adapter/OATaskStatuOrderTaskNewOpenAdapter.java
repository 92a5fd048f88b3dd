/*
 * Binds one group of tasks per row in the same way as the collapsible header adapter, but uses the
 * litem_level_head_open layout and starts each group open. Each row's item is a list of
 * TaskListBean whose first element chooses the optional header text and the level label. The whole
 * list is handed to a nested OATaskStatuNewAdapter in an inner RecyclerView. Counts for the header
 * come from fields that setCounts fills before rebinding every row. Tapping a nested task clears
 * its isNew flag and opens OACompanyTaskDetailsActivity, and openOrCloseTv hides or shows the
 * inner list.
 */
package com.app.zsha.oa.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.zsha.R;
import com.app.zsha.adapter.baseadapter.RecyclerViewAdapter;
import com.app.zsha.oa.activity.OACompanyTaskDetailsActivity;
import com.app.zsha.oa.bean.TaskListBean;
import com.app.zsha.utils.DensityUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class OATaskStatuOrderTaskNewOpenAdapter extends RecyclerViewAdapter<List<TaskListBean>> {
    /**
     * Only the two-argument constructor sets this. The one-argument constructor leaves it false,
     * which hides every header and builds nested adapters without the extra argument.
     */
    private boolean showTop;

    /**
     * Both start at 0 and are read only while a row binds, so setCounts must run before the
     * headers show real numbers.
     */
    private int claimableCount, finishedCount;

    public OATaskStatuOrderTaskNewOpenAdapter(Context c, boolean showTop) {
        super(c, R.layout.litem_level_head_open);

        this.showTop = showTop;
    }

    public OATaskStatuOrderTaskNewOpenAdapter(Context c) {
        super(c, R.layout.litem_level_head_open);
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, int position, final List<TaskListBean> item) {
        RelativeLayout topRelativeLayout = ((RelativeLayout) viewHolder.a(R.id.topRelativeLayout));
        TextView topTipTv = viewHolder.a(R.id.topTipTv);
        if (showTop) {
            // isCanGet is read from the first task only, so an empty group list throws
            // IndexOutOfBoundsException. Value 1 shows the claimable count, value 2 shows the
            // taken count, and any other value hides the header.
            int isCanGet = item.get(0).isCanGet;
            if (isCanGet == 1) {
                topTipTv.setText("可领取任务 " + claimableCount);
                topRelativeLayout.setVisibility(View.VISIBLE);
            } else if (isCanGet == 2) {
                topTipTv.setText("被领完任务 " + finishedCount);
                topRelativeLayout.setVisibility(View.VISIBLE);
            } else {
                topRelativeLayout.setVisibility(View.GONE);
            }
        } else {
            // Visibility is set on every path because a reused row may still show a header from
            // its previous group.
            topRelativeLayout.setVisibility(View.GONE);
        }

        TextView taskLevelTv = viewHolder.a(R.id.taskLevelTv);
        final TextView openOrCloseTv = viewHolder.a(R.id.openOrCloseTv);

        // The label combines the first task's level with the group size. For example, three tasks
        // at taskLevel 5 read "D级任务：3个" (D-level tasks: 3) in green with the D icon. Levels
        // outside 1 to 5 fall through without touching the label.
        switch (item.get(0).taskLevel) {
            case 1:
                taskLevelTv.setText("S级任务：" + item.size() + "个");
                taskLevelTv.setTextColor(mContext.getResources().getColor(R.color.red_txt));
                setTextDrawable(taskLevelTv, mContext.getResources().getDrawable(R.drawable.icon_task_level_s));
                break;
            case 2:
                taskLevelTv.setText("A级任务：" + item.size() + "个");
                taskLevelTv.setTextColor(mContext.getResources().getColor(R.color.orange_txt));
                setTextDrawable(taskLevelTv, mContext.getResources().getDrawable(R.drawable.icon_task_level_a));
                break;
            case 3:
                taskLevelTv.setText("B级任务：" + item.size() + "个");
                taskLevelTv.setTextColor(mContext.getResources().getColor(R.color.color_dd59f1));
                setTextDrawable(taskLevelTv, mContext.getResources().getDrawable(R.drawable.icon_task_level_b));
                break;
            case 4:
                taskLevelTv.setText("C级任务：" + item.size() + "个");
                taskLevelTv.setTextColor(mContext.getResources().getColor(R.color.discover_jiaoyu));
                setTextDrawable(taskLevelTv, mContext.getResources().getDrawable(R.drawable.icon_task_level_c));
                break;
            case 5:
                taskLevelTv.setText("D级任务：" + item.size() + "个");
                taskLevelTv.setTextColor(mContext.getResources().getColor(R.color.greeny));
                setTextDrawable(taskLevelTv, mContext.getResources().getDrawable(R.drawable.icon_task_level_d));
                break;
        }

        final RecyclerView sonRecyclerView = viewHolder.a(R.id.sonRecyclerView);
        // Each bind builds a new nested adapter and new listeners, replacing whatever the reused
        // row held.
        final OATaskStatuNewAdapter sonAdapter;
        if (showTop) {
            sonAdapter = new OATaskStatuNewAdapter(mContext, 1);
        } else {
            sonAdapter = new OATaskStatuNewAdapter(mContext);
        }
        // the inner list does not scroll on its own; the outer list scrolls
        sonRecyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        sonRecyclerView.setAdapter(sonAdapter);
        sonAdapter.b(item);
        sonAdapter.a(new EasyRVAdapter.a_2<TaskListBean>() {
            @Override
            public void a(View v, int position, TaskListBean data) {
                // The flag is cleared on the shared bean before the row is notified, so the redraw
                // of that single position already sees isNew as 0.
                data.isNew = 0;
                sonAdapter.notifyItemChanged(position);

                Intent intent = new Intent(mContext, OACompanyTaskDetailsActivity.class);
                // The id travels as a String under "extra:id". For example, id 7 is sent as "7".
                intent.putExtra("extra:id", "" + data.id);
                mContext.startActivity(intent);
            }
        });

        // Every bind resets the group to open and unselected, so a reused row never keeps a
        // collapsed state from its previous group. In this class, selected means collapsed, the
        // reverse of the other header adapter.
        openOrCloseTv.setText("收起");
        openOrCloseTv.setSelected(false);
        sonRecyclerView.setVisibility(View.VISIBLE);
        openOrCloseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selected view means the list is hidden, so this tap shows it again and
                // relabels the view "收起" (collapse). Otherwise the list is hidden and the view
                // reads "弹出" (expand).
                if (v.isSelected()) {
                    ((TextView) v).setText("收起");
                    v.setSelected(false);
                    sonRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    ((TextView) v).setText("弹出");
                    v.setSelected(true);
                    sonRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Draws the icon left of the text at its intrinsic size, 10 pixels away. setPadding takes
     * pixels and resets the other three sides to 0, so the 15 dp left inset goes through
     * DensityUtils.dp2px.
     */
    private void setTextDrawable(TextView textView, Drawable drawable) {
        /// 这一步必须要做,否则不会显示.
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        textView.setCompoundDrawablePadding(10);
        textView.setPadding(DensityUtils.dp2px(mContext, 15.0F), 0, 0, 0);
    }

    // counts shown in the header of the claimable and the taken group
    public void setCounts(int claimableCount, int finishedCount) {
        this.claimableCount = claimableCount;
        this.finishedCount = finishedCount;
        // Forces every row to rebind, because the counts are read only in onBindData.
        notifyDataSetChanged();
    }
}
