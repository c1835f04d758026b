/*
 * Holds the registration inputs, namely phone, verification code, password and invite code, each
 * set by the constructor, with no setters afterwards.
 */
package com.ixlemex.whvk.bean.request;

import com.ixlemex.whvk.bean.RequestBean;

public class RegisterParam extends RequestBean {
    private String Phone;
    private String Code;
    private String Pwd;
    private String InviteCode;

    public RegisterParam(String phone, String code, String pwd, String inviteCode) {
        Phone = phone;
        Code = code;
        Pwd = pwd;
        InviteCode = inviteCode;
    }
}
