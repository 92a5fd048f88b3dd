/*
 * Shows a visitor's profile with a paged list of their visit history, loaded from one of two
 * request objects chosen by the type extra. initialize reads the type and id extras, wires
 * pull-to-refresh and load-more to getRefreshList and getLoadMoreList, registers matching success
 * and failure callbacks on both request objects, and sends the first request for page 0. Both
 * callbacks share mPage: page 0 replaces the list and toggles the empty view, any later page
 * appends, and a failed later page steps mPage back. Each response also refreshes the header
 * through updataview, with name and phone masked when type is 1.
 */
package com.app.zsha.oa.activity

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.app.library.activity.BaseActivity
import com.app.zsha.R
import com.app.zsha.activity.PersonalMainPageAcivity
import com.app.zsha.oa.adapter.OAVisitorUserInfoAdapter
import com.app.zsha.oa.bean.OAVisitorUserInfoBean
import com.app.zsha.oa.request.OAMyVisitorUserInfoBiz
import com.app.zsha.oa.request.VisitorUserInfoBiz as OAVisitorUserInfoBiz
import com.app.zsha.utils.IntentKeys
import com.app.zsha.utils.DensityUtils
import com.app.zsha.utils.ImageLoader
import com.app.zsha.utils.SpaceItemDecoration
import com.blankj.utilcode.util.StringUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter
import kotlinx.android.synthetic.main.activity_oa_visitor_info.*

class OAVisitorUserInfoActivity : BaseActivity(), View.OnClickListener {

    // Zero-based page index sent with each request; the callbacks read it to choose between
    // replacing and appending, so it must be set before request is called.
    var mPage = 0
    var mAdapter: OAVisitorUserInfoAdapter? = null
    var type: Int = 0
    var id: String = ""
    var userinfobiz: OAVisitorUserInfoBiz? = null
    // Latest response, passed to the add-visitor screen on submit; it stays null until the first
    // success.
    var userinfo: OAVisitorUserInfoBean? = null
    var myvisitoruserinfobiz: OAMyVisitorUserInfoBiz? = null

    override fun onCreate(savedInstanceState: Bundle?, tag: String?) {
        setContentView(R.layout.activity_oa_visitor_info)

    }

    override fun findView() {
        titleTv.text = "历史访客"
        empty_icon.setImageResource(R.drawable.manage_quanxian_search)
        mRecyclerView!!.apply {
            layoutManager = LinearLayoutManager(this@OAVisitorUserInfoActivity)
            addItemDecoration(SpaceItemDecoration(DensityUtils.dp2px(this@OAVisitorUserInfoActivity, 5f), 1))
            mAdapter = OAVisitorUserInfoAdapter(this@OAVisitorUserInfoActivity)
            adapter = mAdapter
        }
        // Tapping a history entry with a non-empty memberId opens that member's page and closes
        // this screen; entries without one do nothing.
        mAdapter!!.a(object : EasyRVAdapter.a_2<OAVisitorUserInfoBean.VisitHistoryDataBean> {
            override fun a(view: View, position: Int, item: OAVisitorUserInfoBean.VisitHistoryDataBean) {
                // 跳转到个人主页
                if (!StringUtils.isEmpty(item.memberId)) {
                    val intent: Intent = Intent(mContext, PersonalMainPageAcivity::class.java)
                    intent.putExtra(IntentKeys.EXTRA_MEMBER_ID, item.memberId)
                    mContext.startActivity(intent)
                    finish()
                }
            }
        })
        setViewsOnClick(this, submitTv)
    }

