package foundation.base.activity;

import android.content.Context;
import android.content.Intent;

/** A web page under a fixed title: {@link #showWebview(Context, String, String)}. */
public class SimpleWebviewActivity extends BaseWebViewActivity {
    public static final String EXTRA_TITLE = "title";

    public static void showWebview(Context context, String url, String title) {
        Intent intent = new Intent(context, SimpleWebviewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
    }

    /** The given title stays; the page's own title is not shown. */
    @Override
    protected void onPageTitle(String title) {
    }
}
