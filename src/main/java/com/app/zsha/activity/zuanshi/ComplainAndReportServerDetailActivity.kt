/*
 * Shows the detail screen for one complaint or report record, which is looked up by the id passed
 * in the intent. The user can post follow-up messages and give a one-time good or bad rating.
 * initialize stores the id, attaches a picture fragment and calls getDetail. Each of the three
 * request helpers is created on first use and bound to its own callback property. A successful
 * detail load flows into refreshUI. A successful rating or message calls getDetail again, so the
 * screen is always redrawn from fresh server data.
 */
package com.app.zsha.activity.zuanshi

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.app.FragmentManager
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.app.library.activity.BaseKtActivity
import com.app.library.utils.KeyboardUtil
import com.app.zsha.R
import com.app.zsha.UiUtils
import com.app.zsha.utils.IntentConfig
import com.app.zsha.utils.DensityUtils
import com.app.zsha.utils.DialogHelper
import com.app.zsha.biz.zuanshi.ComplainAndReportAddMomentBiz
import com.app.zsha.biz.zuanshi.ComplainAndReportDetailBiz
import com.app.zsha.biz.zuanshi.ComplainAndReportManagerCustomerListBiz
import com.app.zsha.adapter.zuanshi.MomentAdapter
import com.app.zsha.bean.zuanshi.ComplainAndReportDetailBean
import com.app.zsha.oa.fragment.UploadPictureFragment
import kotlinx.android.synthetic.main.activity_complain_and_repair_server_detail.*

@SuppressLint("Registered")
class ComplainAndReportServerDetailActivity : BaseKtActivity(), View.OnClickListener {
    var mFragmentManager: FragmentManager? = null
    // Created in initialize and filled by refreshUI; every access is null-safe, so a detail result
    // arriving before the fragment exists changes no pictures.
    var mPictureFragment: UploadPictureFragment? = null
    private var momentAdapter: MomentAdapter? = null
    private var detailBiz: ComplainAndReportDetailBiz? = null
    private var managerCustomerListBiz: ComplainAndReportManagerCustomerListBiz? = null
    private var addMomentBiz: ComplainAndReportAddMomentBiz? = null
    // Empty until initialize reads the intent; it is the key sent with the detail, rating and
    // message requests.
    var mId: String = ""

    override fun onMyCreate(savedInstanceState: Bundle?) {
        // The synthetic view references used by the other methods resolve against this layout, so
        // it has to be set before they are touched.
        setContentView(R.layout.activity_complain_and_repair_server_detail)
    }

