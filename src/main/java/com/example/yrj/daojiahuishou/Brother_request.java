/*
 * Fetches order data for a collector and hands it on to the order form. The request button sends a
 * POST with B_id set to 1, on a background thread, to the servlet at Brother_order.ip. The raw
 * reply is shown in a toast and a text view on the UI thread, then parsed with Gson as a list of
 * App into static fields. The submit button copies whatever those fields hold into extras and
 * starts Brother_order. Being static, the fields outlive any single instance of this activity and
 * keep the last parsed values.
 */
package com.example.yrj.daojiahuishou;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Brother_request extends AppCompatActivity {
    TextView responseText;
    /**
     * Set by parseJSONWithGSON: each pass of its loop overwrites these, so with several entries
     * only the last one remains. They are null before any successful parse.
     */
    public static String c_pnum;
    public static String c_retime;
    public static String c_name;
    public static String c_id;
    public static String sp_id;
    public static String c_add;
    public static String ord_num;
    public static String ord_time;
    public static String remarks;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_brother_request);
        Button request_button = findViewById(R.id.qingqiu_button);
        Button submit_button = findViewById(R.id.tijiao_button);
        responseText = findViewById(R.id.xiaogeid);
        submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras are sent even when no request has been made, in which case every
                // value is null.
                Intent intent = new Intent(Brother_request.this, Brother_order.class);
                intent.putExtra("c_retime",c_retime);
                intent.putExtra("c_pnum",c_pnum);
                intent.putExtra("ord_time",ord_time);
                intent.putExtra("c_name",c_name);
                intent.putExtra("c_id",c_id);
                intent.putExtra("sp_ca",sp_id);
                intent.putExtra("c_add",c_add);
                intent.putExtra("ord_num",ord_num);
                intent.putExtra("remarks",remarks);
                startActivity(intent);
            }
        });

        request_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendRequestWithOkHttp();
            }
        });

    }
    private void sendRequestWithOkHttp() {
        //开启线程来发起请求
         new Thread(new Runnable() {
             @Override
             public void run() {
                 try {
                     OkHttpClient client = new OkHttpClient();
                     RequestBody requestBody = new FormBody.Builder()
                             .add("B_id", "1")
                             .build();
                     Request request = new Request.Builder()
                             .url("http://" + Brother_order.ip + ":8080/AppService/BsimpleOrdersServlet")
                             .post(requestBody)
                             .build();
                     // execute blocks this worker thread until the reply arrives. Any failure,
                     // including one while parsing, lands in the catch block and shows the failure
                     // text.
                     Response response = client.newCall(request).execute();//发送请求
                     String ret = response.body().string();
                     // The reply is shown before it is parsed, so even a reply that fails to parse
                     // is displayed, followed by the failure text.
                     showResponse(ret);
                     parseJSONWithGSON(ret);
                 }catch (Exception e){
                     e.printStackTrace();
                     showResponse("请求失败");
                 }
             }
         }).start();
    }
    /**
     * The toast and the text view may only be touched on the UI thread, so the update is posted
     * there, with the text held as final for the Runnable.
     */
    private void showResponse(final String responseData){
        //切换到主线程更新界面
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Brother_request.this,responseData,Toast.LENGTH_SHORT).show();
                responseText.setText(responseData);
            }
        });
    }
    private void parseJSONWithGSON(String ret){
        Gson gson = new Gson();
        // The TypeToken keeps the generic element type, so Gson builds App objects rather than
        // maps. A body of "null" yields a null list, which the loop cannot iterate, ending in the
        // caller's catch.
        List<App> appList = gson.fromJson(ret,new TypeToken<List<App>>(){}.getType());
        for(App app : appList){
            c_pnum = app.getC_pnum();
            c_retime =  app.getC_retime();
            c_name = app.getC_name();
            c_id = app.getC_id();
            sp_id = app.getSp_id();
            c_add = app.getC_add();
            ord_num = app.getOrd_num();
            ord_time = app.getOrd_time();
            remarks = app.getRemarks();
            Log.d("Brother_request",c_retime);
            Log.d("Brother_request",c_pnum);
            Log.d("Brother_request",ord_time);
            Log.d("Brother_request",c_name);
            Log.d("Brother_request",c_id);
            Log.d("Brother_request",sp_id);
            Log.d("Brother_request",c_add);
            Log.d("Brother_request",ord_num);
            Log.d("Brother_request",remarks);

        }
    }
}
