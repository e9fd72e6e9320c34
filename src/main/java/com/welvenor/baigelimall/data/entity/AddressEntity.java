/*
 * One shipping address as parsed from the server, exposed through getters only, so client code
 * cannot alter it. It is Serializable and is also the address type nested inside
 * OrderDetailEntity; is_top is an int flag, not a boolean.
 */
package com.welvenor.baigelimall.data.entity;

import java.io.Serializable;

/**
 * maid is the address id; full_name the full address text; is_top 1 marks the default.
 */
public class AddressEntity implements Serializable {

    private String maid;
    private String name;
    private String tel;
    private String province;
    private String city;
    private String district;
    private String address;
    private String full_name;
    private int is_top;

    public String getMaid() {
        return maid;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getFull_name() {
        return full_name;
    }

    public int getIs_top() {
        return is_top;
    }
}
