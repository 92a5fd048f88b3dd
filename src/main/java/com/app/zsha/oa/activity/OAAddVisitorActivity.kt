/*
 * Runs a form for inviting a visitor: the user enters a name, a phone number, a validity period in
 * days and hours, and a front-facing photo. The form can be prefilled from a parcelable bean in
 * the launching intent, or from a record picked in the history list, which returns under request
 * 323. Photos come either from the camera, through CropPhotoHelper and mPhotoListener, or from the
 * local album (request 114). Each route fills mFilePath and calls the upload helper, whose
 * callback stores the returned address in mcurrenthead. Submitting sends the form through addBiz,
 * and a successful reply opens the invitation page and closes this screen.
 */
package com.app.zsha.oa.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.app.library.activity.BaseFragmentActivity
import com.app.library.utils.ImageUtil
import com.app.library.utils.LogUtil
import com.app.library.utils.NetworkUtil
import com.app.library.utils.ToastHelper
import com.app.zsha.R
import com.app.zsha.common.compress.ImageCompressor
import com.app.zsha.common.compress.OnCompressListener
import com.app.zsha.config.AppUrls
import com.app.zsha.common.DaoSharedPreferences
import com.app.zsha.oa.bean.OAAddVisitorBean
import com.app.zsha.oa.bean.OACompaynHistoryVisitorListBean
import com.app.zsha.oa.bean.OAMyVisitorHistoryListBean
import com.app.zsha.oa.bean.OAPictureBean
import com.app.zsha.oa.bean.OAVisitorUserInfoBean
import com.app.zsha.oa.request.VisitorAddRequest as OAAddVisitorBiz
import com.app.zsha.oa.request.PhotoUploadBiz as OAUploadPictureBiz
import com.app.zsha.utils.ImageLoadUtils
import com.app.zsha.utils.IntentKeys
import com.app.zsha.utils.cropPhoto.CropPhotoHelper
import com.app.zsha.widget.PhotoPopupWindow
import com.app.zsha.widget.release_moment.LocalAlbumActivity
import com.app.zsha.widget.release_moment.UriPathUtil
import com.app.zsha.widget.release_moment.AlbumSelectManager
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.StringUtils
import kotlinx.android.synthetic.main.activity_oa_add_visitor.*

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

class OAAddVisitorActivity : BaseFragmentActivity(), View.OnClickListener {
    var mPopupView: PhotoPopupWindow? = null
    /**
     * day and hour are set only by the confirm button in dialogSelDayHours, and submit sends them
     * as a total number of hours.
     */
    var day: Int = 0
    var hour: Int = 0
    var type: Int = 0//是否添加本人头像
    var mUploadPictureBiz: OAUploadPictureBiz? = null
    var uploadpiccallback: OAUploadPictureBiz.PhotoUploadCallback? = null
    /**
     * Holds the local paths passed to uploadPhotos and is cleared before each new fill; it is
     * created in initialize, so the ?. calls do nothing before then.
     */
    var mFilePath: ArrayList<String>? = null
    var addBiz: OAAddVisitorBiz? = null
    /**
     * The runtime class of this bean picks which prefill branch in initialize runs; any other
     * class leaves the form empty.
     */
    var frombean: Any? = null
    /**
     * Defaults to "0" when the COMPANY_ID extra is absent, is replaced by the stored company for
     * each recognised prefill bean, and is sent with the submission.
     */
    var companyid = ""
    var companyname = ""
    /**
     * An empty value means no photo, and submit refuses it; prefill beans and history picks also
     * set it from their avatar, so a returning visitor needs no new upload.
     */
    var mcurrenthead = ""//上传图片后返回的图片地址

    /**
     * Only inflates the layout; all reading of extras and wiring of views happens in initialize.
     */
    override fun onCreate(savedInstanceState: Bundle?, tag: String?) {

        setContentView(R.layout.activity_oa_add_visitor)

    }

