package com.telvarix.lxadapter.component;

import com.telvarix.lxadapter.Lx;
import com.telvarix.lxadapter.LxList;
import com.telvarix.lxadapter.data.LxModel;

/**
 * Selection of rows: Lx.SELECT_SINGLE keeps one row selected, Lx.SELECT_MULTIPLE toggles each row.
 * The state is LxModel.isSelected; rows that change are bound again.
 */
public class LxSelectComponent extends LxComponent {

    public interface SelectInterceptor {

        /**
         * Called before model's state changes to select; true keeps it from changing.
         */
        boolean intercept(LxModel model, boolean select);
    }

    private final int               mMode;
    private final SelectInterceptor mInterceptor;

    public LxSelectComponent(int mode, SelectInterceptor interceptor) {
        mMode = mode;
        mInterceptor = interceptor;
    }

    public void select(LxModel model) {
        if (mMode == Lx.SELECT_SINGLE && model.isSelected()) {
            return;
        }
        boolean select = !model.isSelected();
        if (mInterceptor != null && mInterceptor.intercept(model, select)) {
            return;
        }
        LxList list = adapter.getData();
        if (mMode == Lx.SELECT_SINGLE) {
            for (LxModel other : list.snapshot()) {
                if (other != model && other.isSelected()) {
                    list.updateSet(other, m -> m.setSelected(false));
                }
            }
        }
        list.updateSet(model, m -> m.setSelected(select));
    }
}
