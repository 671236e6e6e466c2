/*
 * Shows one recommended quiz question for the current member, with a video player or an image
 * above a list of answer choices, and reports the result of the chosen answer in a dialog.
 * onCreate sets up the list and the player, starts the question fetch and builds the dialog. The
 * fetch fills questionsModel and answerModelList, and the adapter reads that same list. Tapping a
 * choice stores its ids, and save sends them; the reply fills the dialog, whose button opens a
 * detail screen picked by the fetched question's type. Orientation, back-key and lifecycle
 * callbacks keep the player's fullscreen state and analytics page timing in step.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.builder.GSYVideoBuilder;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.BookModel;
import com.torrato.aomeijia.model.aimeijianew.CartoonModel;
import com.torrato.aomeijia.model.aimeijianew.EmoticonModel;
import com.torrato.aomeijia.model.aimeijianew.ExpressionModel;
import com.torrato.aomeijia.model.aimeijianew.QuestionsAnswerModel;
import com.torrato.aomeijia.model.aimeijianew.QuestionsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.MainActivity;
import com.torrato.aomeijia.ui.aoman.activity.BookIntroduceActivity;
import com.torrato.aomeijia.ui.aoman.activity.CartoonDetailActivity;
import com.torrato.aomeijia.ui.aoman.utils.ToolUtils;
import com.torrato.aomeijia.ui.domyself.activity.CustomEmojisActivity;
import com.torrato.aomeijia.ui.expression.activity.ExpressionDetailAcitivity;
import com.torrato.aomeijia.ui.expression.activity.ExpressionsIntroduceActivity;
import com.torrato.aomeijia.ui.recommended.SquareVideoRelativeLayout;
import com.torrato.aomeijia.ui.recommended.base.BaseRecyclerAdapter;
import com.torrato.aomeijia.ui.recommended.base.listener.SampleListener;
import com.torrato.aomeijia.ui.recommended.base.util.DiaLogBuider;
import com.torrato.aomeijia.ui.recommended.base.util.ViewHolder;
import com.torrato.aomeijia.ui.recommended.view.SquareRelativeLayout;
import com.umeng.analytics.MobclickAgent;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答页面
 */

