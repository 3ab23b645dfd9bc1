/*
 * A recycling order form with nine numeric fields, each paired with a label for one kind of item.
 * Pressing the order button parses each field into a weight and multiplies it by that kind's fixed
 * price to get a points total. It also sums the weights, then shows both, a per-kind summary and
 * the order number from the launching intent in a Submit dialog. The title bar's left button goes
 * back. Brother_request reads the static ip to build its request URL.
 */
package com.example.yrj.daojiahuishou;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class Brother_order extends AppCompatActivity {
    /**
     * These are bound only on the first press of the order button, so they are null until then.
     */
    private  EditText num1,num2,num3,num4,num5,num6,num7,num8,num9,remarks;
    private TextView rub1,rub2,rub3,rub4,rub5,rub6,rub7,rub8,rub9;
    private String allweights,onum,rubs;
    private double allweight;
    /**
     * Host that Brother_request puts into its server URL, on port 8080.
     */
    public static String ip = "203.0.113.10";
    private static String password = "YOUR_PASSWORD";
    /**
     * Per-kind price factors: weightN is multiplied by priceN, so kind 1 counts 1 point per unit
     * and kind 9 counts 9.
     */
    private static double price1 = 1;
    private static double price2 = 2;
    private static double price3 = 3;
    private static double price4 = 4;
    private static double price5 = 5;
    private static double price6 = 6;
    private static double price7 = 7;
    private static double price8 = 8;
    private static double price9 = 9;
    private static double points;
    private double weight1;
    private double weight2;
    private double weight3;
    private double weight4;
    private double weight5;
    private double weight6;
    private double weight7;
    private double weight8;
    private double weight9;
    private double[] weights = new double[9];
    private CommonTitleBar titleBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_brother_order);
        Button order_button = findViewById(R.id.ord_button);
        titleBar = findViewById(R.id.huishou_titlebar);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {

                switch (action){
                    case CommonTitleBar.ACTION_LEFT_BUTTON:
                        Brother_order.super.onBackPressed();
                        break;
                }
            }
        });
        // Order number passed by Brother_request under ord_num. It is only displayed in the
        // dialog, and it is null when the extra is absent.
        onum = getIntent().getStringExtra("ord_num");

        order_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The views are looked up on every press. findViewById returns the same views each
                // time, so repeated presses read the same fields.
                num1 = findViewById(R.id.num1);
                rub1 = findViewById(R.id.rub1);
                num2 = findViewById(R.id.num2);
                rub2 = findViewById(R.id.rub2);
                num3 = findViewById(R.id.num3);
                rub3 = findViewById(R.id.rub3);
                num4 = findViewById(R.id.num4);
                rub4 = findViewById(R.id.rub4);
                num5 = findViewById(R.id.num5);
                rub5 = findViewById(R.id.rub5);
                num6 = findViewById(R.id.num6);
                rub6 = findViewById(R.id.rub6);
                num7 = findViewById(R.id.num7);
                rub7 = findViewById(R.id.rub7);
                num8 = findViewById(R.id.num8);
                rub8 = findViewById(R.id.rub8);
                num9 = findViewById(R.id.num9);
                rub9 = findViewById(R.id.rub9);
                // Setting the numeric input type here only affects later typing, because this
                // press reads the fields right after.
                num1.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
                num2.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
                num3.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
                num4.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
                num5.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
                num6.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
                num7.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
                num8.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
                num9.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
                remarks = findViewById(R.id.remarks);
                // An empty field gives 0 and unparsable text gives -1. A bad entry therefore
                // subtracts that kind's price from the total instead of failing.
                weight1 = ParseDouble(String.valueOf(num1.getText()));
                weight2 = ParseDouble(String.valueOf(num2.getText()));
                weight3 = ParseDouble(String.valueOf(num3.getText()));
                weight4 = ParseDouble(String.valueOf(num4.getText()));
                weight5 = ParseDouble(String.valueOf(num5.getText()));
                weight6 = ParseDouble(String.valueOf(num6.getText()));
                weight7 = ParseDouble(String.valueOf(num7.getText()));
                weight8 = ParseDouble(String.valueOf(num8.getText()));
                weight9 = ParseDouble(String.valueOf(num9.getText()));
                // Example: 2 in num1 and 3 in num2 with the rest empty gives 2*1 + 3*2 = 8.0,
                // shown as "8.0". The sum is a double, so the text always has a decimal part.
                String pointsText = String.valueOf((weight1 * price1) + (weight2 * price2) + (weight3 * price3) + (weight4 * price4) + (weight5 * price5) + (weight6 * price6) + (weight7 * price7) + (weight8 * price8) + (weight9 * price9));
                // A new Submit dialog is built on every press, and its views are found by ids in
                // its own layout.
                final Submit submit = new Submit(Brother_order.this);
                TextView pointsView = submit.findViewById(R.id.points);
                final TextView rubView = submit.findViewById(R.id.rub);
                final TextView allweightView = submit.findViewById(R.id.allweight);
                final TextView content = submit.findViewById(R.id.onum);
                submit.setTitle("确认提交");
                pointsView.setText(pointsText);
                // Builds one line per kind as label, colon, typed text and "kg". It uses the raw
                // text, not the parsed weight, so an empty field shows as just "kg".
                rubView.setText(rub1.getText().toString()+":"+num1.getText().toString()+"kg"+" \n"+rub2.getText().toString()+":"+num2.getText().toString()+"kg"+"\n "+rub3.getText().toString()+":"+num3.getText().toString()+"kg"+"\n"+rub4.getText().toString()+":"+num4.getText().toString()+"kg"+"\n"+rub5.getText().toString()+":"+num5.getText().toString()+"kg"+"\n"+rub6.getText().toString()+":"+num6.getText().toString()+"kg"+"\n"+rub7.getText().toString()+":"+num7.getText().toString()+"kg"+"\n"+rub8.getText().toString()+":"+num8.getText().toString()+"kg"+"\n"+rub9.getText().toString()+":"+num9.getText().toString()+"kg");
                rubs = (String) rubView.getText();
                // The total weight uses the parsed values: the same example gives 5.0, and a -1
                // from a bad entry lowers it.
                allweight =weight1 + weight2 + weight3 + weight4 + weight5 + weight6 + weight7 + weight8 + weight9;
                allweights = String.valueOf(allweight);
                allweightView.setText(allweights);
                content.setText(onum);
                submit.show();
                submit.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                });
            }

        });
    }

    /**
     * Returns 0 for null or empty text, the parsed value for a valid double, and -1 whenever
     * parsing throws.
     */
    double ParseDouble(String strNumber) {
        if (strNumber != null && strNumber.length() > 0) {
            try {
                return Double.parseDouble(strNumber);
            } catch (Exception e) {
                return -1;
            }
        } else
            return 0;
    }
}
