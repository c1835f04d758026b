/*
 * Builds the server addresses the app talks to. getBaseUrl picks the host: in debug builds it
 * reads a host saved through SPUtils and falls back to the test address when none is saved;
 * otherwise it uses the production address. getApiUrl and getWebUrl append the /api/ and /web/
 * prefixes. The public page fields are joined from getWebUrl once, when the class is first loaded,
 * so they keep the host that was current then. After the saved host changes, reset must run to
 * rebuild every field; readers see the new addresses only after that call.
 */
package com.ixlemex.whvk.net;

import android.text.TextUtils;

import com.ixlemex.whvk.utils.SPUtils;
import com.ixlemex.whvk.utils.VersionUtils;

public class UrlPaths {

    //测试地址
    public static final String TEST_BASE_URL = "https://test.example";
    //UAT地址
    public static final String UAT_BASE_URL = "https://uat.example";
    //生产地址
    public static final String PRODUCTION_BASE_URL = "https://prod.example";

    public static String getBaseUrl() {
        if (VersionUtils.isDebug()) {
            String host = SPUtils.getInstance().getHost();
            // TextUtils.isEmpty treats both null and an empty string as unset, so either one falls
            // back to the test host. Any other saved value is returned as it stands.
            if (TextUtils.isEmpty(host)) {
                host = TEST_BASE_URL;
            }
            return host;
        } else {
            // Outside debug the saved host is never read, so every address points at production.
            return PRODUCTION_BASE_URL;
        }
    }

    public static String getApiUrl() {
        // Ends with a slash so callers can append relative endpoint paths directly.
        return getBaseUrl() + "/api/";
    }

    public static String getWebUrl() {
        return getBaseUrl() + "/web/";
    }

    /**
     * A packaged asset page that does not depend on the host, so it can be final and reset has
     * nothing to rebuild for it.
     */
    public static final String WEB_LOCAL_DEMO = "file:///android_asset/demo.html";

    /**
     * WEB地址，首页
     */
    public static String WEB_HOME_AD = getWebUrl() + "home/ad";
    public static String WEB_HOME_POINT_INDEX = getWebUrl() + "point/index";
    public static String WEB_HOME_BENEFIT_INDEX = getWebUrl() +  "benefit/index";
    public static String WEB_HOME_SOCIAL = getWebUrl() +  "community";
    public static String WEB_HOME_POINTMALL = getWebUrl() + "point";
    public static String WEB_HOME_MESSAGE = getWebUrl() + "message";

    // 常用应用首页
    public static String WEB_PERSONAL_PROFILESET = getWebUrl() + "personal/profileset";
    public static String WEB_PERSONAL_SETTING = getWebUrl() + "personal/setting";
    /**
     * Resolves to the same personal/mypoints page as WEB_PERSONAL_MYPOINTS below.
     */
    public static String WEB_PERSONAL_GROWTH = getWebUrl() + "personal/mypoints";
    public static String WEB_PERSONAL_POINTEXCHANGE = getWebUrl() + "personal/pointexchange";
    public static String WEB_PERSONAL_MYFOLLOWEDSHOP = getWebUrl() + "personal/myfollowedshop";
    public static String WEB_PERSONAL_MYCOLLECTEDSHOP = getWebUrl() + "personal/mycollectedshop";
    public static String WEB_PERSONAL_MYCOUPON = getWebUrl() + "personal/mycoupon";
    public static String WEB_PERSONAL_ORDERCENTER = getWebUrl() + "personal/ordercenter";
    public static String WEB_PERSONAL_RECOMMEND = getWebUrl() + "personal/recommend";
    public static String WEB_PERSONAL_POINTVIPRIGHTS = getWebUrl() + "personal/pointviprights";
    public static String WEB_PERSONAL_MYACTIVITIES = getWebUrl() + "personal/myactivities";
    public static String WEB_PERSONAL_MYPOINTS= getWebUrl() +  "personal/mypoints";
    public static String WEB_PERSONAL_ADDRESSINDEX = getWebUrl() +  "personal/addressindex";
    public static String WEB_PERSONAL_APPLYSHOP =getWebUrl() + "personal/applyshop";
    /**
     * Its path sits under vunion/, not personal/.
     */
    public static String WEB_PERSONAL_RECORD = getWebUrl() + "vunion/transactionlist";
    // 权限首页
    public static String WEB_PERSONAL_APPROVAL = getWebUrl() + "approval/index";
    public static String WEB_PERSONAL_HOUSE = getWebUrl() + "house/certify";

    // S权限首页
    public static String WEB_PERSONALSHOP_PROFILESET =getWebUrl() +  "personalshop/profileset";
    public static String WEB_PERSONALSHOP_MANAGEACTIVITIES = getWebUrl() + "personalshop/manageactivities";
    public static String WEB_PERSONALSHOP_POINTEXCHANGE = getWebUrl() + "personalshop/pointexchange";
    public static String WEB_PERSONALSHOP_APPLYAD = getWebUrl() + "personalshop/adlist";
    public static String WEB_PERSONALSHOP_STUFFAPPOINTMENT = getWebUrl() + "personalshop/stuffappointment";
    public static String WEB_PERSONALSHOP_UPLOADPRICE = getWebUrl() + "personalshop/uploadprice";
    public static String WEB_PERSONALSHOP_SHOPVIPRIGHTS = getWebUrl() + "personalshop/shopviprights";
    public static String WEB_PERSONALSHOP_REPORTUSERVIEWS = getWebUrl() + "personalshop/reportuserviews";
    public static String WEB_PERSONALSHOP_REPORTAPPOINTMENT = getWebUrl() + "personalshop/reportappointment";
    public static String WEB_PERSONALSHOP_REPORTFANSNUM = getWebUrl() + "personalshop/reportfansnum";
    public static String WEB_PERSONALSHOP_REPORTACTIVITIES = getWebUrl() + "personalshop/reportactivities";
    public static String WEB_PERSONALSHOP_QRCODE = getWebUrl() + "personalshop/shopqrcode";

