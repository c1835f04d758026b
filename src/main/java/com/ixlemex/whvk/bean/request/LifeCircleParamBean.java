/*
 * Request body keyed by an account id and a life-circle id, turned into JSON through the inherited
 * toRequestBody.
 */
package com.ixlemex.whvk.bean.request;

import com.ixlemex.whvk.bean.RequestBean;

public class LifeCircleParamBean extends RequestBean {
    /**
     * Gson uses the capitalised field names as the JSON keys, so new LifeCircleParamBean(1, 2)
     * serialises to {"AccountId":1,"LifeCircleId":2}.
     */
    private int AccountId;
    private int LifeCircleId;

    public LifeCircleParamBean(int accountId, int lifeCircleId) {
        AccountId = accountId;
        LifeCircleId = lifeCircleId;
    }

    public int getAccountId() {
        return AccountId;
    }

    public void setAccountId(int accountId) {
        AccountId = accountId;
    }

    public int getLifeCircleId() {
        return LifeCircleId;
    }

    public void setLifeCircleId(int lifeCircleId) {
        LifeCircleId = lifeCircleId;
    }
}
