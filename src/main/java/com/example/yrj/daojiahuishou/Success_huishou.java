/*
 * Shows the points, the waste and the order number passed in the starting intent under the keys
 * Jifen, rubbishs and onum. The waste text has no label, and a missing extra appears as the text
 * null after its label.
 */
package com.example.yrj.daojiahuishou;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * 小哥输入积分密码后的回收成功页：积分、废品、订单号。
 */
public class Success_huishou extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_huishou);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.jifen)).setText("积分：" + intent.getStringExtra("Jifen"));
        ((TextView) findViewById(R.id.rubbishs)).setText(intent.getStringExtra("rubbishs"));
        ((TextView) findViewById(R.id.onum)).setText("订单号：" + intent.getStringExtra("onum"));
    }
}
