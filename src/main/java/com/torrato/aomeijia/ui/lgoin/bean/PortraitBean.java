package com.torrato.aomeijia.ui.lgoin.bean;

import com.torrato.aomeijia.model.HeadModel;

/**
 * The login screens' name of a default avatar, {@link HeadModel}.
 */
public class PortraitBean extends HeadModel {
}
