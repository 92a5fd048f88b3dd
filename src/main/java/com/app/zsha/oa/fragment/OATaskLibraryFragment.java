/*
 * Shows one of three task libraries for a member in a RecyclerView, picked by the
 * "extra:target_id" argument. Any value other than 3 gives a list grouped by task type, with a
 * delete action for the owner. The value 3 gives a loop-task layout with edit, stop/start and
 * delete actions. initialize reads the viewer's clearance and ownership, builds the matching
 * adapter over the shared taskList, and creates a TaskLibraryPresenter whose success callback
 * replaces and sorts that list. Each TaskOperator success calls loadTasks, so deletes and loop
 * status changes reach the screen by refetching the whole list.
 */
package com.app.zsha.oa.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.library.activity.BaseFragment;
import com.app.library.utils.ToastHelper;
import com.app.zsha.R;
import com.app.zsha.adapter.rvcommonadapter.CommonRecyclerViewAdapter;
import com.app.zsha.adapter.rvcommonadapter.MultiItemTypeAdapter;
import com.app.zsha.adapter.rvcommonadapter.base.ViewHolder;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.common.SpUtils;
import com.app.zsha.oa.request.TaskLibraryPresenter;
import com.app.zsha.oa.request.TaskOperator;
import com.app.zsha.oa.activity.OATaskDetailActivity;
import com.app.zsha.oa.activity.OATaskReleaseEditActivity;
import com.app.zsha.oa.bean.OATaskLibraryListBean;
import com.app.zsha.utils.IntentKeys;
import com.app.zsha.utils.DialogHelper;
import com.app.zsha.widget.MyRecyclerViewItem;

import io.rong.subscaleview.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * initialize uses headText, recyclerView and emptyView, so it depends on findView having run
 * before it.
 */
public class OATaskLibraryFragment extends BaseFragment {

