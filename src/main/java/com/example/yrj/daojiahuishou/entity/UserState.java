/*
 * Application subclass that does process-wide setup once at start and keeps session fields in
 * memory. Its getter and setter pairs are plain, and any component that reaches the Application
 * shares their state.
 */
package com.example.yrj.daojiahuishou.entity;

import android.app.Application;

import com.beardedhen.androidbootstrap.TypefaceProvider;

import org.litepal.LitePal;

public class UserState extends Application {
    private String C_id;
    private String C_pass;
    private String C_pointspw;
    private String status;
    /**
     * Starts false on every process start; nothing here loads it from storage, so it resets
     * whenever the process is recreated.
     */
    private boolean isLogin = false;//用户未登录
    private String C_points;
    private String num;


    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any LitePal call; the login and register screens rely on
        // LitePalApplication.getContext() for their toasts.
        LitePal.initialize(this);
        TypefaceProvider.registerDefaultIconSets();

    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getC_id() {
        return C_id;
    }

    public void setC_id(String c_id) {
        this.C_id = c_id;
    }

    public String getC_pass() {
        return C_pass;
    }

    public void setC_pass(String c_pass) {
        this.C_pass = c_pass;
    }


    public String getC_points() {
        return C_points;
    }

    public void setC_points(String c_points) {
        this.C_points = c_points;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getC_pointspw() {
        return C_pointspw;
    }

    public void setC_pointspw(String c_pointspw) {
        this.C_pointspw = c_pointspw;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }
}
