/*
 * Read-only holder for one order a courier fetched: customer phone, pickup time, name, id, Sp_id,
 * address, order number, order time and remarks. It has only getters and no setters or
 * constructor, so its private fields can only be filled by reflection. If Gson parses a reply into
 * it, each field name must match the reply's key exactly, including case.
 */
package com.example.yrj.daojiahuishou;

/**
 * 小哥请求到的订单。
 */
public class App {
    private String C_pnum;
    private String C_retime;
    private String C_name;
    private String C_id;
    private String Sp_id;
    private String C_add;
    private String Ord_num;
    private String Ord_time;
    private String remarks;

    public String getC_pnum() {
        return C_pnum;
    }

    public String getC_retime() {
        return C_retime;
    }

    public String getC_name() {
        return C_name;
    }

    public String getC_id() {
        return C_id;
    }

    public String getSp_id() {
        return Sp_id;
    }

    public String getC_add() {
        return C_add;
    }

    public String getOrd_num() {
        return Ord_num;
    }

    public String getOrd_time() {
        return Ord_time;
    }

    public String getRemarks() {
        return remarks;
    }
}
