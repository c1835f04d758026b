/*
 * Shows an app-update dialog built from an UpdateDataBean and drives the APK download through
 * DownloadBtnUtils. The bean travels in the fragment arguments, so instances must come from
 * newInstance. onCreate reads the bean back. onActivityCreated fills the texts, applies the
 * mandatory-upgrade rules and creates the download helper that the click handlers and
 * onDestroyView then use. Pressing update swaps the info layout for the progress layout and starts
 * the download. Completion dismisses the dialog, and failure shows a toast.
 */
package com.ixlemex.whvk.view.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixlemex.whvk.R;
import com.ixlemex.whvk.base.BaseDialogFragment;
import com.ixlemex.whvk.base.MyApp;
import com.ixlemex.whvk.bean.respone.UpdateDataBean;
import com.ixlemex.whvk.utils.DownloadBtnUtils;
import com.ixlemex.whvk.view.widget.ProgressImageView;

public class UpdateDialogFragment extends BaseDialogFragment {
    /**
     * File name handed to DownloadBtnUtils.start together with the download link.
     */
    public static final String APK_NAME = "vyyl.apk";
    @BindView(R.id.tv_message_title)
    TextView versionName;
    @BindView(R.id.tv_message_title_2)
    TextView updatingVersionName;
    @BindView(R.id.tv_message_info)
    TextView versionInfo;
    @BindView(R.id.tv_update_info_title)
    TextView versionInfoTitle;
    @BindView(R.id.tv_update)
    TextView updateBtn;
    @BindView(R.id.update_cancel)
    TextView cancelBtn;
    @BindView(R.id.update_hide)
    TextView hideBtn;
    @BindView(R.id.ll_message)
    RelativeLayout infoLayout;
    @BindView(R.id.ll_updating_layout)
    LinearLayout updatingLayout;
    @BindView(R.id.iv_close)
    ImageView closeImage;
    @BindView(R.id.progress)
    ProgressImageView progressView;

    private UpdateDataBean mUpdateDataBean;
    /**
     * Created in onActivityCreated; onCancel, onUpdateClick and onDestroyView all call into it, so
     * they depend on that having run first.
     */
    private DownloadBtnUtils downloadUtil;

    public static UpdateDialogFragment newInstance(UpdateDataBean updateDataBean) {
        UpdateDialogFragment dialogFragment = new UpdateDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra", updateDataBean);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentLayout(R.layout.fragment_update_dialog);
        mUpdateDataBean = (UpdateDataBean) getArguments().getSerializable("extra");
        setStyle(R.style.CustomDialog, R.style.CustomDialog);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Concatenating with "" makes the argument a String even when getVersionName returns null,
        // which then shows as the text null.
        versionName.setText(getString(R.string.version_code, "" + mUpdateDataBean.getVersionName()));
        updatingVersionName.setText(getString(R.string.version_code, "" + mUpdateDataBean.getVersionName()));
        versionInfo.setText(mUpdateDataBean.getUpdateContent());
        versionInfoTitle.setText(mUpdateDataBean.isMandatoryUpgrade() ? getString(R.string.update_info_title_force) : getString(R.string.update_info_title));
        // A mandatory upgrade removes both the close icon and the cancel button, and back or
        // outside taps can no longer dismiss the dialog.
        if (mUpdateDataBean.isMandatoryUpgrade()) {
            closeImage.setVisibility(View.GONE);
            cancelBtn.setVisibility(View.GONE);
            setCancelable(false);
        }
        downloadUtil = new DownloadBtnUtils(getActivity(), progressView);
        downloadUtil.start(APK_NAME, mUpdateDataBean.getAndroidLink());

        downloadUtil.setDownloadCallback(new DownloadBtnUtils.DownloadCallback() {
            @Override
            public void onComplete() {
                // dismissAllowingStateLoss is used because the download may finish after the
                // activity has saved its state, when a plain dismiss would throw.
                dismissAllowingStateLoss();
            }

            @Override
            public void onFailed() {
                Toast.makeText(MyApp.getApp(), "下载失败，重试", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the helper drop its service binding whenever the dialog view is torn down.
        downloadUtil.unBindDownloadService();
    }

    @OnClick(R.id.iv_close)
    public void onCloseClick() {
        dismiss();
    }

    @OnClick(R.id.update_hide)
    public void onHideClick() {
        // Hiding only closes the dialog; unlike onCancel it does not stop the download.
        dismiss();
    }

    @OnClick(R.id.update_cancel)
    public void onCancel() {
        downloadUtil.stop();
        dismiss();
    }

    @OnClick(R.id.tv_update)
    public void onUpdateClick() {
        infoLayout.setVisibility(View.GONE);
        updatingLayout.setVisibility(View.VISIBLE);
        // Once the download starts, back or outside taps can no longer dismiss the dialog, even
        // for an optional upgrade.
        setCancelable(false);
        downloadUtil.download();
    }
}
