package com.torrato.aomeijia.foundation.fragment;

/** The older name of the fragments' base, {@link foundation.base.fragment.BaseFragment}. */
public class BaseFragment extends foundation.base.fragment.BaseFragment {
}