    /**
     * Backing list shared by whichever adapter is built. The load callback changes it in place,
     * and row clicks read it by adapter position, so it must stay in the order the adapter shows.
     */
    private List<OATaskLibraryListBean> taskList = new ArrayList<>();
    private RecyclerView recyclerView;
    private CommonRecyclerViewAdapter adapter;
    private TextView headText;
    private TaskLibraryPresenter taskLoader;
    /**
     * Library selector from the arguments. 1 and 2 get their own header texts, 3 switches to the
     * loop layout, and only 1 loads at creation.
     */
    private int targetId;
    private String memberId;
    /**
     * True when the viewed member is the signed-in user. It decides whether the header shows,
     * which non-loop row layout is inflated, and whether a tap edits a task or only views it.
     */
    private boolean isOwner;
    /**
     * Set only for targets other than 3. For the loop library it stays null and loopFlag is sent
     * instead.
     */
    private String targetIdText;
    /**
     * Viewer's clearance. A non-owner may open a task only when this is strictly less than the
     * task's level. Example: 2 opens a level-3 task but is refused a level-1 task; -1 passes any
     * level from 0 up.
     */
    private int confidentialLevel;
    private TaskOperator taskOperator;
    private View emptyView;
    /**
     * "1" only for the loop library, otherwise null; it is passed unchanged to the loader.
     */
    private String loopFlag;
    // task type -> adapter position of the first item of that type, used for the group header
    private HashMap<Integer, Integer> typeFirstPosition = new HashMap<>();

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, String nameSpace) {
        View view = inflater.inflate(R.layout.fragment_oa_task_library, container, false);
        return view;
    }

    @Override
    protected void findView() {
        headText = (TextView) findViewById(R.id.tvHead);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        emptyView = findViewById(R.id.emptyView);
    }

    @Override
    protected void initialize() {
        // When a key is absent, the preference defaults apply: level 0, not originator, not super
        // manager.
        confidentialLevel = (int) SpUtils.get(getActivity(), "confidential_level", 0);
        boolean isOriginator = (boolean) SpUtils.get(getActivity(), "originator", false);
        boolean isManager = (boolean) SpUtils.get(getActivity(), "superManager", false);
        if (isOriginator || isManager) {
            // lowest value: may view tasks of every level
            confidentialLevel = -1;
        }
        // getArguments() returns null when the fragment was created without a bundle, so one must
        // always be supplied. Missing keys fall back to 0 and an empty member id.
        targetId = getArguments().getInt("extra:target_id", 0);
        memberId = getArguments().getString("extra:member_id", "");
        // Ownership is a plain string match against the logged-in user's member_id. Calling equals
        // on memberId means a null stored id simply fails the match.
        if (memberId.equals(DaoSharedPreferences.getInstance().getUserInfo().member_id)) {
            isOwner = true;
            if (targetId == 1) {
                headText.setText("您可以把准备发布的任务当做模板存在任务库中，点击任务稍作编辑后即可发布任务~");
            } else if (targetId == 2) {
                headText.setText("您之前销毁的任务均保存于此，如果重新发布此任务，请点击对应任务后进行发布，内容可重新编辑。");
            } else {
                headText.setText("循环库中所保存的是您发布的循环任务，您可以进行停止、启动、删除、编辑等操作。");
            }
        } else {
            headText.setVisibility(View.GONE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Loop library: it has its own row layout and item click handling, and no group headers.
        if (targetId == 3) {
            loopFlag = "1";
            adapter = new CommonRecyclerViewAdapter<OATaskLibraryListBean>(getActivity(), R.layout.item_task_lib_loop, taskList) {
                @Override
                protected void convert(ViewHolder holder, OATaskLibraryListBean bean, final int position) {
                    // isOwner is fixed for the life of the fragment, so a recycled row is never
                    // switched between the hidden and the configured action bar.
                    if (!isOwner) {
                        holder.getView(R.id.llMine).setVisibility(View.GONE);
                        holder.getView(R.id.lineMine).setVisibility(View.GONE);
                    } else {
                        TextView tvStatus = (TextView) holder.getView(R.id.tvStatus);
                        Drawable drawable;
                        // loopStatus 1 shows the stop action; any other value shows start.
                        if (bean.loopStatus == 1) {
                            tvStatus.setText("停止");
                            tvStatus.setTextColor(Color.parseColor("#ff943e"));
                            drawable = mContext.getResources().getDrawable(R.drawable.ic_loop_stop);
                        } else {
                            tvStatus.setText("启动");
                            tvStatus.setTextColor(Color.parseColor("#21d66d"));
                            drawable = mContext.getResources().getDrawable(R.drawable.ic_loop_start);
                        }
                        // setCompoundDrawables draws nothing without bounds, so each drawable is
                        // first sized to its minimum width and height.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvStatus.setCompoundDrawables(drawable, null, null, null);
                        holder.setOnClickListener(R.id.llEdit, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), OATaskReleaseEditActivity.class);
                                // Reads the task through taskList by the position captured at bind
                                // time. That matches bean as long as the list has not been
                                // reordered since this bind.
                                intent.putExtra("extra:type_id", taskList.get(position).taskType);
                                intent.putExtra("extra:id", taskList.get(position).id);
                                startActivity(intent);
                            }
                        });
                        holder.setOnClickListener(R.id.llStop, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String loopTip = "";
                                if (bean.loopStatus == 1) {
                                    loopTip = "停止后，该任务从下个月开始就不再继续循环发布，是否确认停止该循环任务？";
                                } else {
                                    loopTip = "重新启动后，该任务将从下个月开始循环，是否确认重新启用此任务？";
                                }
                                new DialogHelper.DialogBuilder(mContext).setCancelable(false).setMessage(loopTip).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Toggles the status: 1 becomes 2 and any other value
                                        // becomes 1. The row only changes after TaskOperator
                                        // succeeds and loadTasks refetches the list.
                                        int loop = bean.loopStatus == 1 ? 2 : 1;
                                        taskOperator.changeLoopStatus(bean.id, loop);
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create().show();
                            }
                        });
                        holder.setOnClickListener(R.id.llDelete, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new DialogHelper.DialogBuilder(mContext).setCancelable(false).setMessage("删除后，该任务从下月开始就不再继续循环发布，且该任务将被删除，是否确认删除该循环任务？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Passes targetId (3 here) along with the task id; on
                                        // success the list reloads through loadTasks.
                                        taskOperator.delete(bean.id, targetId);
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create().show();
                            }
                        });

                    }
                    TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                    TextView tvPublisher = (TextView) holder.getView(R.id.tv_publisher);
                    TextView tvType = (TextView) holder.getView(R.id.tv_type);
                    TextView tvMember = (TextView) holder.getView(R.id.tv_end_time);
                    // Task levels 1 to 5 each set a title color and a badge icon to the left of
                    // the title.
                    switch (bean.taskLevel) {
                        case 1:
                            tvTitle.setTextColor(Color.parseColor("#ef5b5c"));
                            Drawable drawableS = mContext.getResources().getDrawable(R.drawable.icon_task_s);
                            drawableS.setBounds(0, 0, drawableS.getMinimumWidth(), drawableS.getMinimumHeight());
                            tvTitle.setCompoundDrawables(drawableS, null, null, null);
                            break;
                        case 2:
                            tvTitle.setTextColor(Color.parseColor("#fda23a"));
                            Drawable drawableA = mContext.getResources().getDrawable(R.drawable.icon_task_a);
                            drawableA.setBounds(0, 0, drawableA.getMinimumWidth(), drawableA.getMinimumHeight());
                            tvTitle.setCompoundDrawables(drawableA, null, null, null);
                            break;
                        case 3:
                            tvTitle.setTextColor(Color.parseColor("#dd59f1"));
                            Drawable drawableB = mContext.getResources().getDrawable(R.drawable.icon_task_b);
                            drawableB.setBounds(0, 0, drawableB.getMinimumWidth(), drawableB.getMinimumHeight());
                            tvTitle.setCompoundDrawables(drawableB, null, null, null);
                            break;
                        case 4:
                            tvTitle.setTextColor(Color.parseColor("#5cb5f2"));
                            Drawable drawableC = mContext.getResources().getDrawable(R.drawable.icon_task_c);
                            drawableC.setBounds(0, 0, drawableC.getMinimumWidth(), drawableC.getMinimumHeight());
                            tvTitle.setCompoundDrawables(drawableC, null, null, null);
                            break;
                        case 5:
                            tvTitle.setTextColor(Color.parseColor("#50d76a"));
                            Drawable drawableD = mContext.getResources().getDrawable(R.drawable.icon_task_d);
                            drawableD.setBounds(0, 0, drawableD.getMinimumWidth(), drawableD.getMinimumHeight());
                            tvTitle.setCompoundDrawables(drawableD, null, null, null);
                            break;
                        default:
                            break;
                    }
                    String title = "";
                    // Types 1 and 2 list the receiving members and type 4 the participants, with
                    // their commas replaced by the Chinese enumeration mark. Type 3 shows the
                    // department title. Other types add no title suffix and leave tvMember
                    // untouched.
                    switch (bean.taskType) {
                        case 1:
                            title = "（公司任务）";
                            tvMember.setText("领取人：" + bean.taskMemberGetNames.replace(",", "、"));
                            break;
                        case 2:
                            title = "（部门任务）";
                            tvMember.setText("领取人：" + bean.taskMemberGetNames.replace(",", "、"));
                            break;
                        case 3:
                            title = "（指定部门任务）";
                            tvMember.setText("参与部门：" + bean.departmentTitle);
                            break;
                        case 4:
                            title = "（个人任务）";
                            tvMember.setText("参与人：" + bean.partinMembers.replace(",", "、"));
                            break;
                    }
                    tvTitle.setText(bean.title + title);
                    tvPublisher.setText("发布人：" + bean.memberName);
                    tvType.setText("审核人：" + bean.checker);
                }
            };
            // In the loop library, owners always open the detail screen. Non-owners open it only
            // when confidentialLevel is below the task level; otherwise a toast reports
            // insufficient clearance.
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    if (isOwner) {
                        OATaskDetailActivity.launch(getActivity(), taskList.get(position).id, targetId, isOwner);
                    } else {
                        if (confidentialLevel < taskList.get(position).taskLevel) {
                            OATaskDetailActivity.launch(getActivity(), taskList.get(position).id, targetId, isOwner);
                        } else {
                            ToastHelper.show(getActivity(), "机要等级不足，无法查看");
                        }
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Returning false leaves long presses unhandled.
                    return false;
                }
            });
        } else {
            // Non-loop libraries send the target as text and leave loopFlag null.
            targetIdText = targetId + "";
            // The row layout is fixed here by isOwner, which is why ownership is worked out
            // earlier in initialize.
            adapter = new CommonRecyclerViewAdapter<OATaskLibraryListBean>(getActivity(), isOwner ? R.layout.item_task_library_delete : R.layout.item_task_library, taskList) {
                @Override
                protected void convert(ViewHolder holder, OATaskLibraryListBean bean, int position) {
                    // A group header shows on the first row of each task type. This relies on
                    // taskList being sorted by type and on typeFirstPosition being cleared
                    // whenever the list is replaced. When the same row is bound again, it finds
                    // its own position stored and shows the header again. Example: sorted types
                    // 1,1,2 give headers at positions 0 and 2 only.
                    if (!typeFirstPosition.containsKey(bean.taskType) || typeFirstPosition.get(bean.taskType) == position) {
                        typeFirstPosition.put(bean.taskType, position);
                        holder.setVisible(R.id.tvStick, true);
                        String label = "";
                        switch (bean.taskType) {
                            case 1:
                                label = "公司任务";
                                break;
                            case 2:
                                label = "部门任务";
                                break;
                            case 3:
                                label = "指定部门任务";
                                break;
                            case 4:
                                label = "个人任务";
                                break;
                        }
                        holder.setText(R.id.tvStick, label);
                    } else {
                        holder.setVisible(R.id.tvStick, false);
                    }
                    StringBuffer sb = new StringBuffer();
                    String constTypeName = "";
                    String specialTypeName = "";
                    // Only types 1 and 4 add words to the title; for types 2 and 3 both parts stay
                    // empty.
                    if (bean.taskType == 1) {
                        constTypeName = "公司";
                        specialTypeName = "公司";
                    } else if (bean.taskType == 4) {
                        constTypeName = "指定个人";
                        specialTypeName = "指定";
                    }
                    // The title is built as the daily prefix, the type word, and the level letter
                    // S to D, then a child-type suffix. Example: type 4, level 2, child type 3
                    // gives 日常指定个人任务任务A（指定团队任务）.
                    switch (bean.taskLevel) {
                        case 1:
                            sb.append("日常" + constTypeName + "任务任务S");
                            break;
                        case 2:
                            sb.append("日常" + constTypeName + "任务任务A");
                            break;
                        case 3:
                            sb.append("日常" + constTypeName + "任务任务B");
                            break;
                        case 4:
                            sb.append("日常" + constTypeName + "任务任务C");
                            break;
                        case 5:
                            sb.append("日常" + constTypeName + "任务任务D");
                            break;
                    }
                    switch (bean.taskChildType) {
                        case 1:
                            sb.append("（" + specialTypeName + "个人任务）");
                            break;
                        case 2:
                            sb.append("（" + specialTypeName + "多人任务）");
                            break;
                        case 3:
                            sb.append("（" + specialTypeName + "团队任务）");
                            break;
                    }
                    TextView tvTitle = (TextView) holder.getView(R.id.tv);
                    tvTitle.setText(sb.toString());
                    // Unlike the loop adapter, any level outside 1 to 4 falls into default and
                    // gets the level-5 color and icon.
                    switch (bean.taskLevel) {
                        case 1:
                            tvTitle.setTextColor(Color.parseColor("#ef5b5c"));
                            Drawable drawableS = mContext.getResources().getDrawable(R.drawable.icon_task_s);
                            drawableS.setBounds(0, 0, drawableS.getMinimumWidth(), drawableS.getMinimumHeight());
                            tvTitle.setCompoundDrawables(drawableS, null, null, null);
                            break;
                        case 2:
                            tvTitle.setTextColor(Color.parseColor("#fda23a"));
                            Drawable drawableA = mContext.getResources().getDrawable(R.drawable.icon_task_a);
                            drawableA.setBounds(0, 0, drawableA.getMinimumWidth(), drawableA.getMinimumHeight());
                            tvTitle.setCompoundDrawables(drawableA, null, null, null);
                            break;
                        case 3:
                            tvTitle.setTextColor(Color.parseColor("#dd59f1"));
                            Drawable drawableB = mContext.getResources().getDrawable(R.drawable.icon_task_b);
                            drawableB.setBounds(0, 0, drawableB.getMinimumWidth(), drawableB.getMinimumHeight());
                            tvTitle.setCompoundDrawables(drawableB, null, null, null);
                            break;
                        case 4:
                            tvTitle.setTextColor(Color.parseColor("#5cb5f2"));
                            Drawable drawableC = mContext.getResources().getDrawable(R.drawable.icon_task_c);
                            drawableC.setBounds(0, 0, drawableC.getMinimumWidth(), drawableC.getMinimumHeight());
                            tvTitle.setCompoundDrawables(drawableC, null, null, null);
                            break;
                        default:
                            tvTitle.setTextColor(Color.parseColor("#50d76a"));
                            Drawable drawableD = mContext.getResources().getDrawable(R.drawable.icon_task_d);
                            drawableD.setBounds(0, 0, drawableD.getMinimumWidth(), drawableD.getMinimumHeight());
                            tvTitle.setCompoundDrawables(drawableD, null, null, null);
                            break;
                    }

                    // The listener sits on the title text, not the whole row. Owners open the edit
                    // screen with the target id. Non-owners go through the same clearance check as
                    // in the loop library.
                    tvTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isOwner) {
                                if (confidentialLevel < bean.taskLevel) {
                                    OATaskDetailActivity.launch(mContext, bean.id, targetId, false);
                                } else {
                                    ToastHelper.show(mContext, "机要等级不足，无法查看");
                                }
                            } else {
                                Intent intent = new Intent(getActivity(), OATaskReleaseEditActivity.class);
                                intent.putExtra("extra:type_id", bean.taskType);
                                intent.putExtra("extra:id", bean.id);
                                intent.putExtra(IntentKeys.TARGET_ID, targetId);
                                startActivity(intent);
                            }
                        }
                    });
                    // Owner rows use the delete layout. The content area is set to the full screen
                    // width, and reset() is called on the row's MyRecyclerViewItem at every bind
                    // because holders are reused.
                    if (isOwner) {
                        holder.getView(R.id.content_layout).getLayoutParams().width = Utils.getScreenWidth(mContext);
                        ((MyRecyclerViewItem) holder.getView(R.id.scroll_item)).reset();
                        holder.setOnClickListener(R.id.delete, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new DialogHelper.DialogBuilder(mContext).setCancelable(false).setMessage("是否确认删除该任务？\n确认删除后将无法找回此任务！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        taskOperator.delete(bean.id, targetId);
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create().show();
                            }
                        });
                    }
                }
            };
        }
        recyclerView.setAdapter(adapter);
        taskLoader = new TaskLibraryPresenter(new TaskLibraryPresenter.LoadCallback() {
            @Override
            public void onSuccess(List<OATaskLibraryListBean> list) {
                // The header map is cleared before the list changes, so positions stored for the
                // previous data cannot hide headers in the new data.
                typeFirstPosition.clear();
                taskList.clear();
                taskList.addAll(list);
                // Collections.sort is stable, so tasks of the same type keep the order the loader
                // returned. Ascending type order is what the header logic needs.
                Collections.sort(taskList, new TaskTypeComparator());
                adapter.notifyDataSetChanged();
                // An empty result hides the list and shows emptyView; a non-empty result does the
                // reverse.
                if (taskList.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String message, int statusCode) {
                // A failure only shows a toast; the previous list and view visibility stay as they
                // were.
                ToastHelper.show(getActivity(), message);
            }
        });
        // Only target 1 loads here; the other targets stay empty until loadTasks is called.
        if (targetId == 1) {
            loadTasks();
        }
        // Created after the first load call. Its success reloads the list, so deletions and loop
        // status changes appear from freshly loaded data.
        taskOperator = new TaskOperator(new TaskOperator.OperateCallback() {
            @Override
            public void onSuccess() {
                loadTasks();
            }

            @Override
            public void onFailure(String message, int statusCode) {
                ToastHelper.show(getActivity(), message);
            }
        });
    }

    /**
     * Raw Comparator that orders tasks by taskType, ascending, and treats equal types as ties. The
     * casts throw if the list ever held another type.
     */
    private class TaskTypeComparator implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            return compareTaskType((OATaskLibraryListBean) lhs, (OATaskLibraryListBean) rhs);
        }

        public int compareTaskType(OATaskLibraryListBean first, OATaskLibraryListBean second) {
            if (first.taskType > second.taskType) {
                return 1;
            } else if (first.taskType == second.taskType) {
                return 0;
            } else {
                return -1;
            }
        }
    }


    /**
     * Public so a host can trigger loading, which targets 2 and 3 need. The null check covers
     * calls made before initialize has built the loader. The second argument is always passed as
     * null.
     */
    public void loadTasks() {
        if (taskLoader != null) {
            taskLoader.load(memberId, null, targetIdText, loopFlag);
        }
    }

    /**
     * This override is empty; all clicks are handled by listeners set in the adapters.
     */
    @Override
    public void onClick(View v) {

    }
}
