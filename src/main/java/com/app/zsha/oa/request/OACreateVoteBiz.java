/*
 * Assembles a new vote from a subject, members, options, a time range and flags into one JSON body
 * and passes it with "1072" to doOAPost. Null or empty text arguments are left out of the body
 * instead of being sent as blanks. Options arrive in a SparseArray and are read in ascending key
 * order through valueAt. Each non-empty option becomes an object with a whitespace-stripped title
 * and an optional image. The listener learns only success or failure, and the response body is not
 * parsed.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;
import android.util.SparseArray;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OAVoteOptionsBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OACreateVoteBiz extends HttpBiz {
    private OnCallBackListener mListener;

    public OACreateVoteBiz(OnCallBackListener onCallBackListener) {
        this.mListener = onCallBackListener;
    }

    /**
     * Every text parameter is optional because null or empty values are skipped. The time values
     * are sent as given, with no format check.
     */
    public void createVote(String subject, String memberIn, SparseArray<OAVoteOptionsBean> options, String timeStart, String TimeEnd, String multi, String annoymous) {
        JSONObject object = new JSONObject();
        try {
            DaoSharedPreferences dsp = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(dsp.getOaKey())) {
                object.put("key", dsp.getOaKey());
            }
            if (!TextUtils.isEmpty(dsp.getCompanyId())) {
                object.put("company_id", dsp.getCompanyId());
            }
            if (!TextUtils.isEmpty(subject)) {
                object.put("subject", subject);
            }
            if (!TextUtils.isEmpty(memberIn)) {
                object.put("member_in", memberIn);
            }
            // Options with empty text are dropped. If every option is dropped, the options key is
            // left out entirely instead of sending an empty array.
            if (options != null && options.size() > 0) {
                JSONArray array = new JSONArray();
                for (int i = 0; i < options.size(); i++) {
                    OAVoteOptionsBean bean = options.valueAt(i);
                    if (!TextUtils.isEmpty(bean.option)) {
                        JSONObject jOption = new JSONObject();
                        jOption.put("title", trimSpaces(bean.option));
                        if (!TextUtils.isEmpty(bean.image)) {
                            jOption.put("image", bean.image);
                        }
                        array.put(jOption);
                    }
                }

                if (array.length() > 0) {
                    object.put("options", array);
                }
            }
            if (!TextUtils.isEmpty(timeStart)) {
                object.put("time_start", timeStart);
            }
            if (!TextUtils.isEmpty(TimeEnd)) {
                object.put("time_end", TimeEnd);
            }
            if (!TextUtils.isEmpty(multi)) {
                object.put("multi", multi);
            }
            if (!TextUtils.isEmpty(annoymous)) {
                object.put("anonymous", annoymous);
            }

            doOAPost("1072", object);
        } catch (JSONException e) {

        }
    }

    @Override
    public void onResponse(String response, int reqestCode) {
        if (mListener != null) {
            mListener.onSuccess();
        }
    }

    @Override
    public void onFailure(String response, int code, int reqestCode) {
        if (mListener != null) {
            mListener.onFailure(response, code);
        }
    }

    /**
     * Removes every whitespace character, including spaces inside the text, so "Red Team\n"
     * becomes "RedTeam". A null input yields an empty string.
     */
    public String trimSpaces(String str) {
        if (str == null) {
            return "";

        }
        Pattern p = Pattern.compile("\\s*|\t|\r|\n");
        Matcher m = p.matcher(str);
        return m.replaceAll("");
    }

    public interface OnCallBackListener {
        void onSuccess();
        void onFailure(String msg, int result);
    }
}
