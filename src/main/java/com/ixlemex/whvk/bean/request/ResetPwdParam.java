/*
 * Holds the phone, verification code and new password for a password reset, set only by the
 * constructor.
 */
package com.ixlemex.whvk.bean.request;

import com.ixlemex.whvk.bean.RequestBean;

public class ResetPwdParam extends RequestBean {
    private String Phone;
    private String Code;
    private String Pwd;

    public ResetPwdParam(String phone, String code, String pwd) {
        Phone = phone;
        Code = code;
        Pwd = pwd;
    }
}
