/*
 * Screen for filing a complaint or repair request: the user picks one of two types, types a
 * description and attaches up to five pictures, then submits through ComplainAndReportCreateBiz.
 * The type label text is the shared state: initialize sets its default, the selection dialog
 * changes it, and submit reads it back to pick the numeric type. A success callback returns
 * RESULT_OK and closes the screen, and a failure only shows the message as a toast.
 */
package com.app.zsha.activity.zuanshi

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import com.app.library.activity.BaseFragmentActivity
import com.app.zsha.R
import com.app.zsha.biz.zuanshi.ComplainAndReportCreateBiz
import com.app.zsha.dialog.CreateNewsAnnouncementDialog
import com.app.zsha.oa.fragment.UploadPictureFragment
import com.app.zsha.utils.ToastUtil2

@SuppressLint("Registered")
class ComplainAndReportServerCreateActivity : BaseFragmentActivity(), View.OnClickListener {

    var mFragmentManager: FragmentManager? = null;
    var mPictureFragment: UploadPictureFragment? = null;
    private var mCreateBiz: ComplainAndReportCreateBiz? = null;
    /**
     * Order matters: the entry at index 0 is sent as type 1, and any other label is sent as type
     * 2.
     */
    private val typeList = ArrayList<String>()
    private var selectTypeDialog: CreateNewsAnnouncementDialog? = null;
    override fun onCreate(savedInstanceState: Bundle?, tag: String?) {
        setContentView(R.layout.activity_complain_and_repair_server_create);
    }

    override fun findView() {
        val titleTv = findViewById<TextView>(R.id.titleTv);
        titleTv.text = "发起投诉或报修"
        setViewsOnClick(this, findViewById<ImageButton>(R.id.leftImgb),
                findViewById<TextView>(R.id.selectTypeTv),
                findViewById<TextView>(R.id.submitTv))
    }

    override fun initialize() {
        typeList.add("投诉建议")
        typeList.add("故障报修")
        mFragmentManager = supportFragmentManager;
        mPictureFragment = UploadPictureFragment.newInstance()
        // Caps the picture fragment at five attachments.
        mPictureFragment?.setMaxCount(5)
        mFragmentManager?.beginTransaction()?.add(R.id.pictureContainer, mPictureFragment)?.commit()
        //默认显示为投诉建议
        val typeTv = findViewById<TextView>(R.id.selectTypeTv);
        // Submit compares the label with typeList entries, so the label must always hold one of
        // them exactly.
        typeTv.text = typeList.get(0);
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.leftImgb -> finish()

            R.id.selectTypeTv -> showSelectDialog()

            R.id.submitTv -> {
                val typeTv = findViewById<TextView>(R.id.selectTypeTv);
                // For example, choosing "故障报修" leaves the label unequal to typeList[0], so
                // selectType becomes 2.
                val selectType = if (typeTv.text.toString() == typeList.get(0)) 1 else 2
                val editText = findViewById<EditText>(R.id.contentEdt);
                val content = editText.text.toString().trim();
                // Content is trimmed first, so input made only of spaces counts as empty and stops
                // the submit.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil2.show(this, "请输入内容")
                    return
                }
                if (mCreateBiz == null)
                    // Created on the first submit and reused for later ones, always with the same
                    // callback.
                    mCreateBiz = ComplainAndReportCreateBiz(mCreateCallBack);
                val paths = mPictureFragment?.getPicturePaths();
                // The request is sent only when the picture fragment returns a path list;
                // otherwise nothing happens.
                if (paths != null) mCreateBiz?.addRepair(selectType, content, paths);
            }

            // The dialog was built with this activity as a listener, so these two ids set the
            // label and then close the dialog.
            R.id.noticeTv -> {
                val typeTv = findViewById<TextView>(R.id.selectTypeTv);
                typeTv.text = typeList.get(0);
                selectTypeDialog?.dismiss();
            }
            R.id.newsTv -> {
                val typeTv = findViewById<TextView>(R.id.selectTypeTv);
                typeTv.text = typeList.get(1);
                selectTypeDialog?.dismiss();
            }
        }
    }

    /**
     * Tells the screen that opened this one, through RESULT_OK, that a request was created.
     */
    var mCreateCallBack = object : ComplainAndReportCreateBiz.CallBackListener {
        override fun onSuccess() {
            setResult(Activity.RESULT_OK)
            finish();
        }

        override fun onFailure(msg: String?, responseCode: Int) {
            ToastUtil2.show(this@ComplainAndReportServerCreateActivity, msg)
        }

    }

    //弹出类型选择对话框
    private fun showSelectDialog() {
        // The dialog is built once and reused, so it always shows the typeList read at first use.
        if (selectTypeDialog == null)
            selectTypeDialog = CreateNewsAnnouncementDialog(this, this, typeList)
        selectTypeDialog?.show();
    }

}
