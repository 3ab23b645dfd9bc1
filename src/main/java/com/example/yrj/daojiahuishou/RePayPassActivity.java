/*
 * Lets a logged-in customer replace their stored password. When the screen is created, it reads
 * the saved password and customer id from the login preferences. When the button is tapped, it
 * checks the three text fields, and only if they pass does it post the new password and the id to
 * the server. The network call runs on its own background thread. The server's reply text comes
 * back to the UI thread and is shown as a toast.
 */
package com.example.yrj.daojiahuishou;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.yrj.daojiahuishou.login_register.LoginnActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RePayPassActivity extends AppCompatActivity {
    EditText oldpass,newpass1,newpass2;
    /**
     * This is the password saved at login, read once in onCreate. If the preferences hold none it
     * is null, and then the original-password check can never pass, because equals on the field's
     * non-null text returns false for null.
     */
    String oldp;
    /**
     * Customer id from the same preferences, sent to the server as C_id.
     */
    String cid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_pay_pass);

        oldpass=findViewById(R.id.oldpass);
        newpass1=findViewById(R.id.newpass1);
        newpass2=findViewById(R.id.newpass2);

        Button getnewpass=findViewById(R.id.getnewpass);
        CommonTitleBar repay_titleBar=findViewById(R.id.repay_titlebar);
        repay_titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action){
                    case CommonTitleBar.ACTION_LEFT_BUTTON:
                        // Calls the superclass back handling directly, so the left title-bar
                        // button acts like the system back key.
                        RePayPassActivity.super.onBackPressed();
                        break;
                    default:
                        break;
                }
            }
        });
        SharedPreferences preferences = getSharedPreferences(LoginnActivity.MY_PREFS_NAME, MODE_PRIVATE);
        oldp = preferences.getString("password", null);
        cid=preferences.getString("id",null);
        getnewpass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String old=oldpass.getText().toString();
                String pass1=newpass1.getText().toString();
                String pass2=newpass2.getText().toString();
                // The checks run in a fixed order: the original password first, then whether both
                // new entries match, then whether the new one is empty. So a correct original with
                // two empty new fields reaches the empty-password toast, not the request.
                if(!old.equals(oldp)){
                    Toast.makeText(RePayPassActivity.this,"请输入正确原始密码",Toast.LENGTH_SHORT).show();
                }else{
                    if (!pass1.equals(pass2)){
                        Toast.makeText(RePayPassActivity.this,"两次密码不一致,重新输入",Toast.LENGTH_SHORT).show();
                    }else if(pass1.isEmpty()){
                        Toast.makeText(RePayPassActivity.this,"请输入新密码",Toast.LENGTH_SHORT).show();
                    }else if(pass1.equals(pass2)){
                        sendRequestWithOkHttp();
                    }
                }
            }
        });
    }
    private void sendRequestWithOkHttp() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A new client is built for each tap, and execute blocks this worker thread,
                    // not the UI thread, until the server answers.
                    OkHttpClient client = new OkHttpClient();
                    // The new password is read from the first field when the thread runs, not when
                    // the button was tapped.
                    RequestBody body = new FormBody.Builder()
                            .add("C_pass", newpass1.getText().toString())
                            .add("C_id",cid)
                            .build();
                    Request request = new Request.Builder()
                            .url("http://" + Brother_order.ip + ":8080/AppService/modifyCPointsServlet")
                            .post(body)
                            .build();
                    Response response = client.newCall(request).execute();
                    String responseData = response.body().string();
                    showResponse(responseData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Toasts have to be shown from the UI thread, so the worker hands the reply text over through
     * runOnUiThread.
     */
    private void showResponse(final String response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(RePayPassActivity.this,response,Toast.LENGTH_SHORT).show();
            }
        });
    }
}