    //个人认证第一步
    public static String WEB_PERSONALSHOP_PROFILESET_ONE = getWebUrl() +  "personal/profilesetstepone";

    //个人隐私政策
    public static String WEB_VPRIVACY = getWebUrl() +  "appsetting/vprivacy";

    /**
     * Holds only constant strings. Compile-time constants are allowed as static fields of a
     * non-static inner class, so callers read them as UrlPaths.Cookie.TEST_COOKIE without any
     * instance.
     */
    public class Cookie {
        //测试/生产 Cookie
        public static final String TEST_COOKIE = "TEST_COOKIE_PLACEHOLDER";
        public static final String PRODUCTION_COOKIE = "PRODUCTION_COOKIE_PLACEHOLDER";
    }

    //修改host后重置地址值
    public static void reset(){
            WEB_HOME_AD = getWebUrl() + "home/ad";
            WEB_HOME_POINT_INDEX = getWebUrl() + "point/index";
            WEB_HOME_BENEFIT_INDEX = getWebUrl() +  "benefit/index";
            WEB_HOME_SOCIAL = getWebUrl() +  "community";
            WEB_HOME_POINTMALL = getWebUrl() + "point";
            WEB_HOME_MESSAGE = getWebUrl() + "message";

            // The personal pages are rebuilt with exactly the same relative paths as their
            // initializers, including the duplicate mypoints path.
            WEB_PERSONAL_PROFILESET = getWebUrl() + "personal/profileset";
            WEB_PERSONAL_SETTING = getWebUrl() + "personal/setting";
            WEB_PERSONAL_GROWTH = getWebUrl() + "personal/mypoints";
            WEB_PERSONAL_POINTEXCHANGE = getWebUrl() + "personal/pointexchange";
            WEB_PERSONAL_MYFOLLOWEDSHOP = getWebUrl() + "personal/myfollowedshop";
            WEB_PERSONAL_MYCOLLECTEDSHOP = getWebUrl() + "personal/mycollectedshop";
            WEB_PERSONAL_MYCOUPON = getWebUrl() + "personal/mycoupon";
            WEB_PERSONAL_ORDERCENTER = getWebUrl() + "personal/ordercenter";
            WEB_PERSONAL_RECOMMEND = getWebUrl() + "personal/recommend";
            WEB_PERSONAL_POINTVIPRIGHTS = getWebUrl() + "personal/pointviprights";
            WEB_PERSONAL_MYACTIVITIES = getWebUrl() + "personal/myactivities";
            WEB_PERSONAL_MYPOINTS= getWebUrl() +  "personal/mypoints";
            WEB_PERSONAL_ADDRESSINDEX = getWebUrl() +  "personal/addressindex";
            WEB_PERSONAL_APPLYSHOP =getWebUrl() + "personal/applyshop";
            WEB_PERSONAL_RECORD = getWebUrl() + "vunion/transactionlist";
            // 权限首页
            WEB_PERSONAL_APPROVAL = getWebUrl() + "approval/index";
            WEB_PERSONAL_HOUSE = getWebUrl() + "house/certify";

            // S权限首页
            WEB_PERSONALSHOP_PROFILESET =getWebUrl() +  "personalshop/profileset";
            WEB_PERSONALSHOP_MANAGEACTIVITIES = getWebUrl() + "personalshop/manageactivities";
            WEB_PERSONALSHOP_POINTEXCHANGE = getWebUrl() + "personalshop/pointexchange";
            WEB_PERSONALSHOP_APPLYAD = getWebUrl() + "personalshop/adlist";
            WEB_PERSONALSHOP_STUFFAPPOINTMENT = getWebUrl() + "personalshop/stuffappointment";
            WEB_PERSONALSHOP_UPLOADPRICE = getWebUrl() + "personalshop/uploadprice";
            WEB_PERSONALSHOP_SHOPVIPRIGHTS = getWebUrl() + "personalshop/shopviprights";
            WEB_PERSONALSHOP_REPORTUSERVIEWS = getWebUrl() + "personalshop/reportuserviews";
            WEB_PERSONALSHOP_REPORTAPPOINTMENT = getWebUrl() + "personalshop/reportappointment";
            WEB_PERSONALSHOP_REPORTFANSNUM = getWebUrl() + "personalshop/reportfansnum";
            WEB_PERSONALSHOP_REPORTACTIVITIES = getWebUrl() + "personalshop/reportactivities";
            WEB_PERSONALSHOP_QRCODE = getWebUrl() + "personalshop/shopqrcode";

            //个人认证第一步
            WEB_PERSONALSHOP_PROFILESET_ONE = getWebUrl() + "personal/profilesetstepone";
            //个人隐私政策
            WEB_VPRIVACY = getWebUrl() +  "appsetting/vprivacy";

    }
}
