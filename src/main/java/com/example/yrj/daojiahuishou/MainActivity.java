/*
 * Customer home screen. It reads an address picked in the address book from the starting intent,
 * shows it, and routes six buttons through one click handler. For the call-pickup button, the
 * kind, time and remark texts are read on the main thread. A worker thread then posts them,
 * together with the stored customer id and the picked address, as a form to CSubmitOrderServlet on
 * the host in Brother_order.ip. When a reply body arrives, the main thread toasts it and opens
 * Success_hujiao with the same values. A network failure only prints the stack trace.
 */
package com.example.yrj.daojiahuishou;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.yrj.daojiahuishou.login_register.LoginnActivity;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 用户首页：呼叫上门（废品种类、上门时间、备注、选取的地址），地址簿、订单和修改密码的入口。
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The picked contact stays as empty strings unless the intent carries id 1, and these are the
     * values the order form sends.
     */
    private String name = "";
    private String phone = "";
    private String address = "";
    private EditText kind, time, remark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        kind = findViewById(R.id.kind);
        time = findViewById(R.id.visit_time);
        remark = findViewById(R.id.remark);
        //从地址簿选取的地址
        Intent intent = getIntent();
        // An id extra of 1 marks a picked address. Without the extra, getIntExtra returns the
        // default 0, so a plain launch keeps the empty defaults.
        if (intent.getIntExtra("id", 0) == 1) {
            name = intent.getStringExtra("name");
            phone = intent.getStringExtra("phone");
            address = intent.getStringExtra("address");
        }
        ((TextView) findViewById(R.id.pick_name)).setText(name);
        ((TextView) findViewById(R.id.pick_phone)).setText(phone);
        ((TextView) findViewById(R.id.pick_address)).setText(address);
        // All six buttons share this activity as their listener, and onClick tells them apart by
        // view id.
        int[] buttons = {R.id.choose_address, R.id.hujiao, R.id.all_orders, R.id.processing_orders,
                R.id.finish_orders, R.id.repay_pass};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_address:
                // Shows the same fragment that AddressActivity shows full screen, here as a dialog
                // under the tag "address".
                new AddressBottomDialog().show(getSupportFragmentManager(), "address");
                break;
            case R.id.hujiao:
                submitOrder();
                break;
            case R.id.all_orders:
                startActivity(new Intent(this, User_Order_Activity.class));
                break;
            case R.id.processing_orders:
                startActivity(new Intent(this, User_pocessing_Order_Activity.class));
                break;
            case R.id.finish_orders:
                startActivity(new Intent(this, User_daipingjia_order_Activity.class));
                break;
            case R.id.repay_pass:
                startActivity(new Intent(this, RePayPassActivity.class));
                break;
        }
    }

    //开启子线程提交订单，成功后跳转到呼叫成功页
    private void submitOrder() {
        // The customer id comes from the login preferences. If nobody is logged in, an empty
        // string is sent as C_id.
        SharedPreferences preferences = getSharedPreferences(LoginnActivity.MY_PREFS_NAME, MODE_PRIVATE);
        final String customerId = preferences.getString("id", "");
        // Field texts are read here on the main thread and captured as finals, so the worker
        // thread never touches the views.
        final String kinds = kind.getText().toString();
        final String times = time.getText().toString();
        final String remarks = remark.getText().toString();
        // A plain thread keeps the blocking OkHttp execute call off the main thread, where Android
        // refuses network access.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();
                // The keys are the parameter names the servlet receives. The name, phone and
                // address fields are read when the thread runs, not when the button was pressed.
                RequestBody formBody = new FormBody.Builder()
                        .add("C_id", customerId)
                        .add("C_name", name)
                        .add("C_pnum", phone)
                        .add("C_add", address)
                        .add("C_retime", times)
                        .add("Sp_ca", kinds)
                        .add("remarks", remarks)
                        .build();
                Request request = new Request.Builder()
                        .url("http://" + Brother_order.ip + ":8080/AppService/CSubmitOrderServlet")
                        .post(formBody)
                        .build();
                try {
                    Response response = client.newCall(request).execute();
                    // Any reply body, whatever its status code, is toasted as it is and leads to
                    // the success page.
                    final String responseData = response.body().string();
                    // Toasts and startActivity must run on the main thread, so the result is
                    // posted back with runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(MainActivity.this, responseData, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(MainActivity.this, Success_hujiao.class);
                            // These extra keys, including the spelling "addresss", are the
                            // contract with Success_hujiao, so keep them exactly.
                            intent.putExtra("kinds", kinds);
                            intent.putExtra("names", name);
                            intent.putExtra("addresss", address);
                            intent.putExtra("phones", phone);
                            intent.putExtra("times", times);
                            intent.putExtra("remarks", remarks);
                            startActivity(intent);
                        }
                    });
                } catch (IOException e) {
                    // On IOException no toast appears and no page opens; the trace is only
                    // printed.
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
