/*
 * Static helpers for an Android app, with no shared state except the mutable `bsize`. The Glide
 * loaders differ in the image-style query suffix they append, their caching, sizing, placeholder
 * and animation choices. `savePicture` checks login, then routes a download by content type to one
 * of the FileDownloader savers. Each saver builds a path under external storage and starts a task
 * whose completion callback writes a local download record, and for single images a server record
 * and a media scan. The remaining helpers cover reflective TabLayout spacing, sized dialogs, a
 * guide overlay, soft-keyboard checks, RecyclerView bottom detection, view capture to the gallery,
 * hex formatting and reading a whole stream into memory.
 */
package com.torrato.aomeijia.ui.aoman.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.BaseAppContext;

import com.blog.www.guideview.Component;
import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.DownloadModel;
import com.torrato.aomeijia.system.AppContext;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.domyself.fragment.FontFragmentNew;
import com.torrato.aomeijia.ui.domyself.view.WMARoundProgressBar;
import com.torrato.aomeijia.ui.login.LoginActivity;

import foundation.toast.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members, so callers never instantiate it; `bsize` is the only non-constant
 * static field.
 */
public class ToolUtils {
    /**
     * Begins with `?`, so appending it to a URL starts that URL's query string. The NROMAL loaders
     * and `loadGifAsBitmap` add it to every URL they receive.
     */
    public static final String NROMAL = "?x-oss-process=style/IMG_P";
    /**
     * Read only by `loadImageHD`.
     */
    public static final String HD = "?x-oss-process=style/IMG_H";// 高清
    private static final String TAG = ToolUtils.class.getSimpleName();
    /**
     * Each folder name starts with the path separator, so the video and book savers can
     * concatenate it directly after the external-storage path; `savePicture` picks one per
     * download type.
     */
    public static final String IMAGE_LIST_NAME = File.separator + "image";
    public static final String VIDEO_LIST_NAME = File.separator + "video";
    public static final String BOOKS_LIST_NAME = File.separator + "books";
    public static final String FONT_LIST_NAME = File.separator + "fonts";


