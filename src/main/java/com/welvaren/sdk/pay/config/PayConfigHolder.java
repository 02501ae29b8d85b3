/*
 * Enum singleton holding the single PayConfigManager, created when the enum initialises and
 * reached through PayConfigManager.getInstance.
 */
package com.welvaren.sdk.pay.config;

public enum PayConfigHolder {
    INSTANCE;

    private PayConfigManager configManager;

    private PayConfigHolder() {
        this.configManager = new PayConfigManager();
    }

    public PayConfigManager getConfigManager() {
        return this.configManager;
    }
}
