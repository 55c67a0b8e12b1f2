/*
 * Event object carrying one boolean saying whether a strategy list exists. The constructor sets
 * it, and the setter may overwrite it afterwards.
 */
package com.e3s3.smarttourismfz.android.model.event;

/**
 * @描述 是否有攻略列表
 */
public class StrategyActivityEvent {
    private boolean isHasStrategyList;

    public StrategyActivityEvent(boolean isHasStrategyList) {
        this.isHasStrategyList = isHasStrategyList;
    }

    public boolean isHasStrategyList() {
        return isHasStrategyList;
    }

    public void setHasStrategyList(boolean isHasStrategyList) {
        this.isHasStrategyList = isHasStrategyList;
    }
}
