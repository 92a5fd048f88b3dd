package com.app.zsha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.app.zsha.activity.MainActivity2;
import com.app.zsha.app.App;
import com.app.zsha.city.activity.LoginActivity;
import com.app.zsha.common.DaoSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private Intent loginIntent;

    /** From the start: the workbench tab offers the login when logged out. */
    private LoginActivity openLogin(MainActivity2 main) {
        main.findViewById(R.id.tab_work).performClick();
        main.findViewById(R.id.master_login_tv).performClick();
        loginIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
    }

    private static void submit(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.account_et)).setText(account);
        ((EditText) login.findViewById(R.id.password_et)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
    }

    @Test
    public void logsInWithTheRightPasswordAndTheWorkbenchShowsTheCompany() {
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        LoginActivity login = openLogin(main);

        submit(login, "13800000001", "123456");
        Backend.await(login::isFinishing);

        assertTrue(App.getInstance().isLogin());
        assertEquals("1", DaoSharedPreferences.getInstance().getMemberId());
        assertEquals("张三", DaoSharedPreferences.getInstance().getUserInfo().nickname);
        shadowOf(main).receiveResult(loginIntent, Activity.RESULT_OK, null);
        assertEquals("星河科技有限公司", ((TextView) main.findViewById(R.id.master_company_tv)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndEmptyFieldsAreRefused() {
        LoginActivity login = openLogin(Robolectric.buildActivity(MainActivity2.class).setup().get());

        submit(login, "", "123456");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        submit(login, "13800000001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        submit(login, "13800000001", "wrong");
        Backend.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(App.getInstance().isLogin());
    }
}
