/*
 * Request body that carries an API name and a method, serialised to JSON through the inherited
 * toRequestBody.
 */
package com.ixlemex.whvk.bean.request;

import com.ixlemex.whvk.bean.RequestBean;

public class StartAdParamBean extends RequestBean {
    /**
     * Gson writes these fields under the keys "Api" and "Method", so renaming a field changes the
     * JSON that is sent.
     */
    private String Api;
    private String Method;

    public StartAdParamBean(String api, String method) {
        Api = api;
        Method = method;
    }

    public String getApi() {
        return Api;
    }

    public void setApi(String Api) {
        this.Api = Api;
    }

    public String getMethod() {
        return Method;
    }

    public void setMethod(String Method) {
        this.Method = Method;
    }
}
