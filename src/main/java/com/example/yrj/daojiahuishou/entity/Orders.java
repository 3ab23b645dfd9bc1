/*
 * Holds one order's customer and order fields as plain strings, read and written only through
 * getter and setter pairs, with no logic, validation or shared state.
 */
package com.example.yrj.daojiahuishou.entity;

/**
 * 订单实体类。
 */
public class Orders {
    /**
     * Every field is a String, including those whose names suggest times or numbers, so callers
     * must parse and format them; setters store whatever they get, null included.
     */
    private String C_name;
    private String C_add;
    private String C_retime;
    private String C_pnum;
    private String Ord_num;
    private String Ord_state;
    private String Ord_time;
    private String remarks;
    private String Sp_ca;

    public String getC_name() {
        return C_name;
    }

    public void setC_name(String c_name) {
        this.C_name = c_name;
    }

    public String getC_add() {
        return C_add;
    }

    public void setC_add(String c_add) {
        this.C_add = c_add;
    }

    public String getC_retime() {
        return C_retime;
    }

    public void setC_retime(String c_retime) {
        this.C_retime = c_retime;
    }

    public String getC_pnum() {
        return C_pnum;
    }

    public void setC_pnum(String c_pnum) {
        this.C_pnum = c_pnum;
    }

    public String getOrd_num() {
        return Ord_num;
    }

    public void setOrd_num(String ord_num) {
        this.Ord_num = ord_num;
    }

    public String getOrd_time() {
        return Ord_time;
    }

    public void setOrd_time(String ord_time) {
        this.Ord_time = ord_time;
    }



    /**
     * Getters return the stored reference directly, so an unset field reads back as null.
     */
    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSp_ca() {
        return Sp_ca;
    }

    public void setSp_ca(String sp_ca) {
        this.Sp_ca = sp_ca;
    }


}
