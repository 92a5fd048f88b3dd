/*
 * Fetches a list of plain strings by calling doOAPost with "1009" and a null body, so no key or
 * company id is attached. The listener receives the parsed List<String> or the failure text and
 * code.
 */
package com.app.zsha.oa.request;

import com.app.zsha.api.HttpBiz;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class OAStringListBiz extends HttpBiz {
    private OnCallBackListener mListener;

    public OAStringListBiz(OnCallBackListener onCallBackListener) {
        this.mListener = onCallBackListener;
    }

    public void getList() {
        doOAPost("1009", null);
    }

    @Override
    public void onResponse(String response, int reqestCode) {
        if (mListener != null) {
            // The response is parsed only when a listener is set.
            List<String> ownersList = parseList(response, new TypeToken<List<String>>() {}.getType());
            mListener.onSuccess(ownersList);
        }
    }

    @Override
    public void onFailure(String response, int code, int reqestCode) {
        if(mListener!=null){
            mListener.onFail(response,code);
        }
    }

    public interface OnCallBackListener {
        void onSuccess(List<String> datas);

        void onFail(String msg, int result);
    }
}
