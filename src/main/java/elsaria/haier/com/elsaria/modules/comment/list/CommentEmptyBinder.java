/*
 * Binds the empty-state row of the comment list. It sets the container to a transparent background
 * and puts the EmptyLayout into request state 265. When the model carries an EmptyBean, it then
 * replaces the message, summary and icon with that bean's values.
 */
package elsaria.haier.com.elsaria.modules.comment.list;

import com.quamenia.app.business.adapter.AdapterModel;
import com.quamenia.app.business.adapter.bean.EmptyBean;
import com.quamenia.app.business.view.EmptyLayout;
import com.telvarix.adapter.LightHolder;
import com.telvarix.adapter.LightItemBinder;
import com.telvarix.adapter.model.Extra;
import com.telvarix.adapter.model.ModelType;

import elsaria.haier.com.elsaria.R;

public class CommentEmptyBinder extends LightItemBinder<AdapterModel> {

  @Override
  public ModelType newModelType() {
    return new ModelType(AdapterModel.TYPE_EMPTY, R.layout.comment_empty_item);
  }

  @Override
  public void onBindView(LightHolder holder, AdapterModel item, Extra extra) {
    EmptyLayout emptyLayout = holder.getView(R.id.empty_layout);
    holder.setBgColorRes(R.id.container, R.color.transparent);
    emptyLayout.handleRequestState(265);
    EmptyBean emptyBean = item.getData();
    if(emptyBean != null) {
      emptyLayout.setEmptyShow(emptyBean.msg, emptyBean.summary, emptyBean.icon);
    }
  }
}
