// Stand-in for Umeng's ShareAction: the share board is a plain list dialog, and no platform SDK is
// present, so every share reports to its listener that nothing was shared.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareAction {

    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;
    private final List<SHARE_MEDIA> mDisplayList = new ArrayList<>();
    private final List<String> mButtonWords = new ArrayList<>();
    private final List<String> mButtonIcons = new ArrayList<>();
    private ShareBoardlistener mBoardListener;
    private AlertDialog mBoard;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    /**
     * This method and the UMWeb overload drop the media, unlike Umeng, which attaches it to the
     * share.
     */
    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        mDisplayList.clear();
        mDisplayList.addAll(Arrays.asList(platforms));
        return this;
    }

    /**
     * Adds a custom board button; its label is the string resource named showWord, if there is one,
     * and its icon the drawable named icon.
     */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        // keyword and grayIcon are ignored, and a second button with the same showWord is dropped.
        if (!mButtonWords.contains(showWord)) {
            mButtonWords.add(showWord);
            mButtonIcons.add(icon);
        }
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        mBoardListener = listener;
        return this;
    }

    /** Shares to the platform set: it reports at once that nothing was shared. */
    public void share() {
        if (mListener != null) {
            mListener.onStart(mPlatform);
            mListener.onError(mPlatform, new Throwable("分享不可用"));
        }
    }

    /** Shows the share board: the platforms of the display list, then the custom buttons with their icons. */
    public void open() {
        close();
        final int platforms = mDisplayList.size();
        String[] items = new String[platforms + mButtonWords.size()];
        for (int i = 0; i < platforms; i++) {
            items[i] = mDisplayList.get(i).toString();
        }
        for (int i = 0; i < mButtonWords.size(); i++) {
            String word = mButtonWords.get(i);
            int id = mActivity.getResources().getIdentifier(word, "string", mActivity.getPackageName());
            items[platforms + i] = id != 0 ? mActivity.getString(id) : word;
        }
        ArrayAdapter<String> board = new ArrayAdapter<String>(mActivity, android.R.layout.select_dialog_item, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView item = (TextView) super.getView(position, convertView, parent);
                item.setCompoundDrawablesWithIntrinsicBounds(position < platforms ? 0 : mActivity.getResources()
                        .getIdentifier(mButtonIcons.get(position - platforms), "drawable", mActivity.getPackageName()), 0, 0, 0);
                return item;
            }
        };
        mBoard = new AlertDialog.Builder(mActivity).setAdapter(board, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SHARE_MEDIA platform = which < platforms ? mDisplayList.get(which) : null;
                if (mBoardListener != null) {
                    // The listener gets an empty SnsPlatform, and null as the platform for a
                    // custom button, where Umeng passes the details of the clicked entry.
                    mBoardListener.onclick(new SnsPlatform(), platform);
                } else if (platform != null) {
                    setPlatform(platform).share();
                }
            }
        }).show();
    }

    public void close() {
        if (mBoard != null) {
            mBoard.dismiss();
            mBoard = null;
        }
    }
}
