/*
 * Retrofit interface to the server: GET calls pass their inputs as query parameters, and POST
 * calls send either a prepared RequestBody or a query. Every call answers with a ResultBean
 * wrapping the typed payload, which Gson fills from the JSON reply. The paths are relative, so
 * they resolve against the base URL, which Retrofit requires to end with a slash.
 */
package com.ixlemex.whvk.net;

import com.ixlemex.whvk.bean.ResultBean;
import com.ixlemex.whvk.bean.respone.CollectShopBean;
import com.ixlemex.whvk.bean.respone.HomeDataBean;
import com.ixlemex.whvk.bean.respone.LifeCircleListBean;
import com.ixlemex.whvk.bean.respone.ShopPersonalDataBean;
import com.ixlemex.whvk.bean.respone.StartAdDataBean;
import com.ixlemex.whvk.bean.respone.TokenBean;
import com.ixlemex.whvk.bean.respone.UpdateDataBean;
import com.ixlemex.whvk.bean.respone.UserPersonalDataBean;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The API under UrlPaths.getApiUrl(). RetrofitClient sends the stored token with every call.
 */
public interface NetService {

    @GET("account/verificationcode")
    Call<ResultBean<String>> getVerificationCode(@Query("phone") String phone);

    /**
     * The caller builds the body, and the reply's TokenBean carries the token and account id.
     */
    @POST("account/register")
    Call<ResultBean<TokenBean>> register(@Body RequestBody body);

    @POST("account/login")
    Call<ResultBean<TokenBean>> login(@Body RequestBody body);

    @POST("account/logincode")
    Call<ResultBean<TokenBean>> loginWithCode(@Body RequestBody body);

    @POST("account/password")
    Call<ResultBean<Boolean>> setPassword(@Body RequestBody body);

    /**
     * Takes the account id as a query value and answers with a Boolean payload.
     */
    @GET("account/authon")
    Call<ResultBean<Boolean>> isAuthOn(@Query("accountId") int accountId);

    @GET("home/startad")
    Call<ResultBean<StartAdDataBean>> getStartAd();

    @GET("home/update")
    Call<ResultBean<UpdateDataBean>> getUpdateInfo();

    @GET("home/src")
    Call<ResultBean<HomeDataBean>> getHomeSrc();

    @GET("lifecircle/all")
    Call<ResultBean<List<LifeCircleListBean>>> getAllLifeCircles();

    @POST("lifecircle/set")
    Call<ResultBean<Boolean>> setLifeCircle(@Body RequestBody body);

    /**
     * A POST with no body; the shop id travels in the query string.
     */
    @POST("shop/follow")
    Call<ResultBean<Boolean>> followShop(@Query("shopId") String shopId);

    /**
     * accountId is an int; the value stored under AccountId is -1 after clearToken.
     */
    @GET("shop/collected")
    Call<ResultBean<List<CollectShopBean>>> getCollectedShops(@Query("accountId") int accountId);

    @GET("personal/user")
    Call<ResultBean<UserPersonalDataBean>> getPersonalData();

    @GET("personal/shop")
    Call<ResultBean<ShopPersonalDataBean>> getShopPersonalData();
}
