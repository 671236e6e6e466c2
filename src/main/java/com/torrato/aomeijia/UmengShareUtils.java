/*
 * Wraps the Umeng share SDK for one Activity. Most content overloads of share first ask the
 * current member's sharing_url for a share address, passing a numeric type code and the item id,
 * and show a loading dialog while that request runs. On success, some overloads open a link board
 * through shareUrl with the returned address, and others open an image-only board through
 * share(String). Each board-opening method replaces the shared mShareAction, and the board
 * callbacks read that field when clicked. Every started share reports to umShareListener, which
 * hides the loading dialog and shows a toast with the outcome.
 */
package com.torrato.aomeijia;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.BookImagesModel;
import com.torrato.aomeijia.model.aimeijianew.BookModel;
import com.torrato.aomeijia.model.aimeijianew.CartoonModel;
import com.torrato.aomeijia.model.aimeijianew.EmoticonModel;
import com.torrato.aomeijia.model.aimeijianew.ExpressionModel;
import com.torrato.aomeijia.model.aimeijianew.VideoModel;
import com.torrato.aomeijia.model.aimeijianew.WallpaperModel;
import com.torrato.aomeijia.oss.ImageUtil;
import com.torrato.aomeijia.system.DatasStore;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.Log;
import com.umeng.socialize.utils.ShareBoardlistener;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;
import foundation.widget.load.LoadingDialog;

import java.io.File;

public class UmengShareUtils {
    /**
     * Activity used as the Context for the ShareAction, the loading dialog, every UMImage and
     * UMEmoji, and the clipboard lookup.
     */
    private Activity mActivity;
    /**
     * Member whose member_id is sent with every sharing_url request and whose member_truename
     * titles collection shares; it is never null after construction.
     */
    private MemberModel curMemberMode;
    /**
     * Current share action: board-opening methods replace it with a new instance, while the direct
     * share(File/String, SHARE_MEDIA) overloads reuse whichever instance is current, which is the
     * constructor's one until a board has been opened.
     */
    private ShareAction mShareAction;
    /**
     * Cleared to null by hideLoading, so showLoading must be ready to build a new dialog.
     */
    private LoadingDialog loadingDialog;
    private static final String WECHAT = "umeng_sharebutton_wechat";
    private static final String WECHAT_ICON = "umeng_socialize_wechat";

    private static final String QQ = "umeng_sharebutton_QQ";
    private static final String QQ_ICON = "umeng_socialize_qq";

    public UmengShareUtils(Activity mActivity) {
        this.mActivity = mActivity;
        mShareAction = new ShareAction(mActivity);
        // When no member is stored, a fresh MemberModel with member_id 0 is used instead, so every
        // share path can still call sharing_url and read member_id without a null check.
        curMemberMode = DatasStore.getCurMember();
        if (curMemberMode == null) {
            curMemberMode = new MemberModel();
            curMemberMode.member_id = 0;
        }
        // Built up front so the first showLoading reuses it; after any hideLoading the dialog is
        // rebuilt on demand.
        loadingDialog = new LoadingDialog(mActivity, "正在加载…");
    }

