/*
 * Has no setter, so only reflective parsing, such as Prefs' Gson read, fills it.
 */
package com.welvenor.baselibrary.data.entity;

/**
 * The server's app configuration.
 */
public class AppConfigEntity {

    private String customer_service_phone;

    public String getCustomerServicePhone() {
        return customer_service_phone;
    }
}
