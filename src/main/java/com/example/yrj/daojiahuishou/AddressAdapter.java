/*
 * Shows saved address records in a RecyclerView, binding each AddressDetails' name, phone and
 * address into an address_item row. Tapping a row passes the row's layout position to the
 * registered item-click listener. The row's delete view opens a confirmation dialog. On YES, the
 * item is dropped from the backing list and the matching rows are deleted from the LitePal store.
 * The constructor keeps the caller's list reference, so removals made here also change the
 * caller's list.
 */
package com.example.yrj.daojiahuishou;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.litepal.LitePal;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {
    /**
     * Backing list: its size is the item count and its indexes are the adapter positions.
     */
    private List<AddressDetails> mdetails;
    /**
     * Used only to build the delete dialog, so it must be a context that can show a dialog, such
     * as an Activity.
     */
    private Context mcontext;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnLongItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }
    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener){
        this.mOnLongItemClickListener = onItemLongClickListener;
    }


    public AddressAdapter(List<AddressDetails> details,Context context){
        mdetails = details;
        mcontext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_item,parent,false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The dialog handlers below capture this position and item at bind time; removeData uses
        // this captured position.
        final AddressDetails detail = mdetails.get(position);
        holder.name.setText(detail.getName());
        holder.phone.setText(detail.getPhone());
        holder.address.setText(detail.getAddress());
        // Each bind replaces the empty listener set in the ViewHolder, so the delete action always
        // refers to the item bound last into this row.
        holder.dele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(mcontext)
                        .setTitle("删除地址")
                        .setMessage("是否确认删除地址？")
                        .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The list entry is removed first, then the stored rows. The
                                // delete matches on the address text alone, so every stored record
                                // with that same address is removed, not just this one.
                                removeData(position);
                                LitePal.deleteAll(AddressDetails.class, "address=?",detail.getAddress());
                            }
                        }).setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Log.i("MyTag","Click NO");
                    }
                }).create().show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mdetails.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        View addressView;
        TextView name;
        TextView address;
        TextView phone;
        TextView dele;

        public ViewHolder(View view){
            super(view);
            addressView = view;
            name = view.findViewById(R.id.address_name);
            phone = view.findViewById(R.id.address_phone);
            address = view.findViewById(R.id.address_address);
            dele = view.findViewById(R.id.dele);
            // getLayoutPosition is read when the click happens, so it reflects the row's current
            // place after earlier removals. Nothing happens when no listener has been set.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListener!=null){
                        mOnItemClickListener.onItemClick(v,getLayoutPosition());
                    }
                }
            });

            dele.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }


    }
    /**
     * Removes the entry and notifies the RecyclerView. The full refresh that follows rebinds the
     * rows, so positions captured in onBindViewHolder match the shorter list again. Example:
     * removing index 1 of three items leaves two, and the former index 2 is rebound as index 1.
     */
    public void removeData(int position) {
        mdetails.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }
    public interface OnItemClickListener{
        void onItemClick(View v, int position);
    }
    public interface OnItemLongClickListener{
        void onItemLongClick(View v,int position);
    }
}
