/*
 * Builds and opens Umeng share boards from an Activity for goods, cart items, invites, picture
 * books, emoticons, expressions, image files and lists of ids. Most entry points first ask the
 * current member model for a sharing URL through sharing_url, with a loading dialog shown while
 * the request runs. On success they pass a title, a description and that URL to shareUrl, which
 * opens a board of five platforms plus a copy-link button. The picture-book share skips the
 * request and uses the model's own URL. The image and expression shares send the picture itself
 * instead of a link: an emoji on WeChat and a plain image elsewhere. Every share outcome is
 * reported as a toast through the single umShareListener field.
 */
package com.torrato.aomeijia.foundation.common;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.foundation.widgets.LoadingDialog;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.CartModel;
import com.torrato.aomeijia.model.EmoticonModel;
import com.torrato.aomeijia.model.ExpressionModel;
import com.torrato.aomeijia.model.GoodsModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.PictureBookModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.File;

@SuppressWarnings("ALL")
public class UmengShareUtils {

    private static final String WECHAT_ICON = "umeng_socialize_wechat";
    private static final String WECHAT = "umeng_sharebutton_wechat";
    private static final String QQ_ICON = "umeng_socialize_qq";
    private static final String QQ = "umeng_sharebutton_QQ";

    private Activity mActivity;
    /**
     * Replaced each time a board is opened, so share(File, SHARE_MEDIA) acts on whichever instance
     * was made last, either the one from the constructor or the one left by the previous board.
     */
    private ShareAction mShareAction;
    /**
     * Read once in the constructor and never refreshed, so every request this instance makes uses
     * the member_id and member_truename of the member current at construction.
     */
    private MemberModel curMemberMode;
    /**
     * Set to null by hideLoading, which is why showLoading may have to build a new dialog.
     */
    private LoadingDialog loadingDialog;

    /**
     * The dialog is created up front so the first request can show it without building one.
     */
    public UmengShareUtils(Activity activity) {
        this.mActivity = activity;
        mShareAction = new ShareAction(activity);
        curMemberMode = DatasStore.getCurMember();
        loadingDialog = new LoadingDialog(mActivity, "正在加载…");
    }

