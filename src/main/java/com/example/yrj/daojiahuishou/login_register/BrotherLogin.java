/*
 * Login screen for the second account type: a button click reads phone and password, a worker
 * thread posts them to BLoginServlet on the host in Brother_order.ip, and parseLoginJson turns the
 * JSON reply into a toast or a saved session. On success the session goes into BrotherPrefsFile,
 * which LoginnActivity checks on launch to skip straight to XiaoGePage. Every toast goes through
 * showResponse so it can be raised from the worker thread.
 */
package com.example.yrj.daojiahuishou.login_register;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.yrj.daojiahuishou.Brother_order;
import com.example.yrj.daojiahuishou.R;
import com.example.yrj.daojiahuishou.entity.Xiaoge;
import com.example.yrj.xiaogepart.XiaoGePage;
import com.google.gson.Gson;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BrotherLogin extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brother_login);

        //初始化UI控件
        final EditText etPhone = findViewById(R.id.brotherPhone);
        final EditText etPassword=findViewById(R.id.brotherPassword);
        Button bSignin=findViewById(R.id.brotherSignIn);
        bSignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the customer login, the input is sent with no empty check or phone format
                // check.
                final String phone = etPhone.getText().toString();
                final String password = etPassword.getText().toString();


                    //登录
                    //开启子线程发起请求，不能在主线程中访问网络
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            OkHttpClient client = new OkHttpClient();
                            RequestBody requestBody = new FormBody.Builder()
                                    .add("B_pnum", phone)
                                    .add("B_pass", password)
                                    .build();
                            Request request = new Request.Builder()
                                    .url("http://" + Brother_order.ip + ":8080/AppService/BLoginServlet")
                                    .post(requestBody)
                                    .build();
                            try {
                                // execute() blocks this worker thread until the reply arrives;
                                // parseLoginJson also runs here, not on the UI thread.
                                final Response response = client.newCall(request).execute();
                                parseLoginJson(response.body().string());
                            } catch (Exception e) {
                                e.printStackTrace();
                                showResponse("登陆失败！");
                            }
                        }
                    }).start();
                }
        });
    }
    //显示登录状态
    private void showResponse(final String response) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BrotherLogin.this, response, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //将服务器返回的结果存放到本地SP文件中。
    private void parseLoginJson(String json) {
        Xiaoge loginResponse = new Gson().fromJson(json, Xiaoge.class);
        // Status "0" means unknown user, "1" success, and any other value is reported as a wrong
        // password.
        if (loginResponse.getStatus().equals("0")) {
            showResponse("用户名不存在！");
        } else if (loginResponse.getStatus().equals("1")) {
            SharedPreferences.Editor editor = getSharedPreferences(LoginnActivity.Brother_PREFS_NAME, MODE_PRIVATE).edit();
            editor.putString("id", loginResponse.getB_id());
            // The stored "password" is the B_pointspw value from the reply, not what was typed;
            // apply() writes in the background.
            editor.putString("password", loginResponse.getB_pointspw());
            editor.putString("points", loginResponse.getB_points());
            editor.putBoolean("isLogin", true);
            editor.apply();
            Intent intent = new Intent(BrotherLogin.this, XiaoGePage.class);
            startActivity(intent);
            showResponse("登陆成功！");
            // Finishing removes the login screen, so Back from XiaoGePage does not return here.
            finish();

        } else {
            showResponse("密码错误！");
        }
    }


}
