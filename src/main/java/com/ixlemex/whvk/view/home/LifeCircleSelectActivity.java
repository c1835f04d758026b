/*
 * Lets the user choose a life circle. The current name comes from an intent extra, or from the
 * first server entry when the extra is absent. The full list is fetched once and shown with a
 * SlimAdapter. Tapping a row's select button sends the stored account id and that circle's ID to
 * the server. On success, HomeActivity is started with this screen's intent and ActivityUtils
 * finishes all activities.
 */
package com.ixlemex.whvk.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixlemex.whvk.R;
import com.ixlemex.whvk.base.BaseActivity;
import com.ixlemex.whvk.bean.ResultBean;
import com.ixlemex.whvk.bean.request.LifeCircleParamBean;
import com.ixlemex.whvk.bean.respone.HomeDataBean;
import com.ixlemex.whvk.bean.respone.LifeCircleListBean;
import com.ixlemex.whvk.net.NetService;
import com.ixlemex.whvk.net.RetrofitClient;
import com.ixlemex.whvk.utils.ActivityUtils;
import com.ixlemex.whvk.utils.SPUtils;

import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LifeCircleSelectActivity extends BaseActivity {

    @BindView(R.id.life_circle_list)
    RecyclerView lifeCircleList;
    @BindView(R.id.current_lifecircle_name)
    TextView currentLifeCircleName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // As in HomeActivity, setLayout comes before super.onCreate, and the bound views are used
        // only after it.
        setLayout(R.layout.activity_life_circle);
        super.onCreate(savedInstanceState);

        // The extra may be absent. In that case the label is filled later from the first entry the
        // server returns.
        final HomeDataBean.CurrentLifeCircleBean currentLifeCircleBean = (HomeDataBean.CurrentLifeCircleBean) getIntent().getSerializableExtra("currentLifeCircleBean");
        if (currentLifeCircleBean != null) {
            currentLifeCircleName.setText(currentLifeCircleBean.getName());
        }

        RetrofitClient.getInstance().create(NetService.class).getAllLifeCircles().enqueue(new Callback<ResultBean<List<LifeCircleListBean>>>() {
            @Override
            public void onResponse(Call<ResultBean<List<LifeCircleListBean>>> call, Response<ResultBean<List<LifeCircleListBean>>> response) {
                // A missing body or a null result list is treated like a network failure. The
                // toast shows and the list is left unset.
                if (response.body() == null || response.body().getResult() == null) {
                    Toast.makeText(LifeCircleSelectActivity.this, "获取生活圈失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The fallback name is used only when no extra was passed and the list has at
                // least one entry. An empty list leaves the label blank.
                if (currentLifeCircleBean == null && !response.body().getResult().isEmpty()) {
                    currentLifeCircleName.setText(response.body().getResult().get(0).getName());
                }
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LifeCircleSelectActivity.this);
                lifeCircleList.setLayoutManager(linearLayoutManager);
                // The adapter is built only inside the response, so the list stays empty until it
                // loads. If the request fails, the list is never filled and a toast says so.
                SlimAdapter lifeCircleAdapter = SlimAdapter.create()
                        .register(R.layout.item_life_circle, new SlimInjector<LifeCircleListBean>() {
                            @Override
                            public void onInject(final LifeCircleListBean data, IViewInjector injector) {
                                // Each row shows its circle's name, and the click handler captures
                                // that row's data for the request.
                                injector.text(R.id.life_circle_name, data.getName());
                                injector.clicked(R.id.select_life_circle, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The circle's name is shown as soon as the button
                                                // is tapped, before the request is sent.
                                                Toast.makeText(LifeCircleSelectActivity.this, data.getName(), Toast.LENGTH_SHORT).show();
                                                // The request body pairs the int stored under
                                                // "AccountId" with the tapped circle's ID.
                                                RetrofitClient.getInstance().create(NetService.class).setLifeCircle(new LifeCircleParamBean(SPUtils.getInstance().getInt("AccountId"), data.getID()).toRequestBody()).enqueue(new Callback<ResultBean<Boolean>>() {
                                                    @Override
                                                    public void onResponse(Call<ResultBean<Boolean>> call, Response<ResultBean<Boolean>> response) {
                                                        // Success needs three things: a body, a success
                                                        // flag, and a result of true. A body without all of
                                                        // these shows the server's error message instead.
                                                        if (response.body() != null && response.body().isSuccess() && response.body().getResult()) {
                                                            Toast.makeText(LifeCircleSelectActivity.this, "设置生活圈成功", Toast.LENGTH_SHORT).show();
                                                            // This screen's intent, with all its extras, is
                                                            // retargeted to HomeActivity. The new activity is
                                                            // started before ActivityUtils finishes the open
                                                            // activities.
                                                            Intent intent = getIntent();
                                                            intent.setClass(LifeCircleSelectActivity.this, HomeActivity.class);
                                                            startActivity(intent);
                                                            ActivityUtils.finishAllActivities();
                                                        } else if (response.body() != null) {
                                                            Toast.makeText(LifeCircleSelectActivity.this, response.body().getError().getErrormessage(), Toast.LENGTH_SHORT).show();
                                                        } else {
                                                            Toast.makeText(LifeCircleSelectActivity.this, "设置生活圈失败", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<ResultBean<Boolean>> call, Throwable t) {
                                                        // A network failure shows the same toast as a null
                                                        // body.
                                                        Toast.makeText(LifeCircleSelectActivity.this, "设置生活圈失败", Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            }
                                        });

                            }
                        });
                lifeCircleAdapter.attachTo(lifeCircleList);
                // The adapter is attached to the list first, and then given the full server list.
                lifeCircleAdapter.updateData(response.body().getResult());
            }

            @Override
            public void onFailure(Call<ResultBean<List<LifeCircleListBean>>> call, Throwable t) {
                Toast.makeText(LifeCircleSelectActivity.this, "获取生活圈失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.back_btn)
    public void backClick() {
        finish();
    }

}
