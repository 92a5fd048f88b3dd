/*
 * A custom RongCloud message carrying a shared item. It is serialized in two ways: encode and the
 * byte[] constructor use JSON for sending, and writeToParcel and the Parcel constructor use a
 * fixed field order. The @MessageTag value names this message type to the SDK. The sender's user
 * info travels with the message under "user" in JSON and last in the parcel.
 */
package com.app.zsha.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/** 分享消息: a shared item (its type, id, title, content and picture) */
@MessageTag(flag = 3 , value = "DPWSHARE")
public class RongShareMessage extends MessageContent {

    private String type;
    private String shareId;
    private String shareTitle;
    private String shareContent;
    private String imgUrl;
    private String sendId;

    /**
     * The factory for outgoing messages; the no-argument constructor leaves every field null.
     */
    public static RongShareMessage obtain(String type, String shareId, String shareTitle, String shareContent, String imgUrl, String sendId) {
        RongShareMessage message = new RongShareMessage();
        message.type = type;
        message.shareId = shareId;
        message.shareTitle = shareTitle;
        message.shareContent = shareContent;
        message.imgUrl = imgUrl;
        message.sendId = sendId;
        return message;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public RongShareMessage() {
    }

    public RongShareMessage(byte[] data) {
        try {
            // optString turns a missing key into "". Because encode's put with a null value leaves
            // the key out, a field that was null when encoded decodes as "".
            JSONObject jsonObj = new JSONObject(new String(data, StandardCharsets.UTF_8));
            type = jsonObj.optString("type");
            shareId = jsonObj.optString("shareId");
            shareTitle = jsonObj.optString("shareTitle");
            shareContent = jsonObj.optString("shareContent");
            imgUrl = jsonObj.optString("imgUrl");
            sendId = jsonObj.optString("sendId");
            if (jsonObj.has("user")) {
                // parseJsonToUserInfo comes from MessageContent; it runs only when the sender
                // included a user.
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
        } catch (JSONException e) {
            // On malformed JSON, the fields read so far are kept and the rest stay null.
            Log.e("JSONException", e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("type", type);
            jsonObj.put("shareId", shareId);
            jsonObj.put("shareTitle", shareTitle);
            jsonObj.put("shareContent", shareContent);
            jsonObj.put("imgUrl", imgUrl);
            jsonObj.put("sendId", sendId);
            // putOpt skips a null value, so there is no "user" key when no user info is set.
            jsonObj.putOpt("user", getJSONUserInfo());
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
        // UTF-8 here matches the byte[] constructor's decoding.
        return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Read in the order writeToParcel writes. */
    public RongShareMessage(Parcel in) {
        // The reads must follow writeToParcel's order exactly. A new field has to be added at the
        // same position in both methods.
        type = ParcelUtils.readFromParcel(in);
        shareId = ParcelUtils.readFromParcel(in);
        shareTitle = ParcelUtils.readFromParcel(in);
        shareContent = ParcelUtils.readFromParcel(in);
        imgUrl = ParcelUtils.readFromParcel(in);
        sendId = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public static final Parcelable.Creator<RongShareMessage> CREATOR = new Parcelable.Creator<RongShareMessage>() {

        @Override
        public RongShareMessage createFromParcel(Parcel source) {
            return new RongShareMessage(source);
        }

        @Override
        public RongShareMessage[] newArray(int size) {
            return new RongShareMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, type);
        ParcelUtils.writeToParcel(dest, shareId);
        ParcelUtils.writeToParcel(dest, shareTitle);
        ParcelUtils.writeToParcel(dest, shareContent);
        ParcelUtils.writeToParcel(dest, imgUrl);
        ParcelUtils.writeToParcel(dest, sendId);
        // Written last, so the Parcel constructor reads it last with UserInfo.class.
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }
}
