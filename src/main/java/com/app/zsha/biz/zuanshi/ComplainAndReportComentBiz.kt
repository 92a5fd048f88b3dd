/*
 * Loads one page of the complaint and repair list by posting JSON to "Api/Wuye/repairsList", then
 * reports the parsed bean or the failure to the listener given at construction. Each request adds
 * the stored key, company id and paging values. A stored management flag decides whether the
 * status filter is sent at all.
 */
package com.app.zsha.biz.zuanshi

import com.app.zsha.app.App
import com.app.zsha.bean.zuanshi.ComplainAndReportBean
import com.app.zsha.api.HttpBiz
import com.app.zsha.common.DaoSharedPreferences
import com.app.zsha.common.SpUtils
import org.json.JSONException
import org.json.JSONObject

class ComplainAndReportComentBiz(listenter: RepairListListener) : HttpBiz() {
    private var mCallBackListener: RepairListListener? = listenter;

    interface RepairListListener {
        fun onSuccess(bean: ComplainAndReportBean?)
        fun onFailure(msg: String?, responseCode: Int)
    }

    fun request(page: Int, size: Int) {
        // Passes status 0, which only reaches the server when the management flag is 1.
        requestRepairList(0,page, size)
    }

    fun requestRepairList(status: Int, page: Int, size: Int) {
        val data = JSONObject()
        try {
            // Reads 0 when the preference is missing, so those users send is_manage 2 and no
            // status.
            val isCarControler = SpUtils.get(App.getInstance(), "is_car_control", 0) as Int
            val instance = DaoSharedPreferences.getInstance()
            data.put("key", instance.getKey())
            //有管理权限时按状态筛选，否则 is_manage 传 2
            if (isCarControler == 1) {
                data.put("is_manage", isCarControler)
                data.put("status", status)
            } else {
                data.put("is_manage", 2)
            }
            data.put("company_id", instance.getCompanyId())
            data.put("page", page)
            data.put("pagesize", size)
            doOInPost("Api/Wuye/repairsList", data)
        } catch (e: JSONException) {
        }
    }

    override fun onResponse(response: String, requestCode: Int) {
        if (mCallBackListener != null) {
            // The parsed bean may be null, and onSuccess is still called with it, so listeners
            // must handle null.
            val bean = parseJson(response,
                    ComplainAndReportBean::class.java) as ComplainAndReportBean?
            mCallBackListener?.onSuccess(bean);
        }
    }

    override fun onFailure(msg: String?, responseCode: Int, requestCode: Int) {
        if (mCallBackListener != null) {
            mCallBackListener?.onFailure(msg, responseCode);
        }
    }

    companion object {
        /**
         * Declared in the companion so it can be called without a Biz instance, and it simply
         * returns the result of parse.
         */
        fun parseJson(str: String?, clazz: Class<*>): Any? {
            return parse(str, clazz)
        }
    }
}
