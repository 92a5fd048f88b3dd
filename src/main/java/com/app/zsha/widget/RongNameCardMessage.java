/*
 * Rong IM custom message, tagged "DPWPERSON", that carries a contact card: a type, a person id,
 * name, detail and image URL, the sender id, and optional user info. encode writes these as UTF-8
 * JSON. The byte[] constructor parses it back, with type as the only optional field. writeToParcel
 * and the Parcel constructor use one fixed field order, so a new field must be added at the same
 * position in both.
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

/** 名片消息 */
@MessageTag(flag = 3 , value = "DPWPERSON")
public class RongNameCardMessage extends MessageContent {

    private String type;
    private String personId;
    private String personName;
    private String personDetail;
    private String personImgUrl;
    private String sendId;


    /**
     * Builds an outgoing card; user info is left unset here.
     */
    public static RongNameCardMessage obtain(String type, String personId, String personName,String personDetail,String personImgUrl,String sendId) {
        RongNameCardMessage cardMessage = new RongNameCardMessage();
        cardMessage.type = type;
        cardMessage.personId = personId;
        cardMessage.personName = personName;
        cardMessage.personDetail = personDetail;
        cardMessage.personImgUrl = personImgUrl;
        cardMessage.sendId = sendId;
        return cardMessage;

    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPersonName() {
        return personName;
    }

    /**
     * Head maps to personImgUrl, the field stored under the JSON key "personImgUrl".
     */
    public String getHead() {
        return personImgUrl;
    }

    public void setHead(String image) {
        this.personImgUrl = image;
    }

    /**
     * Detail maps to personDetail, the field stored under the JSON key "personDetail".
     */
    public void setDetail(String detail) {
        this.personDetail = detail;
    }

    public String getDetail() {
        return personDetail;
    }
    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getPersonId() {
        return personId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getSendId() {
        return sendId;
    }


    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public RongNameCardMessage() {
    }

    /**
     * Missing or malformed input is caught and logged, not thrown, so a failed parse leaves the
     * remaining fields null.
     */
    public RongNameCardMessage(byte[] data) {
        String jsonStr;
        try {
            jsonStr = new String(data, "UTF-8");
            // Prints the whole incoming JSON to standard output on every decode.
            System.out.println("jsonStr==RongNameCardMessage="+jsonStr);
            JSONObject jsonObj = new JSONObject(jsonStr);
            // A payload without "type" gets "0", so older senders that omit it still parse.
            if (jsonObj.has("type")){
                setType(jsonObj.getString("type"));
            }else {
                setType("0");
            }
            // These five keys are required; the first missing one throws, and every field after it
            // stays null.
            setPersonId(jsonObj.getString("personId"));
            setPersonName(jsonObj.getString("personName"));
            setDetail(jsonObj.getString("personDetail"));
            setHead(jsonObj.getString("personImgUrl"));
            setSendId(jsonObj.getString("sendId"));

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
            // JSONObject.put with a null value removes the key. So a null type is not sent, and
            // the receiver decodes it as "0".
            jsonObj.put("type",type);
            // A null in any of these fields leaves its key out, which makes the receiving byte[]
            // constructor fail at that key.
            jsonObj.put("personId", personId);
            jsonObj.put("personName", personName);
            jsonObj.put("personDetail", personDetail);
            jsonObj.put("personImgUrl", personImgUrl);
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
        return null;
    }


    /**
     * Order must match writeToParcel: type, personId, personName, personDetail, personImgUrl,
     * sendId, user info.
     */
    public RongNameCardMessage(Parcel in) {
        setType(ParcelUtils.readFromParcel(in));
        setPersonId(ParcelUtils.readFromParcel(in));
        setPersonName(ParcelUtils.readFromParcel(in));
        setDetail(ParcelUtils.readFromParcel(in));
        setHead(ParcelUtils.readFromParcel(in));
        setSendId(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public static final Parcelable.Creator<RongNameCardMessage> CREATOR = new Parcelable.Creator<RongNameCardMessage>() {

        @Override
        public RongNameCardMessage createFromParcel(Parcel source) {
            return new RongNameCardMessage(source);
        }


        @Override
        public RongNameCardMessage[] newArray(int size) {
            return new RongNameCardMessage[size];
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
        ParcelUtils.writeToParcel(dest, personId);
        ParcelUtils.writeToParcel(dest, personName);
        ParcelUtils.writeToParcel(dest, personDetail);
        ParcelUtils.writeToParcel(dest, personImgUrl);
        ParcelUtils.writeToParcel(dest, sendId);

        ParcelUtils.writeToParcel(dest, getUserInfo());

    }
}
