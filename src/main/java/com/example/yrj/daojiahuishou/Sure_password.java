/*
 * Payment confirmation step. It shows the points passed in from Submit and waits until the grid
 * password view is filled. It then compares the entry with the password stored in the Brother
 * preferences, falling back to a fixed default when none is stored. On a match it starts
 * Success_huishou with the points, kind and order number, and also posts the order number, kind,
 * weight and points to the server on a background thread. Every outcome, including a failed
 * request, ends in a toast.
 */
package com.example.yrj.daojiahuishou;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.example.yrj.daojiahuishou.login_register.LoginnActivity;
import com.jungly.gridpasswordview.GridPasswordView;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.litepal.LitePalApplication;

public class Sure_password extends AppCompatActivity {
    /**
     * These fields are filled in onCreate and later read by the worker thread, so they hold the
     * values from the launching intent.
     */
    String rubbishKind,totalWeight,totalPoints,orderNum,pass;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sure_password);

        TextView all_points=findViewById(R.id.all_points);
        final GridPasswordView gridPasswordView = findViewById(R.id.gridpassword);
        Intent intent1=getIntent();
        all_points.setText(intent1.getStringExtra("points"));
        rubbishKind=intent1.getStringExtra("rubbish");
        totalWeight=intent1.getStringExtra("allweights");
        // totalPoints is taken from the TextView that was just set, so it equals the "points"
        // extra, or empty text if that extra was missing.
        totalPoints=all_points.getText().toString();
        orderNum=intent1.getStringExtra("onum");
        pass="123456";
        gridPasswordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String word) {

            }
            @Override
            public void onInputFinish(String psw) {

                SharedPreferences preferences = getSharedPreferences(LoginnActivity.Brother_PREFS_NAME, MODE_PRIVATE);
                // This local pass shadows the field, so only the stored preference, or its
                // default, takes part in the comparison.
                String pass = preferences.getString("password", "123456");
                String input_pass=gridPasswordView.getPassWord();
                if (input_pass.equals(pass)) {
                    Intent intent = new Intent(Sure_password.this, Success_huishou.class);
                    intent.putExtra("Jifen", all_points.getText().toString());
                    intent.putExtra("rubbishs",rubbishKind);
                    intent.putExtra("onum",orderNum);
                    startActivity(intent);
                    // The request is sent after the next screen has been started and runs
                    // independently of it. Its result toast is posted with this activity's
                    // context.
                    sendRequestWithOkHttp();
                }else{
                    Toast.makeText(LitePalApplication.getContext(), "密码错误", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    private void sendRequestWithOkHttp() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient();
                    RequestBody formBody = new FormBody.Builder()
                            .add("Ord_num",orderNum)
                            .add("Sp_ca",rubbishKind)
                            .add("Sp_weight",totalWeight)
                            .add("points",totalPoints)
                            .build();
                    Request request = new Request.Builder()
                            .url("http://" + Brother_order.ip + ":8080/AppService/BSubmitOrderServlet")
                            .post(formBody)
                            .build();
                    Response response = client.newCall(request).execute();
                    final String responseData = response.body().string();
                    showResponse(responseData);
                }catch (Exception e){
                    e.printStackTrace();
                    // A failure still reaches the user, through the same toast path that a success
                    // uses.
                    showResponse("提交失败");
                }
            }
        }).start();
    }
    /**
     * Moves the reply text onto the UI thread so it can be shown as a toast.
     */
    private void showResponse(final String response){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Sure_password.this,response,Toast.LENGTH_SHORT).show();
            }
        });
    }
}
