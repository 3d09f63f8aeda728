package elsaria.haier.com.elsaria.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Base of the older screens. onCreate runs the steps a screen implements, in this order:
 * initParams (the intent's extras), the content view (bindView, or else the layout of
 * bindLayout), its ButterKnife fields, initView (with the content view), setListener, and
 * doBusiness. Clicks of views given this activity as listener go to widgetClick. A screen that
 * returns true from useEventBus is registered with EventBus while it exists.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected final String TAG = getClass().getSimpleName();

    protected Context mContext;

    private View mContextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initParams(getIntent().getExtras());
        View view = bindView();
        if (view == null) {
            view = LayoutInflater.from(this).inflate(bindLayout(), null);
        }
        mContextView = view;
        setContentView(mContextView);
        ButterKnife.bind(this);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView(mContextView);
        setListener();
        doBusiness(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The content layout, used when bindView gives no view.
     */
    @LayoutRes
    public abstract int bindLayout();

    /**
     * A ready-made content view, or null to inflate bindLayout.
     */
    public abstract View bindView();

    public abstract void initParams(Bundle params);

    public abstract void initView(View view);

    public abstract void setListener();

    public abstract void doBusiness(Context mContext);

    public abstract void widgetClick(View v);

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    protected boolean useEventBus() {
        return false;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }
}
