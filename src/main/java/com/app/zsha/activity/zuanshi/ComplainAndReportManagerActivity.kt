/*
 * Manager screen for complaints and repair requests. On start it reads the is_power and kefu flags
 * from the launching intent, then sends two requests: one for a short customer-service list, shown
 * in a non-scrolling grid, and one for pending items plus good and bad counts, shown in a list and
 * a pie chart. Each biz object is created on first use and reports back through a callback field;
 * onSuccess redraws its section and onFailure toasts any non-null message. Adding or deleting a
 * customer-service member goes through a confirm dialog, and a successful change reloads the list
 * instead of editing the adapter. Member selection and a return from the full customer list both
 * come back through onActivityResult.
 */
package com.app.zsha.activity.zuanshi

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.app.library.activity.BaseKtActivity
import com.app.zsha.R
import com.app.zsha.UiUtils
import com.app.zsha.adapter.zuanshi.ComplainAndReportManagerCustomerAdapter
import com.app.zsha.adapter.zuanshi.ComplainAndReportManagerUnCheckAdapter
import com.app.zsha.biz.zuanshi.ComplainAndReportAddCustomerBiz
import com.app.zsha.biz.zuanshi.ComplainAndReportCustomerListBiz
import com.app.zsha.biz.zuanshi.ComplainAndReportDelCustomerBiz
import com.app.zsha.biz.zuanshi.ComplainAndReportComentBiz
import com.app.zsha.bean.zuanshi.ComplainAndReportBean
import com.app.zsha.bean.zuanshi.ComplainAndReportCustomerBean
import com.app.zsha.bean.zuanshi.ComplainAndReportCustomerListBean
import com.app.zsha.oa.activity.SelectOAMembersActivity
import com.app.zsha.oa.bean.OAMemberListBean
import com.app.zsha.utils.DialogHelper
import com.app.zsha.utils.IntentKeys
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import kotlinx.android.synthetic.main.activity_complain_and_repair_manager.*

class ComplainAndReportManagerActivity : BaseKtActivity(), View.OnClickListener {

    // Fed by mCustomerListCallBack after every reload; its grid is rebuilt by
    // setGridLayoutManagerAndAdapter.
    private var mCustomerAdapter: ComplainAndReportManagerCustomerAdapter? = null
    private var mUnCheckAdapter: ComplainAndReportManagerUnCheckAdapter? = null

    // Each biz reference stays null until its helper method first runs, then is reused for every
    // later request.
    private var getUnCheckList: ComplainAndReportComentBiz? = null
    private var getCustomerBiz: ComplainAndReportCustomerListBiz? = null
    private var delCustomerBiz: ComplainAndReportDelCustomerBiz? = null
    private var addCustomerBiz: ComplainAndReportAddCustomerBiz? = null

    // Read from the launching intent in initialize and passed on to the detail and list screens.
    private var isKefu = false

    private var isPower = false

