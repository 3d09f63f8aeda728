/*
 * Fills the two @Lookup fields of CommentListPresenter from the Mantis object provider. For each
 * field it sets the target, annotation key and field type on one shared opts object and asks the
 * provider for an instance. Only pos -100 injects anything; any other pos leaves both fields
 * unchanged.
 */
package elsaria.haier.com.elsaria.modules.comment.list;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.comment.CommentContract;
import elsaria.haier.com.elsaria.modules.comment.CommentRepository;

public class CommentListPresenter_LOOKUP implements ISyringe {

  @Override
  public void inject(int pos, Object host) {
		LookupOpts opts = Mantis.obtainOpts();
		Mantis.getDataProviderFactory().create(host);
		IObjProvider provider = Mantis.getObjProvider();
		CommentListPresenter that = ((CommentListPresenter) host);
		if (pos == -100) {
			opts.setTarget(host);
			opts.setAnnotation("REPO", -100, void.class);
			opts.setField(CommentRepository.class, "mRepo");that.mRepo = (CommentRepository) provider.getObject(opts);
			// The opts object is shared, so target and annotation are set again before the second
			// lookup.
			opts.setTarget(host);
			opts.setAnnotation("MVP_V", -100, void.class);
			opts.setField(CommentContract.ICommentListView.class, "mView");that.mView = (CommentContract.ICommentListView) provider.getObject(opts);
		}
  }
}
