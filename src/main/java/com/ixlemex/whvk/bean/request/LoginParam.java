/*
 * Holds the phone and password for a password login, set only through the constructor.
 */
package com.ixlemex.whvk.bean.request;

import com.ixlemex.whvk.bean.RequestBean;

public class LoginParam extends RequestBean {
    private String Phone;
    private String Pwd;

    public LoginParam(String phone, String pwd) {
        Phone = phone;
        Pwd = pwd;
    }
}
