/*
 * Renders the list's loading footer row under ItemTypes.LOADING with the loading_item layout,
 * switching between a progress spinner and an icon according to the bound item's status string.
 */
package com.quamenia.app.business.adapter;

import com.quamenia.app.business.R;
import com.quamenia.app.business.adapter.bean.NoName;
import com.quamenia.app.business.constant.ItemTypes;
import com.telvarix.lxadapter.LxItemBinder;
import com.telvarix.lxadapter.LxViewHolder;
import com.telvarix.lxadapter.data.LxContext;
import com.telvarix.lxadapter.data.TypeOpts;

public class LoadingItemBinder extends LxItemBinder<NoName> {

    @Override protected TypeOpts newTypeOpts() {
        return TypeOpts.make(ItemTypes.LOADING, R.layout.loading_item);
    }

    @Override protected void onBindView(LxContext context, LxViewHolder holder, NoName name) {
        // A String switch needs statusStr to be non-null, otherwise a NullPointerException is
        // thrown; LOADING_NONE and any unmatched value leave the views' visibility and text
        // unchanged.
        switch (name.statusStr) {
            case "LOADING_NONE":
                break;
            case "LOADING_FETCHING":
                holder.setVisible(R.id.loading_pb)
                      .setInVisible(R.id.icon_iv)
                      .setText(R.id.content_tv, "极速加载中～");
                break;
            case "LOADING_NO_MORE":
                holder.setInVisible(R.id.loading_pb)
                      .setVisible(R.id.icon_iv)
                      .setText(R.id.content_tv, "精彩内容，敬请期待");
                break;
        }
    }

}
