package com.torrato.aomeijia.model.aimeijianew;

import com.torrato.aomeijia.model.BaseModel;

/** One reward amount offered by MemberReward/sns_reward_amount_list; checked marks the chosen one. */
public class RewardAmountModel extends BaseModel {
    public int reward_amount_id;
    public int reward_amount;
    private transient boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
