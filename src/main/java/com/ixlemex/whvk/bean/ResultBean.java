/*
 * Gson maps JSON keys onto these fields by exact name, so the capitalised spellings must match the
 * server's keys; a missing key leaves Success false and the others null.
 */
package com.ixlemex.whvk.bean;

/**
 * Envelope of every API answer: Success tells whether Result holds the data or Error says why not.
 */
public class ResultBean<T> {

    private boolean Success;
    private T Result;
    private ErrorBean Error;

    public boolean isSuccess() {
        return Success;
    }

    public T getResult() {
        return Result;
    }

    public ErrorBean getError() {
        return Error;
    }

    public static class ErrorBean {
        private String Errormessage;

        public String getErrormessage() {
            return Errormessage;
        }
    }
}
