package com.welvaren.util.common.permission.core.task;

import com.welvaren.util.common.permission.core.RequestConfig;

/**
 * 任务分发接过程口，需要处理的task实现这个接口
 */
public interface Task {
    /**
     * 开始执行任务的入口方法
     * @param request 请求配置
     */
    public void execute(RequestConfig request);

    /**返回任务的名称，用于区分并打印日志**/
    public String getName();
}
