/*
 * An empty fragment that adds nothing to its BaseFragment parent.
 */
package com.torrato.aomeijia.ui.domyself;

import foundation.base.fragment.BaseFragment;

public class DoMyselfFragment1 extends BaseFragment {
}
