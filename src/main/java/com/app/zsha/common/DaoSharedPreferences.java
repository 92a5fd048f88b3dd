/*
 * A single, lazily created instance reads and writes a private preferences file, and fetches that
 * file through App on every access. Plain values go under their own keys with apply. The login
 * reply is stored whole, and fromUserJson pulls fields out of it. getCompanyId, getCompanyName and
 * isPower combine a stored company with the login reply's company, so setCompany changes what all
 * three return.
 */
package com.app.zsha.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.app.zsha.app.App;
import com.app.zsha.bean.UserInfo;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The login state and the member's settings, kept in the app's shared preferences. The login reply
 * is kept whole under "user_info"; the login key opens every request ("key"), and the company the
 * member works in comes from that reply until the workbench switches to another.
 */
public class DaoSharedPreferences {

    private static final String USER_INFO = "user_info";

    private static DaoSharedPreferences instance;

    /**
     * synchronized, so two threads that call it first at the same moment still share one instance.
     */
    public static synchronized DaoSharedPreferences getInstance() {
        if (instance == null) {
            instance = new DaoSharedPreferences();
        }
        return instance;
    }

    private SharedPreferences preferences() {
        return App.getInstance().getSharedPreferences("dao_preferences", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // A missing key reads as the empty default, never null, so callers can compare the result
        // without a null check.
        return preferences().getString(key, "");
    }

    private void put(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read straight after sees the new value.
        preferences().edit().putString(key, value).apply();
    }

    private void put(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public void setUserJson(String json) {
        // setUserJson and saveUserInfoJson write the same key, so either one replaces the stored
        // login reply.
        put(USER_INFO, json);
    }

    public void saveUserInfoJson(String json) {
        put(USER_INFO, json);
    }

    /**
     * The member from the stored login reply; an empty one when nobody is logged in.
     */
    public UserInfo getUserInfo() {
        String json = getString(USER_INFO);
        // Empty stored text skips Gson, and the null check that follows turns any null into a
        // blank UserInfo, so callers never get null.
        UserInfo userInfo = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UserInfo.class);
        return userInfo == null ? new UserInfo() : userInfo;
    }

    public UserInfo getLoginUser() {
        return getUserInfo();
    }

    public UserInfo getMemberInfo() {
        return getUserInfo();
    }

    public UserInfo getMember() {
        return getUserInfo();
    }

    public UserInfo getUser() {
        return getUserInfo();
    }

    private String fromUserJson(String field) {
        try {
            // Stored text that is not a JSON object makes the constructor throw, and the catch
            // returns an empty string. optString also returns an empty string for a missing field.
            return new JSONObject(getString(USER_INFO)).optString(field);
        } catch (JSONException e) {
            return "";
        }
    }

    public void setMemberId(String memberId) {
        put("member_id", memberId);
    }

    public String getMemberId() {
        return getString("member_id");
    }

    public String getUserId() {
        return getMemberId();
    }

    public void setToken(String token) {
        put("token", token);
    }

    public String getToken() {
        return getString("token");
    }

    public void setTokenCode(String tokenCode) {
        put("token_code", tokenCode);
    }

    public String getTokenCode() {
        return getString("token_code");
    }

    public void setUserKey(String userKey) {
        put("user_key", userKey);
    }

    /**
     * The login key.
     */
    public String getUserKey() {
        return getString("user_key");
    }

    /**
     * getKey, getOaKey and getAccessKey all read user_key, so one setUserKey call changes the key
     * sent with every request.
     */
    public String getKey() {
        return getUserKey();
    }

    public String getOaKey() {
        return getUserKey();
    }

    public String getAccessKey() {
        return getUserKey();
    }

    public void setAuth(int auth) {
        preferences().edit().putInt("auth", auth).apply();
    }

    public void setPassword(String password) {
        put("password", password);
    }

    public void setMemberName(String memberName) {
        put("member_name", memberName);
    }

    public void setHasStore(boolean hasStore) {
        put("has_store", hasStore);
    }

    public void setNearby(boolean nearby) {
        put("nearby", nearby);
    }

    public void setMemberInfoToStranger(boolean value) {
        put("meminfo_to_stranger", value);
    }

    public void setReceiveMsgFromStranger(boolean value) {
        put("receive_msg_from_stranger", value);
    }

    /**
     * The company the workbench works on: the one it switched to, else the member's own.
     */
    public void setCompany(String companyId, String companyName) {
        // Passing an empty companyId makes getCompanyId fall back to the login reply's company.
        put("company_id", companyId);
        put("company_name", companyName);
    }

    public String getCompanyId() {
        String companyId = getString("company_id");
        // For example, with nothing stored under company_id and a login reply whose company_id is
        // 7, this gives "7". After setCompany("9", ...) it gives "9".
        return TextUtils.isEmpty(companyId) ? fromUserJson("company_id") : companyId;
    }

    /**
     * Whether the member manages the company (the login reply's "is_power").
     */
    public boolean isPower() {
        // Both parts must hold: is_power is 1, and the current company equals the login reply's.
        // For example, login company 7 with is_power 1 gives true, and after setCompany("9", ...)
        // it gives false.
        return "1".equals(fromUserJson("is_power")) && getCompanyId().equals(fromUserJson("company_id"));
    }

    /**
     * The name given with the company, else the member's company's name when the company is the
     * member's own.
     */
    public String getCompanyName() {
        String companyName = getString("company_name");
        boolean own = getCompanyId().equals(fromUserJson("company_id"));
        // The login reply's name is used only when no name is stored and the company is the
        // member's own. A switched company with no stored name gets the stored empty value.
        return TextUtils.isEmpty(companyName) && own ? fromUserJson("company_name") : companyName;
    }
}
