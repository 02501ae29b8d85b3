package com.ironsource.mediationsdk.model;

/**
 * Interim stand-in (issue 10) for the IronSource ad SDK: an ad placement and its reward.
 */
public class Placement {
    private final int id;
    private final String name;
    private final String rewardName;
    private final int rewardAmount;

    public Placement(int id, String name, String rewardName, int rewardAmount) {
        this.id = id;
        this.name = name;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    public int getPlacementId() {
        return id;
    }

    public String getPlacementName() {
        return name;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }
}
