/*
 * Runnable that scheduleGameTime posts for one online-time mark: it sends "game_time_<mark>minute"
 * through the owner's logCustom, then schedules the next entry of the owner's live gameTimeLog.
 * The chain ends after the last mark, or earlier when release cancels it.
 */
package com.welvaren.sdk.event.log;

import android.content.Context;

import com.welvaren.util.Ut;

class GameTimeTask implements Runnable {

    final EventLogBase owner;
    final String delayTime;
    final Context context;
    final int index;

    GameTimeTask(EventLogBase owner, String delayTime, Context context, int index){
        this.owner = owner;
        this.delayTime = delayTime;
        this.context = context;
        this.index = index;
    }

    @Override
    public void run() {
        String eventName = "game_time_" + delayTime + "minute";
        Ut.base_i("打印玩游戏时长日志" + eventName);
        owner.logCustom(context, eventName);
        if(index < owner.gameTimeLog.length - 1){
            // 开始下一轮计时
            owner.scheduleGameTime(context,owner.gameTimeLog[index + 1],index + 1);
        }
    }

}
