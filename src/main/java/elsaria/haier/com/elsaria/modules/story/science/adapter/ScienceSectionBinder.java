/*
 * Binds the section header rows of the science list. It registers the SCIENCE_SECTION type with
 * the head layout and writes each NoName item's title into its header text view.
 */
package elsaria.haier.com.elsaria.modules.story.science.adapter;

import com.quamenia.app.business.adapter.bean.NoName;
import com.quamenia.app.business.constant.ItemTypes;
import com.telvarix.lxadapter.LxItemBinder;
import com.telvarix.lxadapter.LxViewHolder;
import com.telvarix.lxadapter.data.LxContext;
import com.telvarix.lxadapter.data.TypeOpts;

import elsaria.haier.com.elsaria.R;

/**
 * @anno: 研习社分割栏绑定
 */
public class ScienceSectionBinder extends LxItemBinder<NoName> {



    @Override
    protected TypeOpts newTypeOpts() {
        return TypeOpts.make(ItemTypes.SCIENCE_SECTION, R.layout.science_item_head);
    }

    @Override
    protected void onBindView(LxContext context, LxViewHolder holder, NoName data) {
        // header_tv
        holder.setText(R.id.header_tv, data.title);
    }
}
