/*
 * Shows the details of a pickup the customer just called. The title bar's left button goes back.
 * Six text views show the waste kind, name, phone, address, visit time and remarks, each read from
 * the starting intent's extras and placed after a fixed label.
 */
package com.example.yrj.daojiahuishou;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * 用户呼叫上门后的订单详情。
 */
public class Corder_detail extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corder_detail);
        CommonTitleBar titleBar = findViewById(R.id.corder_detail_titlebar);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    // The call goes through the outer class name because a bare super inside the
                    // anonymous listener would refer to the listener's own superclass, not the
                    // activity.
                    Corder_detail.super.onBackPressed();
                }
            }
        });
        // The extra keys (rubkinds, cnames, cphones, caddress, ctimes, cremarks) must match what
        // the starting screen puts in. A missing extra comes back null, and string concatenation
        // then shows the label followed by the text null.
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.rubkind)).setText("废品种类：" + intent.getStringExtra("rubkinds"));
        ((TextView) findViewById(R.id.cname)).setText("姓名：" + intent.getStringExtra("cnames"));
        ((TextView) findViewById(R.id.cphone)).setText("电话：" + intent.getStringExtra("cphones"));
        ((TextView) findViewById(R.id.caddress)).setText("地址：" + intent.getStringExtra("caddress"));
        ((TextView) findViewById(R.id.ctime)).setText("上门时间：" + intent.getStringExtra("ctimes"));
        ((TextView) findViewById(R.id.cremark)).setText("备注：" + intent.getStringExtra("cremarks"));
    }
}