    /**
     * After a request has finished, the field is null, so every later request on the same instance
     * takes the else branch and gets a fresh dialog.
     */
    private void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        } else {
            loadingDialog = new LoadingDialog(mActivity, "正在加载…");
            loadingDialog.show();
        }
    }

    /**
     * Dismisses the dialog and drops the reference; a second call finds null and does nothing.
     */
    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }


    /**
     * Asks for a URL of type "goods" keyed by goods_id; StartOp shows the dialog, and both
     * outcomes hide it before going on.
     */
    public void share(final GoodsModel goodsModel) {
        if (goodsModel == null) {
            ToastUtil.showToast("未获取到商品信息, 请稍后重试");
            return;
        }
        curMemberMode.sharing_url(curMemberMode.member_id, "goods", String.valueOf(goodsModel.goods_id),
                new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object object) {
                        hideLoading();
                        // The success object is cast to String and used as the link; goods_name
                        // becomes the card title and goods_jingle its description.
                        shareUrl(goodsModel.goods_name, goodsModel.goods_jingle, (String) object);
                    }

                    @Override
                    public void failed(ResultsModel resultM) {
                        hideLoading();
                        // resultM supplies the server's error text, which is appended to the
                        // failure toast.
                        ToastUtil.showToast("获取分享地址失败: " + resultM.getErrorMsg());
                    }
                });
    }

    /**
     * 直接分享购物车商品链接
     */
    public void share(final CartModel cartModel) {
        // Same flow as the goods share, with the id, title and description taken from the cart
        // entry's goods fields.
        if (cartModel == null) {
            ToastUtil.showToast("未获取到商品信息, 请稍后重试");
            return;
        }
        curMemberMode.sharing_url(curMemberMode.member_id, "goods", String.valueOf(cartModel.goods_id),
                new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object object) {
                        hideLoading();
                        shareUrl(cartModel.goods_name, cartModel.goods_jingle, (String) object);
                    }

                    @Override
                    public void failed(ResultsModel resultM) {
                        hideLoading();
                        ToastUtil.showToast("获取分享地址失败: " + resultM.getErrorMsg());
                    }
                });
    }

    /**
     * The invite share needs no model: it requests type "invite_code" with the id "0" and uses a
     * fixed title and description.
     */
    public void share() {
        curMemberMode.sharing_url(curMemberMode.member_id, "invite_code", String.valueOf(0),
                new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object object) {
                        hideLoading();
                        shareUrl("这是我的邀请码", "快来和好友一起玩吧!", (String) object);
                    }

                    @Override
                    public void failed(ResultsModel resultM) {
                        hideLoading();
                        ToastUtil.showToast("获取分享地址失败: " + resultM.getErrorMsg());
                    }
                });
    }

    /**
     * Unlike the other link shares, this one makes no request and shows no dialog; pb_name,
     * pb_desc and the model's share_url go straight to the board.
     */
    public void share(final PictureBookModel pictureBookModel) {
        if (pictureBookModel == null) {
            ToastUtil.showToast("未获取到绘本信息, 请稍后重试");
            return;
        }
        shareUrl(pictureBookModel.pb_name, pictureBookModel.pb_desc, pictureBookModel.share_url);
    }

    /**
     * Requests type "emoticon" keyed by emoticon_id, then uses emoticon_name and emoticon_desc for
     * the card.
     */
    public void share(final EmoticonModel emoticonModel) {
        if (emoticonModel == null) {
            ToastUtil.showToast("未获取到表情包信息, 请稍后重试");
            return;
        }
        curMemberMode.sharing_url(curMemberMode.member_id, "emoticon", String.valueOf(emoticonModel.emoticon_id),
                new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object object) {
                        hideLoading();
                        shareUrl(emoticonModel.emoticon_name, emoticonModel.emoticon_desc, (String) object);
                    }

                    @Override
                    public void failed(ResultsModel resultM) {
                        hideLoading();
                        ToastUtil.showToast("获取分享地址失败: " + resultM.getErrorMsg());
                    }
                });
    }

    /**
     * 分享列表
     * <p>
     * ids：分享的id
     * share_type：分享类型
     */
    public void share(String ids, final String share_type) {
        // share_type and ids are passed to the request unchanged, so the caller decides which list
        // the server builds a URL for.
        curMemberMode.sharing_url(curMemberMode.member_id, share_type, ids, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                hideLoading();
                // Only four types open a board. For any other type the dialog is hidden and
                // nothing else happens. For example, share("3,5", "goodslist") gives the title
                // member_truename + "的购物清单".
                if ("goodslist".equals(share_type)) {
                    shareUrl(curMemberMode.member_truename + "的购物清单",
                            "这些商品都是精心挑选的!", (String) object);
                } else if ("expression_all".equals(share_type)) {
                    shareUrl(curMemberMode.member_truename + "收藏的表情列表",
                            "这些表情都是精心挑选的!", (String) object);
                } else if ("emoticon_all".equals(share_type)) {
                    shareUrl(curMemberMode.member_truename + "收藏的表情包",
                            "这些表情包都是精心挑选的!", (String) object);
                } else if ("picture_all".equals(share_type)) {
                    shareUrl(curMemberMode.member_truename + "收藏的绘本",
                            "这些绘本都是精心挑选的!", (String) object);
                }
            }

            @Override
            public void failed(ResultsModel resultM) {
                hideLoading();
                ToastUtil.showToast("获取分享地址失败: " + resultM.getErrorMsg());
            }
        });

    }

    /**
     * Opens the board with five platforms plus a custom copy-link button. Each board gets a new
     * ShareAction, so the copy button does not carry over to a later board of this instance.
     */
    private void shareUrl(final String title, final String text, final String url) {
        mShareAction = new ShareAction(mActivity);
        // The board lists Sina, WeChat, WeChat Moments, QQ and QZone, in that order, followed by
        // the copy button added on the next call.
        mShareAction.setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE
        ).addButton("umeng_sharebutton_custom", "umeng_sharebutton_custom",
                "icon_share_copy", "icon_share_copy").setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(final SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // umeng_sharebutton_custom
                if (share_media == null) {
                    // A click on the custom copy button arrives with no SHARE_MEDIA, and that null
                    // is what tells it apart from the platforms. The URL is put on the clipboard
                    // as plain text and the board is closed.
                    ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("示例商城的分享链接", url);
                    cm.setPrimaryClip(mClipData);
                    ToastUtil.showToast("复制成功");
                    mShareAction.close();
                } else {
                    // A platform click shares a web card made from url, title and text, with the
                    // launcher icon as its thumbnail. The outcome goes to umShareListener.
                    mShareAction.withMedia(new UMWeb(url, title, text,
                            new UMImage(mActivity, R.mipmap.ic_launcher))).
                            setPlatform(share_media).setCallback(umShareListener).share();
                }
            }
        }).open();
    }

    /**
     * Opens no board and sends the file straight to the given platform on the current
     * mShareAction.
     */
    public void share(File file, SHARE_MEDIA platform) {
        if (file == null) {
            ToastUtil.showToast("未获取到图片信息, 请稍后重试");
            return;
        }
        // WeChat gets an emoji object that uses the same file as its thumbnail; every other
        // platform gets the file as a plain image.
        if (SHARE_MEDIA.WEIXIN == platform) {
            UMEmoji emoji = new UMEmoji(mActivity, file);
            emoji.setThumb(new UMImage(mActivity, file));
            mShareAction.setPlatform(platform).withMedia(emoji).setCallback(umShareListener).share();
        } else {
            mShareAction.setPlatform(platform).withMedia(
                    new UMImage(mActivity, file)).setCallback(umShareListener).share();
        }
    }

    /**
     * Opens its own board with the same five platforms but no copy button. expression_images is
     * handed to the emoji and image constructors as the picture source.
     */
    public void share(final ExpressionModel expressionModel) {
        if (expressionModel == null) {
            ToastUtil.showToast("未获取到表情信息, 请稍后重试");
            return;
        }

        mShareAction = new ShareAction(mActivity);
        mShareAction.setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE
        ).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(final SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // Applies the same WeChat-emoji rule as the file share, so WeChat receives an
                // emoji and the other four platforms receive an image.
                if (SHARE_MEDIA.WEIXIN == share_media) {
                    UMEmoji emoji = new UMEmoji(mActivity, expressionModel.expression_images);
                    emoji.setThumb(new UMImage(mActivity, expressionModel.expression_images));
                    mShareAction.setPlatform(share_media).withMedia(emoji).setCallback(umShareListener).share();
                } else {
                    mShareAction.setPlatform(share_media).withMedia(
                            new UMImage(mActivity, expressionModel.expression_images)).setCallback(umShareListener).share();
                }
            }
        }).open();
    }

    /**
     * Same board and same WeChat-emoji rule as the expression share, with a local file as the
     * picture.
     */
    public void share(final File image) {
        if (image == null) {
            ToastUtil.showToast("未获取到图片信息, 请稍后重试");
            return;
        }

        mShareAction = new ShareAction(mActivity);
        mShareAction.setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE
        ).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(final SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                if (SHARE_MEDIA.WEIXIN == share_media) {
                    UMEmoji emoji = new UMEmoji(mActivity, image);
                    emoji.setThumb(new UMImage(mActivity, image));
                    mShareAction.setPlatform(share_media).withMedia(emoji).setCallback(umShareListener).share();
                } else {
                    mShareAction.setPlatform(share_media).withMedia(
                            new UMImage(mActivity, image)).setCallback(umShareListener).share();
                }
            }
        }).open();
    }

    /**
     * One listener serves every share from this instance; onStart does nothing, and each of the
     * other three callbacks shows a toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showToast("已分享");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // If the throwable has no message, the string concatenation prints "null" after the
            // prefix.
            ToastUtil.showToast("分享错误: " + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showToast("取消分享");
        }
    };

}
