/*
 * Shows one complaint or repair record by its id and lets the user act on it. initialize reads the
 * intent extras, attaches the picture fragment and calls getDetail. The detail callback passes the
 * loaded bean to refreshUI, which sets the screen from repairsComplete (1 to 5) and evaluation.
 * Follow-up, push, evaluation and new-moment actions each go through a biz object that is created
 * on first use. Every success callback calls getDetail again, so the screen is always rebuilt from
 * a fresh load, never patched locally.
 */
package com.app.zsha.activity.zuanshi

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.app.FragmentManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.app.library.activity.BaseKtActivity
import com.app.library.utils.KeyboardUtil
import com.app.library.utils.event.Event
import com.app.library.utils.event.EventBus
import com.app.library.utils.event.EventCode
import com.app.zsha.R
import com.app.zsha.UiUtils
import com.app.zsha.adapter.zuanshi.MomentAdapter
import com.app.zsha.bean.zuanshi.ComplainAndReportCustomerBean
import com.app.zsha.bean.zuanshi.ComplainAndReportDetailBean
import com.app.zsha.biz.zuanshi.ComplainAndReportAddMomentBiz
import com.app.zsha.biz.zuanshi.ComplainAndReportDetailBiz
import com.app.zsha.biz.zuanshi.ComplainAndReportFollowUpBiz
import com.app.zsha.biz.zuanshi.ComplainAndReportManagerCustomerListBiz
import com.app.zsha.biz.zuanshi.ComplainAndReportPushBiz
import com.app.zsha.oa.activity.OACompanyTaskDetailsActivity
import com.app.zsha.oa.activity.OATaskReleaseNewActivity
import com.app.zsha.oa.fragment.UploadPictureFragment
import com.app.zsha.utils.DensityUtils
import com.app.zsha.utils.DialogHelper
import com.app.zsha.utils.IntentConfig

/**
 * 投诉与维修经理详情
 */
@SuppressLint("Registered")
class ComplainAndReportManagerDetailActivity : BaseKtActivity(), View.OnClickListener {

    /**
     * Read from the "is_power" extra; decides whether tapping follow-up opens a customer picker to
     * assign someone or asks for a direct follow-up confirmation.
     */
    var mIsPower: Boolean = false
    var mIsKefu: Boolean = false
    var mFragmentManager: FragmentManager? = null
    /**
     * Added into addPictureFLayout during initialize; refreshUI later hands it the record's
     * pictures, with the count capped at five by setMaxCount.
     */
    var mPictureFragment: UploadPictureFragment? = null
    private var momentAdapter: MomentAdapter? = null
    /**
     * Each biz field stays null until its action is first used, is then built with the matching
     * callback object declared at the bottom of the class, and is reused for later requests.
     */
    private var detailBiz: ComplainAndReportDetailBiz? = null
    private var managerCustomerListBiz: ComplainAndReportManagerCustomerListBiz? = null
    private var addMomentBiz: ComplainAndReportAddMomentBiz? = null
    private var followUpBiz: ComplainAndReportFollowUpBiz? = null
    private var pushBiz: ComplainAndReportPushBiz? = null
    /**
     * Latest loaded detail, set only in refreshUI; the task progress click reads taskId from it,
     * which is null until the first load succeeds.
     */
    var mBean: ComplainAndReportDetailBean? = null
    /**
     * Record id taken from the intent; every biz request in this class sends it.
     */
    var mId: String = ""
    /**
     * Record text copied from the loaded bean in refreshUI and forwarded as the CONTENT extra when
     * a task is released.
     */
    private var content: String = ""

