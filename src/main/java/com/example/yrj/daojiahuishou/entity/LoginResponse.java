/*
 * Getter-only model of a registration or login reply: status plus customer id, password,
 * Sp_weight, points and phone, all strings. With no setters or constructor, its fields are only
 * filled by reflection, so their names must match the reply keys exactly.
 */
package com.example.yrj.daojiahuishou.entity;

/**
 * 用户注册、登录时服务器返回的结果。
 */
public class LoginResponse {
    private String status;
    private String C_id;
    private String C_pass;
    private String Sp_weight;
    private String C_points;
    private String C_pnum;

    public String getStatus() {
        return status;
    }

    public String getC_id() {
        return C_id;
    }

    public String getC_pass() {
        return C_pass;
    }

    public String getSp_weight() {
        return Sp_weight;
    }

    public String getC_points() {
        return C_points;
    }

    public String getC_pnum() {
        return C_pnum;
    }
}
