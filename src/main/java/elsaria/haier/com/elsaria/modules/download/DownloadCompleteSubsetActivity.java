/*
 * Opens a page showing one downloaded item's subset list, taking a title, a type code and an item
 * id through intent extras. startActivity packs the three extras and init reads them back, sets
 * the title bar and picks the fragment by type. "v" gets the animation subset fragment and "s" the
 * story subset fragment, both built with first argument 0 and the item id.
 */
package elsaria.haier.com.elsaria.modules.download;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.view.TitleView;
import com.telvarix.component.basic.app.Layout;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.download.func.anim.DownloadAnimSubsetFragment;
import elsaria.haier.com.elsaria.modules.download.func.story.DownloadStorySubsetFragment;

@Layout(value = R.layout.download_complete_subset_activity, name = "下载完成", extra = 1)
public class DownloadCompleteSubsetActivity extends QuameniaActivity {

    /**
     * The extra keys here must match the ones init reads, or init falls back to its defaults.
     */
    public static void startActivity(Context ctx, String title, String type, int itemId) {
        Intent intent = new Intent(ctx, DownloadCompleteSubsetActivity.class);
        intent.putExtra("KEY_TITLE", title);
        intent.putExtra("KEY_TYPE", type);
        intent.putExtra("KEY_ITEM_ID", itemId);
        ctx.startActivity(intent);
    }

    @BindView(R.id.title_view)
    TitleView mTitleView;

    @Override
    public void init() {
        mTitleView.initTitleView(getData().getString("KEY_TITLE", ""));
        mTitleView.setClickLeftFinish(getActivity());

        String type = getData().getString("KEY_TYPE", "");
        // A missing item id arrives as -1 and is passed to the fragment unchanged.
        int itemId = getData().getInt("KEY_ITEM_ID", -1);

        // Stays null for an empty or unknown type, so no fragment is added and the container stays
        // empty.
        QuameniaFragment fragment = null;
        switch (type){
            case "v":
                fragment = DownloadAnimSubsetFragment.newInstance(0, itemId);
                break;
            case "s":
                fragment =  DownloadStorySubsetFragment.newInstance(0, itemId);
                break;
            default:
                break;
        }

        if(fragment != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container_fl, fragment).show(fragment).commit();
        }
    }

}
