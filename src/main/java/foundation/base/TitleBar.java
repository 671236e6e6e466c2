package foundation.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrato.aomeijia.R;

/**
 * The title bar of layout foundation_base, shared by BaseActivity and BaseFragment. It stays hidden until
 * the screen puts something in it: a back button, a title, a right-hand text or image.
 */
public class TitleBar {
    private final View bar;
    private final TextView back;
    private final TextView title;
    private final TextView rightText;
    private final ImageView rightImage;

    /** root holds foundation_base; onBack runs on the back button, onRight on the right-hand text or image. */
    public TitleBar(View root, View.OnClickListener onBack, View.OnClickListener onRight) {
        bar = root.findViewById(R.id.foundation_title_bar);
        back = (TextView) root.findViewById(R.id.foundation_back);
        title = (TextView) root.findViewById(R.id.foundation_title);
        rightText = (TextView) root.findViewById(R.id.foundation_right_text);
        rightImage = (ImageView) root.findViewById(R.id.foundation_right_image);
        back.setOnClickListener(onBack);
        rightText.setOnClickListener(onRight);
        rightImage.setOnClickListener(onRight);
    }

    public void show(boolean show) {
        bar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showBack() {
        back.setVisibility(View.VISIBLE);
        show(true);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
        show(true);
    }

    /** The right-hand text replaces a right-hand image. */
    public void setRightText(CharSequence text) {
        rightText.setText(text);
        rightText.setVisibility(View.VISIBLE);
        rightImage.setVisibility(View.GONE);
        show(true);
    }

    /** The right-hand image replaces a right-hand text. */
    public void setRightImage(int resId) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.GONE);
        show(true);
    }
}
