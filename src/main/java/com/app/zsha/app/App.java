package com.app.zsha.app;

import android.app.Activity;
import android.text.TextUtils;

import com.app.library.activity.BaseApplication;
import com.app.zsha.bean.UserInfo;
import com.app.zsha.common.DaoHelper;
import com.app.zsha.common.DaoSharedPreferences;

/**
 * The application: one instance, reachable from anywhere through getInstance(). It knows whether
 * a member is logged in, and who.
 */
public class App extends BaseApplication {

    private static App instance;

    private DaoHelper daoHelper;

    private UserInfo userInfo;

    public static App getInstance() {
        return instance;
    }

    /**
     * The newest open screen, or null when none is open.
     */
    public static Activity getCurrentActivity() {
        return getActivities().isEmpty() ? null : getActivities().get(getActivities().size() - 1);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public synchronized DaoHelper getDaoHelper() {
        if (daoHelper == null) {
            daoHelper = new DaoHelper(this);
        }
        return daoHelper;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(DaoSharedPreferences.getInstance().getKey());
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void updateUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
