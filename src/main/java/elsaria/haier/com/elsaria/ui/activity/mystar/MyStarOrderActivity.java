/*
 * Shows the star rules screen: the layout supplies the content, and initView only wires the back
 * arrow to finish() and sets the title text.
 */
package elsaria.haier.com.elsaria.ui.activity.mystar;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.base.BaseActivity;

/**
 * @description: 小熊星球星-星星规则页面
 */
public class MyStarOrderActivity extends BaseActivity {


    @Override
    public int bindLayout() {
        return R.layout.activity_my_star_order;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public void initView(View view) {

        // Both ids must exist in activity_my_star_order, because the calls below use the found
        // views without a null check.
        ImageView backImageView = view.findViewById(R.id.iv_back);
        TextView headerTitle = view.findViewById(R.id.tv_title);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headerTitle.setText("星星规则");
    }

    @Override
    public void setListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void doBusiness(Context context) {

    }
}
