/*
 * Dialog for choosing the server host: test, UAT, production, or a custom address typed in. When
 * it opens, it checks the radio button matching the saved host and labels each preset with its
 * address. Confirming saves the choice under "TEMP_HOST", calls UrlPaths.reset, shows the chosen
 * host in a toast and dismisses the dialog.
 */
package com.ixlemex.whvk.view.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixlemex.whvk.R;
import com.ixlemex.whvk.base.BaseDialogFragment;
import com.ixlemex.whvk.net.UrlPaths;
import com.ixlemex.whvk.utils.SPUtils;

public class HostSelectDialogFragment extends BaseDialogFragment {

    private static final String PRODUCT_HOST = UrlPaths.PRODUCTION_BASE_URL;
    private static final String UAT_HOST = UrlPaths.UAT_BASE_URL;
    private static final String TEST_HOST = UrlPaths.TEST_BASE_URL;
    @BindView(R.id.edit_host)
    EditText editText;
    @BindView(R.id.rb_test)
    RadioButton rbTest;
    @BindView(R.id.rb_product)
    RadioButton rbProduct;
    @BindView(R.id.rb_uat)
    RadioButton rbUat;
    @BindView(R.id.rb_custom)
    RadioButton rbCustom;
    @BindView(R.id.rg_host)
    RadioGroup rgHost;
    @BindView(R.id.btn_confirm)
    Button confirmBtn;
    private String mHost;

    public static HostSelectDialogFragment newInstance() {
        return new HostSelectDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the activities, which call setLayout before super.onCreate, this fragment sets
        // its layout after super.onCreate.
        setFragmentLayout(R.layout.fragment_select_host_dialog);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // An empty saved host counts as test. A saved host that matches none of the presets leaves
        // no button checked and does not fill the custom text field.
        mHost = SPUtils.getInstance().getHost();
        if (TextUtils.isEmpty(mHost) || mHost.equalsIgnoreCase(TEST_HOST)) {
            rgHost.check(R.id.rb_test);
        } else if (mHost.equalsIgnoreCase(UAT_HOST)) {
            rgHost.check(R.id.rb_uat);
        } else if (mHost.equalsIgnoreCase(PRODUCT_HOST)) {
            rgHost.check(R.id.rb_product);
        }
        rbTest.setText(getString(R.string.host_select_test, TEST_HOST));
        rbUat.setText(getString(R.string.host_select_uat, UAT_HOST));
        rbProduct.setText(getString(R.string.host_select_product, PRODUCT_HOST));
    }

    @OnClick(R.id.btn_confirm)
    public void onConfirmClick() {
        // If no button is checked, mHost keeps the value loaded when the dialog opened and is
        // saved unchanged. The custom option saves the typed text as it is, even when it is empty.
        switch (rgHost.getCheckedRadioButtonId()) {
            case R.id.rb_custom:
                mHost = editText.getText().toString();
                break;
            case R.id.rb_product:
                mHost = PRODUCT_HOST;
                break;
            case R.id.rb_uat:
                mHost = UAT_HOST;
                break;
            case R.id.rb_test:
                mHost = TEST_HOST;
                break;
        }
        SPUtils.getInstance().put("TEMP_HOST", mHost);
        // reset runs after the put, so the new host is already stored when it runs.
        UrlPaths.reset();
        Toast.makeText(getActivity(), getString(R.string.host_selected_success, mHost), Toast.LENGTH_SHORT).show();
        dismiss();
    }

}
