/*
 * A cancelable dialog that shows an order summary. On confirm, it passes the four shown texts as
 * extras to Sure_password, and either button closes it. The public rub and points fields are never
 * assigned; the listener reads the local TextViews of the same names, which shadow them.
 */
package com.example.yrj.daojiahuishou;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Submit extends Dialog {
    Context context;
    public String rub=null;
    public String points=null;
    public Submit(@NonNull Context context) {
        super(context);
        this.context = context;
        setCancelable(true);
        setContentView(R.layout.activity_submit);
        TextView rub=findViewById(R.id.rub);
        TextView points=findViewById(R.id.points);
        TextView allw=findViewById(R.id.allweight);
        TextView onum=findViewById(R.id.onum);


        Button cancel=findViewById(R.id.cancel);
        Button sure=findViewById(R.id.sure);
        View.OnClickListener listener=new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                switch (view.getId()){
                    // Cancel does nothing beyond the dismiss that follows the switch.
                    case R.id.cancel:
                        break;
                    case R.id.sure:
                        Intent intent = new Intent(context, Sure_password.class);
                        // The extras are read from the views at tap time, so whatever text a
                        // caller set on them after construction is what gets sent.
                        intent.putExtra("points", points.getText().toString());
                        intent.putExtra("rubbish",rub.getText().toString());
                        intent.putExtra("allweights",allw.getText().toString());
                        intent.putExtra("onum",onum.getText().toString());
                        context.startActivity(intent);
                        break;
                }
                // This runs for both buttons, so the dialog closes on confirm as well as cancel.
                dismiss();
            }
        };
        cancel.setOnClickListener(listener);
        sure.setOnClickListener(listener);
    }
}