    override fun onMyCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_complain_and_repair_manager)
    }

    override fun findView() {
        titleTv.text = "投诉报修"
        // The adapter receives this activity as a click listener, which is how delImgView clicks
        // reach onClick.
        mCustomerAdapter = ComplainAndReportManagerCustomerAdapter(this, this)
        // Only an item with an empty id that sits at position c() minus one opens member
        // selection; clicks on other items do nothing here.
        mCustomerAdapter?.setOnItemClickListener { view, position, dataBean ->
            //id 为空的最后一项用于添加客服
            if (dataBean.id.isNullOrEmpty()) {
                //点击跳转
                //顺带要传递 已经添加客服列表了。不然重复了
                if (position == (mCustomerAdapter?.c() ?: 0) - 1) {
                    // Collects the memberId of every current item so the selection screen receives
                    // them as otherMemberList; items with an empty memberId are skipped.
                    val listDatas = mutableListOf<String>()
                    if ((mCustomerAdapter?.c() ?: 0) > 0) {
                        for (position in 0..((mCustomerAdapter?.c() ?: 0) - 1)) {
                            val customerBean = mCustomerAdapter?.getItem(position)
                            val memberId = customerBean?.memberId
                            if (!TextUtils.isEmpty(memberId)) {
                                listDatas.add(memberId!!)
                            }
                        }
                    }
                    val intent = Intent(this@ComplainAndReportManagerActivity, SelectOAMembersActivity::class.java)
                    intent.putExtra("isAdd", true)
                    intent.putExtra("extra:is_self", true)
                    intent.putExtra(IntentKeys.IS_SELF_FLAG, false)
                    // mutableListOf is backed by an ArrayList on the JVM, so this cast succeeds.
                    intent.putStringArrayListExtra("otherMemberList", listDatas as ArrayList<String>)
                    // The result comes back in onActivityResult under REQUEST_SELECT_MEMBERS.
                    startActivityForResult(intent, IntentKeys.REQUEST_SELECT_MEMBERS)
                }
            }
        }
        mUnCheckAdapter = ComplainAndReportManagerUnCheckAdapter(this)
        // Each pending item opens its detail screen and carries both permission flags, so the
        // detail screen sees the same rights as this one.
        mUnCheckAdapter?.setOnItemClickListener { view, position, dataBean ->
            val intent = Intent(this@ComplainAndReportManagerActivity, ComplainAndReportManagerDetailActivity::class.java)
            intent.putExtra(IntentKeys.ID, dataBean.id)
            intent.putExtra(IntentKeys.IS_KEFU, isKefu)
            intent.putExtra("is_power", isPower)
            startActivity(intent)
        }

        // Vertical scrolling is turned off so the list shows all of its rows inside the page
        // instead of scrolling on its own.
        mUnCheckRecyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mUnCheckRecyclerView.adapter = mUnCheckAdapter

        lookAllUnCheckTv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        lookAllCheckTv.paint.flags = Paint.UNDERLINE_TEXT_FLAG

        // Only these five views route clicks to onClick; delImgView is wired through the adapter
        // instead.
        setViewsOnClick(this, leftImgb, lookAllCustomerTv, lookAllUnCheckTv, lookAllCheckTv)
    }

    // The flags are read before the requests are sent, so any screen opened from a result already
    // has them.
    override fun initialize() {
        isPower = intent.getBooleanExtra("is_power", false)
        isKefu = intent.getBooleanExtra(IntentKeys.IS_KEFU, false)
        getCustomerList()
        getUnCheckList()
    }

    // The span count is set from the list size before the items are added, so the grid layout
    // matches the item count. A null bean or null list counts as zero items.
    private val mCustomerListCallBack = object : ComplainAndReportCustomerListBiz.CustomerListCallBackListener {
        @SuppressLint("SetTextI18n")
        override fun onSuccess(bean: ComplainAndReportCustomerListBean?) {
            var size = 0
            if (bean != null) {
                if (bean.list != null) {
                    size = bean.list.size
                }
            }
            setGridLayoutManagerAndAdapter(size)
            // Clearing first means each reload replaces the grid rather than appending to it.
            mCustomerAdapter?.clear()
            mCustomerAdapter?.addAll(bean?.list)
            lookAllCustomerTv.text = "添加或查看客服,(共${bean?.listNum}个客服)"
        }

        override fun onFailure(message: String?, code: Int) {
            if (message != null) {
                UiUtils.showToast(this@ComplainAndReportManagerActivity, message)
            }
        }
    }

    // Passes the whole response to refreshUI, which updates both the pending list and the pie
    // chart.
    private val getUnCheckListCallBack: ComplainAndReportComentBiz.RepairListListener = object : ComplainAndReportComentBiz.RepairListListener {
        override fun onSuccess(bean: ComplainAndReportBean?) {
            refreshUI(bean)
        }

        override fun onFailure(message: String?, code: Int) {
            if (message != null) {
                UiUtils.showToast(this@ComplainAndReportManagerActivity, message)
            }
        }
    }
    // A successful delete triggers a full reload, so the grid and the total in lookAllCustomerTv
    // come from the server.
    private val delCustomer = object : ComplainAndReportDelCustomerBiz.DelCustomerCallBackListener {
        override fun onSuccess() {
            getCustomerList()
        }

        override fun onFailure(message: String?, code: Int) {
            if (message != null) {
                UiUtils.showToast(this@ComplainAndReportManagerActivity, message)
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            //返回
            R.id.leftImgb -> finish()
            //查看客服列表
            R.id.lookAllCustomerTv -> {
                val intent = Intent(this, ComplainAndReportCustomerListActivity::class.java)
                intent.putExtra(IntentKeys.IS_KEFU, isKefu)
                startActivityForResult(intent, IntentKeys.REQUEST_CUSTOMER_LIST)
            }
            //待处理
            R.id.lookAllUnCheckTv -> {
                val intent = Intent(this, ComplainAndReportManagerListActivity::class.java)
                intent.putExtra(IntentKeys.IS_KEFU, isKefu)
                intent.putExtra("is_power", isPower)
                intent.putExtra(IntentKeys.TYPE, 0)
                startActivity(intent)
            }
            //已处理
            R.id.lookAllCheckTv -> {
                val intent = Intent(this, ComplainAndReportManagerListActivity::class.java)
                intent.putExtra(IntentKeys.TYPE, 1)
                startActivity(intent)
            }
            // The delete icon must carry a ComplainAndReportCustomerBean as its tag; any other tag
            // throws ClassCastException at this cast.
            R.id.delImgView -> {
                val customerBean = view.tag as ComplainAndReportCustomerBean
                // Deletion is refused while isBusy equals 2, and only a toast is shown.
                if (customerBean.isBusy == 2) {
                    UiUtils.showToast(this, "客服忙碌中，请等TA处理完后再删除")
                } else {
                    // The dialog names the customer by name, falling back to nickname when name is
                    // null or empty.
                    DialogHelper.DialogBuilder(mContext)
                            .setMessage("是否确认删除客服${if (customerBean.name.isNullOrEmpty()) {
                                customerBean.nickname
                            } else {
                                customerBean.name
                            }}")
                            .setPositiveButton(R.string.confirm) { di, i ->
                                di.dismiss()
                                delCustomer(customerBean.id)
                            }
                            .setNegativeButton(R.string.cancel) { di, _ -> di.dismiss() }
                            .create()
                            .show()
                }
            }
        }
    }

    // A null bean leaves the screen as it is. Adapter items are replaced only when the list has
    // entries; an empty list shows emptyUnChenkLayout but keeps any earlier items.
    @SuppressLint("SetTextI18n")
    fun refreshUI(bean: ComplainAndReportBean?) {
        if (bean == null) {
            return
        }
        if (bean.list?.size ?: 0 > 0) {
            emptyUnChenkLayout.visibility = View.GONE
            mUnCheckAdapter?.clear()
            mUnCheckAdapter?.addAll(bean.list)
            // The link to see all pending items shows only when three or more items arrived, which
            // matches the limit passed in getUnCheckList.
            lookAllUnCheckTv.visibility = if (bean.list.size >= 3) View.VISIBLE else View.GONE
        } else {
            emptyUnChenkLayout.visibility = View.VISIBLE
        }
        // With no good and no bad ratings the chart is hidden, because the percentage maths in
        // setPieChart would divide by zero.
        if (bean.good == 0 && bean.bad == 0) {
            emptyChenkLayout.visibility = View.VISIBLE
            pieChart.visibility = View.GONE
            lookAllCheckTv.visibility = View.GONE
        } else {
            emptyChenkLayout.visibility = View.GONE
            lookAllCheckTv.visibility = View.VISIBLE
            setPieChart(bean)
        }
        unCheckNumTv.text = "未处理件·${bean.pending}"
        checkNumTv.text = "已处理·${bean.complete}"
    }

    // Each share is computed with integer division. For example, good=2 and bad=1 give 200/3=66
    // and 100/3=33, so the slices can total less than 100. A zero count adds no slice.
    private fun setPieChart(bean: ComplainAndReportBean?) {
        if (bean == null) {
            return
        }
        pieChart.visibility = View.VISIBLE
        pieChart.legend.g(false)
        pieChart.setNoDataText("优秀如我")
        //好评、差评各占的百分比
        val numAll = bean.good + bean.bad
        val entries = mutableListOf<PieEntry>()
        if (bean.good > 0) {
            // numAll is non-zero here because refreshUI calls this only when good or bad is
            // non-zero.
            entries.add(PieEntry((bean.good * 100 / numAll).toFloat(), "好评"))
        }
        if (bean.bad > 0) {
            entries.add(PieEntry((bean.bad * 100 / numAll).toFloat(), "差评"))
        }
        val dataSet = PieDataSet(entries, "")

        dataSet.i(100f)
        dataSet.a(Color.YELLOW)

        dataSet.b(PieDataSet.ValuePosition.OUTSIDE_SLICE)

        dataSet.j(1f)
        dataSet.k(1f)

        pieChart.b(1.1f, 1.1f)

        dataSet.a(1f)

        dataSet.a(true)

        pieChart.isRotationEnabled = false
        // Colours are assigned to the entries in list order.
        val listDatas = listOf<Int>(Color.parseColor("#cb120f"), Color.parseColor("#32CD32"))
        dataSet.a(listDatas)
        val data = PieData(dataSet)
        data.a(com.github.mikephil.charting.d.j())
        data.b(15f)
        data.c(listDatas)

        val des = Description()
        des.a("")
        pieChart.setDescription(des)
        // A zero hole radius and a fully transparent ring draw the chart as a solid pie.
        pieChart.holeRadius = 0f
        pieChart.setTransparentCircleAlpha(0)
        pieChart.setDrawEntryLabels(true)
        pieChart.setData(data)
        pieChart.invalidate()
    }

    // The span count follows the item count: 0 gives 1 column, 1 gives 2, and 2 or more give 3.
    private fun setGridLayoutManagerAndAdapter(itemCount: Int) {
        val spanCount: Int = when (itemCount) {
            0 -> 1
            1 -> 2
            else -> 3
        }
        val gridLayoutManager = object : GridLayoutManager(this, spanCount) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mCustomerRecyclerView.layoutManager = gridLayoutManager
        mCustomerRecyclerView.adapter = mCustomerAdapter
        // The link to see all customers shows only when exactly three items arrived, which is the
        // page size requested in getCustomerList.
        lookAllCustomerTv.visibility = if (itemCount == 3) View.VISIBLE else View.GONE
    }

    private fun getCustomerList() {
        if (getCustomerBiz == null) {
            getCustomerBiz = ComplainAndReportCustomerListBiz(mCustomerListCallBack)
        }
        // Requests three entries; the response arrives in mCustomerListCallBack.
        getCustomerBiz?.loadPage(3)
    }

    private fun getUnCheckList() {
        if (getUnCheckList == null) {
            getUnCheckList = ComplainAndReportComentBiz(getUnCheckListCallBack)
        }
        // The response is handled by getUnCheckListCallBack, then refreshUI.
        getUnCheckList?.requestRepairList(1, 0, 3)
    }

    // Called only after the confirm dialog in onClick; delCustomer then reloads the list on
    // success.
    private fun delCustomer(id: String) {
        if (delCustomerBiz == null) {
            delCustomerBiz = ComplainAndReportDelCustomerBiz(delCustomer)
        }
        delCustomerBiz?.deleteCustomer(id)
    }

    //------------------------------------------------添加客服---------------------------
    private fun addCustomer(memberIds: String) {
        // Created on first add and reused after that; addCustomerCallBack reloads the list when
        // the add succeeds.
        if (addCustomerBiz == null) {
            addCustomerBiz = ComplainAndReportAddCustomerBiz(addCustomerCallBack)
        }
        // memberIds is the comma-joined id string built in onActivityResult.
        addCustomerBiz?.addManager(memberIds)
    }

    // The returned bean is not used; a full reload refreshes the grid instead.
    private val addCustomerCallBack = object : ComplainAndReportAddCustomerBiz.CallBackListener {
        override fun onSuccess(bean: ComplainAndReportCustomerBean?) {
            getCustomerList()
        }

        override fun onFailure(message: String?, code: Int) {
            if (message != null) {
                UiUtils.showToast(this@ComplainAndReportManagerActivity, message)
            }
        }
    }


    // A returned member selection leads to a confirm dialog. Coming back from the full customer
    // list always reloads, whether or not data was returned.
    override fun onActivityResult(requestCode: Int, data: Intent?) {
        if (requestCode == IntentKeys.REQUEST_SELECT_MEMBERS && data != null) {
            val listDatas = data.getParcelableArrayListExtra<OAMemberListBean>("extra:list")
            // An empty selection ends here with no dialog and no request.
            if (listDatas.isEmpty())
                return
            var names = ""
            var memberIds = ""
            val num = listDatas.size
            // Both strings are joined with commas and no trailing comma. For example, members
            // named A and B with ids 7 and 9 give names "A,B" and memberIds "7,9".
            for (position in 0..(num - 1)) {
                val listBean = listDatas.get(position)
                // Name falls back to nickname when it is null or empty, as in the delete dialog.
                var name = if (listBean.name.isNullOrEmpty()) {
                    listBean.nickname
                } else {
                    listBean.name
                }
                names += if (position < num - 1) {
                    "$name,"
                } else {
                    "$name"
                }
                memberIds += if (position < num - 1) {
                    "${listBean.id},"
                } else {
                    "${listBean.id}"
                }
            }
            // The add request is sent only after the user confirms.
            DialogHelper.DialogBuilder(mContext)
                    .setMessage("是否将$names 添加为客服？")
                    .setPositiveButton(R.string.confirm) { di, i ->
                        di.dismiss()
                        addCustomer(memberIds)
                    }
                    .setNegativeButton(R.string.cancel) { di, _ -> di.dismiss() }
                    .create()
                    .show()
        } else if (requestCode == IntentKeys.REQUEST_CUSTOMER_LIST) {
            // The full list screen may have changed the customers, so the short list is reloaded.
            getCustomerList()
        }
    }


}
