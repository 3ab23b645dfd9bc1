/*
 * Collects a name, phone and address from three text fields, and when the add button is pressed
 * saves them as a new AddressDetails record through LitePal, then opens AddressActivity.
 */
package com.example.yrj.daojiahuishou;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.litepal.LitePal;

public class AddressAddActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_add);
        final EditText editname = findViewById(R.id.edit_name);
        final EditText editphone = findViewById(R.id.edit_phone);
        final EditText editaddress = findViewById(R.id.edit_location);
        Button button = findViewById(R.id.add);
        button.setOnClickListener(new View.OnClickListener() {
            // These three values are read once, when the listener is created. The setters in
            // onClick then overwrite the record's fields with the text present at click time.
            final String name = editname.getText().toString();
            final String phone = editphone.getText().toString();
            final String addr = editaddress.getText().toString();
            @Override
            public void onClick(View v) {
                // Opens the LitePal database, creating it if needed, before the record is saved.
                LitePal.getDatabase();
                AddressDetails details = new AddressDetails(name,addr,phone);
                details.setName(editname.getText().toString());
                details.setAddress(editaddress.getText().toString());
                details.setPhone(editphone.getText().toString());
                // Inserts whatever the fields hold, including empty text, as a new row.
                details.save();
                Intent intent = new Intent(AddressAddActivity.this,AddressActivity.class);
                startActivity(intent);
            }
        });
    }
}