    /**
     * Reads the extras, prefills the form, then builds the upload and submit helpers and registers
     * click handlers last, after every object that onClick uses exists.
     */
    override fun initialize() {
        type = intent.getIntExtra(IntentKeys.TYPE, 0)
        titleTv.text = "添加访客"
        companyid = intent.getStringExtra(IntentKeys.COMPANY_ID)?:"0"
        companyname = intent.getStringExtra(IntentKeys.COMPANY_NAME)?:""
        frombean = intent.getParcelableExtra<Parcelable>(IntentKeys.BEAN)
        visitor_company_name_et.setText(companyname)

        initPopup()

        if (type == 0) {
            add_head_tv.text = "添加一张您的正面照"
        } else {
            add_head_tv.text = "添加一张访客的正面照"
        }




        // Each of the three bean branches copies name, phone and avatar, then overwrites the
        // company id and name from DaoSharedPreferences, so the COMPANY_ID and COMPANY_NAME extras
        // count only when no such bean is passed.
        if (frombean is OACompaynHistoryVisitorListBean.DataBean) {
            merchant_name_et.setText((frombean as OACompaynHistoryVisitorListBean.DataBean).name)
            visitor_phone_et.setText((frombean as OACompaynHistoryVisitorListBean.DataBean).phone)
            mcurrenthead = (frombean as OACompaynHistoryVisitorListBean.DataBean).avatar
            ImageLoadUtils.displayImage(this, (frombean as OACompaynHistoryVisitorListBean.DataBean).avatar, item_image, R.drawable.com_default_head_ic)
            companyid = DaoSharedPreferences.getInstance().companyId
            companyname = DaoSharedPreferences.getInstance().companyName
            visitor_company_name_et.text = companyname

        } else if (frombean is OAMyVisitorHistoryListBean.Data) {

            merchant_name_et.setText((frombean as OAMyVisitorHistoryListBean.Data).name)
            visitor_phone_et.setText((frombean as OAMyVisitorHistoryListBean.Data).phone)
            // Only this bean's avatar is null-guarded to an empty string, so a missing avatar
            // counts as no photo at submit time.
            mcurrenthead = (frombean as OAMyVisitorHistoryListBean.Data).avatar ?: ""
            ImageLoadUtils.displayImage(this, (frombean as OAMyVisitorHistoryListBean.Data).avatar, item_image, R.drawable.com_default_head_ic)
            companyid = DaoSharedPreferences.getInstance().companyId
            companyname = DaoSharedPreferences.getInstance().companyName
            visitor_company_name_et.text = companyname


        } else if (frombean is OAVisitorUserInfoBean) {
            merchant_name_et.setText((frombean as OAVisitorUserInfoBean).dataInfo.name)
            visitor_phone_et.setText((frombean as OAVisitorUserInfoBean).dataInfo.phone)
            mcurrenthead = (frombean as OAVisitorUserInfoBean).dataInfo.avatar
            ImageLoadUtils.displayImage(this, (frombean as OAVisitorUserInfoBean).dataInfo.avatar, item_image, R.drawable.com_default_head_ic)
            companyid = DaoSharedPreferences.getInstance().companyId
            companyname = DaoSharedPreferences.getInstance().companyName
            visitor_company_name_et.text = companyname
        }

        // On success only the first returned picture is used: its address becomes mcurrenthead and
        // is shown with the delete button; on failure the blocking dialog closes and the previous
        // photo stays.
        uploadpiccallback = object : OAUploadPictureBiz.PhotoUploadCallback {
            override fun onSuccess(list: MutableList<OAPictureBean>) {
                mcurrenthead = list.get(0).img
                dismissNotTouchDialog()
                ImageLoadUtils.displayImage(this@OAAddVisitorActivity, list.get(0).img, item_image, R.drawable.com_default_head_ic)
                item_delete.visibility = View.VISIBLE
            }

            override fun onFailure(s: String?, i: Int) {
                dismissNotTouchDialog()
            }
        }
        mUploadPictureBiz = OAUploadPictureBiz(uploadpiccallback)

        // On success it opens WebVisitorInfoActivity with BASE_URL plus the returned urlapi, a
        // title naming the current user and a text embedding the same link, then finishes so Back
        // does not return to the filled form; errors only show the server message.
        addBiz = OAAddVisitorBiz()
        addBiz!!.setListener(object :OAAddVisitorBiz.Callback{
            override fun onSuccess(bean: OAAddVisitorBean) {
                var intent = Intent(this@OAAddVisitorActivity,
                        WebVisitorInfoActivity::class.java)
                intent.putExtra(IntentKeys.URL, AppUrls.BASE_URL+bean.urlapi)
                intent.putExtra(IntentKeys.TITLE, "来自好友："+(DaoSharedPreferences.getInstance().userInfo.name) + "访客邀请")
                intent.putExtra(IntentKeys.CONTENT,
                        "您有一个新的访客邀请，请点击链接["+AppUrls.BASE_URL+bean.urlapi+"]")
                startActivity(intent)
                finish()
            }

            override fun onError(s: String?, i: Int) {
                ToastHelper.show(this@OAAddVisitorActivity,s)
            }

        })
        mFilePath = ArrayList<String>()





        setViewsOnClick(this, open_visitor_history_iv, add_head_tv, item_image, item_delete, visitor_btn_end_rl, submitTv)
    }


