/*
 * Keeps a list of link attachments, capped at 20 entries, and shows it in a RecyclerView through
 * UploadAnnexAdapter. Tapping add opens CommentInputActivity under request code 304, and the
 * returned "link" extra becomes an OAAnnexBean that is appended; delete removes an entry by
 * position. AttachUploadBiz results come back through onSuccess and onFailure and append to the
 * same list under the same cap. The adapter is created only in initialize, and the ReadyListener
 * is told at that point and again on each onVisible.
 */
package com.app.zsha.oa.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.library.activity.BaseFragment;
import com.app.library.utils.ToastHelper;
import com.app.library.utils.KeyboardUtil;
import com.app.zsha.R;
import com.app.zsha.oa.request.AttachUploadBiz;
import com.app.zsha.oa.activity.CommentInputActivity;
import com.app.zsha.oa.adapter.UploadAnnexAdapter;
import com.app.zsha.oa.bean.OAAnnexBean;
import com.app.zsha.widget.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加链接页面
 */

public class UploadLinkFragment extends BaseFragment implements AttachUploadBiz.AttachUploadCallback, UploadAnnexAdapter.OnAnnexActionListener {

    private View rootView;
    private RecyclerView recyclerView;
    /**
     * Shared list that the adapter shows and the host reads; each add path checks the cap of 20
     * before appending.
     */
    private ArrayList<OAAnnexBean> annexList = new ArrayList<>();
    private UploadAnnexAdapter adapter;
    private ReadyListener listener;
    private AttachUploadBiz presenter;
    /**
     * When false, onAddClick does nothing, so the host can lock adding.
     */
    private boolean addEnabled = true;

    public static UploadLinkFragment newInstance() {
        UploadLinkFragment view = new UploadLinkFragment();
        return view;
    }

    /**
     * Returns the live list rather than a copy, so a caller's changes reach the adapter on the
     * next setData.
     */
    public ArrayList<OAAnnexBean> getAnnexList() {
        if (annexList == null) {
            return new ArrayList<>();
        }
        return annexList;
    }

    public void setAddEnabled(boolean enabled) {
        this.addEnabled = enabled;
    }

    /**
     * Gives the caller's own list to the adapter in editable mode with the add button shown;
     * adapter is only assigned in initialize, so this needs initialize to have run.
     */
    public void setAnnexList(ArrayList<OAAnnexBean> annexList) {
        this.annexList = annexList;
        adapter.setEditable(true);
        adapter.setShowAdd(true);
        adapter.setData(annexList);
    }

    /**
     * Switches the adapter to read-only and redraws; does nothing before initialize.
     */
    public void refresh() {
        if (adapter != null) {
            adapter.setEditable(false);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Copies the entries into a new list, so later changes to the caller's list don't reach this
     * fragment; the 20 cap is not applied here.
     */
    public void replaceAnnexList(List<OAAnnexBean> annexList) {
        this.annexList = new ArrayList<>();
        this.annexList.addAll(annexList);
        if (adapter != null) {
            adapter.setEditable(false);
            adapter.setData(this.annexList);
        }
    }

    public void setReadyListener(ReadyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (annexList == null) {
            annexList = new ArrayList<>();
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, String tag) {
        // Reuses the view inflated earlier when the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_add_picture, container, false);
        }
        return rootView;
    }

    @Override
    protected void findView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.picture_recycler_view);
    }

    /**
     * This keeps annexList as it is, so links given before the view was set up are shown. The
     * adapter must exist before setAnnexList runs.
     */
    @Override
    protected void initialize() {
        if (annexList == null) {
            annexList = new ArrayList<>();
        }

        adapter = new UploadAnnexAdapter(getActivity());
        adapter.setShowAdd(true);//设置添加按钮显示
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setData(annexList);
        adapter.setOnAnnexActionListener(this);

        presenter = new AttachUploadBiz(this);

        // onReady fires here and again in onVisible, so a host may get it more than once and its
        // handler should be repeatable.
        if (listener != null) {
            listener.onReady();
        }
    }


    @Override
    public void onClick(View v) {


    }

    /**
     * 点击添加的按钮
     */
    @Override
    public void onAddClick() {
        if (addEnabled) {
            // With 20 links already stored a toast appears and the input screen is not opened.
            if (annexList != null && annexList.size() >= 20) {
                ToastHelper.show(getActivity(), "最多只能20个链接");
                return;
            }
            KeyboardUtil.hideKeyboard(getActivity());
            Intent intent = new Intent(getContext(), CommentInputActivity.class);
            intent.putExtra("log_id", 0);
            intent.putExtra("type", 16);
            // The entered link comes back in onActivityResult under this same request code.
            startActivityForResult(intent, 304);
        }
    }

    /**
     * 删除链接
     *
     * @param position 链接下标
     */
    @Override
    public void onDeleteClick(int position) {
        // Removing shifts later entries down by one; setData redraws so positions match again.
        annexList.remove(position);
        adapter.setData(annexList);

    }

    /**
     * 上传成功
     */
    @Override
    public void onSuccess(List<OAAnnexBean> data) {
        dismissNotTouchDialog();
        // Entries past the cap are dropped silently: with 18 stored and 5 returned, only the first
        // 2 are added.
        if (data != null && data.size() > 0) {
            for (OAAnnexBean annex : data) {
                if (annexList.size() < 20) {
                    annexList.add(annex);
                }
            }
        }

        adapter.setData(annexList);


    }

    /**
     * 上传失败
     */
    @Override
    public void onFailure(String message, int status) {
        dismissNotTouchDialog();
        ToastHelper.show(getActivity(), message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled input returns here, so data is only read for an OK result.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 304) {
            String link = data.getStringExtra("link");
            OAAnnexBean url = new OAAnnexBean();
            // A typed link keeps its text in name only; url and size are left as empty strings.
            url.name = link;
            url.url = "";
            url.size = "";

            if (annexList != null) {
                // At 20 entries the new link is dropped without a toast.
                if (annexList.size() < 20) {
                    annexList.add(url);
                }
            } else {
                annexList = new ArrayList<>();
                annexList.add(url);
            }


            adapter.setData(annexList);

        }


    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (listener != null) {
            listener.onReady();
        }
    }

    /**
     * Lets the host know the view is set up or visible again.
     */
    public interface ReadyListener {
        void onReady();
    }
}
