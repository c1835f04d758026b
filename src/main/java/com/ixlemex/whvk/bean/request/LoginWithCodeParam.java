/*
 * Holds the phone and the verification code for a code login, both set once in the constructor.
 */
package com.ixlemex.whvk.bean.request;

import com.ixlemex.whvk.bean.RequestBean;

public class LoginWithCodeParam extends RequestBean {
    private String Phone;
    private String Code;

    public LoginWithCodeParam(String phone, String code) {
        Phone = phone;
        Code = code;
    }
}
