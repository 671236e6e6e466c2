/*
 * Callbacks through which SynthesisPresenter delivers the step-one upgrade data and the upgraded
 * material to the screen.
 */
package com.torrato.aomeijia.ui.mine.mengde;

import com.torrato.aomeijia.model.MaterialModel;
import com.torrato.aomeijia.model.MosterUpgradeModel;
import com.torrato.aomeijia.ui.mine.mengde.mvp.DefaultMVPView;

public interface SynthesisView extends DefaultMVPView {
    void fillUpgradeFirst(MosterUpgradeModel mosterUpgradeModel);

    void afterUpgradeSuccess(MaterialModel material);
}