    override fun findView() {
        titleTv.text = ""

        momentAdapter = MomentAdapter(this)
        // Vertical scrolling is switched off, so the message list never takes vertical scroll
        // gestures itself.
        mRecyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mRecyclerView.adapter = momentAdapter
        sendMsgTv.imeOptions = EditorInfo.IME_ACTION_SEND
        // Only the send IME action is handled and consumed. Any other action returns false, so the
        // default editor handling still runs.
        sendMsgTv.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                addMoment()
                KeyboardUtil.hideKeyboard(this)
                // This clear has to come after addMoment, because addMoment reads the field's
                // text.
                v.text = ""
                true
            } else false
        }
        setViewsOnClick(this, leftImgb, commentGoodTv, commentUnGoodTv, contactTv)
    }

    override fun initialize() {
        // The fragment is added before the first load, so refreshUI can hand the downloaded
        // pictures to it.
        mId = intent.getStringExtra(IntentConfig.ID)

        mFragmentManager = supportFragmentManager
        mPictureFragment = UploadPictureFragment.newInstance()
        // Limits the picture fragment to 5 pictures.
        mPictureFragment?.maxCount = 5
        mFragmentManager?.beginTransaction()?.let {
            it.add(R.id.pictureContainer, mPictureFragment)
            it.commit()
        }
        getDetail()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.leftImgb -> {
                finish()
            }
            R.id.contactTv -> {
                // The tag is set by refreshUI to the follower's phone, or to "" when there is
                // none. Before any detail arrives it is unset and renders as "null".
                val phone = "${contactTv.tag}"
                val phoneIntent = Intent("android.intent.action.CALL", Uri.parse(phone))

                // If CALL_PHONE has not been granted, the tap does nothing: no request is made and
                // no message is shown.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return
                }
                startActivity(phoneIntent)
            }
            R.id.commentGoodTv -> {
                // The code 1 or 2 passed here is forwarded unchanged through sendComment to
                // addEvaluation. setCommentStatus later reads the same values, with 1 meaning good
                // and 2 meaning bad.
                setDialog(1)
            }
            R.id.commentUnGoodTv -> {
                setDialog(2)
            }
        }
    }

    // Confirming sends the rating and closes the dialog, while cancelling only closes it. The
    // message warns that the rating cannot be changed once confirmed.
    private fun setDialog(b: Int) {
        val stringBuilder = StringBuilder()
        stringBuilder.append("是否确认对此次服务给予")
        if (b == 1) stringBuilder.append("") else stringBuilder.append("")
        stringBuilder.append("评？")
        stringBuilder.append("\n确认后该评价将不能修改，请谨慎选择")
        DialogHelper.DialogBuilder(this)
                .setMessage(stringBuilder.toString())
                .setPositiveButton(R.string.comfirm, DialogInterface.OnClickListener { dialog, _ ->
                    sendComment(b)
                    dialog.dismiss()
                })
                .setNegativeButton(R.string.cancel, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                .create().show()
    }

    // Redraws the whole screen from one server result. It runs after the first load and again
    // after every successful rating or message.
    fun refreshUI(bean: ComplainAndReportDetailBean) {
        if (bean.type == 1) {
            typeTv.text = ""
        } else {
            typeTv.text = ""
        }
        contentTv.text = bean.content
        mPictureFragment?.setPictures(bean.pics)
        mPictureFragment?.showPictures()
        //添加联系方式
        contactTv.tag = if (TextUtils.isEmpty(bean.followMemberPhone)) "" else bean.followMemberPhone
        // With a name "A" and phone "123" this shows "A,123", and with no phone it shows "A". An
        // empty name leaves the field's earlier text as it was.
        if (!TextUtils.isEmpty(bean.followMembername)) {
            var name = "" + bean.followMembername
            if (!TextUtils.isEmpty(bean.followMemberPhone)) {
                name += "," + bean.followMemberPhone
            }
            serverNameTv.text = name
        }
        //添加其他经手人
        if (!TextUtils.isEmpty(bean.partinMembers)) {
            handleTv.text = "" + bean.partinMembers
            handleTv.visibility = View.VISIBLE
        } else {
            handleTv.visibility = View.GONE
        }

        momentLayout.visibility = if (bean.moments.size > 0) View.VISIBLE else View.GONE
        // Clearing before adding keeps repeated reloads from duplicating messages in the list.
        momentAdapter?.clear()
        momentAdapter?.addAll(bean.moments)

        // repairsComplete selects the layout state. States 1 to 4 only toggle sections. Any value
        // outside 1 to 5 leaves every view as it was.
        when (bean.repairsComplete) {
            1 -> {
                checkStatusTv?.let {
                    it.text = ""
                }
                UiUtils.setBackgroundColorRes(checkStatusTv, R.color.dark_gray)
                emptyHineTv.visibility = View.VISIBLE
                serverPeopleLayout.visibility = View.GONE
                waitingCheckTv.visibility = View.GONE
            }
            2 -> {
                checkStatusTv?.let {
                    it.text = ""
                }
                UiUtils.setBackgroundColorRes(checkStatusTv, R.color.dark_gray)
                // Status 2 leaves waitingCheckTv and commentLayout at whatever visibility they
                // already had.
                emptyHineTv.visibility = View.GONE
                serverPeopleLayout.visibility = View.VISIBLE
            }
            3 -> {
                checkStatusTv?.let {
                    it.text = ""
                }
                checkStatusTv.setBackgroundColor(resources.getColor(R.color.dark_gray))
                emptyHineTv.visibility = View.GONE
                serverPeopleLayout.visibility = View.VISIBLE
                waitingCheckTv.visibility = View.VISIBLE
            }
            4 -> {
                checkStatusTv?.let {
                    it.text = ""
                }
                checkStatusTv.setBackgroundColor(resources.getColor(R.color.dark_gray))
                emptyHineTv.visibility = View.GONE
                serverPeopleLayout.visibility = View.VISIBLE
                waitingCheckTv.visibility = View.GONE
                // Only status 4 shows the rating buttons. Status 5 hides them again once a rating
                // exists.
                commentLayout.visibility = View.VISIBLE
            }
            5 -> {
                emptyHineTv.visibility = View.GONE
                serverPeopleLayout.visibility = View.VISIBLE
                waitingCheckTv.visibility = View.GONE
                commentLayout.visibility = View.GONE
                //显示评论的状态
                setCommentStatus(bean.evaluation)
            }
        }
    }

    /**
     * 设置评价的状态
     */
    private fun setCommentStatus(i: Int) {
        // An evaluation of 0 hides the rating row. A value of 1 styles the badge and row in the
        // draft color with the good icon, and 2 uses lime green with the ungood icon. Any other
        // value changes nothing.
        when (i) {
            0 -> commentDetailLayout.visibility = View.GONE
            1 -> {
                checkStatusTv?.let {
                    it.text = ""
                }
                UiUtils.setBackgroundColorRes(checkStatusTv, R.color.de_draft_color)
                commentDetailLayout.visibility = View.VISIBLE
                commentDetailTv.text = ""
                UiUtils.setTextColorRes(commentDetailTv, R.color.de_draft_color)
                UiUtils.setLeftDrawable(commentDetailTv, this, R.drawable.ico_good_status)

            }
            2 -> {
                checkStatusTv?.let {
                    it.text = ""
                }
                UiUtils.setBackgroundColorRes(checkStatusTv, R.color.lime_green)
                commentDetailLayout.visibility = View.VISIBLE
                commentDetailTv.text = ""
                UiUtils.setTextColorRes(commentDetailTv, R.color.lime_green)
                UiUtils.setLeftDrawable(commentDetailTv, this, R.drawable.ico_ungood_status)
            }
        }
    }

    /**
     * 设置drawable
     */
    private fun setDrawableLeft(textView: TextView?, drawable: Drawable?) {
        // Puts the drawable at its own size on the left with a 10 px gap, and sets a left padding
        // of 15 dp converted to pixels, which replaces the other three paddings with 0.
        textView?.let {
            it.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            it.compoundDrawablePadding = 10
            it.setPadding(DensityUtils.dp2px(mContext, 15f), 0, 0, 0)
        }
    }

    fun getDetail() {
        // The helper is built once with detailCallBack and then reused for every reload.
        if (detailBiz == null) {
            detailBiz = ComplainAndReportDetailBiz(detailCallBack)
        }
        detailBiz?.loadDetail(mId)
    }

    private fun sendComment(i: Int) {
        if (managerCustomerListBiz == null) {
            // Created on first use. A successful rating reloads the detail, so the screen moves to
            // the rated state.
            managerCustomerListBiz = ComplainAndReportManagerCustomerListBiz(managerCustomerListCallBack)
        }
        managerCustomerListBiz?.addEvaluation(i, mId)
    }

    private fun addMoment() {
        // Leading and trailing whitespace is removed before sending, so "  hi " is sent as "hi".
        val content = sendMsgTv.text.toString().trim()

        if (addMomentBiz == null) {
            addMomentBiz = ComplainAndReportAddMomentBiz(addMomentCallBack)
        }
        addMomentBiz?.addMoment(mId, content)
    }

    // Property initializers run when the activity is constructed, so this callback exists before
    // any request can use it. On failure the server message is shown as a toast and the screen
    // keeps its current content.
    private val detailCallBack = object : ComplainAndReportDetailBiz.DetailCallBackListener {
        override fun onSuccess(bean: ComplainAndReportDetailBean) {
            refreshUI(bean)
        }

        override fun onFailure(message: String?, code: Int) {
            UiUtils.showToast(this@ComplainAndReportServerDetailActivity, message)
        }

    }

    // A successful rating triggers a full reload instead of editing the views directly. On failure
    // a toast is shown.
    private val managerCustomerListCallBack = object : ComplainAndReportManagerCustomerListBiz.ManagerCustomerListCallBackListener {
        override fun onSuccess() {
            getDetail()
        }

        override fun onFailure(message: String?, code: Int) {
            UiUtils.showToast(this@ComplainAndReportServerDetailActivity, message)
        }

    }

    // A posted message only appears in the list after the reload that runs on success. On failure
    // the message is shown as a toast, but the input field has already been cleared.
    private val addMomentCallBack = object : ComplainAndReportAddMomentBiz.CallBackListener {
        override fun onSuccess() {
            getDetail()
        }

        override fun onFailure(message: String?, code: Int) {
            UiUtils.showToast(this@ComplainAndReportServerDetailActivity, message)
        }


    }
}
