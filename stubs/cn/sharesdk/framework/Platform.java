package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for a ShareSDK platform (WeChat, QQ, Weibo). The real one opens the platform's app to
 * sign in or share. Here no account is ever signed in: without the platform's app an action ends
 * in onError, with it (a test may install the package) the user is taken to have backed out of the
 * app, so the action ends in onCancel. Callbacks come on the main thread.
 */
public abstract class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final PlatformDb mDb = new PlatformDb();
    private PlatformActionListener mListener;
    private boolean mSsoDisabled;

    public abstract String getName();

    /** Package of the platform's app. */
    protected abstract String getClientPackage();

    public PlatformDb getDb() {
        return mDb;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public void SSOSetting(boolean disabled) {
        mSsoDisabled = disabled;
    }

    public boolean isClientValid() {
        Context context = ShareSDK.getContext();
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(getClientPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isAuthValid() {
        return mDb.isValid();
    }

    public void removeAccount(boolean removeCookie) {
        mDb.removeAccount();
    }

    public void showUser(String account) {
        finish(ACTION_USER_INFOR);
    }

    public void share(ShareParams params) {
        finish(ACTION_SHARE);
    }

    private void finish(int action) {
        final PlatformActionListener listener = mListener;
        if (listener == null) {
            return;
        }
        final boolean client = isClientValid();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (client) {
                listener.onCancel(this, action);
            } else {
                listener.onError(this, action, new Throwable(getName() + " client not installed"));
            }
        });
    }

    /**
     * What to share: title, text, image file and link.
     */
    public static class ShareParams {
        private String title;
        private String text;
        private String imagePath;
        private String url;

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
