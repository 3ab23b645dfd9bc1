/*
 * Holds one saved address-book entry (name, phone and address) and stores it through LitePal by
 * extending LitePalSupport. The no-argument constructor is for code that builds an instance and
 * fills it through the setters. The three-argument constructor sets all fields at once.
 */
package com.example.yrj.daojiahuishou;

import org.litepal.crud.LitePalSupport;

/**
 * 地址簿中的一条地址，用LitePal保存。
 */
public class AddressDetails extends LitePalSupport {
    private String name;
    private String phone;
    private String address;

    public AddressDetails() {
    }

    public AddressDetails(String name, String phone, String address) {
        this.name = name;
        this.phone = phone;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
