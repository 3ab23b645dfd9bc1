/*
 * Shows the details of one pickup order taken from the launching intent's string extras. The visit
 * time, name and address get Chinese label prefixes; the item kinds, remarks, order number and
 * order time are shown as plain text. The title bar's left button goes back.
 */
package com.example.yrj.daojiahuishou;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class DaishangmenDetailActivity extends AppCompatActivity {

    private CommonTitleBar commonTitleBar;
    private TextView time,name,address,feipin,beizhu,orderid,ordertime,change;
    private String times,names,addresss,feipins,beizhus,orderids,ordertimes;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.daishangmen_detail);
        commonTitleBar = findViewById(R.id.detail_titlebar);
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {

                switch (action){
                    // Runs the normal back behaviour, which finishes this screen.
                    case CommonTitleBar.ACTION_LEFT_BUTTON:
                        DaishangmenDetailActivity.super.onBackPressed();
                        break;
                }
            }
        });
        time = findViewById(R.id.time);
        name = findViewById(R.id.name);
        address = findViewById(R.id.address);
        feipin = findViewById(R.id.feipin);
        beizhu = findViewById(R.id.beizhu);
        orderid = findViewById(R.id.orderid) ;
        ordertime = findViewById(R.id.ordertime);
        change = findViewById(R.id.statuechange);

        Intent intent = getIntent();
        // A missing extra comes back as null. String concatenation turns null into the text
        // "null", so a prefixed field then shows "null" after its label.
        String retime = intent.getStringExtra("c_retime");
        String pnum = intent.getStringExtra("c_pnum");
        String ordtime = intent.getStringExtra("ord_time");
        String cname = intent.getStringExtra("c_name");
        String cadd = intent.getStringExtra("c_add");
        String ordnum = intent.getStringExtra("ord_num");
        String remarks = intent.getStringExtra("remarks");
        String sp = intent.getStringExtra("Sp_ca");
        time.setText("上门时间："+retime);
        name.setText("姓名："+cname);
        address.setText("地址："+cadd);
        // These fields get no prefix; setText with a null value shows empty text.
        feipin.setText(sp);
        beizhu.setText(remarks);
        orderid.setText(ordnum);
        ordertime.setText(ordtime);
    }
}
