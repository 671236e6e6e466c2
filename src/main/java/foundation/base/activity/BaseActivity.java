package foundation.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.torrato.aomeijia.R;

import org.droidparts.Injector;

import app.AppManager;
import butterknife.ButterKnife;
import foundation.base.TitleBar;
import foundation.toast.ToastUtil;
import foundation.widget.load.LoadingDialog;

/**
 * The base of the app's screens. A screen gives its content in {@link #onCreateContentView()} (usually
 * {@code inflateContentView(R.layout.x)}); onCreate puts it under the title bar, binds its views
 * (ButterKnife binders and droidparts {@code @InjectView} fields) and then calls {@link #onPostInject()}.
 * The screen is kept in {@link AppManager}'s stack while it lives. The title bar appears once the screen
 * calls {@link #showBack()}, {@link #setTitle(CharSequence)} or sets a right-hand text or image; its back
 * button calls {@link #goBack()}, its right-hand item {@link #goNext()}.
 */
public class BaseActivity extends AppCompatActivity {
    protected String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected Context context;
    /** The parent of the content view; layouts inflated for the content take their layout params from it. */
    protected ViewGroup _containerLayout;
    /** What {@link #onCreateContentView()} returned. */
    protected View _contentView;
    public LoadingDialog loadingDialog;

    private TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        context = this;
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.foundation_base);
        titleBar = new TitleBar(getWindow().getDecorView(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNext();
            }
        });
        _containerLayout = (ViewGroup) findViewById(R.id.foundation_container);
        _contentView = onCreateContentView();
        if (_contentView != null) {
            _containerLayout.addView(_contentView);
        }
        ButterKnife.bind(this);
        Injector.inject(getWindow().getDecorView(), this);
        onPostInject();
    }

    /** The screen's content; none by default. */
    protected View onCreateContentView() {
        return null;
    }

    /** Inflates layoutId with the content container as parent, without attaching it. */
    protected View inflateContentView(int layoutId) {
        return getLayoutInflater().inflate(layoutId, _containerLayout, false);
    }

    /** Called at the end of onCreate, once the content is in place and its views are bound. */
    protected void onPostInject() {
    }

    /** The title bar's right-hand text or image was tapped. */
    protected void goNext() {
    }

    /** The title bar's back button was tapped: closes the screen. */
    protected void goBack() {
        finish();
    }

    public void showNavigationBar(boolean show) {
        titleBar.show(show);
    }

    public void showBack() {
        titleBar.showBack();
    }

    public void registerBack() {
        titleBar.showBack();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    public void setRightTitle(String text) {
        titleBar.setRightText(text);
    }

    public void setRightText(String text) {
        titleBar.setRightText(text);
    }

    public void setRightImage(int resId) {
        titleBar.setRightImage(resId);
    }

    public void showLoading() {
        showLoading((String) null);
    }

    /** Shows the loading dialog with message (none when null), replacing one already shown. */
    public void showLoading(String message) {
        if (isFinishing()) {
            return;
        }
        hideLoading();
        loadingDialog = new LoadingDialog(this, message);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** Hides the loading dialog and shows message as a toast. */
    public void hideLoading(String message) {
        hideLoading();
        showToast(message);
    }

    public void showToast(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
