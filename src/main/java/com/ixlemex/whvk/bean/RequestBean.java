/*
 * Base class for request parameter beans. Subclasses inherit toRequestBody, which uses Gson to
 * serialise the subclass's own fields into a JSON OkHttp body with a UTF-8 JSON media type.
 */
package com.ixlemex.whvk.bean;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBean {

    /**
     * A single Gson instance is shared by every subclass and is created lazily on the first
     * serialisation.
     */
    private static Gson gson;

    private Gson getGsonInstance() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public RequestBody toRequestBody(){
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),getGsonInstance().toJson(this));
    }
}