    /**
     * 初始化选择弹出框
     */
    private fun initPopup() {
        // All three popup items route back to onClick through this activity, so their ids are
        // handled in the same when block as the form's buttons.
        val contentView = LayoutInflater.from(this).inflate(R.layout.oa_popup_take_photo, null)
        contentView.findViewById<View>(R.id.popup_take_phone).setOnClickListener(this)
        contentView.findViewById<View>(R.id.popup_local_phone).setOnClickListener(this)
        contentView.findViewById<View>(R.id.popup_cancel).setOnClickListener(this)
        mPopupView = PhotoPopupWindow(this, contentView)
    }

    override fun findView() {
    }

    override fun onClick(v: View) {

        when (v.id) {
            // Opens the history list with TYPE 2; the chosen record comes back in the 323 branch
            // of onActivityResult.
            R.id.open_visitor_history_iv -> {
                var intent = Intent(this, OAVistorHistoryListActivity::class.java)
                intent.putExtra(IntentKeys.TYPE,2)
                startActivityForResult(intent, 323)
            }
            R.id.visitor_btn_end_rl -> {
                dialogSelDayHours()
            }
            // Both the image and its label open the photo popup anchored at whichever view was
            // tapped.
            R.id.item_image, R.id.add_head_tv -> {
                mPopupView!!.show(v)
            }
            R.id.item_delete -> {
                // Clearing mcurrenthead here is what makes submit demand a new photo after
                // deletion.
                item_delete.visibility = View.GONE
                mcurrenthead = ""
                item_image.setImageResource(R.drawable.com_default_head_ic)
            }
            R.id.popup_local_phone -> {

                var bundle = Bundle()
                bundle.putInt("extra:photo_size", 1)
                // Result 114 is handled in onActivityResult, which reads the selection from
                // AlbumSelectManager.
                startActivityForResult(LocalAlbumActivity::class.java, bundle, 114)
                mPopupView!!.dismiss()
            }
            R.id.popup_take_phone -> {
                // The popup is closed before CropPhotoHelper starts the capture; the picture
                // returns through onActivityResult.
                mPopupView!!.dismiss()
                CropPhotoHelper.takePhoto(this)
            }
            R.id.popup_cancel -> mPopupView!!.dismiss()
            R.id.submitTv -> {
                // Checks run in a fixed order (name, phone, validity period, photo), and the first
                // failure shows a toast and stops without sending anything.
                if (StringUtils.isEmpty(merchant_name_et.text.toString())) {
                    ToastHelper.show(this, "请输入联系人")
                    return
                }

                if (!RegexUtils.isMobileSimple(visitor_phone_et.text.toString())) {
                    ToastHelper.show(this, "请输入联系电话")
                    return
                }
                if (day <= 0 && hour <= 0) {
                    ToastHelper.show(this, "请选择有效期")
                    return
                }

                if (StringUtils.isEmpty(mcurrenthead)) {
                    ToastHelper.show(this, "请添加正面照")
                    return
                }
                // The period is sent as total hours, e.g. day 1 and hour 6 give 30, passed as the
                // string "30".
                var tim = day * 24 + hour
                addBiz!!.request(merchant_name_et.text.toString(), visitor_phone_et.text.toString(), tim.toString(),companyid, mcurrenthead)
            }
        }
    }


