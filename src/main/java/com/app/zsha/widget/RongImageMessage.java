/*
 * Rong IM custom message, tagged "DPWIMAGE", that carries a sender id, a target id, an image name
 * and optional user info. encode turns these into UTF-8 JSON under the keys sendId, targetId,
 * imageName and an optional "user". The byte[] constructor reads the same keys back. writeToParcel
 * and the Parcel constructor move the same values in a fixed order: sendId, targetId, imageName,
 * then user info. Both pairs must change together.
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

/** 图片消息 */
@MessageTag(flag = 3 , value = "DPWIMAGE")
public class RongImageMessage extends MessageContent {

    private String targetId;
    private String sendId;
    private String imageName;

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getImageName() {
        return imageName;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }


    /**
     * Returns targetId; the getter name is shorter than the field.
     */
    public String getTargId() {
        return targetId;
    }


    /**
     * Builds an outgoing message; user info is left unset here.
     */
    public static RongImageMessage obtain(String sendId,String targetId,String imageName) {
        RongImageMessage addMessage = new RongImageMessage();
        addMessage.sendId = sendId;
        addMessage.targetId = targetId;
        addMessage.imageName = imageName;

        return addMessage;

    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public RongImageMessage() {
    }


    /**
     * The three keys are read with getString, so a missing key throws. The exception is caught and
     * logged, every field after it stays null, and "user" is never read. If sendId parses but
     * targetId is missing, for example, only sendId is set.
     */
    public RongImageMessage(byte[] data){
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");

            JSONObject jsonObj = new JSONObject(jsonStr);


            setSendId(jsonObj.getString("sendId"));
            setTargetId(jsonObj.getString("targetId"));
            setImageName(jsonObj.getString("imageName"));

            if (jsonObj.has("user")) {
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
            jsonObj.put("sendId", sendId);

            jsonObj.put("targetId", targetId);

            jsonObj.put("imageName", imageName);

            // The "user" key is written only when the base class has user info to give.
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
     * Reads in the same order writeToParcel writes, with user info last.
     */
    public RongImageMessage(Parcel in) {
        setSendId(ParcelUtils.readFromParcel(in));
        setTargetId(ParcelUtils.readFromParcel(in));
        setImageName(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public static final Parcelable.Creator<RongImageMessage> CREATOR = new Parcelable.Creator<RongImageMessage>() {

        @Override
        public RongImageMessage createFromParcel(Parcel source) {
            return new RongImageMessage(source);
        }

        @Override
        public RongImageMessage[] newArray(int size) {
            return new RongImageMessage[size];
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
        ParcelUtils.writeToParcel(dest, sendId);
        ParcelUtils.writeToParcel(dest, targetId);
        ParcelUtils.writeToParcel(dest, imageName);
        ParcelUtils.writeToParcel(dest,getUserInfo());
    }
}
