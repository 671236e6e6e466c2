package foundation.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrato.aomeijia.R;

import org.droidparts.Injector;

import butterknife.ButterKnife;
import foundation.base.TitleBar;
import foundation.toast.ToastUtil;
import foundation.widget.load.LoadingDialog;

/**
 * The base of the app's fragments, the counterpart of BaseActivity: {@link #onCreateContentView()} gives
 * the content, onCreateView puts it under a title bar (hidden until {@link #setTitle(String)} or
 * {@link #setRightImage(int)}) and binds its views. {@link #onInvisible()} runs when the fragment is
 * hidden or paged out of sight.
 */
public class BaseFragment extends Fragment {
    protected String TAG = getClass().getSimpleName();
    /** The activity this fragment is attached to. */
    protected Activity mActivity;
    protected ViewGroup _containerLayout;
    protected View _contentView;

    private TitleBar titleBar;
    private LoadingDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.foundation_base, container, false);
        titleBar = new TitleBar(root, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNext();
            }
        });
        _containerLayout = (ViewGroup) root.findViewById(R.id.foundation_container);
        _contentView = onCreateContentView();
        if (_contentView != null) {
            _containerLayout.addView(_contentView);
        }
        ButterKnife.bind(this, root);
        Injector.inject(root, this);
        return root;
    }

    /** The fragment's content; none by default. */
    protected View onCreateContentView() {
        return null;
    }

    /** Inflates layoutId with the content container as parent, without attaching it. */
    protected View inflateContentView(int layoutId) {
        return getLayoutInflater().inflate(layoutId, _containerLayout, false);
    }

    /** The title bar's right-hand image was tapped. */
    protected void goNext() {
    }

    /** The fragment was hidden or paged out of sight. */
    protected void onInvisible() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        boolean wasVisible = getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (wasVisible && !isVisibleToUser && getView() != null) {
            onInvisible();
        }
    }

    public void setTitle(String title) {
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    public void setRightImage(int resId) {
        if (titleBar != null) {
            titleBar.setRightImage(resId);
        }
    }

    public void showLoading() {
        showLoading((String) null);
    }

    /** Shows the loading dialog with message (none when null), replacing one already shown. */
    public void showLoading(String message) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        hideLoading();
        loadingDialog = new LoadingDialog(mActivity, message);
        loadingDialog.show();
    }

    /** Shows the loading dialog; cancelable tells whether a tap outside closes it. */
    public void showLoading(boolean cancelable) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        hideLoading();
        loadingDialog = new LoadingDialog(mActivity, null, cancelable);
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
    public void onDestroyView() {
        hideLoading();
        super.onDestroyView();
    }
}
