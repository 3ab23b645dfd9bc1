package com.example.yrj.daojiahuishou;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;

public class CustomerTest extends AppTestBase {

    @Test
    public void addressBookSavesListsDeletesAndPicks() throws Exception {
        MainActivity main = register(newPhone(), "secret");
        main.findViewById(R.id.choose_address).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        Fragment dialog = main.getSupportFragmentManager().findFragmentByTag("address");
        dialog.getView().findViewById(R.id.addaddress).performClick();
        AddressAddActivity add = next(main, AddressAddActivity.class);
        type(add, R.id.edit_name, "张三");
        type(add, R.id.edit_phone, "13711112222");
        type(add, R.id.edit_location, "幸福路1号");
        add.findViewById(R.id.add).performClick();
        AddressActivity book = next(add, AddressActivity.class);
        book.findViewById(R.id.addaddress).performClick();
        add = next(book, AddressAddActivity.class);
        type(add, R.id.edit_name, "李四");
        type(add, R.id.edit_phone, "13733334444");
        type(add, R.id.edit_location, "和平街2号");
        add.findViewById(R.id.add).performClick();
        book = next(add, AddressActivity.class);

        RecyclerView list = book.findViewById(R.id.recy_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("13733334444", ((TextView) list.getChildAt(1).findViewById(R.id.address_phone)).getText().toString());
        assertEquals("和平街2号", ((TextView) list.getChildAt(1).findViewById(R.id.address_address)).getText().toString());

        list.getChildAt(0).findViewById(R.id.dele).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, LitePal.findAll(AddressDetails.class).size());

        list.getChildAt(0).performClick();
        MainActivity picked = next(book, MainActivity.class);
        assertEquals("李四", text(picked, R.id.pick_name));
        assertEquals("13733334444", text(picked, R.id.pick_phone));
        assertEquals("和平街2号", text(picked, R.id.pick_address));
    }

    @Test
    public void calledPickupShowsItsDetailsAndBackGoesHome() throws Exception {
        register(newPhone(), "secret");
        Success_hujiao success = callPickup("王五", "13755556666", "长安街3号");
        waitForToast("下单成功");
        success.findViewById(R.id.button).performClick();
        Corder_detail detail = next(success, Corder_detail.class);
        assertEquals("废品种类：废纸", text(detail, R.id.rubkind));
        assertEquals("姓名：王五", text(detail, R.id.cname));
        assertEquals("电话：13755556666", text(detail, R.id.cphone));
        assertEquals("地址：长安街3号", text(detail, R.id.caddress));
        assertEquals("上门时间：明天上午", text(detail, R.id.ctime));
        assertEquals("备注：放门口", text(detail, R.id.cremark));
        success.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        next(success, MainActivity.class);
    }

    private static RecyclerView orders(MainActivity main, int button, Class<? extends android.app.Activity> list,
                                       int listId) throws Exception {
        main.findViewById(button).performClick();
        final RecyclerView orders = next(main, list).findViewById(listId);
        waitFor(() -> orders.getAdapter() != null);
        return orders;
    }

    @Test
    public void orderListsShowTheCustomersOrdersByState() throws Exception {
        MainActivity main = register(newPhone(), "secret");
        callPickup("王五", "13755556666", "长安街3号");
        RecyclerView all = orders(main, R.id.all_orders, User_Order_Activity.class, R.id.all_order);
        assertEquals(1, all.getAdapter().getItemCount());
        assertEquals("状态：待上门", ((TextView) all.getChildAt(0).findViewById(R.id.order_state)).getText().toString());
        assertEquals("类型：废纸", ((TextView) all.getChildAt(0).findViewById(R.id.order_type)).getText().toString());
        assertEquals(1, orders(main, R.id.processing_orders, User_pocessing_Order_Activity.class, R.id.pocessing_order)
                .getAdapter().getItemCount());
        assertEquals(0, orders(main, R.id.finish_orders, User_daipingjia_order_Activity.class, R.id.finish_order)
                .getAdapter().getItemCount());

        pointAtErrorPages();
        main.findViewById(R.id.all_orders).performClick();
        next(main, User_Order_Activity.class);
        waitForWorkersToEnd(User_Order_Activity.class);

        logOut();
        open(User_pocessing_Order_Activity.class);
        waitForToast("请去首页登陆");
        open(User_Order_Activity.class);
        waitForToast("请先登录");
        open(User_daipingjia_order_Activity.class);
        waitForWorkersToEnd(User_Order_Activity.class, User_daipingjia_order_Activity.class);
    }
}
