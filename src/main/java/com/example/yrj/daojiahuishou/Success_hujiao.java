/*
 * Confirmation screen for a placed pickup request. It takes the request details from the launching
 * intent's extras and, when its button is tapped, forwards them to Corder_detail under different
 * keys. The title bar's back button pops the screen as usual, but the hardware back key is
 * intercepted and opens MainActivity instead.
 */
package com.example.yrj.daojiahuishou;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class Success_hujiao extends AppCompatActivity {

    private Button button1,button2;
    private CommonTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_hujiao);

        button2 = findViewById(R.id.button);
        titleBar = findViewById(R.id.success_hujiao_titlebar);
        Intent intent = getIntent();
        // The extras are captured once as final locals so the click listener can use them. Their
        // keys, such as "kinds" and "addresss", must match the ones the sender used.
        final String kind = intent.getStringExtra("kinds");
        final String name = intent.getStringExtra("names");
        final String address = intent.getStringExtra("addresss");
        final String phone = intent.getStringExtra("phones");
        final String time = intent.getStringExtra("times");
        final String remark = intent.getStringExtra("remarks");
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    case CommonTitleBar.ACTION_LEFT_BUTTON:
                        Success_hujiao.super.onBackPressed();
                        break;
                    default:
                        break;
                }
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent2 = new Intent(Success_hujiao.this, Corder_detail.class);
                // Keys are renamed for the detail screen; for example "kinds" becomes "rubkinds"
                // and "addresss" becomes "caddress". Any extra missing from the launching intent
                // is forwarded as null.
                intent2.putExtra("rubkinds", kind);
                intent2.putExtra("cnames", name);
                intent2.putExtra("cphones", phone);
                intent2.putExtra("caddress", address);
                intent2.putExtra("ctimes", time);
                intent2.putExtra("cremarks", remark);
                startActivity(intent2);
            }
        });

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key starts MainActivity and returns true to consume the event, so the default
        // back handling does not finish this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent1 = new Intent(Success_hujiao.this, MainActivity.class);
            startActivity(intent1);
            return true;
        }
        // Other keys skip the superclass onKeyDown entirely and are reported as unhandled.
        return false;
    }
}
