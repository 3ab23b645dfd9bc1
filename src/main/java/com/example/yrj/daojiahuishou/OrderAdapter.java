/*
 * RecyclerView adapter over a list of Real_order. onCreateViewHolder inflates order_item rows, and
 * the ViewHolder looks up its four text views once. onBindViewHolder then copies one order's time,
 * number, state and Sp_id into them. The list is kept by reference, so code that changes it must
 * notify the adapter itself.
 */
package com.example.yrj.daojiahuishou;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 用户订单列表：每行显示下单时间、订单号、状态、类型。
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {
    private List<Real_order> morders;

    public OrderAdapter(List<Real_order> orders, Context context, String onum) {
        morders = orders;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself. The parent is still
        // passed so the row's layout parameters resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position is always within 0 to getItemCount() - 1, which is the current list size.
        Real_order order = morders.get(position);
        holder.time.setText(order.getOrd_time());
        holder.num.setText(order.getOrd_num());
        holder.state.setText(order.getOrd_state());
        holder.type.setText(order.getSp_id());
    }

    @Override
    public int getItemCount() {
        return morders.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView time;
        TextView num;
        TextView state;
        TextView type;

        public ViewHolder(View view) {
            super(view);
            time = view.findViewById(R.id.order_time);
            num = view.findViewById(R.id.order_num);
            state = view.findViewById(R.id.order_state);
            type = view.findViewById(R.id.order_type);
        }
    }
}
