/*
 * Shows the fragment_castlenotonline layout through BaseFragment. onCreate adds nothing beyond the
 * base class.
 */
package com.torrato.aomeijia.ui.castle;

import android.os.Bundle;
import android.view.View;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.fragment.BaseFragment;

public class CastleNotOnlineFragment extends BaseFragment {


    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_castlenotonline);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
