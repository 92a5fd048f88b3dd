/*
 * Rong IM custom message, tagged "DPWSHAREPass", that shares an invite: a type, a title, content
 * text, an H5 URL, the sender id and optional user info. encode writes these as UTF-8 JSON, and
 * the byte[] constructor reads them back. Unlike the name-card message, type is required here.
 * writeToParcel and the Parcel constructor use the order type, shareTitle, shareContent, h5url,
 * sendId, then user info, and must be changed together.
 */
package com.app.zsha.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/** 分享邀请免审核 */
@MessageTag(flag = 3 , value = "DPWSHAREPass")
public class RongShareInvitePassH5 extends MessageContent {

    private String type;
    private String shareTitle;
    private String shareContent;
    private String h5url;
    private String sendId;


    /**
     * Builds an outgoing share; user info is left unset here.
     */
    public static RongShareInvitePassH5 obtain(String type, String shareTitle, String shareContent,String h5url,String sendId) {
        RongShareInvitePassH5 addMessage = new RongShareInvitePassH5();
        addMessage.type = type;
        addMessage.shareTitle = shareTitle;
        addMessage.shareContent = shareContent;
        addMessage.sendId = sendId;
        addMessage.h5url = h5url;
        return addMessage;

    }

    /**
     * The parameter is named type but sets shareTitle.
     */
    public void setShareTitle(String type) {
        this.shareTitle = type;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getH5url() {
        return h5url;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareContent() {
        return shareContent;
    }


    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getSendId() {
        return sendId;
    }

    public RongShareInvitePassH5() {
    }

    /**
     * All five keys are required. The first missing one throws a JSONException, which is logged,
     * and later fields stay null.
     */
    public RongShareInvitePassH5(byte[] data) {
        String jsonStr;
        try {
            jsonStr = new String(data, "UTF-8");
            // Prints the whole incoming JSON to standard output on every decode.
            System.out.println("jsonStr==RongShareInvitePassH5="+jsonStr);
            JSONObject jsonObj = new JSONObject(jsonStr);

            setType(jsonObj.getString("type"));
            setShareTitle(jsonObj.getString("shareTitle"));
            setShareContent(jsonObj.getString("shareContent"));

            setH5url(jsonObj.getString("h5url"));
            setSendId(jsonObj.getString("sendId"));

            // User info is read only when present and only after all five required keys have
            // parsed.
            if (jsonObj.has("user")){
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }

        } catch (UnsupportedEncodingException e) {

        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            // put drops keys whose value is null, so a null field here makes the receiver's
            // getString fail at that key.
            jsonObj.put("type",type);
            jsonObj.put("shareTitle", shareTitle);
            jsonObj.put("shareContent", shareContent);

            jsonObj.put("h5url", h5url);
            jsonObj.put("sendId", sendId);

            if (getJSONUserInfo() != null)
                jsonObj.putOpt("user", getJSONUserInfo());

        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // Reached only when the UTF-8 encoding fails.
        return null;
    }


    /**
     * Must read in exactly the order writeToParcel writes, with user info last.
     */
    public RongShareInvitePassH5(Parcel in) {

        setType(ParcelUtils.readFromParcel(in));
        setShareTitle(ParcelUtils.readFromParcel(in));
        setShareContent(ParcelUtils.readFromParcel(in));

        setH5url(ParcelUtils.readFromParcel(in));

        setSendId(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public static final Parcelable.Creator<RongShareInvitePassH5> CREATOR = new Parcelable.Creator<RongShareInvitePassH5>() {

        @Override
        public RongShareInvitePassH5 createFromParcel(Parcel source) {
            return new RongShareInvitePassH5(source);
        }


        @Override
        public RongShareInvitePassH5[] newArray(int size) {
            return new RongShareInvitePassH5[size];
        }
    };

    /**
     * 描述了包含在 Parcelable 对象排列信息中的特殊对象的类型。
     *
     * @return 一个标志位，表明Parcelable对象特殊对象类型集合的排列。
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 将类的数据写入外部提供的 Parcel 中。
     *
     * @param dest  对象被写入的 Parcel。
     * @param flags 对象如何被写入的附加标志。
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, type);
        ParcelUtils.writeToParcel(dest, shareTitle);
        ParcelUtils.writeToParcel(dest, shareContent);

        ParcelUtils.writeToParcel(dest, h5url);
        ParcelUtils.writeToParcel(dest, sendId);

        ParcelUtils.writeToParcel(dest, getUserInfo());
    }
}
