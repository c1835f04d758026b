/*
 * Outcome of an operation: a success flag plus an error code string. The fields are public, so
 * code can read or write them directly as well as through the accessors.
 */
package com.ixlemex.whvk.bean.respone;

public class FollowResult {

    public boolean IsSucceed;
    public String ErrorCode;

    public boolean isSucceed() {
        return IsSucceed;
    }

    /**
     * The accessors drop the Is prefix that the field keeps.
     */
    public void setSucceed(boolean succeed) {
        IsSucceed = succeed;
    }

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }
}
