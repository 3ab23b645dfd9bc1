/*
 * Entry screen for customer login that also routes to the other login and to registration. On
 * create it reads both preference files and jumps to MainActivity or XiaoGePage if either holds
 * isLogin true. Otherwise the button checks the input, posts phone and password to CLoginServlet
 * from a worker thread, and parseLoginJson stores the reply in MyPrefsFile before opening
 * MainActivity. The file names are public constants so BrotherLogin and RegisterActivity write the
 * files this screen reads.
 */
package com.example.yrj.daojiahuishou.login_register;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.yrj.daojiahuishou.MainActivity;
import com.example.yrj.daojiahuishou.Brother_order;
import com.example.yrj.daojiahuishou.R;
import com.example.yrj.daojiahuishou.entity.LoginResponse;
import com.example.yrj.xiaogepart.XiaoGePage;
import com.google.gson.Gson;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.litepal.LitePalApplication;

public class LoginnActivity extends AppCompatActivity {

    /**
     * Shared with RegisterActivity, which writes the same keys here after a sign-up.
     */
    public static final String MY_PREFS_NAME="MyPrefsFile";//用户登陆SP文件
    /**
     * Written by BrotherLogin; only its isLogin flag is read in this class.
     */
    public static final String Brother_PREFS_NAME="BrotherPrefsFile";//小哥登陆SP文件
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loginn);

        //实例化SP文件对象
        SharedPreferences userPrefs = getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences brotherPrefs = getSharedPreferences(Brother_PREFS_NAME, Context.MODE_PRIVATE);

        //判断用户是否登陆。若登陆了则直接跳转
        if(userPrefs.getBoolean("isLogin",false)){
            Intent userIntent=new Intent(LoginnActivity.this,MainActivity.class);
            startActivity(userIntent);
            finish();
        }else if (brotherPrefs.getBoolean("isLogin",false)){
            Intent brotherIntent=new Intent(LoginnActivity.this, XiaoGePage.class);
            startActivity(brotherIntent);
            finish();
        }


        final EditText etPhone = findViewById(R.id.etPhone);
        final EditText etPassword=findViewById(R.id.etPassword);

        TextView tv_ReLink =  findViewById(R.id.tvRegisterLink);

        Button bSignin=findViewById(R.id.bSignIn);

        TextView tvBrotherLogin=findViewById(R.id.woshixiaoge);

        tvBrotherLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent xiaogeIntent=new Intent(LoginnActivity.this, BrotherLogin.class);
                startActivity(xiaogeIntent);
            }
        });
        tv_ReLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginnActivity.this, RegisterActivity.class);
                startActivity(intent);
            }
        });

        bSignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phone = etPhone.getText().toString();
                // Only the password is trimmed; the phone is checked and sent exactly as typed.
                final String password = etPassword.getText().toString().trim().replaceAll("/s","");
                // The non-short-circuit | evaluates both checks, and either being empty stops here
                // with no request.
                if (TextUtils.isEmpty(phone)|TextUtils.isEmpty(password)){
                    // LitePalApplication.getContext() relies on LitePal.initialize in
                    // UserState.onCreate having run.
                    Toast.makeText(LitePalApplication.getContext(), "请输入正确的手机号和密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                else {
                    // The pattern needs 11 digits: a leading 1, then one of 7, 3, 5, 8 or 9, then
                    // nine more; matches() applies it to the whole string, so 13800000000 passes
                    // while 12800000000 or a 12-digit number fails.
                    String REGEX_MOBILE = "[1][73589]\\d{9}";//正则表达式验证手机号
                    Pattern p = null;
                    Matcher m = null;
                    p = Pattern.compile(REGEX_MOBILE);
                    m = p.matcher(phone);
                    if(m.matches()) {
                        //开启子线程发起请求，不能在主线程中访问网络
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                OkHttpClient client = new OkHttpClient();
                                RequestBody requestBody = new FormBody.Builder()
                                        .add("C_pnum", phone)
                                        .add("C_pass", password)
                                        .build();
                                Request request = new Request.Builder()
                                        .url("http://" + Brother_order.ip + ":8080/AppService/CLoginServlet")
                                        .post(requestBody)
                                        .build();
                                try {
                                    // The request blocks this worker thread, and parseLoginJson
                                    // then runs on it too, which is why its toasts go through
                                    // showResponse.
                                    final Response response = client.newCall(request).execute();
                                    parseLoginJson(response.body().string());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    showResponse("登陆失败！");
                                }
                            }
                        }).start();
                    }
                    else {
                        Toast.makeText(LitePalApplication.getContext(), "手机号格式错误", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }
    //显示登录状态
    private void showResponse(final String response) {

        // Toasts must be shown from the UI thread, and this is called from the request thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(LoginnActivity.this, response, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //将服务器返回的结果存放到本地SP文件中。
    private void parseLoginJson(String json) {
        LoginResponse loginResponse = new Gson().fromJson(json, LoginResponse.class);
        Log.d("ResponseData",loginResponse.getC_id());
        Log.d("ResponseData",loginResponse.getStatus());
        // Status "0" means the phone is unknown, "1" success, and anything else is shown as a
        // wrong password; a missing status throws and lands in the caller's catch.
        if (loginResponse.getStatus().equals("0")) {
            showResponse("用户名不存在！");
        } else if (loginResponse.getStatus().equals("1")) {
            //将登录的数据存入SP文件中
            SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
            editor.putString("id", loginResponse.getC_id());
            editor.putBoolean("isLogin", true);
            editor.putString("password", loginResponse.getC_pass());
            editor.putString("weight", loginResponse.getSp_weight());
            editor.putString("point", loginResponse.getC_points());
            editor.putString("cphone", loginResponse.getC_pnum());
            editor.apply();
            Intent intent = new Intent(LoginnActivity.this, MainActivity.class);
            startActivity(intent);
            showResponse("登陆成功！");
            // Finishing keeps Back on MainActivity from returning to the login form.
            finish();

        } else {
            showResponse("密码错误！");
        }
    }


}
