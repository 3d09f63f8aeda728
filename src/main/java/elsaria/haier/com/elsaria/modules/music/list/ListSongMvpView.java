/*
 * Function view that binds ListSongPresenter through @MvpV with layout -1 and wraps the host view
 * passed to its constructor.
 */
package elsaria.haier.com.elsaria.modules.music.list;

import com.telvarix.component.basic.mvx.mvp.app.MvpFunctionView;
import com.telvarix.component.basic.mvx.mvp.app.MvpV;

@MvpV(layout = -1, p = ListSongPresenter.class)
public class ListSongMvpView extends MvpFunctionView<ListSongContract.HostV, ListSongContract.P> implements ListSongContract.V {
    public ListSongMvpView(ListSongContract.HostV hostV) {
        super(hostV);
    }

}