    override fun onMyCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_complain_and_repair_manager_detail)
    }

    override fun findView() {
        findViewById<TextView>(R.id.titleTv).text = ""

        momentAdapter = MomentAdapter(this@ComplainAndReportManagerDetailActivity)
        // canScrollVertically returns false, so the moment list does not handle vertical scrolling
        // itself.
        val layoutManager = object : LinearLayoutManager(this@ComplainAndReportManagerDetailActivity) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = momentAdapter
        findViewById<RecyclerView>(R.id.mRecyclerView).isFocusableInTouchMode = false
        // Focus is requested on the list so that initial focus does not start on the message
        // EditText.
        findViewById<RecyclerView>(R.id.mRecyclerView).requestFocus()

        findViewById<EditText>(R.id.sendMsgTv)?.setImeOptions(EditorInfo.IME_ACTION_SEND)
        // On the keyboard's send action, addMoment runs before the field is cleared because it
        // reads the text from this same EditText. Returning true consumes the action; any other
        // action returns false so default handling still runs.
        findViewById<EditText>(R.id.sendMsgTv)?.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                addMoment()
                KeyboardUtil.hideKeyboard(this@ComplainAndReportManagerDetailActivity)
                view.text = ""
                return@setOnEditorActionListener true
            } else return@setOnEditorActionListener false
        }

        setViewsOnClick(this, findViewById<ImageButton>(R.id.leftImgb), findViewById<TextView>(R.id.contactTv), findViewById<LinearLayout>(R.id.followUpLayout), findViewById<TextView>(R.id.sendTaskTv), findViewById<TextView>(R.id.taskProgressTv), findViewById<TextView>(R.id.progressStatusTipTv))
        setPaintLine(findViewById(R.id.contactTv), findViewById(R.id.sendTaskTv), findViewById(R.id.taskProgressTv), findViewById(R.id.progressStatusTipTv))
    }

    override fun initialize() {
        mIsPower = intent.getBooleanExtra("is_power", false)
        mIsKefu = intent.getBooleanExtra(IntentConfig.IS_KEFU, false)
        // The ID extra is required: the platform String is stored into a non-null property.
        mId = intent.getStringExtra(IntentConfig.ID)
        mFragmentManager = supportFragmentManager
        mPictureFragment = UploadPictureFragment.newInstance()
        mPictureFragment?.setMaxCount(5)
        // The fragment is attached before the first getDetail call, so refreshUI has a fragment to
        // pass pictures to.
        mFragmentManager?.beginTransaction()?.add(R.id.addPictureFLayout, mPictureFragment)?.commit()
        getDetail()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.leftImgb -> finish()
            R.id.contactTv -> {
                // The phone number comes from the tag that refreshUI sets; before any load the tag
                // is unset and this is null.
                val phone = findViewById<TextView>(R.id.contactTv).tag as String?
                val phoneIntent = Intent(Intent.ACTION_CALL, Uri.parse("" + phone))
                // Without the CALL_PHONE permission the click simply returns; no permission
                // request is made here.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return
                }
                startActivity(phoneIntent)
            }
            R.id.followUpLayout -> {
                // With power, a customer picker is opened and the chosen customer is handled in
                // onActivityResult. Otherwise a confirmation dialog calls followUp with an empty
                // member id.
                if (mIsPower) {
                    val intent = Intent(this@ComplainAndReportManagerDetailActivity, ComplainAndReportCustomerListActivity::class.java)
                    intent.putExtra(IntentConfig.IS_SELECT, true)
                    startActivityForResult(intent, IntentConfig.REQUEST_SELECT_CUSTOMER)
                } else
                    DialogHelper.DialogBuilder(this)
                            .setMessage("")
                            .setPositiveButton(R.string.comfirm, { di, _ ->
                                followUp("")
                                di.dismiss()
                            })
                            .setNegativeButton(R.string.cancel, { di, _ -> di.dismiss() })
                            .create().show()
            }
            R.id.sendTaskTv -> {
                // The release screen is started for a result; REQUEST_TASK_RELEASE makes
                // onActivityResult reload the detail.
                val intent = Intent(this@ComplainAndReportManagerDetailActivity, OATaskReleaseNewActivity::class.java)
                intent.putExtra("extra:type_id", 4)
                intent.putExtra(IntentConfig.COMPLAIN_ID, mId)
                intent.putExtra(IntentConfig.CONTENT, content)
                startActivityForResult(intent, IntentConfig.REQUEST_TASK_RELEASE)
            }
            R.id.taskProgressTv -> {
                val intent = Intent(this@ComplainAndReportManagerDetailActivity, OACompanyTaskDetailsActivity::class.java)
                // taskId is read from mBean, so it is null if no detail has loaded yet.
                intent.putExtra("extra:id", mBean?.taskId)
                startActivity(intent)
            }
            R.id.progressStatusTipTv -> push()
            R.id.agreeCommentTv -> setDialog(1)
            R.id.disAgreeCommentTv -> setDialog(2)
        }
    }

    /**
     * b is both the dialog choice and the evaluation value sent. 1 and 2 pick different text
     * pieces, and confirming calls sendComment(b).
     */
    private fun setDialog(b: Int) {
        val message = StringBuilder()
        message.append("是否确认对此次服务给予")
                .append(if (b == 1) "" else "")
                .append("评？\n确认后该评价将不能修改，请谨慎选择")
        DialogHelper.DialogBuilder(this)
                .setMessage(message.toString())
                .setPositiveButton(R.string.comfirm, { di, _ ->
                    sendComment(b)
                    di.dismiss()
                })
                .setNegativeButton(R.string.cancel, { di, _ -> di.dismiss() })
                .create().show()
    }

    /**
     * No result code is checked. If the picker is closed without a result, data is null, customer
     * is null, and isNullOrEmpty on its memberId is true, so only the toast appears.
     */
    override fun onActivityResult(requestCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, data)
        if (requestCode == IntentConfig.REQUEST_SELECT_CUSTOMER) {
            val customer: ComplainAndReportCustomerBean? = data?.getParcelableExtra(IntentConfig.CUSTOMER_BEAN)
            if (customer?.memberId.isNullOrEmpty())
                UiUtils.showToast(this, "")
            else {
                val name = customer?.name
                DialogHelper.DialogBuilder(this)
                        .setMessage("" + name + "")
                        .setPositiveButton(R.string.comfirm, { di, _ ->
                            val memberId = customer?.memberId ?: ""
                            followUp(memberId)
                            di.dismiss()
                        })
                        .setNegativeButton(R.string.cancel, { di, _ -> di.dismiss() })
                        .create().show()
            }
        } else if (requestCode == IntentConfig.REQUEST_TASK_RELEASE) {
            // The detail is reloaded whenever the task release screen returns, whatever its
            // outcome.
            getDetail()
        }
    }

    /**
     * Sets every section from one bean. For example, repairsComplete 3 hides followUpLayout, shows
     * the message box, writes partinMembers into handleTv, shows the customer block, and shows the
     * progress block with the push tip visible. A status outside 1 to 5 leaves the status,
     * follow-up and message views as they were.
     */
    fun refreshUI(bean: ComplainAndReportDetailBean) {
        mBean = bean
        content = bean.content
        if (bean.type == 1)
            findViewById<TextView>(R.id.typeTv).text = ""
        else
            findViewById<TextView>(R.id.typeTv).text = ""
        findViewById<TextView>(R.id.contentTv).text = bean.content
        //图片
        mPictureFragment?.setPictures(bean.pics)
        // The picture frame is shown only when the record has at least one picture.
        if (bean.pics.size > 0)
            findViewById<FrameLayout>(R.id.addPictureFLayout).visibility = View.VISIBLE
        else
            findViewById<FrameLayout>(R.id.addPictureFLayout).visibility = View.GONE

        //负责人
        findViewById<TextView>(R.id.followOrDistributeTv).text = if (mIsPower) "" else ""
        // The tag stores the follow-up member's phone for the contactTv click handler.
        findViewById<TextView>(R.id.contactTv).tag = if (bean.followMemberPhone.isNullOrEmpty()) "" else bean.followMemberPhone

        //接单人
        if (!TextUtils.isEmpty(bean.partinMembers))
            // handleTv is only overwritten when partinMembers is non-empty; otherwise its previous
            // text stays.
            findViewById<TextView>(R.id.handleTv).text = bean.partinMembers


        // Status 1 is the only state that shows followUpLayout and hides the message input.
        if (bean.repairsComplete == 1) {
            findViewById<TextView>(R.id.checkStatusTv)?.text = ""
            UiUtils.setStatusTextColorRes(findViewById<TextView>(R.id.checkStatusTv), R.color.dark_gray)
            findViewById<LinearLayout>(R.id.followUpLayout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.sendMsgLayout).visibility = View.GONE
        } else if (bean.repairsComplete == 2) {
            findViewById<TextView>(R.id.checkStatusTv)?.text = ""
            UiUtils.setStatusTextColorRes(findViewById<TextView>(R.id.checkStatusTv), R.color.dark_gray)
            findViewById<LinearLayout>(R.id.followUpLayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.sendMsgLayout).visibility = View.VISIBLE

            // From status 2 onward the customer block is shown; from status 3 onward the progress
            // and evaluation blocks are also set.
            showCustomerLayout(bean)
        } else if (bean.repairsComplete == 3) {
            findViewById<TextView>(R.id.checkStatusTv)?.text = ""
            UiUtils.setStatusTextColorRes(findViewById<TextView>(R.id.checkStatusTv), R.color.dark_gray)
            findViewById<LinearLayout>(R.id.followUpLayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.sendMsgLayout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.handleTv).text = "" + bean.partinMembers

            showCustomerLayout(bean)
            setProgressLayout(bean)
        } else if (bean.repairsComplete == 4) {
            findViewById<TextView>(R.id.checkStatusTv)?.text = ""
            UiUtils.setStatusTextColorRes(findViewById<TextView>(R.id.checkStatusTv), R.color.dark_gray)
            findViewById<LinearLayout>(R.id.followUpLayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.sendMsgLayout).visibility = View.VISIBLE

            showCustomerLayout(bean)
            setProgressLayout(bean)
        } else if (bean.repairsComplete == 5) {
            // Status 5 sets no status colour here; setCommentStatus may recolour checkStatusTv
            // from the evaluation.
            findViewById<TextView>(R.id.checkStatusTv)?.text = ""
            findViewById<LinearLayout>(R.id.followUpLayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.sendMsgLayout).visibility = View.VISIBLE

            showCustomerLayout(bean)
            setProgressLayout(bean)
        }

        //动态
        findViewById<LinearLayout>(R.id.momentLayout).visibility = if (bean.moments.size > 0) View.VISIBLE else View.GONE
        // Clearing before setData replaces the moment list rather than appending to it.
        momentAdapter?.clear()
        momentAdapter?.setData(bean.moments)
    }

    /**
     * Joins the follow-up member's name and phone. Name "A" with phone "123" gives "A ,123"; with
     * no phone it gives "A ". A null name is concatenated as the text "null".
     */
    private fun showCustomerLayout(bean: ComplainAndReportDetailBean?) {
        findViewById<LinearLayout>(R.id.customerLayout).visibility = View.VISIBLE
        var serverName = ""
        serverName = serverName + bean?.followMembername + " "
        if (!TextUtils.isEmpty(bean?.followMemberPhone))
            serverName = serverName + "," + bean?.followMemberPhone
        findViewById<TextView>(R.id.serverNameTv).text = serverName

        // sendTaskTv is offered only while no handling members are recorded; once partinMembers is
        // set, the handler row replaces it.
        if (!bean?.partinMembers.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.handleLayout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.handleTv).text = "" + bean?.partinMembers
            findViewById<TextView>(R.id.sendTaskTv).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.handleLayout).visibility = View.GONE
            findViewById<TextView>(R.id.sendTaskTv).visibility = View.VISIBLE
        }
    }

    /**
     * The progress block is made visible first, then status 5 hides it again. Status 3 shows the
     * push tip and status 4 hides it. Evaluation display is updated for statuses 3, 4 and 5.
     */
    private fun setProgressLayout(bean: ComplainAndReportDetailBean?) {
        findViewById<LinearLayout>(R.id.progressLayout).visibility = View.VISIBLE
        when (bean?.repairsComplete) {
            3 -> {
                findViewById<TextView>(R.id.tipStatusTv).text = "已安排人员进行处理，请等待相关人员上门"
                findViewById<TextView>(R.id.progressStatusTipTv).visibility = View.VISIBLE
            }
            4 -> {
                findViewById<TextView>(R.id.tipStatusTv).text = "已确认完成处理，等待业主评价"
                findViewById<TextView>(R.id.progressStatusTipTv).visibility = View.GONE
            }
            5 -> {
                findViewById<LinearLayout>(R.id.progressLayout).visibility = View.GONE
            }
        }
        setCommentStatus(bean?.evaluation)
    }

    /**
     * Evaluation 0 hides the comment row. Values 1 and 2 show it with their own colour and icon,
     * and also recolour checkStatusTv. A null or other value leaves the row unchanged.
     */
    private fun setCommentStatus(evaluation: Int?) {
        when (evaluation) {
            0 -> {
                findViewById<LinearLayout>(R.id.commentDetailLayout).visibility = View.GONE
            }
            1 -> {
                findViewById<LinearLayout>(R.id.commentDetailLayout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.commentDetailTv).text = ""
                UiUtils.setTextColorRes(findViewById<TextView>(R.id.commentDetailTv), R.color.de_draft_color)
                UiUtils.setDrawableRes(findViewById<TextView>(R.id.commentDetailTv), R.drawable.ico_good_status)
                UiUtils.setStatusTextColorRes(findViewById<TextView>(R.id.checkStatusTv), R.color.de_draft_color)
            }
            2 -> {
                findViewById<LinearLayout>(R.id.commentDetailLayout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.commentDetailTv).text = ""
                UiUtils.setTextColorRes(findViewById<TextView>(R.id.commentDetailTv), R.color.lime_green)
                UiUtils.setDrawableRes(findViewById<TextView>(R.id.commentDetailTv), R.drawable.ico_ungood_status)
                UiUtils.setStatusTextColorRes(findViewById<TextView>(R.id.checkStatusTv), R.color.lime_green)
            }
        }
    }

    private fun setDrawableLeft(view: TextView?, drawable: Drawable?) {
        view?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        view?.compoundDrawablePadding = 10
        view?.setPadding(DensityUtils.dp2px(mContext, 15F), 0, 0, 0)
    }

    /**
     * Called from initialize, from onActivityResult and from every success callback. Each call
     * sends a new load for mId, and detailCallBack passes the result to refreshUI.
     */
    fun getDetail() {
        if (detailBiz == null)
            detailBiz = ComplainAndReportDetailBiz(detailCallBack)
        detailBiz?.loadDetail(mId)
    }

    /**
     * The evaluation (1 or 2 from setDialog) is sent through addEvaluation on the manager customer
     * list biz, whose success callback reloads the detail.
     */
    private fun sendComment(evaluation: Int) {
        if (managerCustomerListBiz == null)
            managerCustomerListBiz = ComplainAndReportManagerCustomerListBiz(managerCustomerListCallBack)
        managerCustomerListBiz?.addEvaluation(evaluation, mId)
    }

    private fun addMoment() {
        // This local content shadows the field of the same name; the field keeps the record text
        // from refreshUI. The input is trimmed before it is sent.
        val content = findViewById<EditText>(R.id.sendMsgTv).text.toString().trim()
        if (addMomentBiz == null)
            addMomentBiz = ComplainAndReportAddMomentBiz(addMomentCallBack)
        addMomentBiz?.addMoment(mId, content)
    }

    /**
     * An empty memberId is sent when the user has no power; otherwise the id comes from the picked
     * customer.
     */
    private fun followUp(merberId: String) {
        if (followUpBiz == null)
            followUpBiz = ComplainAndReportFollowUpBiz(followUpCallBack)
        followUpBiz?.addFollowUp(mId, merberId)
    }

    private fun push() {
        if (pushBiz == null)
            pushBiz = ComplainAndReportPushBiz(pushBizCallBack)
        pushBiz?.pushRepairInfo(mId)
    }

    /**
     * A successful load is the only path into refreshUI; a failure shows the error message and
     * leaves the current screen as it is.
     */
    private val detailCallBack = object : ComplainAndReportDetailBiz.DetailCallBackListener {
        override fun onSuccess(bean: ComplainAndReportDetailBean) {
            refreshUI(bean)
        }

        override fun onFailure(errorMsg: String?, errorType: Int) {
            UiUtils.showToast(this@ComplainAndReportManagerDetailActivity, errorMsg)
        }

    }
    /**
     * A successful push reloads the detail so the new status and tip are displayed.
     */
    private val pushBizCallBack = object : ComplainAndReportPushBiz.CallBackListener {
        override fun onSuccess() {
            getDetail()
        }

        override fun onFailure(errorMsg: String?, errorType: Int) {
            UiUtils.showToast(this@ComplainAndReportManagerDetailActivity, errorMsg)
        }
    }

    /**
     * A new moment becomes visible only through this reload; the list is never updated locally.
     */
    private val addMomentCallBack = object : ComplainAndReportAddMomentBiz.CallBackListener {
        override fun onSuccess() {
            getDetail()
        }

        override fun onFailure(errorMsg: String?, errorType: Int) {
            UiUtils.showToast(this@ComplainAndReportManagerDetailActivity, errorMsg)
        }
    }

    private val followUpCallBack = object : ComplainAndReportFollowUpBiz.FollowUpCallBackListener {
        override fun onSuccess() {
            getDetail()
            // After reloading, a REFRESH_COMPLAIN event is posted so other subscribers on the
            // app's EventBus can refresh their lists.
            EventBus.post(Event(EventCode.REFRESH_COMPLAIN))
        }

        override fun onFailure(errorMsg: String?, errorType: Int) {
            UiUtils.showToast(this@ComplainAndReportManagerDetailActivity, errorMsg)
        }

    }
    /**
     * A successful evaluation reloads the detail, which updates the comment row through
     * setCommentStatus.
     */
    private val managerCustomerListCallBack = object : ComplainAndReportManagerCustomerListBiz.ManagerCustomerListCallBackListener {
        override fun onSuccess() {
            getDetail()
        }

        override fun onFailure(errorMsg: String?, errorType: Int) {
            UiUtils.showToast(this@ComplainAndReportManagerDetailActivity, errorMsg)
        }
    }
}
