/*
 * Checks whether a newer Android build is available and, if so, shows a centered dialog with the
 * update reason and a button that opens the update link. checkUpdate stores the activity in a
 * static field and asks MemberModel for the version. On success it builds the dialog through
 * initCommentDialog, which saves it in the static commentDiaLogBuider field, and checkUpdate then
 * shows it.
 */
package com.torrato.aomeijia.system;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.VersionModel;
import com.torrato.aomeijia.ui.recommended.base.util.DiaLogBuider;

public class UpdateManager {
    /**
     * Read by the callback and by initCommentDialog; each checkUpdate call replaces it, so the
     * dialog uses the activity from the latest call.
     */
    private static Activity mActivity;
    private static DiaLogBuider commentDiaLogBuider;

    public static void checkUpdate(Activity activity) {
        mActivity = activity;
        new MemberModel().mb_version("Android", new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object result) {
                // A dialog appears only for a VersionModel result whose version_num marks the
                // installed package as updatable; any other result, and the empty StartOp and
                // failed callbacks, show nothing.
                if (result != null && result instanceof VersionModel) {
                    VersionModel bean = (VersionModel) result;
                    if (AppUtils.isApplicationUpdatable(mActivity, mActivity.getPackageName(), Long.valueOf(bean.version_num))) {
                        // initCommentDialog must run first, because it is what assigns
                        // commentDiaLogBuider before setShow is called on it.
                        initCommentDialog(bean);
                        commentDiaLogBuider.setShow();
                    }
                }

            }

            @Override
            public void failed(ResultsModel resultsModel) {

            }
        });
    }


    private static void initCommentDialog(final VersionModel bean) {

        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_version_update, null);

        final TextView tv_cancle = (TextView) view.findViewById(R.id.tv_next);
        final TextView tv_conten = (TextView) view.findViewById(R.id.tv_conten);
        final ImageView iv_update = (ImageView) view.findViewById(R.id.iv_update);
        tv_conten.setText(bean.update_reason);

        final DiaLogBuider dialog = new DiaLogBuider(mActivity).setContentView(view)
                .setFullScreen().setGrvier(Gravity.CENTER);

        // Both click handlers dismiss the dialog built in this call.
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.setDismiss();
            }
        });
        iv_update.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 打开更新地址
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Hands update_url to whatever activity handles ACTION_VIEW for that URI, then
                // closes the dialog.
                intent.setData(Uri.parse(bean.update_url));
                mActivity.startActivity(intent);
                dialog.setDismiss();
            }
        });

        // Kept in the static field so checkUpdate can show it; the click handlers still dismiss
        // through the local reference.
        commentDiaLogBuider = dialog;

    }


}
