/*
 * Singly linked task list: append wires each new task to the previous tail through nextTask, and
 * run starts the first task.
 */
package com.welvaren.util.common.permission.core;

import com.welvaren.util.Ut;
import com.welvaren.util.common.permission.core.task.PermissionTask;

/**
 * 保存任务链的首尾，设置和执行任务
 */
class TaskChain {
    /**
     * 头部任务
     */
    private PermissionTask head;

    /**
     * 尾部任务
     */
    private PermissionTask tail;

    /**
     * 添加任务
     *
     * @param task
     */
    void append(PermissionTask task) {
        // Null tasks are skipped; the first task appended becomes both head and tail.
        if (task == null) {
            return;
        }
        if (head == null) {
            head = task;
        }
        if (tail != null) {
            tail.nextTask = task;
        }
        tail = task;
    }

    void run(RequestConfig config) {
        // An empty chain does nothing.
        if (head != null) {
            Ut.common_i("开始执行headTask:" + head.getName());
            head.execute(config);
        }
    }
}
