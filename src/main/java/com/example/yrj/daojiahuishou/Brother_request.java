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
    public static String B2;
    public static String B1;
    public static String B4;
    public static String B5;
    public static String B6;
    public static String B7;
    public static String B8;
    public static String B3;
    public static String B9;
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
                Intent intent = new Intent(Brother_request.this, Brother_order.class);
                intent.putExtra("c_retime",B1);
                intent.putExtra("c_pnum",B2);
                intent.putExtra("ord_time",B3);
                intent.putExtra("c_name",B4);
                intent.putExtra("c_id",B5);
                intent.putExtra("sp_ca",B6);
                intent.putExtra("c_add",B7);
                intent.putExtra("ord_num",B8);
                intent.putExtra("remarks",B9);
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
                     Response response = client.newCall(request).execute();//发送请求
                     String ret = response.body().string();
                     showResponse(ret);
                     parseJSONWithGSON(ret);
                 }catch (Exception e){
                     e.printStackTrace();
                     showResponse("请求失败");
                 }
             }
         }).start();
    }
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
        List<App> appList = gson.fromJson(ret,new TypeToken<List<App>>(){}.getType());
        for(App app : appList){
            B2 = app.getC_pnum();
            B1 =  app.getC_retime();
            B4 = app.getC_name();
            B5 = app.getC_id();
            B6 = app.getSp_id();
            B7 = app.getC_add();
            B8 = app.getOrd_num();
            B3 = app.getOrd_time();
            B9 = app.getremarks();
            Log.d("Brother_request",B1);
            Log.d("Brother_request",B2);
            Log.d("Brother_request",B3);
            Log.d("Brother_request",B4);
            Log.d("Brother_request",B5);
            Log.d("Brother_request",B6);
            Log.d("Brother_request",B7);
            Log.d("Brother_request",B8);
            Log.d("Brother_request",B9);

        }
    }
}