    /**
     * 自定义时限
     */
    @SuppressLint("NewApi")
    private fun dialogSelDayHours() {
        // The dialog's two inputs feed day and hour; the confirm button treats one empty field as
        // "0" when the other is filled, and rejects both-empty or both-zero input with the same
        // toast.
        val v = LayoutInflater.from(this).inflate(R.layout.oa_task_myself_time_dialog, null)
        val dialog = Dialog(mContext, R.style.cust_dialog)
        dialog.setContentView(v)
        val input1 = v.findViewById<EditText>(R.id.dialog_input_et1)
        val input2 = v.findViewById<EditText>(R.id.dialog_input_et2)
        val btn = v.findViewById<TextView>(R.id.sure_tv)
        btn.setOnClickListener {
            if (StringUtils.isEmpty(input1.text.toString())) {
                if (StringUtils.isEmpty(input2.text.toString())) {
                    ToastHelper.show(mContext, "请选择时限")
                    return@setOnClickListener
                }else{
                    // Example: days left blank with hours 5 sets days to "0", giving day 0, hour 5
                    // and the label "5小时".
                    input1.setText("0")
                }
            }
            if (StringUtils.isEmpty(input2.text.toString())) {
                if (StringUtils.isEmpty(input1.text.toString())) {
                    ToastHelper.show(mContext, "请选择时限")
                    return@setOnClickListener
                }else{
                    input2.setText("0")
                }
            }
            if (input1.text.toString().toInt() == 0&&input2.text.toString().toInt() == 0) {
                ToastHelper.show(mContext, "请选择时限")
                return@setOnClickListener
            }
            day = input1.text.toString().toInt()
            hour = input2.text.toString().toInt()
            // The day part appears only when day is positive, so 2 days and 0 hours reads "2天0小时",
            // while 0 days and 3 hours reads "3小时".
            visitor_tv_end.text = (if (day > 0)(  day.toString() + "天" )else "")  +hour + "小时"
            dialog.dismiss()
        }
        dialog.create()
        dialog.show()
    }











