/*
 * Collects a recipient name, mobile number, region and detailed address in a centered dialog,
 * editing mAddressBean in place. It emits the bean through liveResult once every field passes
 * validation. The bean comes from the "KEY_ITEM_DATA" lookup. When the bean is present, its fields
 * prefill the inputs; otherwise a blank bean is made. Tapping the region field opens
 * AddressChooseDialogFragment, whose confirmed picks set the bean's cityFullName and city and the
 * region text. Confirm reads the trimmed inputs back into the bean before checking them, so a
 * failed check still leaves the edited values on the bean.
 */
package elsaria.haier.com.elsaria.modules.pay.address;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quamenia.app.business.model.pay.bean.AddressBean;
import com.quamenia.app.business.pay.AddressPickItemBean;
import com.quamenia.app.business.util.HToast;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.ListX;
import com.telvarix.component.basic.app.AppActivity;
import com.telvarix.component.basic.app.AppDialog;
import com.telvarix.component.basic.app.data.DialogAttr;
import com.telvarix.component.basic.mvx.mvvm.LiveDataX;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;

public class AddressInputDialog extends AppDialog {

    @Lookup("KEY_ITEM_DATA")
    AddressBean mAddressBean;

    @BindView(R.id.name_et)
    EditText mNameEt;
    @BindView(R.id.mobile_et)
    EditText mMobileEt;
    @BindView(R.id.address_detail_et)
    EditText mAddressDetailEt;
    @BindView(R.id.address_city_et)
    TextView mAddressCityEt;

    private LiveDataX<AddressBean> liveResult = new LiveDataX<>();

    /**
     * Kept for its support fragment manager, which showing the region picker needs.
     */
    private AppActivity mAppActivity;

    public AddressInputDialog(final AppActivity activity, final Bundle data) {
        super(activity, data);
        mAppActivity = activity;
    }

    @Override protected void initOnCreate() {
        if (mAddressBean != null) {
            mNameEt.setText(mAddressBean.name);
            // Puts the cursor at the end of the prefilled name.
            mNameEt.setSelection(mNameEt.getText().length());
            mMobileEt.setText(mAddressBean.mobile);
            mAddressDetailEt.setText(mAddressBean.address);
            mAddressCityEt.setText(mAddressBean.cityFullName);
        } else {
            // Without a supplied bean, a fresh one is used so confirm and the region picker always
            // have an object to fill.
            mAddressBean = new AddressBean();
        }
    }
    @Override protected void initOnShow() {
    }

    @Override protected DialogAttr getAttr() {
        DialogAttr dialogAttr = new DialogAttr(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // A tap outside the dialog does not close it.
        dialogAttr.canceledOnTouchOutside = false;
        return dialogAttr;
    }

    @Override protected int getLayoutId() {
        return R.layout.pay_address_input_dialog;
    }

    @OnClick({R.id.close_iv, R.id.confirm_tv, R.id.address_city_et})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv: {
                dismiss();
                break;
            }
            case R.id.confirm_tv: {
                mAddressBean.name = mNameEt.getText().toString().trim();
                mAddressBean.mobile = mMobileEt.getText().toString().trim();
                mAddressBean.cityFullName = mAddressCityEt.getText().toString().trim();
                mAddressBean.address = mAddressDetailEt.getText().toString().trim();
                // The checks run in the order name, mobile, region, detail. The first one that
                // fails shows a toast and returns, leaving the dialog open.
                if (EmptyX.isEmpty(mAddressBean.name)) {
                    HToast.show("请输入姓名～");
                    return;
                }
                if (EmptyX.isEmpty(mAddressBean.mobile)) {
                    HToast.show("请输入手机号～");
                    return;
                }
                // Only the length is checked: a 10-character entry fails, and any 11-character
                // entry passes, digits or not.
                if (mAddressBean.mobile.length() != 11) {
                    HToast.show("请输入正确手机号～");
                    return;
                }
                if (EmptyX.isEmpty(mAddressBean.cityFullName)) {
                    HToast.show("请选择地区～");
                    return;
                }
                if (EmptyX.isEmpty(mAddressBean.address)) {
                    HToast.show("请输入详细地址～");
                    return;
                }
                // Emits the bean filled above, then closes the dialog.
                liveResult.setValue(mAddressBean);
                dismiss();
                break;
            }
            case R.id.address_city_et: {
                // Each tap creates a new picker. Its result is observed with the picker as
                // lifecycle owner.
                AddressChooseDialogFragment addressDialog = new AddressChooseDialogFragment();
                addressDialog.getLiveResult().observeNonNull(addressDialog, t -> {
                    // Joins the short names of the picked levels with single spaces, so picks A,
                    // B, C give "A B C". city then takes the id of the last, deepest pick.
                    mAddressBean.cityFullName = ListX.join2String(t, " ", AddressPickItemBean::getShortName);
                    mAddressBean.city = t.get(t.size() - 1).getId();

                    mAddressCityEt.setText(mAddressBean.cityFullName);
                });
                // Shown through the activity's fragment manager under the tag "dialog".
                addressDialog.show(mAppActivity.getSupportFragmentManager(), "dialog");
                break;
            }
        }
    }

    public LiveDataX<AddressBean> getLiveResult() {
        return liveResult;
    }
}
