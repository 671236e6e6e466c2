/*
 * Runs the two-step monster upgrade for a SynthesisView. upgradeFirst asks MemberModel for the
 * step-one data and hands the MosterUpgradeModel to fillUpgradeFirst. upgradeSecond sends the
 * chosen target and card numbers and hands the resulting MaterialModel to afterUpgradeSuccess.
 * Both requests use the current member key and start loading on StartOp. They end loading on
 * either outcome and show a toast with the error message on failure. decideCardImg maps a card
 * class to its drawable.
 */
package com.torrato.aomeijia.ui.mine.mengde;

import android.widget.Toast;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MaterialModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.MosterUpgradeModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.mine.mengde.mvp.AbstractPresenter;

public class SynthesisPresenter extends AbstractPresenter<SynthesisView> {

    public void upgradeFirst(int targetId, int level) {
        MemberModel memberModel = new MemberModel();
        // The callbacks use mView from AbstractPresenter, so a view must stay attached while the
        // request runs.
        memberModel.monster_upgraded_step1(DatasStore.getCurMember().key, targetId, level, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                mView.startLoading();
            }

            @Override
            public void successful(Object result) {
                mView.endLoading();
                // The result object is cast directly, so step one must return a
                // MosterUpgradeModel.
                mView.fillUpgradeFirst((MosterUpgradeModel) result);
            }

            @Override
            public void failed(ResultsModel result) {
                mView.endLoading();
                Toast.makeText(mView.getContext(), result.getErrorMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void upgradeSecond(int targetId, final String targetNumber, String cardNumber, int upgradedNeedMonsterNumber, int upgradedNeedCardNumber) {
        MemberModel memberModel = new MemberModel();
        memberModel.monster_upgraded_step2(DatasStore.getCurMember().key, targetId,
                targetNumber, cardNumber,
                upgradedNeedMonsterNumber, upgradedNeedCardNumber, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        mView.startLoading();
                    }

                    @Override
                    public void successful(Object result) {
                        mView.endLoading();
                        // The result object is cast directly, so step two must return a
                        // MaterialModel.
                        mView.afterUpgradeSuccess((MaterialModel) result);
                    }

                    @Override
                    public void failed(ResultsModel result) {
                        mView.endLoading();
                        Toast.makeText(mView.getContext(), result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public static int decideCardImg(int upgraded_need_card_class) {
        // card_class 1为铁，2为铜，3为银，4为金
        int cardImgId = 0;
        switch (upgraded_need_card_class) {
            case 1:
                cardImgId = R.drawable.iron;
                break;
            case 2:
                cardImgId = R.drawable.copper;
                break;
            case 3:
                cardImgId = R.drawable.silver;
                break;
            case 4:
                cardImgId = R.drawable.gold;
                break;
        }
        return cardImgId;
    }
}
