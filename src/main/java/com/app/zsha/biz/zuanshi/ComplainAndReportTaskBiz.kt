/*
 * Attaches a task id to a complaint or repair record on the server and tells a listener how the
 * call ended. request fills the JSON body with the saved key and company id plus both ids and
 * posts it; onResponse and onFailure then forward to CallBackListener without looking at the
 * response body.
 */
package com.app.zsha.biz.zuanshi;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

class ComplainAndReportTaskBiz(listenter: CallBackListener) : HttpBiz() {

    private var mCallBackListener: CallBackListener? = null

    init {
        mCallBackListener = listenter
    }

    /**
     * complainId is sent under the key "id"; if any put throws, no post is made and no callback
     * ever fires.
     */
    fun request(complainId: String, task_id: String) {
        val jsonObject = JSONObject()
        try {
            val instance = DaoSharedPreferences.getInstance()
            jsonObject.put("key", instance.key)
            jsonObject.put("company_id", instance.companyId)
            jsonObject.put("id", complainId)
            jsonObject.put("task_id", task_id)
            doOInPost("Api/Wuye/addRepairs_task", jsonObject)
        } catch (e: JSONException) {
        }
    }


    override fun onResponse(response: String, requestCode: Int) {
        if (mCallBackListener != null) {
            mCallBackListener?.onSuccess()
        }
    }

    override fun onFailure(msg: String?, responseCode: Int, requestCode: Int) {
        if (mCallBackListener != null) {
            mCallBackListener?.onFailure(msg, responseCode)
        }
    }


    interface CallBackListener{
        fun onSuccess()
        fun onFailure(msg: String?, responseCode: Int)
    }
}
