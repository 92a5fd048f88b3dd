/*
 * Shows one status's page of complaint and report records in a RecyclerView, and must be hosted by
 * ComplainAndReportManagerListActivity, since replies cast the activity to that type. refreshData
 * resets to page 0 and sends a request through a ComplainAndReportComentBiz made on the first
 * refresh. Its single callback checks mPage when the reply arrives to tell a full reload from a
 * later page. Tapping a row opens the detail screen for a result. An OK result or a
 * REFRESH_COMPLAIN event reloads from page 0, and the status and both flags are saved and restored
 * through the Bundle.
 */
package com.app.zsha.fragment.zuanshi

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.app.library.activity.BaseFragment
import com.app.library.utils.event.Event
import com.app.library.utils.event.EventBus
import com.app.library.utils.event.EventCode
import com.app.zsha.R
import com.app.zsha.activity.zuanshi.ComplainAndReportManagerDetailActivity
import com.app.zsha.activity.zuanshi.ComplainAndReportManagerListActivity
import com.app.zsha.adapter.zuanshi.ComplainAndReportManagerStatusAdapter
import com.app.zsha.bean.zuanshi.ComplainAndReportBean
import com.app.zsha.bean.zuanshi.RepairsBean
import com.app.zsha.biz.zuanshi.ComplainAndReportComentBiz
import com.app.zsha.utils.IntentKeys
import com.app.zsha.utils.ToastUtil2
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Suppresses the lint check against fragments whose arguments are given to a constructor; the
 * no-argument one serves a restore, which takes them back from the saved state.
 */
@SuppressLint("ValidFragment")
class ComplainAndReportManagerStatusListFragment : BaseFragment {
    constructor()

    constructor(status: Int, isKefu: Boolean, isPower: Boolean) {
        mStatus = status
        mIsKefu = isKefu
        mIsPower = isPower
    }

    /**
     * Saved values replace the zero and false defaults that the no-argument constructor leaves;
     * each key falls back to the current field when it is missing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            mStatus = savedInstanceState.getInt("status", mStatus)
            mIsKefu = savedInstanceState.getBoolean("is_kefu", mIsKefu)
            mIsPower = savedInstanceState.getBoolean("is_power", mIsPower)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("status", mStatus)
        outState.putBoolean("is_kefu", mIsKefu)
        outState.putBoolean("is_power", mIsPower)
    }

    /**
     * Sent as the filter of every requestRepairList call, so one fragment instance shows one
     * status only.
     */
    var mStatus: Int = 0
    /**
     * Zero-based page index, and the callback reads it: 0 means the reply replaces the list,
     * anything higher means it adds to it.
     */
    var mPage = 0//默认第一页
    val size = 30//每页30条
    var mIsKefu: Boolean = false
    var mIsPower:Boolean = false

    var statuAdapter: ComplainAndReportManagerStatusAdapter? = null
    private var statusList: ComplainAndReportComentBiz? = null
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?, tag: String?): View? {
        val rootView = inflater?.inflate(R.layout.fragmen_complain_and_report_status, container, false)
        return rootView
    }

    /**
     * One listener serves every request, so a reply is matched to its kind only by mPage at the
     * time it arrives, not when it was sent.
     */
    private val getStatusListCallBack = object : ComplainAndReportComentBiz.RepairListListener {
        override fun onSuccess(bean: ComplainAndReportBean?) {
            // A reply that comes after the screen was rebuilt finds this fragment detached.
            if (bean == null || activity == null) return
            if (mPage == 0) {
                (activity as ComplainAndReportManagerListActivity).upTitleList(bean.pending, bean.complete)
                // A null list counts as zero rows, so the empty view is shown.
                if ((bean.list?.size ?: 0) > 0) {
                    requireView().findViewById<LinearLayout>(R.id.empty_view).visibility = View.GONE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.empty_view).visibility = View.VISIBLE
                }
                requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).c()
                statuAdapter?.a()
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).d()
            }
            // Runs for both branches, after the page-0 branch has called the adapter's a().
            statuAdapter?.b(bean.list)
        }

        override fun onFailure(message: String?, code: Int) {
            if (activity == null) return
            ToastUtil2.show(activity, message)
            if (mPage == 0) {
                requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).c()
            } else {
                // Undoes loadMoreData's increment so the same page is asked for again. For
                // example, if page 2 fails, mPage drops back to 1 and the next load-more requests
                // 2.
                mPage--
                requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).d()
            }
        }

    }

    override fun findView() {
        // Registration here is paired with the unregister in onDestroy.
        EventBus.register(this)
        // Of this listener, b starts a reload from page 0 and a fetches the next page.
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).a(object : com.scwang.smartrefresh.layout.c.e {
            override fun b(refreshLayout: RefreshLayout) {
                refreshData()
            }

            override fun a(refreshLayout: RefreshLayout) {
                loadMoreData()
            }
        })
        statuAdapter = ComplainAndReportManagerStatusAdapter(activity)
        statuAdapter?.a(object : EasyRVAdapter.a_2<RepairsBean> {
            override fun a(view: View, position: Int, repairsBean: RepairsBean) {
                val intent = Intent(activity, ComplainAndReportManagerDetailActivity::class.java)
                intent.putExtra(IntentKeys.ID, repairsBean.id)
                intent.putExtra(IntentKeys.IS_KEFU, mIsKefu)
                intent.putExtra("is_power", mIsPower)
                // The result comes back to onActivityResult under REQUEST_CODE.
                startActivityForResult(intent, IntentKeys.REQUEST_CODE)
                // The new-item mark is cleared only in the local bean and that one row is redrawn;
                // nothing is sent from here.
                if (repairsBean.isNew == 1) {
                    repairsBean.isNew = 0
                    statuAdapter?.notifyItemChanged(position)
                }
            }
        })
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).setLayoutManager(object : LinearLayoutManager(activity) {})
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).setAdapter(statuAdapter)
    }
    override fun initialize() {
        //初始化
        refreshData()
    }

    //刷新数据
    private fun refreshData() {
        mPage = 0
        // Created once and then reused, always bound to getStatusListCallBack.
        if (statusList == null) {
            statusList = ComplainAndReportComentBiz(getStatusListCallBack)
        }
        statusList?.requestRepairList(mStatus, mPage, size)
    }

    private fun loadMoreData() {
        // The page moves forward before the request is sent; onFailure steps it back.
        mPage++
        statusList?.requestRepairList(mStatus, mPage, size)
    }

    override fun onClick(v: View?) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than OK leaves the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                IntentKeys.REQUEST_CODE -> {//需要更新列表
                    refreshData()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(this)
    }

    /**
     * Delivered on the main thread, and any event code other than REFRESH_COMPLAIN is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun upDate(message: Event) {
        when (message.code) {
            EventCode.REFRESH_COMPLAIN -> {
                refreshData()
            }
        }
    }
}
