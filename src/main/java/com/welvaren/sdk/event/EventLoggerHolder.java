/*
 * Enum singleton whose only constant builds the EventLogManager once, using JVM
 * class-initialisation thread safety.
 */
package com.welvaren.sdk.event;

/**
 * 枚举单例
 */
enum EventLoggerHolder {

    INSTANCE;

    private EventLogManager logger;

    EventLoggerHolder(){
        logger = new EventLogManager();
    }

    public EventLogManager getLogger(){
        return logger;
    }
}
