package com.example.yrj.daojiahuishou;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.yrj.daojiahuishou.login_register.LoginnActivity;
import com.example.yrj.xiaogepart.XiaoGePage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CourierTest extends AppTestBase {

    /** The seeded courier, logged in as BrotherLogin stores it, starts the app. */
    static XiaoGePage courierHome() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences(LoginnActivity.Brother_PREFS_NAME, 0).edit()
                .putString("id", "1").putString("password", "666666").putBoolean("isLogin", true).commit();
        return next(open(LoginnActivity.class), XiaoGePage.class);
    }

    /** A new customer, named by his phone, calls a pickup; then the courier opens the app. */
    private static XiaoGePage homeAfterPickupCalledBy(String customer) throws Exception {
        register(customer, "secret");
        callPickup(customer, customer, "长安街3号");
        logOut();
        return courierHome();
    }

    /** The row of the courier's waiting list that shows the customer, once the list has come; -1 if none. */
    private static int rowOf(XiaoGePage home, String customer) throws Exception {
        final ListView list = home.findViewById(R.id.daishangmen_list);
        waitFor(() -> list.getAdapter() != null);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().contains(customer)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void courierHomeListsWaitingOrdersWithTheirDetails() throws Exception {
        String customer = newPhone();
        XiaoGePage home = homeAfterPickupCalledBy(customer);
        ListView list = home.findViewById(R.id.daishangmen_list);
        int row = rowOf(home, customer);
        list.performItemClick(null, row, row);
        DaishangmenDetailActivity detail = next(home, DaishangmenDetailActivity.class);
        assertEquals("姓名：" + customer, text(detail, R.id.name));
        assertEquals("地址：长安街3号", text(detail, R.id.address));
        assertEquals("上门时间：明天上午", text(detail, R.id.time));
        assertEquals("废纸", text(detail, R.id.feipin));
        assertEquals("放门口", text(detail, R.id.beizhu));
        assertFalse(text(detail, R.id.orderid).isEmpty());
    }

    @Test
    public void courierTakesWeighsAndConfirmsAnOrder() throws Exception {
        String customer = newPhone();
        XiaoGePage home = homeAfterPickupCalledBy(customer);
        home.findViewById(R.id.to_request).performClick();
        final Brother_request request = next(home, Brother_request.class);
        request.findViewById(R.id.qingqiu_button).performClick();
        waitFor(() -> customer.equals(Brother_request.c_name) && text(request, R.id.xiaogeid).contains(customer));
        String orderNum = Brother_request.ord_num;
        request.findViewById(R.id.tijiao_button).performClick();

        Brother_order order = next(request, Brother_order.class);
        type(order, R.id.num1, "2");
        type(order, R.id.num3, "1");
        order.findViewById(R.id.ord_button).performClick();
        Dialog submit = ShadowDialog.getLatestDialog();
        submit.findViewById(R.id.cancel).performClick();
        assertFalse(submit.isShowing());
        order.findViewById(R.id.ord_button).performClick();
        submit = ShadowDialog.getLatestDialog();
        assertEquals("5.0", ((TextView) submit.findViewById(R.id.points)).getText().toString());
        assertEquals("3.0", ((TextView) submit.findViewById(R.id.allweight)).getText().toString());
        assertEquals(orderNum, ((TextView) submit.findViewById(R.id.onum)).getText().toString());
        assertTrue(((TextView) submit.findViewById(R.id.rub)).getText().toString().startsWith("废纸:2kg"));
        submit.findViewById(R.id.sure).performClick();

        Sure_password sure = next(order, Sure_password.class);
        type(sure, R.id.gridpassword, "111111");
        waitForToast("密码错误");
        Brother_order.ip = "127.0.0.3"; // no server there
        type(sure, R.id.gridpassword, "666666");
        next(sure, Success_huishou.class);
        waitForToast("提交失败");
        Brother_order.ip = "127.0.0.1";
        type(sure, R.id.gridpassword, "666666");
        Success_huishou success = next(sure, Success_huishou.class);
        assertEquals("积分：5.0", text(success, R.id.jifen));
        assertEquals("订单号：" + orderNum, text(success, R.id.onum));
        waitForToast("提交成功");

        assertEquals(-1, rowOf(open(XiaoGePage.class), customer));
        logOut();
        LoginnActivity login = open(LoginnActivity.class);
        signIn(login, customer, "secret");
        MainActivity main = next(login, MainActivity.class);
        assertEquals("5.0", RuntimeEnvironment.getApplication()
                .getSharedPreferences(LoginnActivity.MY_PREFS_NAME, 0).getString("point", null));
        main.findViewById(R.id.finish_orders).performClick();
        final RecyclerView delivered =
                next(main, User_daipingjia_order_Activity.class).findViewById(R.id.finish_order);
        waitFor(() -> delivered.getAdapter() != null);
        assertEquals(1, delivered.getAdapter().getItemCount());
    }
}
