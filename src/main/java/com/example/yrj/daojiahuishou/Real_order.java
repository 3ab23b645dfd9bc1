/*
 * Immutable row shown by OrderAdapter: order time, order number, state and Sp_id. All four are
 * strings, set once in the constructor and exposed through getters only, with no setters.
 */
package com.example.yrj.daojiahuishou;

/**
 * 用户订单列表中的一条订单。
 */
public class Real_order {
    private String Ord_time;
    private String Ord_num;
    private String Ord_state;
    private String Sp_id;

    public Real_order(String ord_time, String ord_num, String ord_state, String sp_id) {
        this.Ord_time = ord_time;
        this.Ord_num = ord_num;
        this.Ord_state = ord_state;
        this.Sp_id = sp_id;
    }

    public String getOrd_time() {
        return Ord_time;
    }

    public String getOrd_num() {
        return Ord_num;
    }

    public String getOrd_state() {
        return Ord_state;
    }

    public String getSp_id() {
        return Sp_id;
    }
}
