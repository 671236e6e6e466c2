/*
 * Shows one full-screen guide image picked by an int code and closes when the user swipes up.
 * startActivity puts the code in the intent and plays an opening animation. onCreate maps 101, 102
 * and 103 to the three drawables in guides and finishes for any other code. The overridden finish
 * plays the closing animation.
 */
package com.torrato.aomeijia.ui.byself;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.activity.BaseActivity;

import org.droidparts.annotation.inject.InjectView;

public class GuideActivity extends BaseActivity {

    private static final String EXTRA_GUIDES = "extra_guides";

    /**
     * Codes that callers pass to startActivity; each one selects the guides entry at its offset
     * from 101.
     */
    public static final int EXTRA_CASTLE = 101;
    public static final int EXTRA_BARRACKS = 102;
    public static final int EXTRA_COMPOSE = 103;

    @InjectView(id = R.id.guideIv)
    private ImageView guideIv;


    private int[] guides = {R.drawable.bg_guide_chengbao, R.drawable.bg_guide_binying, R.drawable.bg_guide_hecheng};

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_guide);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (android.os.Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // A missing extra yields 0, which matches no code and closes the screen.
        int guide = getIntent().getIntExtra(EXTRA_GUIDES, 0);
        if (EXTRA_CASTLE == guide) {
            Glide.with(this).load(guides[0]).into(guideIv);
        } else if (EXTRA_BARRACKS == guide) {
            Glide.with(this).load(guides[1]).into(guideIv);
        } else if (EXTRA_COMPOSE == guide) {
            Glide.with(this).load(guides[2]).into(guideIv);
        } else {
            finish();
        }

        guideIv.setOnTouchListener(new View.OnTouchListener() {
            private float endY;
            private float startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        endY = event.getY();

                        // An upward swipe makes startY larger than endY: down at 800 and up at 500
                        // gives 300, above the 10 pixel threshold, so the guide closes. A tap or a
                        // downward swipe does not.
                        if(10.0f < startY - endY){
                            finish();
                        }
                        break;
                }

                // Returning true consumes ACTION_DOWN, which the view needs in order to receive
                // the later ACTION_UP.
                return true;
            }
        });

    }

    @Override
    public void finish() {
        super.finish();
        // Applies to every finish, including the one for an unknown code.
        overridePendingTransition(0, R.anim.activity_close);
    }

    public static void startActivity(Activity act, int guide) {
        Intent intent = new Intent(act, GuideActivity.class);
        intent.putExtra(EXTRA_GUIDES, guide);
        act.startActivity(intent);
        act.overridePendingTransition(R.anim.activity_open, 0);
    }
}