    override fun initialize() {
        // Type 1 hides the submit button and masks contact details, type 2 selects the own-visitor
        // request, and every other value uses the general visit request.
        type = intent.getIntExtra(IntentKeys.EXTRA_TYPE, 0)
        id = intent.getStringExtra(IntentKeys.EXTRA_ID) ?: ""
        mSmartRefreshLayout!!.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getRefreshList()
            }
        })
        mSmartRefreshLayout!!.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getLoadMoreList()
            }

        })

        if (type == 1) {
            submitTv.visibility = View.GONE
        } else {
            submitTv.visibility = View.VISIBLE
        }

        userinfobiz = OAVisitorUserInfoBiz()
        userinfobiz!!.setMListener(object : OAVisitorUserInfoBiz.OnCallBackListener {
            override fun onSuccess(bean: OAVisitorUserInfoBean) {
                userinfo = bean
                // Page 0 comes from the first load or a pull-to-refresh, so the old items are
                // cleared first and the empty view reflects this response alone.
                if (mPage == 0) {
                    mSmartRefreshLayout!!.c()
                    mAdapter!!.a()
                    if (bean.visitHistoryData!!.size == 0) {
                        empty_view!!.visibility = View.VISIBLE
                    } else {
                        empty_view!!.visibility = View.GONE
                    }
                } else {
                    mSmartRefreshLayout!!.d()
                    // An empty later page means there is no more data; the adapter still receives
                    // the empty list below.
                    if (bean.visitHistoryData!!.size == 0) {
                        mSmartRefreshLayout!!.t(true)
                    }
                }
                mAdapter!!.b(bean.visitHistoryData)
                updataview(bean.dataInfo)
            }

            override fun onFail(message: String?, issueId: Int) {
                onRequestFail()
            }

        })


        // Same handling as the callback above, for the request used when type is 2.
        myvisitoruserinfobiz = OAMyVisitorUserInfoBiz()
        myvisitoruserinfobiz!!.setMListener(object : OAMyVisitorUserInfoBiz.OnCallBackListener {
            override fun onSuccess(bean: OAVisitorUserInfoBean) {
                userinfo = bean
                if (mPage == 0) {
                    mSmartRefreshLayout!!.c()
                    mAdapter!!.a()
                    if (bean.visitHistoryData!!.size == 0) {
                        empty_view!!.visibility = View.VISIBLE
                    } else {
                        empty_view!!.visibility = View.GONE
                    }
                } else {
                    mSmartRefreshLayout!!.d()
                    if (bean.visitHistoryData!!.size == 0) {
                        mSmartRefreshLayout!!.t(true)
                    }
                }
                mAdapter!!.b(bean.visitHistoryData)
                updataview(bean.dataInfo)
            }

            override fun onFail(message: String?, issueId: Int) {
                onRequestFail()
            }

        })

        if (type == 2) {
            // Pages hold 30 entries, and the first load always asks for page 0.
            myvisitoruserinfobiz!!.request(id, 30, mPage)
        } else {
            userinfobiz!!.requestVisitInfo(id, 30, mPage)
        }
    }

    // Undoing the increment from getLoadMoreList makes the next load-more ask for the same page
    // again instead of skipping it.
    private fun onRequestFail() {
        if (mPage == 0) {
            mSmartRefreshLayout!!.c()
        } else {
            mSmartRefreshLayout!!.d()
            mPage--
        }
    }

    private fun updataview(dataInfo: OAVisitorUserInfoBean.DataInfoBean) {
        // 类型1时隐藏访客姓名和手机号
        if (type == 1) {
            val sb = StringBuilder()
            // Keeps the first character and then appends one asterisk per character of the full
            // name, so a three-character name becomes its first character plus three asterisks;
            // names of zero or one character are shown unchanged.
            if (dataInfo.name.length > 1) {
                sb.append(dataInfo.name.substring(0, 1))
                val length = dataInfo.name.length
                for (i in 1..length) {
                    sb.append("*")
                }
            } else {
                sb.append(dataInfo.name)
            }

            user_name_tv.text = sb.toString()
            val phone = dataInfo.phone ?: ""
            // Numbers of nine or more characters keep everything except positions 4 through 8,
            // which become four asterisks; shorter numbers are replaced entirely by one asterisk
            // per character.
            visitor_phone_et.text = if (phone.length >= 9) phone.replaceRange(IntRange(4, 8), "****") else "*".repeat(phone.length)
        } else {
            user_name_tv!!.text = dataInfo.name ?: ""
            visitor_phone_et!!.text = dataInfo.phone ?: ""
        }
        // The header image changes only when an avatar is present, so an earlier image otherwise
        // stays in place.
        if (!StringUtils.isEmpty(dataInfo.avatar)) {
            ImageLoader.loadImage(this, dataInfo.avatar, item_image)
        }
    }

    // Sends mPage as it stands, so callers set the page before calling this.
    fun request() {
        if (type == 2) {
            myvisitoruserinfobiz!!.request(id, 30, mPage)
        } else {
            userinfobiz!!.requestVisitInfo(id, 30, mPage)
        }
    }

    private fun getRefreshList() {
        mPage = 0
        request()
    }

    private fun getLoadMoreList() {
        mPage++
        request()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.submitTv -> {
                val intent = Intent(this, OAAddVisitorActivity::class.java)
                // userinfo is still null if no response has arrived, and in that case null is
                // passed as the extra.
                intent.putExtra(IntentKeys.EXTRA_BEAN, userinfo as Parcelable?)
                startActivity(intent)
            }
        }
    }
}
