/*
 * Lists the logged-in customer's orders in the "待交付" state. A worker thread started from onCreate
 * checks the login flag. If it is set, the thread posts the customer id together with that state
 * to the order-selection endpoint. The JSON reply is parsed on the UI thread into labelled
 * Real_order rows and bound through a new OrderAdapter_1. If the customer is logged out, the only
 * result is a toast.
 */
package com.example.yrj.daojiahuishou;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.example.yrj.daojiahuishou.login_register.LoginnActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.litepal.LitePalApplication;

public class User_daipingjia_order_Activity extends AppCompatActivity {
    /**
     * Holds the display rows, built once from the single request made in onCreate.
     */
    private List<Real_order> item_list = new ArrayList<>();
    /**
     * Bound to this activity when the field is initialised, and handed to the list view only after
     * the reply is parsed.
     */
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    /**
     * This field and the next three are overwritten for each order in the loop and end up holding
     * the last order's values.
     */
    private String o_time;
    private String o_num;
    private String o_state;
    private String sp_id;
    private RecyclerView finishorder;
    private CommonTitleBar titleBar;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_daipingjia_order_);
        titleBar= findViewById(R.id.user_finish_titlebar);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action){
                    case CommonTitleBar.ACTION_LEFT_BUTTON:
                        User_daipingjia_order_Activity.super.onBackPressed();
                        break;
                    default:
                        break;
                }
            }
        });
        initorder();
    }
    private void initorder() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences preferences = getSharedPreferences(LoginnActivity.MY_PREFS_NAME, MODE_PRIVATE);
                // 使用getString方法获得value，注意第2个参数是value的默认值
                String customerId = preferences.getString("id", null);
                // Without a stored flag, the false default sends control to the logged-out toast.
                Boolean isLogin = preferences.getBoolean("isLogin", false);
                if (isLogin) {
                    OkHttpClient client = new OkHttpClient();
                    // Unlike the full history screen, this request adds Ord_state, so the server
                    // returns only orders in that state. The id may be null if the preferences
                    // lack it.
                    RequestBody formBody = new FormBody.Builder()
                            .add("C_id", customerId)
                            .add("Ord_state", "待交付")
                            .build();
                    Request request = new Request.Builder()
                            .url("http://" + Brother_order.ip + ":8080/AppService/CSelectOrdersServlet")
                            .post(formBody)
                            .build();
                    Response response = null;
                    try {
                        response = client.newCall(request).execute();
                        // Any non-success status is turned into an IOException after closing the
                        // response, so the catch below only prints it.
                        if (!response.isSuccessful()) {
                            response.close();
                            throw new IOException("Unexpected code" + response);
                        }
                        // The body string is passed as is; parsing is left for the UI thread.
                        String responseData = response.body().string();
                        showResponse(responseData);
                    }catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(LitePalApplication.getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }
    private void showResponse(final String responseData){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson=new Gson();
                List<Real_order> info=gson.fromJson(responseData,new TypeToken<List<Real_order>>(){}.getType());
                // Every element is rebuilt with a label in front of each value; for example, a
                // state of 待交付 is shown as "状态：待交付".
                for(int i=0;i<info.size();i++){
                    Real_order realOrder=info.get(i);
                    o_num=realOrder.getOrd_num();
                    o_time=realOrder.getOrd_time();
                    o_state=realOrder.getOrd_state();
                    sp_id=realOrder.getSp_id();

                    Real_order order=new Real_order("下单时间："+o_time,"订单号："+o_num,"状态："+o_state,"类型："+sp_id);
                    item_list.add(order);
                }

                // The view is bound after the loop, so even an empty JSON array gives the screen
                // an adapter with zero items.
                finishorder = findViewById(R.id.finish_order);
                finishorder.setLayoutManager(layoutManager);
                // o_num at this point is the last parsed order's number, or null when no orders
                // came back.
                OrderAdapter_1 adapter_1 = new OrderAdapter_1(item_list,context,o_num);
                finishorder.setAdapter(adapter_1);
            }
        });
    }

}
