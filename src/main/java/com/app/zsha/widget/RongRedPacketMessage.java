/*
 * Rong IM custom message, tagged "DPWREDPACK", that carries a red-packet id, the sender's person
 * id, an amount, a detail text, an image URL and optional user info. encode writes these as UTF-8
 * JSON, and the byte[] constructor reads them back with all five keys required. writeToParcel and
 * the Parcel constructor use the order redId, personId, money, detail, personImgUrl, then user
 * info. That order also matches the arguments of obtain.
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

/**
 * The tag value identifies this content type on the wire, so sender and receiver must use the same
 * string.
 */
@MessageTag(flag = 3 , value = "DPWREDPACK")
public class RongRedPacketMessage extends MessageContent {

    private String redId;
    /**
     * The amount is kept as text and never parsed here.
     */
    private String money;
    private String detail;
    private String personImgUrl;
    private String personId;

    public RongRedPacketMessage(){

    }


    public static RongRedPacketMessage obtain(String redId, String personId, String money,String detail,String personImgUrl) {
        RongRedPacketMessage redMessage = new RongRedPacketMessage();
        redMessage.redId = redId;
        redMessage.personId = personId;
        redMessage.money = money;
        redMessage.detail = detail;
        redMessage.personImgUrl = personImgUrl;

        return redMessage;
    }

    /**
     * All five keys use getString. The first missing one throws, the exception is logged, and the
     * fields after it, plus user info, stay unset.
     */
    public RongRedPacketMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
            JSONObject jsonObj = new JSONObject(jsonStr);
            setRedid(jsonObj.getString("redId"));
            setPersonId(jsonObj.getString("personId"));
            setMoney(jsonObj.getString("money"));
            setDetail(jsonObj.getString("detail"));
            setHead(jsonObj.getString("personImgUrl"));
            if (jsonObj.has("user")){
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }

        } catch (UnsupportedEncodingException e) {

        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }

    public String getRedid() {
        return redId;
    }

    public void setRedid(String redId) {
        this.redId = redId;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMoney() {
        return money;
    }

    /**
     * Head is the person image URL, under the JSON key "personImgUrl".
     */
    public String getHead() {
        return personImgUrl;
    }

    public void setHead(String image) {
        this.personImgUrl = image;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getPersonId() {
        return personId;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // A null field is dropped from the JSON by put, and the receiver's getString then
            // fails at that key.
            jsonObj.put("redId", redId);
            jsonObj.put("personId",personId);
            jsonObj.put("money", money);
            jsonObj.put("detail", detail);
            jsonObj.put("personImgUrl", personImgUrl);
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
     * Must read in exactly the order writeToParcel writes.
     */
    public RongRedPacketMessage(Parcel in) {
        setRedid(ParcelUtils.readFromParcel(in));
        setPersonId(ParcelUtils.readFromParcel(in));
        setMoney(ParcelUtils.readFromParcel(in));
        setDetail(ParcelUtils.readFromParcel(in));
        setHead(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public static final Parcelable.Creator<RongRedPacketMessage> CREATOR = new Parcelable.Creator<RongRedPacketMessage>() {

        @Override
        public RongRedPacketMessage createFromParcel(Parcel source) {
            return new RongRedPacketMessage(source);
        }

        @Override
        public RongRedPacketMessage[] newArray(int size) {
            return new RongRedPacketMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, redId);
        ParcelUtils.writeToParcel(dest, personId);
        ParcelUtils.writeToParcel(dest, money);
        ParcelUtils.writeToParcel(dest, detail);
        ParcelUtils.writeToParcel(dest, personImgUrl);

        ParcelUtils.writeToParcel(dest, getUserInfo());
    }
}
