/*
 * Supplies AMap with a custom info window for a marker, built from the shop bean set beforehand
 * through setSamePositionShopsBean. Each getInfoWindow call inflates a new layout into the shared
 * view field and fills in the name, follow icon, tag and distance through the public setters. It
 * also wires the follow button to a Retrofit followShop request. The setters look up children of
 * that field, so they only work after getInfoWindow has run, and they act on the most recently
 * inflated window. A successful follow updates both the icon and the bean, so the next inflation
 * shows the followed state.
 */
package com.ixlemex.whvk.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.ixlemex.whvk.R;
import com.ixlemex.whvk.bean.ResultBean;
import com.ixlemex.whvk.bean.respone.HomeDataBean;
import com.ixlemex.whvk.net.NetService;
import com.ixlemex.whvk.net.RetrofitClient;

import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomInfoWindow implements AMap.InfoWindowAdapter {

    private Context context;

    private String name;
    private boolean followed;
    private String flagName;

    private View view;

    /**
     * Must be set before the info window is requested, because getInfoWindow reads it without a
     * null check; the click handler reads it again when the request is sent.
     */
    private HomeDataBean.LifeCircleShopsBean.SamePositionShopsBean samePositionShopsBean;

    public CustomInfoWindow(Context context) {
        this.context = context;
    }

    public HomeDataBean.LifeCircleShopsBean.SamePositionShopsBean getSamePositionShopsBean() {
        return samePositionShopsBean;
    }

    public void setSamePositionShopsBean(HomeDataBean.LifeCircleShopsBean.SamePositionShopsBean samePositionShopsBean) {
        this.samePositionShopsBean = samePositionShopsBean;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Replacing the field here means that later setter calls and the async follow callback
        // affect this newest window.
        view = LayoutInflater.from(context).inflate(R.layout.map_info_window, null);
        setName(samePositionShopsBean.getName());
        setFollowed(samePositionShopsBean.isIsFollowed());
        setFlagName(samePositionShopsBean.getFlagName());
        DecimalFormat df = new DecimalFormat("#.#");
        // The distance is divided by 1000 and formatted with at most one decimal digit: 1234
        // becomes 1.234 and shows as 1.2, while 3000 shows as 3 with no trailing zero.
        setDistance(df.format(samePositionShopsBean.getDistance() / 1000f));
        setViewContent(marker, view);
        LinearLayout followBtn = view.findViewById(R.id.follow_btn);
        followBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RetrofitClient.getInstance()
                        .create(NetService.class)
                        .followShop(samePositionShopsBean.getID())
                        .enqueue(new Callback<ResultBean<Boolean>>() {
                            @Override
                            public void onResponse(Call<ResultBean<Boolean>> call, Response<ResultBean<Boolean>> response) {
                                ResultBean<Boolean> followResult = response.body();
                                // A follow counts only when the body is present, isSuccess is true
                                // and the result is exactly Boolean.TRUE; a null or false result
                                // falls through to the error toast.
                                if(followResult!=null&&followResult.isSuccess()&&Boolean.TRUE.equals(followResult.getResult())){
                                    setFollowed(true);
                                    samePositionShopsBean.setIsFollowed(true);
                                    Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
                                }else {
                                    // The server's error message is shown when the body carries
                                    // one; a missing body or error object falls back to the
                                    // generic failure text.
                                    Toast.makeText(context, followResult!=null&&followResult.getError()!=null
                                            ? followResult.getError().getErrormessage() : "关注失败", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<ResultBean<Boolean>> call, Throwable t) {
                                // A transport failure leaves the icon and the bean's followed flag
                                // unchanged.
                                Toast.makeText(context, "关注失败", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
        return view;
    }

    public void setName(String name) {
        TextView textView = view.findViewById(R.id.name);
        textView.setText(name);
    }

    public void setFlagName(String flagName) {
        TextView textView = view.findViewById(R.id.flag_name);
        textView.setText(flagName);
    }

    /**
     * Shows icon25 when followed and icon24 otherwise.
     */
    public void setFollowed(boolean followed) {
        ImageView followStatusIcon = view.findViewById(R.id.follow_status_icon);
        if (followed) {
            followStatusIcon.setImageResource(R.mipmap.icon25);
        } else {
            followStatusIcon.setImageResource(R.mipmap.icon24);
        }
    }

    public void setDistance(String distance) {
        TextView textView = view.findViewById(R.id.distance_text);
        // Wraps the already formatted number, so a value of 1.2 is shown as 距您1.2km.
        textView.setText("距您" + distance + "km");
    }

    private void setViewContent(Marker marker, View view) {
    }


    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
