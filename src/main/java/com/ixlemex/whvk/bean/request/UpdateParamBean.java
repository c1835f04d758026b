/*
 * Request body with the same two fields as StartAdParamBean, serialised through the inherited
 * toRequestBody.
 */
package com.ixlemex.whvk.bean.request;

import com.ixlemex.whvk.bean.RequestBean;

public class UpdateParamBean extends RequestBean {
    /**
     * The capitalised field names become the JSON keys "Api" and "Method"; the setters keep the
     * field names and values unchanged.
     */
    private String Api;
    private String Method;

    public UpdateParamBean(String api, String method) {
        Api = api;
        Method = method;
    }

    public String getApi() {
        return Api;
    }

    public void setApi(String api) {
        Api = api;
    }

    public String getMethod() {
        return Method;
    }

    public void setMethod(String method) {
        Method = method;
    }

}
