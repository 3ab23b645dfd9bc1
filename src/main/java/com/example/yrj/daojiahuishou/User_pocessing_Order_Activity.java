/*
 * Lists the logged-in customer's orders in the "待上门" state. It has the same structure as the other
 * order screens: a worker thread started from onCreate checks the login flag, posts the customer
 * id and that state to the order-selection endpoint, and passes the JSON reply to the UI thread.
 * The reply is parsed into labelled Real_order rows shown through OrderAdapter rather than
 * OrderAdapter_1. When the customer is logged out, the toast is built with this activity as its
 * context.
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

public class User_pocessing_Order_Activity extends AppCompatActivity {
    /**
     * Display rows for this screen, filled once from the single request that onCreate starts.
     */
    private List<Real_order> item_list = new ArrayList<>();
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    /**
     * This field and the next three track the order being converted and are left holding the last
     * one's values after the loop.
     */
    private String o_time;
    private String o_num;
    private String o_state;
    private String sp_id;
    private RecyclerView pocessing_order;
    private CommonTitleBar titleBar;
    private Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_pocessing_order);
        titleBar=findViewById(R.id.user_processing_titlebar);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action){
                    case CommonTitleBar.ACTION_LEFT_BUTTON:
                        User_pocessing_Order_Activity.super.onBackPressed();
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
                // A missing login flag defaults to false, so the logged-out branch is taken.
                Boolean isLogin = preferences.getBoolean("isLogin", false);
                if (isLogin) {
                    OkHttpClient client = new OkHttpClient();
                    // 使用getString方法获得value，注意第2个参数是value的默认值
                    String customerId = preferences.getString("id", null);
                    // The customer id is read only after the login check passes, and it is sent
                    // along with the state filter.
                    RequestBody formBody = new FormBody.Builder()
                            .add("C_id", customerId)
                            .add("Ord_state", "待上门")
                            .build();
                    Request request = new Request.Builder()
                            .url("http://" + Brother_order.ip + ":8080/AppService/CSelectOrdersServlet")
                            .post(formBody)
                            .build();
                    Response response = null;
                    try {
                        response = client.newCall(request).execute();
                        // A failed status closes the response and throws into the catch, which
                        // only prints the error.
                        if (!response.isSuccessful()) {
                            response.close();
                            throw new IOException("Unexpected code" + response);
                        }
                        // The full body is read here, off the UI thread, before it is handed to
                        // showResponse.
                        String responseData = response.body().string();
                        showResponse(responseData);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // a Toast needs the UI thread and a non-null context
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Uses the activity itself as the toast's context.
                            Toast.makeText(User_pocessing_Order_Activity.this, "请去首页登陆", Toast.LENGTH_SHORT).show();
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
                // Each order is copied into a new Real_order whose values carry display labels;
                // for example, a time of 09:30 becomes "下单时间：09:30".
                for(int i=0;i<info.size();i++){
                    Real_order realOrder=info.get(i);
                    o_num=realOrder.getOrd_num();
                    o_time=realOrder.getOrd_time();
                    o_state=realOrder.getOrd_state();
                    sp_id=realOrder.getSp_id();

                    Real_order order=new Real_order("下单时间："+o_time,"订单号："+o_num,"状态："+o_state,"类型："+sp_id);
                    item_list.add(order);
                }
                //获取订单列表，绑定adapter，放到UI上
                pocessing_order = findViewById(R.id.pocessing_order);
                // The layout manager is set just before the adapter, and only once the reply has
                // been parsed.
                pocessing_order.setLayoutManager(layoutManager);
                // This screen uses OrderAdapter, and passes it the last parsed order's number, or
                // null when the reply was empty.
                OrderAdapter adapter = new OrderAdapter(item_list,context,o_num);
                pocessing_order.setAdapter(adapter);

            }
        });
    }
}
