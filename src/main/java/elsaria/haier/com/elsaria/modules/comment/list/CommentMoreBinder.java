/*
 * Binds the trailing more row of a comment list. It maps TYPE_MORE to comment_more_item, and a
 * click opens CommentListBoxActivity with the CommentParams that addCommentMore stored as the
 * row's extra.
 */
package elsaria.haier.com.elsaria.modules.comment.list;

import com.quamenia.app.business.adapter.AdapterModel;
import com.quamenia.app.business.model.comment.bean.CommentParams;
import com.telvarix.adapter.LightHolder;
import com.telvarix.adapter.LightItemBinder;
import com.telvarix.adapter.model.Extra;
import com.telvarix.adapter.model.ModelType;

import elsaria.haier.com.elsaria.R;

public class CommentMoreBinder extends LightItemBinder<AdapterModel> {
    @Override public ModelType newModelType() {
        return new ModelType(AdapterModel.TYPE_MORE, R.layout.comment_more_item);
    }

    @Override public void onBindView(LightHolder holder, AdapterModel item, Extra extra) {
        holder.setClick(v -> {
            CommentParams params = item.getExtra();
            // A row without params ignores the click.
            if (params == null) {
                return;
            }
            CommentListBoxActivity.startActivity(holder.getContext(), params);
        });
    }
}
