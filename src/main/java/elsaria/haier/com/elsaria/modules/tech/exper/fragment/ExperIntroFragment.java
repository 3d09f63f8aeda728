/*
 * Creates a web view in init and places it inside the bound web_box container. The view is filled
 * with HTML from TechEvent messages tagged "EVENT_UPDATE_EXPER_INTRO", after TemplateKt wraps that
 * HTML. The web view is destroyed when the fragment's view goes away.
 */
package elsaria.haier.com.elsaria.modules.tech.exper.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.quamenia.app.business.app.QuameniaFragment;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.webkit.WebKit;
import com.telvarix.webkit.webview.IWebView;
import com.telvarix.webkit.webview.LoadModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.TemplateKt;
import elsaria.haier.com.elsaria.modules.tech.event.TechEvent;

@Layout(R.layout.exper_intro_fragment)
public class ExperIntroFragment extends QuameniaFragment {

    @BindView(R.id.web_box)
    ViewGroup mWebBoxView;

    private IWebView mIWebView;

    public static ExperIntroFragment newInstance() {
        Bundle args = new Bundle();
        ExperIntroFragment fragment = new ExperIntroFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init() {
        // The cast below relies on the returned IWebView also being an Android View.
        mIWebView = WebKit.createWebView(getActivity(), 0);
        View view = (View) mIWebView;
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        // Full width with wrapped height, so the box grows with the loaded page.
        mWebBoxView.addView(view, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Sticky and on the main thread, so the last posted intro still arrives if it was posted
     * before this fragment registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onTechEvent(TechEvent event) {
        // Any other message text is ignored.
        switch (event.msg) {
            case "EVENT_UPDATE_EXPER_INTRO":
                updateTechIntro(event.mTechIntro);
                break;
        }
    }

    private void updateTechIntro(String html) {
        String url = TemplateKt.INSTANCE.getExperDesc(html);
        // Loads the templated markup as data against the given base URL, not as a page fetch.
        mIWebView.load(LoadModel.dataOf("http://web.example", url));
    }

    @Override
    public void onDestroyView() {
        // The guard covers a view torn down before init created the web view.
        if (mIWebView != null) {
            mIWebView.onDestroy();
        }
        super.onDestroyView();
    }
}
