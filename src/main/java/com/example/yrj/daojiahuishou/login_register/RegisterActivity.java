/*
 * Sign-up screen: the button validates phone and password, a worker thread posts them with fixed
 * extra fields to RegisterServlet on the host in Brother_order.ip, and parseRegisterJson reads the
 * JSON reply. On status "1" it writes the same session keys to MyPrefsFile that LoginnActivity
 * writes on login, so the user is treated as signed in and LoginnActivity skips its form on the
 * next launch. Toasts from the worker thread go through showResponse.
 */
package com.example.yrj.daojiahuishou.login_register;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.yrj.daojiahuishou.MainActivity;
import com.example.yrj.daojiahuishou.Brother_order;
import com.example.yrj.daojiahuishou.R;
import com.example.yrj.daojiahuishou.entity.LoginResponse;
import com.google.gson.Gson;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.litepal.LitePalApplication;

public class RegisterActivity extends AppCompatActivity {
    private Context context;//上下文
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        final EditText etPassword = findViewById(R.id.etPassword);
        final EditText etPhone = findViewById(R.id.etPhone);

        // Register Button 控件
        Button bRegister = findViewById(R.id.bRegister);

        bRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final String phone = etPhone.getText().toString();
                // Unlike the login screen, the password is sent untrimmed.
                final String password = etPassword.getText().toString();
                // Both emptiness checks run because of the single |; either empty shows a toast
                // and sends nothing.
                if (TextUtils.isEmpty(phone)|TextUtils.isEmpty(password)){
                    Toast.makeText(LitePalApplication.getContext(), "请填写好手机号和密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                else {
                    // Same 11-digit rule as the login screen: 1, then 7, 3, 5, 8 or 9, then nine
                    // digits, matched against the whole input.
                    String REGEX_MOBILE = "[1][73589]\\d{9}";//正则表达式验证手机号
                    Pattern p = null;
                    Matcher m = null;
                    p = Pattern.compile(REGEX_MOBILE);
                    m = p.matcher(phone);
                    if(m.matches()) {
                        //开启子线程发起注册请求
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                OkHttpClient client = new OkHttpClient();
                                // Only phone and password come from the form; every other field is
                                // sent as a fixed literal or an empty string.
                                RequestBody requestBody = new FormBody.Builder()
                                        .add("C_pnum", phone)
                                        .add("C_name", "")
                                        .add("C_pass", password)
                                        .add("C_retime", "123")
                                        .add("C_nick", "")
                                        .add("C_ava", "123")
                                        .add("C_lstime", "23")
                                        .add("C_email", "")
                                        .add("C_add", "78")
                                        .build();
                                Request request = new Request.Builder()
                                        .url("http://" + Brother_order.ip + ":8080/AppService/RegisterServlet")
                                        .post(requestBody)
                                        .build();
                                try {
                                    // Blocks this worker thread; the reply body is read once into
                                    // a string and parsed here, off the UI thread.
                                    final Response response = client.newCall(request).execute();
                                    String responseData = response.body().string();
                                    parseRegisterJson(responseData);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    showResponse("注册失败！");
                                }
                            }
                        }).start();


                    }
                    else {
                        Toast.makeText(LitePalApplication.getContext(), "手机号格式错误", Toast.LENGTH_SHORT).show();
                    }
                }


            }

            //解析注册的Json数据
            private void parseRegisterJson(String json) {
                LoginResponse registerResponse = new Gson().fromJson(json, LoginResponse.class);
                // Status "0" means the phone is already registered, "1" success, and any other
                // value a generic failure.
                if (registerResponse.getStatus().equals("0")) {
                    showResponse("用户名已经存在！");
                } else if (registerResponse.getStatus().equals("1")) {
                    //将数据存放到SP文件中
                    SharedPreferences.Editor editor = getSharedPreferences(LoginnActivity.MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
                    editor.putString("id", registerResponse.getC_id());
                    editor.putBoolean("isLogin", true);
                    editor.putString("password", registerResponse.getC_pass());
                    editor.putString("weight", registerResponse.getSp_weight());
                    editor.putString("point", registerResponse.getC_points());
                    editor.putString("cphone", registerResponse.getC_pnum());
                    editor.apply();
                    //跳轉到首頁
                    Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                    startActivity(intent);

                    showResponse("注册成功！");

                } else {
                    showResponse("注册失败！");
                }
            }

        });
    }
    //显示登录状态
    private void showResponse(final String response) {

        // Hands the toast to the UI thread, since callers run on the request thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(RegisterActivity.this, response, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
