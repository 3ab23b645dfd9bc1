/*
 * Courier home screen. Each time the page resumes, a worker thread posts the stored courier id to
 * BsimpleOrdersServlet. It parses the JSON array reply into Orders with Gson and formats one text
 * row per order. The parsed list and an ArrayAdapter over those rows are swapped in together on
 * the main thread, so a tapped position indexes the same order that its row shows. Tapping a row
 * opens DaishangmenDetailActivity with that order's fields; two buttons open Brother_request and
 * Scan_qrcode.
 */
package com.example.yrj.xiaogepart;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.yrj.daojiahuishou.Brother_order;
import com.example.yrj.daojiahuishou.Brother_request;
import com.example.yrj.daojiahuishou.DaishangmenDetailActivity;
import com.example.yrj.daojiahuishou.R;
import com.example.yrj.daojiahuishou.Scan_qrcode;
import com.example.yrj.daojiahuishou.entity.Orders;
import com.example.yrj.daojiahuishou.login_register.LoginnActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 小哥首页：待上门的订单，点击查看详情；请求订单、扫码的入口。
 */
public class XiaoGePage extends AppCompatActivity {
    /**
     * The list behind item clicks starts empty. It is only replaced on the main thread, in the
     * same step as the adapter, so positions always line up with the rows shown.
     */
    private List<Orders> orders = new ArrayList<>();
    private ListView orderList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiao_ge_page);
        orderList = findViewById(R.id.daishangmen_list);
        orderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Orders order = orders.get(position);
                // Every field travels under its own key. The keys mix lowercase (c_retime) with
                // the original case (Sp_ca), so the receiving page must use the same spelling.
                Intent intent = new Intent(XiaoGePage.this, DaishangmenDetailActivity.class);
                intent.putExtra("c_retime", order.getC_retime());
                intent.putExtra("c_pnum", order.getC_pnum());
                intent.putExtra("ord_time", order.getOrd_time());
                intent.putExtra("c_name", order.getC_name());
                intent.putExtra("c_add", order.getC_add());
                intent.putExtra("ord_num", order.getOrd_num());
                intent.putExtra("remarks", order.getRemarks());
                intent.putExtra("Sp_ca", order.getSp_ca());
                startActivity(intent);
            }
        });
        findViewById(R.id.to_request).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(XiaoGePage.this, Brother_request.class));
            }
        });
        findViewById(R.id.to_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(XiaoGePage.this, Scan_qrcode.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate refreshes the list whenever the courier comes
        // back from a detail, request or scan page. An empty id is sent if no courier is logged
        // in.
        SharedPreferences preferences = getSharedPreferences(LoginnActivity.Brother_PREFS_NAME, MODE_PRIVATE);
        final String brotherId = preferences.getString("id", "");
        //开启子线程请求待上门的订单
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();
                RequestBody formBody = new FormBody.Builder().add("B_id", brotherId).build();
                Request request = new Request.Builder()
                        .url("http://" + Brother_order.ip + ":8080/AppService/BsimpleOrdersServlet")
                        .post(formBody)
                        .build();
                try {
                    Response response = client.newCall(request).execute();
                    // showOrders runs on this worker thread. Parsing happens here, and only the
                    // view update goes to the main thread.
                    showOrders(response.body().string());
                } catch (Exception e) {
                    // Exception is caught rather than IOException. So a malformed reply, which
                    // makes Gson throw, is only printed and the old rows stay. The same happens
                    // with an empty body, for which fromJson returns null and the loop throws.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void showOrders(String json) {
        // The anonymous TypeToken subclass keeps the generic type List<Orders> at runtime, which
        // List.class alone cannot express.
        final List<Orders> list = new Gson().fromJson(json, new TypeToken<List<Orders>>() {}.getType());
        final List<String> rows = new ArrayList<>();
        for (Orders order : list) {
            // Each row is the visit time, two spaces and the customer name, with the address on a
            // second line.
            rows.add(order.getC_retime() + "  " + order.getC_name() + "\n" + order.getC_add());
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                orders = list;
                // A new adapter is set on every load instead of updating the old one.
                orderList.setAdapter(new ArrayAdapter<>(XiaoGePage.this, android.R.layout.simple_list_item_1, rows));
            }
        });
    }
}
