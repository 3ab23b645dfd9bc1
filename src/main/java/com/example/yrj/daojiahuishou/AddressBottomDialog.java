/*
 * A bottom-sheet dialog that lists every stored address and lets the user add a new one or pick
 * one. On creation it loads all AddressDetails rows from LitePal into its own list and hands that
 * list to an AddressAdapter. Tapping an item starts MainActivity with the chosen entry's fields as
 * extras. The add button only opens AddressAddActivity.
 */
package com.example.yrj.daojiahuishou;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import me.shaohui.bottomdialog.BaseBottomDialog;

import org.litepal.LitePal;

public class AddressBottomDialog extends BaseBottomDialog{
    private List<AddressDetails> details = new ArrayList<>();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView needs the layout from getLayoutRes to be inflated already, which is the case by
        // onActivityCreated.
        Button button = getView().findViewById(R.id.addaddress);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),AddressAddActivity.class);
                startActivity(intent);
            }
        });
        // The list is filled before the adapter is created, so the first layout pass already sees
        // every row.
        initAddress();
        RecyclerView recyclerView = getView().findViewById(R.id.recy_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        AddressAdapter adapter = new AddressAdapter(details,getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new AddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v,int position)
            {
                Intent intent = new Intent(getActivity(),MainActivity.class);
                // The extras carry id 1 plus the tapped entry's fields. position indexes the same
                // list the adapter shows, so it stays aligned after deletions made through the
                // adapter.
                intent.putExtra("id",1);
                intent.putExtra("name",details.get(position).getName());
                intent.putExtra("phone",details.get(position).getPhone());
                intent.putExtra("address",details.get(position).getAddress());
                startActivity(intent);

            }
        });
    }

    /**
     * Copies each stored record into a fresh AddressDetails instead of keeping the LitePal
     * objects. Each call appends, so a second call would list every entry twice.
     */
    private void initAddress() {
        List<AddressDetails> tempList = LitePal.findAll(AddressDetails.class);
        for(AddressDetails a1:tempList){
            String name = a1.getName();
            String address = a1.getAddress();
            String phone = a1.getPhone();
            AddressDetails d = new AddressDetails(name,phone,address);
            details.add(d);
        }
    }

    @Override
    public void bindView(View v) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_address_home;
    }

    @Override
    public float getDimAmount() {
        // Dims the background behind the sheet to half opacity. getCancelOutside returns true, so
        // a tap outside the sheet closes it.
        return 0.5f;
    }

    @Override
    public boolean getCancelOutside() {
        return true;
    }

}