public class InterlocutionActivity extends BaseActivity {
    @BindView(R.id.answer_recyclerview)
    RecyclerView answer_recyclerview;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_interlocution_content)
    TextView tv_interlocution_content;
    @BindView(R.id.land_video)
    StandardGSYVideoPlayer land_video;
    @BindView(R.id.iv_img_Rl)
    SquareRelativeLayout ivImgRl;
    @BindView(R.id.land_video_RL)
    SquareVideoRelativeLayout landVideoRL;
    AnswerAdapter answerAdapter;
    /**
     * Passed to AnswerAdapter at construction, so it must only be changed in place (clear and
     * addAll), never replaced, or the adapter would keep showing the old list.
     */
    List<QuestionsAnswerModel> answerModelList = new ArrayList<>();
    ImageView iv_cancle;
    TextView tv_prompt;
    SimpleDraweeView gifimageView;

    ImageView iv_prompt;
    ImageView iv_bg_img;
    /**
     * Stored as strings built from the tapped answer's int ids and parsed back to ints in netSave;
     * both stay null until a choice is tapped.
     */
    String answer_id, question_id;
    /**
     * Set only by the initial fetch; the dialog's button reads it, so the detail screen it opens
     * follows the displayed question rather than the save reply.
     */
    QuestionsModel questionsModel;
    TextView tv_look;
    DiaLogBuider diaLogBuider;
    private OrientationUtils orientationUtils;
    /**
     * isPlay is set once the video is prepared and never cleared; isPause follows onPause and
     * onResume. Together they decide whether onConfigurationChanged may switch fullscreen.
     */
    private boolean isPlay;
    private boolean isPause;
    ImageView imageView;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_interlocution);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter must exist before netData can fill the list. The dialog views built by
        // initDialog are only used once a save reply arrives through refreshData.
        initAnswerRecyclerView();
        initVideo();
        netData();
        initDialog();
    }

    private void initVideo() {
        // Thumbnail for the player; for video questions refreshNetData loads the question image
        // into it as the cover.
        imageView=new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(
                new LinearLayout.LayoutParams(MainActivity.mSrceenWidth, MainActivity.mSrceenWidth * 0));
        resolveNormalVideoUI();
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, land_video);
        orientationUtils.setEnable(false);
        GSYVideoBuilder gsyVideoOption = new GSYVideoBuilder();
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(true)
                .setLockLand(false)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setUrl("")
                .setCacheWithPlay(false)
                .setVideoTitle("")
                .setStandardVideoAllCallBack(new SampleListener() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Playback is ready, so rotation may now drive fullscreen; isPlay also
                        // unlocks the onConfigurationChanged handling.
                        orientationUtils.setEnable(true);
                        isPlay = true;

                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);

                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);

                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {
                        super.onClickStartError(url, objects);

                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);

                        // Leaving fullscreen also returns the orientation helper to portrait.
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {
                        if (orientationUtils != null) {
                            // A locked player stops following device rotation, and unlocking
                            // restores it.
                            orientationUtils.setEnable(!lock);
                        }
                    }
                })
                .build(land_video);
        land_video.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button first rotates through the helper, then opens the player's window
                // fullscreen.
                orientationUtils.resolveByClick();
                land_video.startWindowFullscreen(InterlocutionActivity.this, true, true);
            }
        });
    }

    private void initDialog() {
        // The dialog is inflated once here and reused for every save result; refreshData only
        // updates its views and shows it.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_interlocution, null);
        iv_cancle = (ImageView) view.findViewById(R.id.iv_cancle);
        tv_prompt = (TextView) view.findViewById(R.id.tv_prompt);
        iv_prompt = (ImageView) view.findViewById(R.id.iv_prompt);
        tv_look = (TextView) view.findViewById(R.id.tv_look);
        iv_bg_img = (ImageView) view.findViewById(R.id.iv_bg_img);
        gifimageView = (SimpleDraweeView) view.findViewById(R.id.civ_prompt);
        // Loads the fixed background image with a corner radius of 10.
        GlideUtil.getInstance().loadRadiusImage2(this, iv_bg_img, R.drawable.bg_question_answer, 10);
        diaLogBuider = new DiaLogBuider(this)
                .setContentView(view)
                .setFullScreen()
                .setGrvier(Gravity.CENTER);
        iv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                diaLogBuider.setDismiss();
            }
        });
        tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // questionsModel is null until the fetch succeeds, so tapping before then does
                // nothing.
                if(questionsModel!=null){
                    Bundle bundle = new Bundle();
                    // 按题目类型跳转到对应的详情页
                    switch (questionsModel.question.question_type) {
                        case 1:

                            // The wallpaper screen is also given a "type" extra of "2" alongside
                            // the id.
                            bundle.putString("type", "2");
                            bundle.putInt("wallpaper_id", questionsModel.question.question_originalid);
                            goActivity(WallpaperDetailsActivity.class, bundle);
                            break;
                        case 2:
                            bundle.putInt("video_id", questionsModel.question.question_originalid);
                            goActivity(VideoDetailsActivity.class, bundle);
                            break;
                        case 3:
                            BookModel bookModel = new BookModel();
                            bookModel.book_id = questionsModel.question.question_originalid;
                            BookIntroduceActivity.into(InterlocutionActivity.this, bookModel);
                            break;
                        case 5:
                            CartoonModel cartoonModel = new CartoonModel();
                            cartoonModel.cartoon_id = questionsModel.question.question_originalid;
                            CartoonDetailActivity.into(InterlocutionActivity.this, cartoonModel);
                            break;
                        case 6:
                            EmoticonModel emoticonModel = new EmoticonModel();
                            emoticonModel.emoticon_id = questionsModel.question.question_originalid;
                            bundle.putSerializable("EmoticonModel", emoticonModel);
                            goActivity(ExpressionsIntroduceActivity.class, bundle);
                            break;
                        case 7:
                            ExpressionModel expressionModel = new ExpressionModel();
                            expressionModel.expression_id = questionsModel.question.question_originalid;
                            bundle.putSerializable("ExpressionModel", expressionModel);
                            goActivity(ExpressionDetailAcitivity.class, bundle);
                            break;
                        case 8:
                            bundle.putInt("extra_ed_id", questionsModel.question.question_originalid);
                            goActivity(CustomEmojisActivity.class, bundle);
                            break;
                    }
                }
            }
        });
    }

    private void initAnswerRecyclerView() {
        answer_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        answerAdapter = new AnswerAdapter();
        answer_recyclerview.setAdapter(answerAdapter);
        answerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Keeps a single selection: only the tapped row stays checked. With three choices,
                // tapping position 1 leaves false, true, false, and the ids are taken from item 1.
                // The full refresh redraws every row's background.
                for (int i = 0; i < answerModelList.size(); i++) {
                    if (i == position) {
                        answerModelList.get(i).checked = true;
                        // The int ids become strings by concatenation; netSave converts them back
                        // with Integer.parseInt.
                        answer_id = answerModelList.get(i).qa_id + "";
                        question_id = answerModelList.get(i).question_id + "";
                    } else {
                        answerModelList.get(i).checked = false;
                    }
                }
                answerAdapter.notifyDataSetChanged();
            }
        });
    }

    private void netData() {
        // Requests a recommended question with the current member's key; StartOp shows the loader
        // and both outcomes hide it.
        new QuestionsModel().question_recommend(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                hideLoading();
                // A null result skips the refresh and leaves the screen empty.
                questionsModel = (QuestionsModel) object;
                if (questionsModel != null) {
                    refreshNetData(questionsModel);
                }
            }

            @Override
            public void failed(ResultsModel results) {
                hideLoading();
                // On failure the server's error message is shown as a long toast.
                ToastUtils.showLongToast(results.getErrorMsg());
            }
        });
    }

    private void refreshNetData(QuestionsModel questionsModel) {
        // The video layout is used only when the type is 0 and a video URL is present. Any other
        // case, including type 0 without a URL, shows the static image instead.
        if (questionsModel.question.question_type == 0&&!TextUtils.isEmpty(questionsModel.question.question_video_url)) {
            ivImgRl.setVisibility(View.GONE);
            landVideoRL.setVisibility(View.VISIBLE);
            land_video.setUp(
                    questionsModel.question.question_video_url, true, "");
            // The image URL gets a style query appended and is loaded into the player's thumbnail
            // as the video cover.
            GlideUtil.getInstance().loadImage(this, imageView, questionsModel.question.question_image+ "?x-oss-process=style/IMG_P", false);
        } else {
            ivImgRl.setVisibility(View.VISIBLE);
            landVideoRL.setVisibility(View.GONE);
            land_video.setVisibility(View.GONE);
            GlideUtil.getInstance().loadImage(this, iv_img, questionsModel.question.question_image+ "?x-oss-process=style/IMG_P", false);
        }
        tv_interlocution_content.setText(questionsModel.question.question_content);
        ArrayList<QuestionsAnswerModel> answerModels = questionsModel.answer;
        // A null answer list leaves the previous choices in place. Otherwise the shared list is
        // refilled in place and the adapter is refreshed.
        if (answerModels != null) {
            answerModelList.clear();
            answerModelList.addAll(answerModels);
            if (answerAdapter != null)
                answerAdapter.notifyDataSetChanged();
        }
    }
    //////////////////////点击事件/////////////////////

    @OnClick(R.id.iv_back)
    void onFinish() {
        finish();
    }

    @OnClick(R.id.tv_save)
    void onSave() {
        netSave();
    }

    private void netSave() {
        // answer_id stays empty until a choice is tapped, so saving before any selection shows a
        // short prompt asking for one.
        if (TextUtils.isEmpty(answer_id) && TextUtils.isEmpty(answer_id)) {
            ToastUtils.showShortToast("请选择问题");
        } else {
            // Both ids were set together in the item-click handler, so after a selection both
            // parse as ints.
            new QuestionsModel().answer_question(DatasStore.getCurMember().key, Integer.parseInt(question_id), Integer.parseInt(answer_id), new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object object) {
                    hideLoading();
                    // This local holds the save reply and shadows the field, so the fetched
                    // question stays in questionsModel for the dialog button.
                    QuestionsModel questionsModel = (QuestionsModel) object;
                    if (questionsModel != null) {
                        refreshData(questionsModel);
                    }
                }

                @Override
                public void failed(ResultsModel results) {
                    hideLoading();
                    ToastUtils.showLongToast(results.getErrorMsg());
                }
            });
        }
    }

    private void refreshData(QuestionsModel questionsModel) {
        // An is_right_key of 0 marks a wrong answer and any other value a right one. Both branches
        // load the prompt image the same way; only the button label differs.
        if (questionsModel.is_right_key == 0) {//回答错误
            // URLs ending in ".gif" are shown in the Fresco view with auto-played animation, and
            // setOldController lets it reuse the earlier controller. Other images go into the
            // plain ImageView, and each path hides the other view.
            if (questionsModel.prompt_image.endsWith(".gif")) {
                iv_prompt.setVisibility(View.GONE);
                gifimageView.setVisibility(View.VISIBLE);
                ToolUtils.loadGifAsGif(iv_prompt, questionsModel.prompt_image, R.drawable.interlocution_success);
                PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                        .setUri(questionsModel.prompt_image)
                        .setOldController(gifimageView.getController())
                        .setAutoPlayAnimations(true)
                        .build();
                gifimageView.setController(controller);
            } else {
                iv_prompt.setVisibility(View.VISIBLE);
                gifimageView.setVisibility(View.GONE);
                ToolUtils.loadImage(iv_prompt, questionsModel.prompt_image, R.drawable.interlocution_success);
            }
            tv_look.setText("查看正确答案");
        } else {
            if (questionsModel.prompt_image.endsWith(".gif")) {
                iv_prompt.setVisibility(View.GONE);
                gifimageView.setVisibility(View.VISIBLE);
                ToolUtils.loadGifAsGif(iv_prompt, questionsModel.prompt_image, R.drawable.interlocution_success);
                PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                        .setUri(questionsModel.prompt_image)
                        .setOldController(gifimageView.getController())
                        .setAutoPlayAnimations(true)
                        .build();
                gifimageView.setController(controller);
            } else {
                iv_prompt.setVisibility(View.VISIBLE);
                gifimageView.setVisibility(View.GONE);
                ToolUtils.loadImage(iv_prompt, questionsModel.prompt_image, R.drawable.interlocution_success);
            }
            tv_look.setText("查看详情");
        }
        // String concatenation turns prompt_text into text before the dialog is shown.
        tv_prompt.setText(questionsModel.prompt_text + "");
        diaLogBuider.setShow();
    }


    /**
     * Binds each answer row from the activity's shared answerModelList.
     */
    class AnswerAdapter extends BaseRecyclerAdapter<QuestionsAnswerModel> {

        public AnswerAdapter() {
            super(answerModelList, R.layout.item_answer, InterlocutionActivity.this);
        }

        @Override
        public void onBind(int position, QuestionsAnswerModel questionsAnswerModel, ViewHolder holder) {
            // A checked answer gets the highlighted background and the rest get the white one, so
            // the background follows the flag set in the item-click handler.
            if (questionsAnswerModel.checked) {
                holder.bind(R.id.tv_interlocution).setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_interlocution));
            } else {
                holder.bind(R.id.tv_interlocution).setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_interlocution_white));
            }
            holder.setText(R.id.tv_interlocution, questionsAnswerModel.question_answer);
        }
    }

    /**
     * Hides the player's title and back button so only the page's own back control is shown.
     */
    private void resolveNormalVideoUI() {
        //隐藏标题和返回按钮
        land_video.getTitleTextView().setVisibility(View.GONE);
        land_video.getTitleTextView().setText("");
        land_video.getBackButton().setVisibility(View.GONE);
    }
    @Override
    public void onBackPressed() {
        // Back first resets the helper to portrait. If the player was in window fullscreen, that
        // exit uses up the press; otherwise the activity finishes.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the page as paused and ends analytics page timing; onResume reverses both.
        isPause = true;
        MobclickAgent.onPageEnd("问答页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
        MobclickAgent.onPageStart("问答页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player and the orientation listener when the page is destroyed.
        GSYVideoPlayer.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation is acted on only after playback was prepared and while the page is not paused.
        // Landscape enters fullscreen if not already in it. Portrait leaves fullscreen and
        // re-enables the helper.
        if (isPlay && !isPause) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (!land_video.isIfCurrentIsFullscreen()) {
                    land_video.startWindowFullscreen(this, true, true);
                }
            } else {
                if (land_video.isIfCurrentIsFullscreen()) {
                    StandardGSYVideoPlayer.backFromWindowFull(this);
                }
                if (orientationUtils != null) {
                    orientationUtils.setEnable(true);
                }
            }
        }
    }

    /**
     * 跳转
     *
     * @param bundle
     */
    private void goActivity(Class<?> mClass, Bundle bundle) {
        // A null bundle starts the target with no extras.
        Intent intent = new Intent(this, mClass);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When the back key closes window fullscreen, playback resumes through the manager and
            // the key is reported unhandled. Otherwise normal key handling runs.
            if (GSYVideoPlayer.backFromWindowFull(this)) {
                GSYVideoManager.instance();
                GSYVideoManager.onResume();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
