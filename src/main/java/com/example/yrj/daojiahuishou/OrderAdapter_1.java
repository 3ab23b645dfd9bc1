/*
 * Subclass that adds nothing to OrderAdapter and passes all three constructor arguments up, so
 * both bind rows the same way.
 */
package com.example.yrj.daojiahuishou;

import android.content.Context;

import java.util.List;

/**
 * 全部订单、待交付订单的列表，与OrderAdapter相同。
 */
public class OrderAdapter_1 extends OrderAdapter {
    public OrderAdapter_1(List<Real_order> orders, Context context, String onum) {
        super(orders, context, onum);
    }
}
