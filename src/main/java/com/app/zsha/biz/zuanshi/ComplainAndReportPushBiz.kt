/*
 * Asks the server to push one repair record, given by id, for the stored company, and reports back
 * to a caller-supplied listener. pushRepairInfo builds the JSON body from the saved key and
 * company id and hands it to doOInPost; the inherited HttpBiz later calls onResponse or onFailure,
 * and both forward to CallBackListener.
 */
package com.app.zsha.biz.zuanshi;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

class ComplainAndReportPushBiz(listenter: CallBackListener) : HttpBiz() {
    private var mCallBackListener: CallBackListener? = null

    init {
        mCallBackListener = listenter
    }

    /**
     * If a put throws JSONException, nothing is posted and the listener never hears back.
     */
    fun pushRepairInfo(id: String) {
        val jsonObject = JSONObject()
        try {
            val instance = DaoSharedPreferences.getInstance()
            jsonObject.put("key", instance.key)
            jsonObject.put("company_id", instance.companyId)
            jsonObject.put("id", id)
            doOInPost("Api/Wuye/pushRepairs_info", jsonObject)
        } catch (e: JSONException) {
        }
    }


    /**
     * The response text is not read, so any reply delivered here counts as success.
     */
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
