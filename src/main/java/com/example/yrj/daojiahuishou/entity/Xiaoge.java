/*
 * Getter-only model of a courier login reply with status, B_id, B_pointspw and B_points, all
 * strings. With no setters, it is only filled by reflection.
 */
package com.example.yrj.daojiahuishou.entity;

/**
 * 小哥登录时服务器返回的结果。
 */
public class Xiaoge {
    private String status;
    private String B_id;
    private String B_pointspw;
    private String B_points;

    public String getStatus() {
        return status;
    }

    public String getB_id() {
        return B_id;
    }

    public String getB_pointspw() {
        return B_pointspw;
    }

    public String getB_points() {
        return B_points;
    }
}