    /**
     * Only RESULT_OK results are handled; a cancelled camera, crop, album or history screen
     * changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                96 -> CropPhotoHelper.handleCropError(data, this)

                // Uploads the single camera photo stored at CropPhotoHelper.photoPath, but only
                // when the network is available; the blocking dialog stays until the upload
                // callback closes it.
                1 -> {
                    if (!NetworkUtil.isNetworkAvailable(this)) {
                        ToastHelper.show(this, "当前网络不可用")
                        return
                    }
                    mFilePath?.clear()
                    mFilePath?.add(CropPhotoHelper.photoPath)
                    mUploadPictureBiz?.uploadPhotos(mFilePath, "pic")
                    showNotTouchDialog()
                }

                // The crop helper gets mPhotoListener, which saves, uploads and shows the cropped
                // image.
                69 -> CropPhotoHelper.handleCropResult(data, this, mPhotoListener)

                // The selection is read only when AlbumSelectManager reports a change, and the
                // flag is reset at once so the same selection is not processed twice.
                114 -> {
                    if (!NetworkUtil.isNetworkAvailable(this)) {
                        ToastHelper.show(this, "当前网络不可用")
                        return
                    }

                    mFilePath?.clear()

                    var selectList: MutableList<AlbumSelectManager.SelectedPhoto>? = null
                    if (AlbumSelectManager.getInstance().isSelectionChanged) {
                        AlbumSelectManager.getInstance().setSelectionChanged(false)
                        selectList = AlbumSelectManager.getInstance().getSelectedList()
                        for (item in selectList!!) {
                            // Each selected item's Uri string is resolved to a file path through
                            // UriPathUtil before its size is read.
                            var coutoffUri: Uri = Uri.parse(item.getUri())
                            val selectPath = UriPathUtil.getPath(coutoffUri, this)
                            val sizeFile = File(selectPath)
                            try {
                                var fs = FileInputStream(sizeFile)
                                // use closes the stream after reading available(), which serves as
                                // the size in bytes; e.g. 2,500,000 bytes gives 2441 K, which is
                                // over 1023, so it is logged as "2M".
                                var ss = fs.use { it.available() }
                                if (ss / 1024 > 0 && ss / 1024 < 1024) {
                                    LogUtil.d(javaClass, (ss / 1024).toString() + "K,未压缩的文件尺寸大小")
                                } else if (ss / 1024 / 1024 > 0) {
                                    LogUtil.d(javaClass, (ss / 1024 / 1024).toString() + "M,未压缩的文件尺寸大小")

                                } else {
                                    LogUtil.d(javaClass, ss.toString() + "B,未压缩的文件尺寸大小")

                                }
                                // Integer division means a file must reach 4 MB before it is
                                // compressed, so a 3.9 MB photo is sent as is unless more than 10
                                // photos are selected.
                                if (ss / 1024 / 1024 > 3 || selectList.size > 10) {
                                    val options = BitmapFactory.Options()
                                    // 不加载到内存，只返回大小
                                    options.inJustDecodeBounds = true
                                    // Decoding only bounds reads the width and height without
                                    // loading pixels, and compression aims at half of each, e.g.
                                    // 4000x3000 becomes 2000x1500.
                                    BitmapFactory.decodeFile(selectPath, options)
                                    val ow = options.outWidth
                                    val oh = options.outHeight
                                    ImageCompressor.with(this)
                                            .load(sizeFile)
                                            .setCompressListener(object : OnCompressListener {
                                                override fun onStart() {
                                                }

                                                override fun onSuccess(file: File) {

                                                    // Compressed files reach mFilePath only when this
                                                    // listener fires, not at the compress call.
                                                    mFilePath?.add(file.absolutePath)
                                                    LogUtil.d(this@OAAddVisitorActivity.javaClass, (file.length() / 1024).toString() + "k")
                                                    LogUtil.d(this@OAAddVisitorActivity.javaClass, ImageCompressor.with(this@OAAddVisitorActivity).getImageSize(file.path)[0].toString() + " * " + ImageCompressor.with(this@OAAddVisitorActivity).getImageSize(file.path)[1].toString())
                                                }

                                                override fun onError(e: Throwable) {

                                                }
                                            })
                                            .compress(sizeFile, 2, ow / 2, oh / 2)
                                } else {
                                    mFilePath?.add(selectPath)
                                }

                            } catch (e: FileNotFoundException) {
                                e.printStackTrace()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // After the loop the fetched selection list is emptied, and the manager's list
                    // is cleared again after the upload starts, so the next album visit begins
                    // with no selection.
                    if (null != selectList && selectList.size > 0) {
                        selectList.clear()
                    }
                    mUploadPictureBiz?.uploadPhotos(mFilePath, "pic")
                    showNotTouchDialog()
                    AlbumSelectManager.getInstance().getSelectedList().clear()

                }
                // A record picked from history fills name, phone and avatar but, unlike the intent
                // prefill, leaves the company id and name unchanged.
                323 -> {
                    if (data != null) {
                        var historybean: OAMyVisitorHistoryListBean.Data = data.getParcelableExtra<OAMyVisitorHistoryListBean.Data>("extra:info")
                        merchant_name_et.setText(historybean.name)
                        visitor_phone_et.setText(historybean.phone)
                        mcurrenthead = historybean.avatar ?: ""
                        ImageLoadUtils.displayImage(this, historybean.avatar.toString(), item_image, R.drawable.com_default_head_ic)
                    }
                }
            }
        }
    }

    /**
     * Saves the cropped bitmap as "pic.png" through ImageUtil, logs its dimensions and uploads
     * that single path, replacing anything already in mFilePath.
     */
    var mPhotoListener: CropPhotoHelper.OnCropListener = object : CropPhotoHelper.OnCropListener {
        override fun onCropFinished(fullPhotoUri: Uri, bitmap: Bitmap) {
            mFilePath?.clear()
            var path = ImageUtil.saveBitmap(this@OAAddVisitorActivity, bitmap, 0, null, "pic.png", true)
            var x = ImageCompressor.with(this@OAAddVisitorActivity).getImageSize(path)[0]
            var y = ImageCompressor.with(this@OAAddVisitorActivity).getImageSize(path)[1]
            LogUtil.d(this@OAAddVisitorActivity.javaClass, x.toString() + " * " + y.toString())

            mFilePath?.add(path)
            mUploadPictureBiz?.uploadPhotos(mFilePath, "pic")
            showNotTouchDialog()
        }
    }

}
