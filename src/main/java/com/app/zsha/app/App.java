/*
 * Holds the application object, stored in a static field when onCreate runs. At start it also
 * registers the app's own chat message types with the IM client. Login state is read from the
 * stored key, not from the held user info, and the database helper is made lazily on first
 * request.
 */
package com.app.zsha.app;

import android.app.Activity;
import android.text.TextUtils;

import com.app.library.activity.BaseApplication;
import com.app.zsha.bean.UserInfo;
import com.app.zsha.common.DaoHelper;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.widget.RongImageMessage;
import com.app.zsha.widget.RongNameCardMessage;
import com.app.zsha.widget.RongRedPacketMessage;
import com.app.zsha.widget.RongShareInvitePassH5;
import com.app.zsha.widget.RongShareMessage;

import io.rong.imkit.RongIM;

/**
 * The application: one instance, reachable from anywhere through getInstance(). It knows whether
 * a member is logged in, and who.
 */
public class App extends BaseApplication {

    /**
     * Null until onCreate has run, so getInstance must not be called earlier.
     */
    private static App instance;

    private DaoHelper daoHelper;

    /**
     * Set by setUserInfo and updateUserInfo alike; isLogin does not look at it.
     */
    private UserInfo userInfo;

    public static App getInstance() {
        return instance;
    }

    /**
     * The newest open screen in front, or null when none is open. A floating window over it (a
     * prompt such as a pushed notice's) does not count.
     */
    public static Activity getCurrentActivity() {
        // Walks from the newest screen back, so in a stack of a main screen and then a floating
        // prompt, the main screen is returned.
        for (int i = getActivities().size() - 1; i >= 0; i--) {
            if (!getActivities().get(i).getWindow().isFloating()) {
                return getActivities().get(i);
            }
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // the app's own chat messages, known to the IM client by their tags
        RongIM.registerMessageType(RongImageMessage.class);
        RongIM.registerMessageType(RongNameCardMessage.class);
        RongIM.registerMessageType(RongRedPacketMessage.class);
        RongIM.registerMessageType(RongShareInvitePassH5.class);
        RongIM.registerMessageType(RongShareMessage.class);
    }

    /**
     * Synchronized so two threads asking at once share one helper.
     */
    public synchronized DaoHelper getDaoHelper() {
        if (daoHelper == null) {
            daoHelper = new DaoHelper(this);
        }
        return daoHelper;
    }

    public boolean isLogin() {
        // Logged in means a non-empty stored key; a null or empty key means logged out.
        return !TextUtils.isEmpty(DaoSharedPreferences.getInstance().getKey());
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void updateUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
