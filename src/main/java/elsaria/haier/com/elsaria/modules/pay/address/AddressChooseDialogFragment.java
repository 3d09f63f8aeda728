/*
 * Shows a bottom-anchored dialog with three chained pick columns for choosing an address region.
 * It publishes the picked items when the user confirms. init builds the columns on mPickerLl, and
 * all three share one fetcher that shows the loading view and asks the view model for the items
 * under the previous column's selection. The picker's update-finished listener hides the loading
 * view again. On confirm, the picker's current result is pushed into mLiveResult, which callers
 * get through getLiveResult and observe. mViewModel and the bound views must be set before init
 * runs.
 */
package elsaria.haier.com.elsaria.modules.pay.address;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quamenia.app.business.pay.AddressPickItemBean;
import com.allevia.common.x.SizeX;
import com.telvarix.component.basic.app.AppDialogFragment;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.component.basic.app.data.DialogAttr;
import com.telvarix.component.basic.mvx.mvvm.LiveDataX;
import com.telvarix.lxadapter.LxItemBinder;
import com.telvarix.lxadapter.LxViewHolder;
import com.telvarix.lxadapter.data.LxContext;
import com.telvarix.lxadapter.data.TypeOpts;
import com.telvarix.lxadapter.helper.LxPicker;
import com.telvarix.mantis.annotation.Lookup;

import java.util.List;

import elsaria.haier.com.elsaria.R;

@Layout(R.layout.pay_address_dialog)
public class AddressChooseDialogFragment extends AppDialogFragment {

    @Lookup("VM")
    AddressViewModel mViewModel;

    @BindView(R.id.picker_ll)
    LinearLayout    mPickerLl;
    @BindView(R.id.loading_cl)
    View            mLoadingCl;

    /**
     * Created in init, so clickView's confirm branch relies on init having run first.
     */
    private LxPicker<AddressPickItemBean> mPicker;

    @Override
    protected DialogAttr getAttr() {
        DialogAttr dialogAttr = new DialogAttr();
        dialogAttr.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogAttr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogAttr.gravity = Gravity.BOTTOM;
        dialogAttr.b2cAnim = true;
        // A tap outside the dialog does not close it.
        dialogAttr.canceledOnTouchOutside = false;
        return dialogAttr;
    }

    @Override
    public void init() {
        LxPicker.Opts opts = new LxPicker.Opts();
        opts.infinite = false;
        opts.exposeViewCount = 5;
        opts.maxScaleValue = 1.3f;
        opts.itemViewHeight = SizeX.dp2px(50);
        opts.listViewWidth = SizeX.WIDTH / 3;
        mPicker = new LxPicker<>(mPickerLl);
        mPicker.setOnPickerDataUpdateFinishListener(() -> mLoadingCl.setVisibility(View.GONE));
        // For each column the fetcher gets the previous column's selected item, or null for the
        // first column, and a consumer for the loaded list. It shows the loading view and passes
        // the parent's id, or null, to the view model, which later hands the list to resultData.
        LxPicker.PickerDataFetcher<AddressPickItemBean> fetcher = (index, parentSelectedData, resultData) -> {
            mLoadingCl.setVisibility(View.VISIBLE);
            mViewModel.requestPickerData(parentSelectedData == null ? null : parentSelectedData.getId(), resultData);
            return null;
        };
        // The three columns are built alike; the second and third are fed by the selection in the
        // column before them.
        mPicker.addPicker(opts, new AddressItemBinder(), fetcher);
        mPicker.addPicker(opts, new AddressItemBinder(), fetcher);
        mPicker.addPicker(opts, new AddressItemBinder(), fetcher);
        mPicker.active();
    }


    private LiveDataX<List<AddressPickItemBean>> mLiveResult = new LiveDataX<>();

    @OnClick({R.id.cancel_tv, R.id.confirm_tv})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv: {
                dismiss();
                break;
            }
            case R.id.confirm_tv: {
                // The result is the picker's current selection across the columns, read at the
                // moment of the tap.
                List<AddressPickItemBean> result = mPicker.getResult();
                if (mLiveResult != null) {
                    mLiveResult.setValue(result);
                }
                dismiss();
                break;
            }
        }
    }

    public LiveDataX<List<AddressPickItemBean>> getLiveResult() {
        return mLiveResult;
    }

    static class AddressItemBinder extends LxItemBinder<AddressPickItemBean> {

        @Override
        protected TypeOpts newTypeOpts() {
            return TypeOpts.make(R.layout.pay_address_item);
        }

        @Override
        protected void onBindView(LxContext ctx, LxViewHolder holder, AddressPickItemBean item) {
            // A null item binds an empty string instead of calling getShortName.
            holder.setText(R.id.content_tv, item == null ? "" : item.getShortName());
        }
    }
}
