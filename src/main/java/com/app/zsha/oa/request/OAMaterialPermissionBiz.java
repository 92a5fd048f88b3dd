/*
 * Sends two kinds of permission edits for a material record: editPermission sets the members who
 * may edit, and editViewPermission sets the members who may view. Both build the same shape of
 * body, with the OA key, company id and record id, and post it through doOInPost to a separate
 * path for each action. Null or empty arguments are left out of the body. Both requests share one
 * listener, which receives only success or the failure text and code, and reqestCode is ignored. A
 * caller that issues both edits therefore cannot tell from the callback which one finished.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class OAMaterialPermissionBiz extends HttpBiz {
    private OnCallBackListener mListener;

    public OAMaterialPermissionBiz(OnCallBackListener onMListener) {
        this.mListener = onMListener;
    }

    /**
     * permissionString is sent unchanged under permission_members, and no member-list format is
     * imposed here.
     */
    public void editPermission(String permissionString, String id) {
        JSONObject object = new JSONObject();
        try {
            DaoSharedPreferences sp = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(sp.getOaKey())) {
                object.put("key", sp.getOaKey());
            }
            if (!TextUtils.isEmpty(sp.getCompanyId())) {
                object.put("company_id", sp.getCompanyId());
            }

            if (!TextUtils.isEmpty(permissionString)) {
                object.put("permission_members", permissionString);
            }
            if (!TextUtils.isEmpty(id)) {
                object.put("id", id);
            }
            doOInPost("/Api/Material/editPermission", object);
        } catch (JSONException e) {

        }
    }

    public void editViewPermission(String viewPermissionMembers, String id) {
        JSONObject object = new JSONObject();
        try {
            DaoSharedPreferences sp = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(sp.getOaKey())) {
                object.put("key", sp.getOaKey());
            }
            if (!TextUtils.isEmpty(sp.getCompanyId())) {
                object.put("company_id", sp.getCompanyId());
            }

            if (!TextUtils.isEmpty(viewPermissionMembers)) {
                object.put("view_permission_members", viewPermissionMembers);
            }
            if (!TextUtils.isEmpty(id)) {
                object.put("id", id);
            }
            doOInPost("/Api/Material/editViewPermission", object);
        } catch (JSONException e) {

        }
    }

    @Override
    public void onFailure(String response, int code, int reqestCode) {
        if (mListener != null) {
            mListener.onFail(response, code);
        }
    }

    @Override
    public void onResponse(String response, int reqestCode) {
        if (mListener != null) {
            mListener.onSuccess();
        }
    }

    public interface OnCallBackListener {
        void onSuccess();

        void onFail(String msg, int result);
    }
}