    /**
     * Shows the loading dialog, creating it first if hideLoading has cleared it, and points a
     * BaseActivity's own loadingDialog field at the same dialog instance.
     */
    private void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }else {
            loadingDialog =  new LoadingDialog(mActivity, "正在加载…");
            loadingDialog.show();
        }
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity)mActivity).loadingDialog = loadingDialog;
        }
    }

    /**
     * Dismisses the dialog and drops the reference, so a second call does nothing and the next
     * showLoading creates a new dialog.
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Any message posted to this Handler dismisses the loading dialog; the no-argument constructor
     * binds it to the Looper of the thread that builds this object.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideLoading();
        }
    };

    /**
     * Attached to every share call in this class: onStart shows the loading dialog, and each of
     * the three outcome callbacks hides it before showing a toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showLoading();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            hideLoading();
            Log.e("分享：", "分享成功");
            ToastUtil.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            hideLoading();
            ToastUtil.showToast("分享错误: " + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            hideLoading();
            ToastUtil.showToast("取消分享");
            // A cancelled share also closes the current board, so the user is not left on it.
            mShareAction.close();
        }
    };

    /**
     * Requests a share address with type code 2 and the video id; on success it opens the link
     * board with the video's name, description and first image as the card contents and the
     * returned object's toString as the URL.
     */
    public void share(final VideoModel model) {
        if (model == null) {
            ToastUtil.showToast("未获取到绘本信息, 请稍后重试");
            return;
        }
        // The numeric id is turned into a String by concatenation, so an id of 15 is sent as "15".
        curMemberMode.sharing_url(curMemberMode.member_id, 2, model.video_id + "", new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object obj) {
                hideLoading();
                shareUrl(model.video_name, model.video_desc, obj.toString(), model.video_images);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast("获取分享地址失败: " + resultsModel.getErrorMsg());
            }
        });
    }
    /**
     * Requests an address with type code 1 and the wallpaper id, and on success opens the
     * image-only board for wallpaper_images through share(String).
     */
    public void share(final WallpaperModel model) {
        if (model == null) {
            ToastUtil.showToast("未获取到壁纸信息, 请稍后重试");
            return;
        }
        curMemberMode.sharing_url(curMemberMode.member_id, 1, model.wallpaper_id + "", new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object obj) {
                hideLoading();
                share(model.wallpaper_images);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast("获取分享地址失败: " + resultsModel.getErrorMsg());
            }
        });
    }
    /**
     * Sends no sharing_url request: it goes straight to the image-only board for book_image, so no
     * loading dialog appears on this path.
     */
    public void share(BookImagesModel bookModel) {
        if (bookModel == null) {
            ToastUtil.showToast("未获取到书单页信息, 请稍后重试");
            return;
        }
        share(bookModel.book_image);
    }
    /**
     * Type code 3 with the book id; on success the link board uses the book name, description and
     * book_covers as the card thumbnail.
     */
    public void share(final BookModel bookModel) {
        if (bookModel == null) {
            ToastUtil.showToast("未获取到绘本信息, 请稍后重试");
            return;
        }
        curMemberMode.sharing_url(curMemberMode.member_id, 3, bookModel.book_id + "", new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object obj) {
                hideLoading();
                shareUrl(bookModel.book_name, bookModel.book_desc, obj.toString(), bookModel.book_covers);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast("获取分享地址失败: " + resultsModel.getErrorMsg());
            }
        });
    }
    /**
     * Type code 5 with the cartoon id; on success it opens the image-only board for cartoon_image.
     */
    public void share(final CartoonModel cartoonModel) {
        if (cartoonModel == null) {
            ToastUtil.showToast("未获取到绘本信息, 请稍后重试");
            return;
        }
        curMemberMode.sharing_url(curMemberMode.member_id, 5, cartoonModel.cartoon_id + "", new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object obj) {
                hideLoading();
                share(cartoonModel.cartoon_image);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast("获取分享地址失败: " + resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Type code 7 with the expression id; the board chosen on success depends on whether
     * expression_images ends with ".gif", and the check is case-sensitive.
     */
    public void share(final ExpressionModel expressionModel) {
        if (expressionModel == null) {
            ToastUtil.showToast("未获取到绘本信息, 请稍后重试");
            return;
        }
        curMemberMode.sharing_url(curMemberMode.member_id, 7, expressionModel.expression_id + "", new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object obj) {
                hideLoading();
                // A fresh ShareAction keeps the display list and callback of an earlier board from
                // carrying over into this one.
                mShareAction = new ShareAction(mActivity);
                // Example: "x.gif" gives a three-platform board where WEIXIN receives a UMEmoji.
                // "x.png" or "x.GIF" gives a five-platform board where WEIXIN receives a UMImage
                // whose thumbnail comes from expression_images1.
                if (expressionModel.expression_images.endsWith(".gif")) {
                    mShareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                            .setShareboardclickCallback(
                                    new ShareBoardlistener() {
                                        @Override
                                        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                            // Only WEIXIN gets the UMEmoji form; QQ and QZONE
                                            // receive the same file as a plain UMImage.
                                            if (SHARE_MEDIA.WEIXIN == share_media) {
                                                UMEmoji imgA = new UMEmoji(mActivity, expressionModel.expression_images);
                                                // SCALE compression applies only to the WEIXIN
                                                // emoji; the other platforms get the image without a
                                                // compress style set.
                                                imgA.compressStyle = UMImage.CompressStyle.SCALE;
                                                imgA.setThumb(new UMEmoji(mActivity, expressionModel.expression_images));
                                                mShareAction.setPlatform(share_media).withMedia(imgA).setCallback(umShareListener).share();
                                            } else {
                                                mShareAction.setPlatform(share_media)
                                                        .withMedia(new UMImage(mActivity, expressionModel.expression_images)).setCallback(umShareListener).share();
                                            }
                                        }
                                    }).open();
                } else {
                    mShareAction.setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                            .setShareboardclickCallback(
                                    new ShareBoardlistener() {
                                        @Override
                                        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                            if (SHARE_MEDIA.WEIXIN == share_media) {
                                                UMImage weixinImage = new UMImage(mActivity, expressionModel.expression_images);
                                                weixinImage.compressStyle = UMImage.CompressStyle.SCALE;
                                                // The thumbnail is taken from expression_images1,
                                                // while the shared image itself is
                                                // expression_images.
                                                weixinImage.setThumb(new UMImage(mActivity, expressionModel.expression_images1));
                                                mShareAction.setPlatform(share_media).withMedia(weixinImage).setCallback(umShareListener).share();
                                            } else {
                                                mShareAction.setPlatform(share_media)
                                                        .withMedia(new UMImage(mActivity, expressionModel.expression_images)).setCallback(umShareListener).share();
                                            }
                                        }
                                    }).open();
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast("获取分享地址失败: " + resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Shares the app itself: it sends type code 30 with an empty id string, then opens the
     * logo-thumbnail link board with a fixed title and description.
     */
    public void share() {
        curMemberMode.sharing_url(curMemberMode.member_id, 30, "", new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object obj) {
                hideLoading();
                // The returned object is cast, so this path requires the request to deliver a
                // String; anything else throws ClassCastException.
                shareUrl("我在使用蒙德兰表情app", "快来和我一起玩吧", (String) obj);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast("获取分享地址失败: " + resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Type code 6 with the emoticon id; on success the link board uses the emoticon name,
     * description and emoticon_covers image.
     */
    public void share(final EmoticonModel emoticonModel) {
        if (emoticonModel == null) {
            ToastUtil.showToast("未获取到表情包信息, 请稍后重试");
            return;
        }
        curMemberMode.sharing_url(curMemberMode.member_id, 6, emoticonModel.emoticon_id + "", new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object obj) {
                hideLoading();
                shareUrl(emoticonModel.emoticon_name, emoticonModel.emoticon_desc, (String) obj, emoticonModel.emoticon_covers);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast("获取分享地址失败: " + resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Shares a collection: share_type and ids go straight to sharing_url, and success builds a
     * title from member_truename plus a fixed suffix.
     */
    public void share(String ids, final int share_type) {
        curMemberMode.sharing_url(curMemberMode.member_id, share_type, ids, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object obj) {
                hideLoading();
                // Codes 1 through 8 all open the same link board with the same title and text. Any
                // other code, such as 9, only hides the dialog and opens nothing. When
                // member_truename is null, Java concatenation makes the title start with "null".
                switch (share_type) {
                    case 1:
                        shareUrl(curMemberMode.member_truename + "的收藏", "这些表情都是精心挑选的!", (String) obj);
                        break;
                    case 2:
                        shareUrl(curMemberMode.member_truename + "的收藏", "这些表情都是精心挑选的!", (String) obj);
                        break;
                    case 3:
                        shareUrl(curMemberMode.member_truename + "的收藏", "这些表情都是精心挑选的!", (String) obj);
                        break;
                    case 4:
                        shareUrl(curMemberMode.member_truename + "的收藏", "这些表情都是精心挑选的!", (String) obj);
                        break;
                    case 5:
                        shareUrl(curMemberMode.member_truename + "的收藏", "这些表情都是精心挑选的!", (String) obj);
                        break;
                    case 6:
                        shareUrl(curMemberMode.member_truename + "的收藏", "这些表情都是精心挑选的!", (String) obj);
                        break;
                    case 7:
                        shareUrl(curMemberMode.member_truename + "的收藏", "这些表情都是精心挑选的!", (String) obj);
                        break;
                    case 8:
                        shareUrl(curMemberMode.member_truename + "的收藏", "这些表情都是精心挑选的!", (String) obj);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast("获取分享地址失败: " + resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Builds a link board with five platforms plus one custom copy button. Copy puts url on the
     * clipboard and closes the board; a platform click shares a UMWeb card that uses the bundled
     * logo_share drawable as its thumbnail.
     */
    private void shareUrl(final String title, final String text, final String url) {
        mShareAction = new ShareAction(mActivity);
        mShareAction.setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .addButton("umeng_sharebutton_custom", "umeng_sharebutton_custom", "icon_share_copy", "icon_share_copy")
                .setShareboardclickCallback(
                        new ShareBoardlistener() {
                            @Override
                            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                // the custom copy button arrives without a platform
                                if (share_media == null) {
                                    // The clipboard service is fetched from the Activity each time
                                    // copy is pressed; the clip label is fixed text and the clip
                                    // content is the share URL.
                                    ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                                    cm.setPrimaryClip(ClipData.newPlainText("奥美家的分享链接", url));
                                    ToastUtil.showToast("复制成功");
                                    mShareAction.close();
                                } else {
                                    // Media and platform are set only at click time, on the same
                                    // mShareAction field that opened this board, so one board
                                    // click produces one share sent to umShareListener.
                                    mShareAction.withMedia(new UMWeb(url, title, text, new UMImage(mActivity, R.drawable.logo_share)))
                                            .setPlatform(share_media).setCallback(umShareListener).share();
                                }
                            }
                        }).open();
    }

    /**
     * Same board and copy behaviour as the three-argument shareUrl, except the card thumbnail is
     * loaded from the img string instead of the bundled drawable.
     */
    private void shareUrl(final String title, final String text, final String url, final String img) {
        mShareAction = new ShareAction(mActivity);
        mShareAction.setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .addButton("umeng_sharebutton_custom", "umeng_sharebutton_custom", "icon_share_copy", "icon_share_copy")
                .setShareboardclickCallback(
                        new ShareBoardlistener() {
                            @Override
                            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                // the custom copy button arrives without a platform
                                if (share_media == null) {
                                    ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                                    cm.setPrimaryClip(ClipData.newPlainText("奥美家的分享链接", url));
                                    ToastUtil.showToast("复制成功");
                                    mShareAction.close();
                                } else {
                                    mShareAction.withMedia(new UMWeb(url, title, text, new UMImage(mActivity, img)))
                                            .setPlatform(share_media).setCallback(umShareListener).share();
                                }
                            }
                        }).open();
    }

    /**
     * Shares a local file straight to a platform chosen by the caller, with no board and no
     * sharing_url request. WEIXIN receives a UMEmoji with a UMImage of the same file as its
     * thumbnail; every other platform receives a UMImage.
     */
    public void share(File image, SHARE_MEDIA share_media) {
        if (image == null) {
            ToastUtil.showToast("未获取到图片信息, 请稍后重试");
            return;
        }
        if (SHARE_MEDIA.WEIXIN == share_media) {
            UMEmoji imgA = new UMEmoji(mActivity, image);
            imgA.setThumb(new UMImage(mActivity, image));
            // Runs on the current mShareAction, so a platform, media or callback set by an earlier
            // board on that instance is overwritten here before share.
            mShareAction.setPlatform(share_media).withMedia(imgA).setCallback(umShareListener).share();
        } else {
            mShareAction.setPlatform(share_media)
                    .withMedia(new UMImage(mActivity, image)).setCallback(umShareListener)
                    .share();
        }
    }

    /**
     * Same behaviour as the File overload, with the image given as a String handed directly to
     * UMEmoji and UMImage.
     */
    public void share(String image, SHARE_MEDIA share_media) {
        if (image == null) {
            ToastUtil.showToast("未获取到图片信息, 请稍后重试");
            return;
        }
        if (SHARE_MEDIA.WEIXIN == share_media) {
            UMEmoji imgA = new UMEmoji(mActivity, image);
            imgA.setThumb(new UMImage(mActivity, image));
            mShareAction.setPlatform(share_media).withMedia(imgA).setCallback(umShareListener).share();
        } else {
            mShareAction.setPlatform(share_media)
                    .withMedia(new UMImage(mActivity, image)).setCallback(umShareListener)
                    .share();
        }
    }

    /**
     * Same flow as share(File, SHARE_MEDIA), except the WEIXIN emoji uses SCALE compression and a
     * UMEmoji rather than a UMImage as its thumbnail.
     */
    public void share(File image, String path, SHARE_MEDIA share_media, int type) {
        if (image == null) {
            ToastUtil.showToast("未获取到图片信息, 请稍后重试");
            return;
        }
        if (SHARE_MEDIA.WEIXIN == share_media) {
            UMEmoji imgA = new UMEmoji(mActivity, image);
            imgA.compressStyle = UMImage.CompressStyle.SCALE;
            imgA.setThumb(new UMEmoji(mActivity, image));
            mShareAction.setPlatform(share_media).withMedia(imgA).setCallback(umShareListener).share();
        } else {
            mShareAction.setPlatform(share_media)
                    .withMedia(new UMImage(mActivity, image)).setCallback(umShareListener)
                    .share();
        }
    }

    /**
     * Opens an image-only board with five platforms and no copy button; whichever platform is
     * clicked, the image is loaded from ImageUtil.getNormalImageUrlA(image) rather than from the
     * raw string.
     */
    public void share(final String image) {
        if (image == null) {
            ToastUtil.showToast("未获取到图片信息, 请稍后重试");
            return;
        }
        mShareAction = new ShareAction(mActivity);
        mShareAction.setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(
                        new ShareBoardlistener() {
                            @Override
                            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                if (SHARE_MEDIA.WEIXIN == share_media) {
                                    // For WEIXIN the image and its thumbnail come from the same
                                    // converted URL, and the image gets SCALE compression; the
                                    // other platforms get the converted URL without a compress
                                    // style.
                                    UMImage weixinImage = new UMImage(mActivity, ImageUtil.getNormalImageUrlA(image));
                                    weixinImage.compressStyle = UMImage.CompressStyle.SCALE;
                                    weixinImage.setThumb(new UMImage(mActivity, ImageUtil.getNormalImageUrlA(image)));
                                    mShareAction.setPlatform(share_media).withMedia(weixinImage).setCallback(umShareListener).share();
                                } else {
                                    mShareAction.setPlatform(share_media)
                                            .withMedia(new UMImage(mActivity, ImageUtil.getNormalImageUrlA(image))).setCallback(umShareListener).share();
                                }
                            }
                        }).open();
    }

    /**
     * Closes whichever board the current mShareAction has open; the null check only guards the
     * field, which the constructor has already set.
     */
    public void close() {
        if (mShareAction != null) {
            mShareAction.close();
        }
    }
}
