/*
 * Robolectric tests of the account screens, run against the local server that AppTestBase starts.
 * They cover registration input checks and duplicate phones, customer login errors, courier login
 * to XiaoGePage, and changing the password. Each test types into real views, clicks buttons, and
 * waits for the expected toast or the next started activity. It then checks what the app stored in
 * SharedPreferences. Fresh random phone numbers keep tests from colliding with accounts left by
 * earlier ones.
 */
package com.example.yrj.daojiahuishou;

import android.content.SharedPreferences;

import com.example.yrj.daojiahuishou.login_register.BrotherLogin;
import com.example.yrj.daojiahuishou.login_register.LoginnActivity;
import com.example.yrj.daojiahuishou.login_register.RegisterActivity;
import com.example.yrj.xiaogepart.XiaoGePage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AccountTest extends AppTestBase {

    /**
     * Reads the same preference file the app writes, through the Robolectric application.
     */
    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    /**
     * Reuses the open register screen, so several submissions can be tried on one activity.
     */
    private static void submit(RegisterActivity register, String phone, String password) {
        type(register, R.id.etPhone, phone);
        type(register, R.id.etPassword, password);
        register.findViewById(R.id.bRegister).performClick();
    }

    @Test
    public void registerRefusesEmptyFieldsBadPhonesAndTakenPhones() throws Exception {
        RegisterActivity register = open(RegisterActivity.class);
        // An empty phone is refused at once. The next phone has eleven digits but is still refused
        // on its format, so the check is more than a length test.
        submit(register, "", "secret");
        waitForToast("请填写好手机号和密码");
        submit(register, "12345678901", "secret");
        waitForToast("手机号格式错误");
        // With the app pointed at the error-page server, a valid new phone must end in the failure
        // toast. The ip is reset afterwards because the rest of this test needs the real server.
        pointAtErrorPages();
        submit(register, newPhone(), "secret");
        waitForToast("注册失败！");
        Brother_order.ip = "127.0.0.1";

        String phone = newPhone();
        // A successful registration leaves the user logged in, storing isLogin, the phone, the
        // password and a point value of "0".
        register(phone, "secret");
        SharedPreferences user = prefs(LoginnActivity.MY_PREFS_NAME);
        assertTrue(user.getBoolean("isLogin", false));
        assertEquals(phone, user.getString("cphone", null));
        assertEquals("secret", user.getString("password", null));
        assertEquals("0", user.getString("point", null));

        // Registering the same phone again from a fresh screen must be refused.
        submit(open(RegisterActivity.class), phone, "other");
        waitForToast("用户名已经存在！");
    }

    @Test
    public void customerLoginTellsUnknownPhoneFromWrongPassword() throws Exception {
        String phone = newPhone();
        register(phone, "secret");
        // register leaves the new customer logged in, so the preferences are cleared before the
        // login screen is tested.
        logOut();
        LoginnActivity login = open(LoginnActivity.class);
        // Empty input is refused first, and then an unknown phone and a wrong password each get
        // their own toast.
        signIn(login, "", "");
        waitForToast("请输入正确的手机号和密码");
        signIn(login, newPhone(), "secret");
        waitForToast("用户名不存在！");
        signIn(login, phone, "wrong");
        waitForToast("密码错误！");
        signIn(login, phone, "secret");
        next(login, MainActivity.class);
        assertEquals(phone, prefs(LoginnActivity.MY_PREFS_NAME).getString("cphone", null));
    }

    @Test
    public void courierLogsInToHisHome() throws Exception {
        LoginnActivity login = open(LoginnActivity.class);
        // This button leads from the customer login to the courier login screen.
        login.findViewById(R.id.woshixiaoge).performClick();
        BrotherLogin brother = next(login, BrotherLogin.class);
        // The test expects the server to already hold an account for this phone.
        type(brother, R.id.brotherPhone, "13900000001");
        type(brother, R.id.brotherPassword, "wrong");
        brother.findViewById(R.id.brotherSignIn).performClick();
        waitForToast("密码错误！");
        type(brother, R.id.brotherPassword, "123456");
        brother.findViewById(R.id.brotherSignIn).performClick();
        next(brother, XiaoGePage.class);
        SharedPreferences courier = prefs(LoginnActivity.Brother_PREFS_NAME);
        // The assertions expect id "1" and a stored password that differs from the one typed.
        assertEquals("1", courier.getString("id", null));
        assertEquals("666666", courier.getString("password", null));
        assertTrue(courier.getBoolean("isLogin", false));
    }

    @Test
    public void changePasswordChecksTheOldOneAndTheRepeat() throws Exception {
        String phone = newPhone();
        MainActivity main = register(phone, "secret");
        main.findViewById(R.id.repay_pass).performClick();
        RePayPassActivity repay = next(main, RePayPassActivity.class);
        // The screen must check the old password first, then that both new entries match, before
        // it reports success.
        type(repay, R.id.oldpass, "wrong");
        repay.findViewById(R.id.getnewpass).performClick();
        waitForToast("请输入正确原始密码");
        type(repay, R.id.oldpass, "secret");
        type(repay, R.id.newpass1, "better");
        type(repay, R.id.newpass2, "bettor");
        repay.findViewById(R.id.getnewpass).performClick();
        waitForToast("两次密码不一致,重新输入");
        type(repay, R.id.newpass2, "better");
        repay.findViewById(R.id.getnewpass).performClick();
        waitForToast("修改成功");

        // Logging in with the new password shows that the change reached the server.
        logOut();
        LoginnActivity login = open(LoginnActivity.class);
        signIn(login, phone, "better");
        next(login, MainActivity.class);
    }
}
