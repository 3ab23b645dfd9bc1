/*
 * Shows the address-book fragment as a full-screen page rather than as a dialog.
 */
package com.example.yrj.daojiahuishou;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 地址簿页：整屏显示AddressBottomDialog的地址列表，可选取一个地址。
 */
public class AddressActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on a fresh start, because after a restore the fragment
        // manager puts back the fragment it already had, and adding another would stack a second
        // copy on top.
        if (savedInstanceState == null) {
            AddressBottomDialog addressList = new AddressBottomDialog();
            // With showsDialog set to false, the fragment's view goes into android.R.id.content
            // instead of a separate dialog window.
            addressList.setShowsDialog(false);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, addressList).commit();
        }
    }
}
