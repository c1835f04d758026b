/*
 * Token and account id from a login, code login or registration reply.
 */
package com.ixlemex.whvk.bean.respone;

public class TokenBean {
    private String Token;
    private int AccountId;

    public String getToken() {
        return Token;
    }

    public int getAccountId() {
        return AccountId;
    }
}
