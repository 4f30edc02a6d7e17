package com.talnora.invite.entity;

/**
 * Plain holder for a reward's name, default amount, quantity and remark. No setter checks its
 * input.
 */
public class FriendPayInfo {

    /**
     * Starts at 0, so getDefaultReward returns 0 rather than a marker when nothing was assigned.
     * The String fields start null.
     */
    private int    defaultReward;
    /** The quantity count. */
    private int    quantityCount;
    /** The remark info. */
    private String remarkInfo;
    /** The reward name. */
    private String rewardName;

    /**
     * Gets the default reward.
     *
     * @return the default reward
     */
    public int getDefaultReward() {
        return defaultReward;
    }

    /**
     * Gets the quantity count.
     *
     * @return the quantity count
     */
    public int getQuantityCount() {
        return quantityCount;
    }

    /**
     * Gets the remark info.
     *
     * @return the remark info
     */
    public String getRemarkInfo() {
        return remarkInfo;
    }

    /**
     * Gets the reward name.
     *
     * @return the reward name
     */
    public String getRewardName() {
        return rewardName;
    }

    /**
     * Sets the default reward.
     *
     * @param defaultReward
     *            the new default reward
     */
    public void setDefaultReward(int defaultReward) {
        this.defaultReward = defaultReward;
    }

    /**
     * Sets the quantity count.
     *
     * @param quantityCount
     *            the new quantity count
     */
    public void setQuantityCount(int quantityCount) {
        this.quantityCount = quantityCount;
    }

    /**
     * Sets the remark info.
     *
     * @param remarkInfo
     *            the new remark info
     */
    public void setRemarkInfo(String remarkInfo) {
        this.remarkInfo = remarkInfo;
    }

    /**
     * Sets the reward name.
     *
     * @param rewardName
     *            the new reward name
     */
    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

}