    /**
     * @param tabs   TableLayout
     * @param leftDip  左边
     * @param rightDip  右边
     */

    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Reads the tab strip reflectively from the layout, then gives every tab child an equal
        // share of the width plus fixed side margins.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // getDeclaredField looks only at the exact runtime class of tabs, so this needs a
            // TabLayout whose own class declares the strip (mTabStrip before design library 28).
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        // Allows `get` to read the field even when it is not public.
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            // The strip is a LinearLayout holding one child view per tab, which the loop below
            // resizes.
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dp to pixels with the system display metrics and truncates. For example,
        // leftDip 10 at density 3.0 gives 30 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            // Clears each tab's own padding so only the margins set below decide the gap between
            // tabs.
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip evenly, so three tabs each get a third of the
            // width whatever their titles.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }

    }

    /**
     * The memory cache is skipped, so every bind reads from disk or the network.
     * `diskCacheStrategy` is set twice, and the later SOURCE value is the one the request keeps,
     * so only the original download is cached.
     */
    public static void loadImageNomalCompress(ImageView iv, String url, int defaultImg) {
        String s = url + NROMAL;
        Glide.with(AppContext.getInstance()).load(s).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().error(defaultImg).into(iv);
    }
    /**
     * `dontAnimate` shows the result without a fade. ALL caches both the source and the cropped
     * result on disk, while `skipMemoryCache` keeps it out of memory.
     */
    public static void loadImageNomal(ImageView iv, String url, int defaultImg) {
        String s = url + NROMAL;
        Glide.with(AppContext.getInstance()).load(s)
                .dontAnimate()
                .centerCrop()
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(defaultImg)
                .into(iv);
    }

    /**
     * Unlike the other NROMAL loaders, it keeps Glide's default memory and disk caching and shows
     * `defaultImg` while loading as well as on failure.
     */
    public static void loadImageNomalOnskip(ImageView iv, String url, int defaultImg) {
        String s = url + NROMAL;
        Glide.with(AppContext.getInstance()).load(s).dontAnimate().placeholder(defaultImg).centerCrop().error(defaultImg).into(iv);
    }

    /**
     * No crop transformation is applied, so scaling is left to the ImageView's own scaleType.
     */
    public static void loadImageNomal1(ImageView iv, String url, int defaultImg) {
        String s = url + NROMAL;
        Glide.with(AppContext.getInstance()).load(s).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).error(defaultImg).into(iv);

    }

    /**
     * Uses a different style suffix instead of NROMAL, with no cropping and no fade.
     */
    public static void loadImageNomalManhua(ImageView iv, String url, int defaultImg) {
        String s = url + "?x-oss-process=style/IMG_OA";
        Glide.with(AppContext.getInstance()).load(s).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).error(defaultImg).into(iv);
    }


    /**
     * 加载图片
     *
     * @param url
     * @param imageView
     */
    public static void loadRoundImage(String url, ImageView imageView, int round) {
        // The transforms run in order: CenterCrop fills the view's shape first, then the rounding
        // cuts corners of radius `round` from that crop. `thumbnail(0.1f)` shows a tenth-size
        // decode until the full image arrives. The URL is used without any suffix.
        Glide.with(AppContext.getInstance())
                .load(url)
                .transform(new CenterCrop(imageView.getContext()),
                        new GlideRoundTransform(imageView.getContext(), round)
                )
                .thumbnail(0.1f)
                .into(imageView);
    }


    /**
     * Same call shape as `loadImage`, but with the HD suffix and Glide's default caching.
     */
    public static void loadImageHD(ImageView iv, String url, int defaultImg) {
        String s = url + HD;
        Glide.with(AppContext.getInstance()).load(s).centerCrop().error(defaultImg).into(iv);
    }

    /**
     * Loads the URL unchanged. `loadGifAsGif` falls back to this for anything that does not end
     * with a GIF extension.
     */
    public static void loadImage(ImageView iv, String url, int defaultImg) {
        Glide.with(AppContext.getInstance()).load(url).centerCrop().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).error(defaultImg).into(iv);
    }

    /**
     * Pixel bound for width and height in `loadImageRencent` and `loadImageRencent3`. It is a
     * mutable static, so changing it affects every later call of both methods.
     */
    static int bsize = 300;

    /**
     * `override(bsize, bsize)` decodes within 300×300 px however large the source is. The request
     * is bound to the view's context rather than the application context.
     */
    public static void loadImageRencent(ImageView iv, String url, int placeholder, int error) {
        Glide.with(iv.getContext()).load(url).placeholder(placeholder).error(error).priority(Priority.NORMAL).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).override(bsize, bsize).into(iv);
    }

    /**
     * Same options as `loadImageRencent`, but with no size override, so the full-size decode is
     * used, and with a cross-fade.
     */
    public static void loadImageBigRencent(ImageView iv, String url, int placeholder, int error) {
        Glide.with(iv.getContext()).load(url).placeholder(placeholder).error(error).crossFade().priority(Priority.NORMAL).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);
    }

    /**
     * Shows `id` only as a placeholder; with no error image set, a failed load leaves the view to
     * Glide's default.
     */
    public static void loadRoundImageRencent(String url, ImageView imageView, int id) {
        Glide.with(AppContext.getInstance())
                .load(url)
                .crossFade()
                .placeholder(id)
                .priority(Priority.NORMAL)
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Loads from a local file path. The `File` constructor throws on a null path before Glide is
     * reached.
     */
    public static void loadImageRencent1(ImageView iv, String path) {
        Glide.with(AppContext.getInstance()).load(new File(path)).crossFade().priority(Priority.NORMAL).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);
    }

    /**
     * Like `loadImageRencent`, but with no placeholder or error image.
     */
    public static void loadImageRencent3(ImageView iv, String url) {
        Glide.with(iv.getContext()).load(url)
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).override(bsize, bsize).into(iv);
    }

    /**
     * `asBitmap` decodes only the first frame, so an animated source is shown as a still image.
     */
    public static void loadGifAsBitmap(ImageView iv, String url, int defaultImg) {
        String s = url + NROMAL;
        Glide.with(iv.getContext()).load(s).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).error(defaultImg).into(iv);
    }

    public static void loadGifAsGif(ImageView iv, String url, int defaultImg) {
        // The extension checks are case-sensitive: `a.gif` takes the animated branch, while
        // `a.GIF`, null and empty URLs go to `loadImage`.
        if (!TextUtils.isEmpty(url) && (url.endsWith(".gif") || url.endsWith(".GIFS"))) {
            // `asGif` forces animated decoding; SOURCE keeps the raw GIF bytes in the disk cache.
            Glide.with(iv.getContext()).load(url).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).error(defaultImg).into(iv);
        } else {
            loadImage(iv, url, defaultImg);
        }
    }

    /**
     * Takes the same branches as the three-argument version, but the GIF request uses Glide's
     * default decoding and caching.
     */
    public static void loadGifAsGif(ImageView iv, String url, int defaultImg, int nocach) {
        if (!TextUtils.isEmpty(url) && (url.endsWith(".gif") || url.endsWith(".GIFS"))) {
            Glide.with(iv.getContext())
                    .load(url)
                    .error(defaultImg)
            .into(iv);
        } else {
            loadImage(iv, url, defaultImg);
        }
    }

    /**
     * Builds a dialog as wide as the display with a height that wraps its content; the caller sets
     * the content and shows it.
     */
    public static Dialog getDialog(Activity context, int gravity) {
        Dialog dialog = new Dialog(context, R.style.my_bulider_style);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        Point point = new Point();
        context.getWindowManager().getDefaultDisplay().getSize(point);
        lp.width = point.x;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = gravity;
        // Bottom dialogs keep the full width and get the slide-in window animation.
        if (gravity == Gravity.BOTTOM) {
            // 底部弹出时使用弹出动画
            dialog.getWindow().setWindowAnimations(R.style.dialoganimation);
        } else {
            // Other gravities are 10 px narrower than the display. For example, 1080 becomes 1070.
            lp.width = point.x - 10;
        }
        // The changes made to `lp` take effect on the window only once they are passed back here.
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    public static void download(Context mContext) {

    }

    /**
     * @param fileName    文件名称
     * @param url         文件地址
     * @param id          列表id
     * @param title       标题
     * @param type        下载类型
     * @param videoUrl    视频地址（书册时为图片信息json）
     */
    public static void savePicture(Context context, String fileName, String url, String id, String title, String type, String videoUrl) {
        // A logged-out user is sent to LoginActivity and nothing is downloaded. Type values other
        // than 1, 2, 3, 5 and 9 do nothing, and a null type throws, as switching on a null String
        // always does.
        if (DatasStore.isLogin()) {//如果登录
            switch (type) {
                case "1":
                    //图片下载
                    saveFile(fileName, url, id, title, type, IMAGE_LIST_NAME);
                    break;
                case "2":
                    // For videos, `videoUrl` is what gets downloaded, while `url` is only stored
                    // in the download record.
                    saveVideoFile(fileName, url, id, title, type, VIDEO_LIST_NAME, videoUrl);
                    break;
                case "3":
                    //多张图片下载 单独处理
                    saveFile(fileName, url.split(","), id, title, type, BOOKS_LIST_NAME, videoUrl);
                    break;
                case "5":
                    //图片下载
                    saveFile(fileName, url, id, title, type, IMAGE_LIST_NAME);
                    break;
                case "9":
                    saveFile(fileName, url, id, title, type, FONT_LIST_NAME);
                    break;
            }
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Saves to the canonical external-storage path plus the video folder and `fileName`. If
     * resolving that path throws, the error is only logged and no task starts.
     */
    private static void saveVideoFile(final String fileName, final String url, final String id, final String title, final String type, String videoListName, String videoUrl) {
        String filePath;
        try {
            filePath = Environment.getExternalStorageDirectory().getCanonicalPath() + videoListName;
            // Registers the listener before `start`, so each callback of the task reaches it.
            FileDownloader.getImpl().create(videoUrl).setPath(filePath + File.separator + fileName).setListener(new FileDownloadListener() {
                @Override
                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                }

                @Override
                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    // Only logs progress; the empty pending, paused, error and warn callbacks mean
                    // a failed download leaves no record and shows no message.
                    Log.d("", soFarBytes + "progress----------------soFarBytes");
                    Log.d("", totalBytes + "progress----------------totalBytes");
                }

                @Override
                protected void completed(BaseDownloadTask task) {
                    // Shows the saved file path to the user once the whole file is written.
                    ToastUtil.showToast(task.getPath());
                    // Records the source URL and the local path in separate fields, unlike the
                    // single-image saver, which puts the path in the URL slot.
                    AppContext.getInstance().getDownLoadDataManager().addDown(title, type, url, task.getPath(), id);
                }

                @Override
                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                }

                @Override
                protected void error(BaseDownloadTask task, Throwable e) {
                }

                @Override
                protected void warn(BaseDownloadTask task) {
                }
            }).start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * fileName 文件名称，不含后缀，保存为 .jpg
     * url 请求路径
     */
    private static void saveFile(final String fileName, String url, final String id, final String title, final String type, String fileName1) {
        try {
            // Every single-file download is written as `aomeijia/<fileName>.jpg` under the
            // external-storage root, whatever the type.
            final String filePath = Environment.getExternalStorageDirectory().getPath() + "/aomeijia/";
            FileDownloader.getImpl().create(url)
                    .setPath(filePath + fileName + ".jpg")
                    .setListener(new FileDownloadListener() {
                        @Override
                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        }

                        @Override
                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            Log.d("", soFarBytes + "progress----------------soFarBytes");
                            Log.d("", totalBytes + "progress----------------totalBytes");
                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            // Font downloads (type 9) stop after the toast. Every other type
                            // writes a local record, then a server record.
                            ToastUtil.showToast(task.getPath());
                            // 字体不记录下载
                            if (TextUtils.equals("9", type)) {
                            } else {
                                // 本地下载记录
                                AppContext.getInstance().getDownLoadDataManager().addDown(title, type, task.getPath(), "", id);
                                // 服务器端下载记录
                                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(type)) {
                                    // Reached only when `id` and `type` are non-empty. They must
                                    // be numeric, because `parseInt` throws otherwise, and that
                                    // happens inside the callback, outside the setup `try`. The
                                    // member key assumes a logged-in user, which `savePicture`
                                    // checked.
                                    new DownloadModel().download_add(DatasStore.getCurMember().key, Integer.parseInt(id), Integer.parseInt(type), new BaseModel.BaseModelIB() {

                                        @Override
                                        public void StartOp() {

                                        }

                                        // The media scan, which makes the image visible in the
                                        // gallery, runs only after the server accepts the record.
                                        // If that call fails, the file stays on disk but is not
                                        // scanned.
                                        @Override
                                        public void successful(Object object) {
                                            //保存到相册
                                            MediaScannerConnection.scanFile(BaseAppContext.getInstance(), new String[]{filePath + fileName + ".jpg"}, null, null);
                                        }

                                        @Override
                                        public void failed(ResultsModel resultsModel) {

                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {
                        }
                    }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * fileName 文件夹及文件名前缀
     * url1 请求路径列表
     */
    private static void saveFile(final String fileName, String[] url1, final String id, final String title, final String type, String downLoadfFileName, final String bookimageModelJson) {
        // Downloads a book's pages one at a time into a folder of their own and keeps the book's
        // local record updated with the pages finished so far.
        String[] urls = url1;
        final StringBuffer sb = new StringBuffer();
        // A queue set requires a target listener, but this one ignores every event; per-task
        // outcomes are handled by the finish listener below.
        FileDownloadListener queueTarget = new FileDownloadListener() {
            @Override
            protected void pending(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {

            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {

            }

            @Override
            protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {

            }

            @Override
            protected void completed(BaseDownloadTask task) {

            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {

            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }
        };
        // Writes the book record with empty paths before anything downloads, so the entry exists
        // even if no page finishes.
        AppContext.getInstance().getDownLoadDataManager().addDownBook(title, type, "", "", id, bookimageModelJson);

        final FileDownloadQueueSet queueSet = new FileDownloadQueueSet(queueTarget);
        queueSet.addTaskFinishListener(new BaseDownloadTask.FinishListener() {
            @Override
            public void over(BaseDownloadTask task) {
                // Only tasks finishing with status -3 are added to the record; others leave the
                // list unchanged.
                if (task.getStatus() == -3) {
                    // `sb` is shared by all finish callbacks and grows as a comma-terminated list.
                    // For example, after two pages it reads `.../b0,.../b1,`.
                    sb.append(task.getPath()).append(",");

                    if (!TextUtils.isEmpty(sb.toString())) {
                        // Each completed page re-records the book with the whole list so far, so
                        // the last call holds every saved path.
                        AppContext.getInstance().getDownLoadDataManager().addDownBook(title, type, sb.toString(), "", id, bookimageModelJson);
                    }
                }
            }
        });
        final List<BaseDownloadTask> tasks = new ArrayList<>();
        //下载所有地址
        String filePath;
        try {
            // Builds the folder path as the external-storage path, then `/books`, then `fileName`,
            // with a trailing separator.
            filePath = Environment.getExternalStorageDirectory().getCanonicalPath() + downLoadfFileName + File.separator + fileName + File.separator;
            for (int i = 0; i < urls.length; i++) {
                // Files are named `fileName` plus the index with no extension. For example, `b`
                // with three URLs gives `b/b0`, `b/b1` and `b/b2`; tags are one-based.
                tasks.add(FileDownloader.getImpl().create(urls[i]).setTag(i + 1).setPath(filePath + fileName + i));
            }
            // Progress callbacks are turned off for every queued task.
            queueSet.disableCallbackProgressTimes(); // 队列中的任务不回调 progress
            // Each failed task is retried automatically once before it finishes.
            queueSet.setAutoRetryTimes(1);
            // Runs the tasks one after another in list order, so `sb` lists paths in URL order.
            queueSet.downloadSequentially(tasks);
            // Nothing downloads until `start` is called. If the path lookup above throws, the
            // empty record written earlier remains.
            queueSet.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Dims the activity and highlights `view`, placing a hand image above a hint text near it,
     * with touches outside the guide disabled.
     */
    public static void showGuideView(View view, final Activity activity) {
        GuideBuilder builder = new GuideBuilder();
        // Alpha 200 of 255 makes the overlay mostly opaque, and padding 3 enlarges the highlighted
        // area around the target.
        builder.setTargetView(view)
                .setHighTargetGraphStyle(1)
                .setAlpha(200)
                .setHighTargetPadding(3)
                //不在覆盖层上添加目标，只在目标上绘制透明区域
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
            }
        });
        builder.addComponent(new Component() {
            @Override
            public View getView(LayoutInflater inflater) {
                final LinearLayout ll = new LinearLayout(inflater.getContext());
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                ll.setOrientation(LinearLayout.VERTICAL);
                ll.setLayoutParams(param);

                TextView textView = new TextView(inflater.getContext());
                textView.setText("点击标签\n查看相关表情");
                textView.setTextColor(inflater.getContext().getResources().getColor(R.color.album_White));
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(15);

                ImageView imageView = new ImageView(inflater.getContext());
                imageView.setImageResource(R.drawable.hand_tips);
                ll.removeAllViews();
                // The image is added before the text, so in this vertical layout the hand sits
                // above the hint.
                ll.addView(imageView);
                ll.addView(textView);
                // Setting a listener makes the layout clickable, so taps on it are consumed there
                // and go no further.
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                return ll;
            }

            @Override
            public int getAnchor() {
                return 4;
            }

            @Override
            public int getFitPosition() {
                return 16;
            }

            @Override
            public int getXOffset() {
                return 0;
            }

            @Override
            public int getYOffset() {
                // Shifts the component 20 units vertically from its anchored position.
                return 20;
            }
        });
        Guide guide = builder.createGuide();
        // Turns on the window-location check before the overlay is shown over the activity.
        guide.setShouldCheckLocInWindow(true);
        guide.show(activity);
    }

    /**
     * fileName 文件名称，不含后缀，保存为 .ttf
     * url 请求路径
     */
    public static void saveFile(final String fileName, String url, final String id, final String title, final String type, String filePath1, final WMARoundProgressBar progressBar) {
        try {
            String filePath = Environment.getExternalStorageDirectory().getCanonicalPath() + "/" + filePath1;
            FileDownloader.getImpl().create(url)
                    .setPath(filePath + File.separator + fileName + ".ttf")
                    .setListener(new FileDownloadListener() {
                        @Override
                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        }

                        @Override
                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            Log.d("", soFarBytes + "----------------soFarBytes");
                            Log.d("", totalBytes + "----------------totalBytes");
                            // The maximum is reset to the total byte count on every callback, so
                            // the bar shows the real ratio. For example, 300000 of 1200000 shows a
                            // quarter.
                            progressBar.setMax(totalBytes);
                            progressBar.setProgress(soFarBytes);
                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            // Fills the bar before hiding it, so a later reuse of the view does
                            // not show a partial state.
                            progressBar.setMax(100);
                            progressBar.setProgress(100);
                            progressBar.setVisibility(View.GONE);
                            ToastUtil.showToast("字体已下载至：" + task.getPath());
                            // Rescans storage so the font list includes the new file.
                            FontFragmentNew.fontList = FontFragmentNew.getFontPathFromSD();
                        }

                        @Override
                        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {

                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {
                        }
                    }).start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param tabs     TableLayout
     * @param context
     * @param leftDip  左边
     * @param rightDip 右边
     */
    public static void setIndicator(Context context, TabLayout tabs, int leftDip, int rightDip) {
        // Same as the other `setIndicator`, except that dp are converted with the activity's own
        // display density.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Multiplies dp by density and truncates. For example, 8 dp at density 2.75 gives 22 px.
        int left = (int) (getDisplayMetrics(context).density * leftDip);
        int right = (int) (getDisplayMetrics(context).density * rightDip);

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }

    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        // The context is cast to Activity, so any other context type throws ClassCastException.
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric;
    }



    /**
     * 判断 recyclerView是不是在底部
     *
     * @param recyclerView
     * @return
     */
    public static boolean isVisBottom(RecyclerView recyclerView) {
        //屏幕中最后一个可见子项的position
        int lastVisibleItemPosition;
        //当前屏幕所看到的子项个数
        int visibleItemCount;
        //当前RecyclerView的所有子项个数
        int totalItemCount;
        //RecyclerView的滑动状态
        int state;

        // Requires a LinearLayoutManager or a subclass; any other layout manager makes the cast
        // throw.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        visibleItemCount = layoutManager.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        state = recyclerView.getScrollState();
        // True only when children are showing, the last adapter item is visible, and scrolling has
        // stopped. For example, with 20 items and position 19 visible while idle it returns true,
        // but false mid-fling; an empty list gives false.
        if (visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1 && state == RecyclerView.SCROLL_STATE_IDLE) {
            return true;
        }
        return false;
    }


    public static void showCustomToast(Activity context, int layoutId) {
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        // Inflated with no parent, so the layout's root layout parameters are not applied.
        View view = context.getLayoutInflater().inflate(layoutId, null);
        toast.setView(view);
        toast.show();
    }


    // 是否显示输入法
    public static boolean isInputShow(EditText editText, Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Reports whether the input method is currently connected to this view, which is what
        // callers use as "keyboard is shown".
        return inputMethodManager.isActive(editText);
    }

    //输入法显示时将其隐藏
    public static void checkInput(EditText view, Activity activity) {
        if (ToolUtils.isInputShow(view, activity)) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown in forced mode.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * @param str 要检查的字符串
     * @return 是否包含在特殊字符集合中
     */
    static public boolean compileExChar(String str) {
        // This is a plain string, not a compiled regular expression, and it is only searched with
        // `contains`.
        String limitEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        // True when `str` occurs as a contiguous substring. For example, `@` gives true, `a` gives
        // false and `{}` gives true because the two characters are adjacent here.
        if (limitEx.contains(str)) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * 把当前区域转化为图片并保存到相册
     *
     * @param myRl
     * @return
     */
    public static Bitmap createBitmap(View myRl) {
        Bitmap bitmap = null;
        // A view that has not been laid out has zero size, so it returns null without saving
        // anything.
        if (myRl.getWidth() > 0 && myRl.getHeight() > 0) {
            // The bitmap uses four bytes per pixel. For example, a 1080×600 view needs 2,592,000
            // bytes.
            bitmap = Bitmap.createBitmap(myRl.getWidth(), myRl.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            myRl.draw(canvas);
            // Saves the captured image to the media store under fixed title and description
            // strings; the bitmap is still returned to the caller.
            MediaStore.Images.Media.insertImage(AppContext.getInstance().getContentResolver(), bitmap, "title", "description");
        }
        return bitmap;
    }

    public static void setEmptyView(View tv, String emptyString, int emptyImg) {
        // Needs a non-null view, a non-empty message and a positive drawable resource id;
        // otherwise the view is left unchanged. `tv` must be a TextView for the casts below.
        if (tv != null && !TextUtils.isEmpty(emptyString) && emptyImg > 0) {
            Drawable downRed = tv.getContext().getResources().getDrawable(emptyImg);
            // `setCompoundDrawables` draws with the drawable's own bounds, so without this line
            // the icon would have zero size.
            downRed.setBounds(0, 0, downRed.getMinimumWidth(), downRed.getMinimumHeight());
            ((TextView) tv).setCompoundDrawables(null, downRed, null, null);
            ((TextView) tv).setText(emptyString);
        }
    }
    /*
  * 转化 Integer 为长度为 num 的大写16进制字符串
  * @param i Integer 类型的
  * @return num 位长度的十六进制的字符串
  */
    public static String toHex(int i, int num) {
        // `toHexString` gives the two's-complement form for negatives, so -1 becomes `ffffffff`
        // before upper-casing.
        String str = Integer.toHexString(i);
        str = str.toUpperCase();
        // Shorter strings are left-padded with zeros. For example, `toHex(255, 4)` gives `00FF`.
        if (str.length() < num) {
            while (str.length() < num) {
                str = "0" + str;
            }
        } else if (str.length() > num) {
            // Longer strings keep only their last `num` digits. For example, `toHex(0x12345, 4)`
            // gives `2345`.
            str = str.substring(str.length() - num);
        }
        return str;
    }

    /**
     * 本地输入流取Byte数组
     */
    public static byte[] streamToBytes(InputStream is) throws IOException, OutOfMemoryError {
        // Reads in 1024-byte chunks until `read` returns -1, so the whole stream ends up in
        // memory.
        byte[] buff = new byte[1024];
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        int read = 0;
        while ((read = is.read(buff)) != -1) {
            bao.write(buff, 0, read);
        }
        try {
            // A failure while closing is only logged; the bytes already read are still returned.
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bao.toByteArray();
    }



}
