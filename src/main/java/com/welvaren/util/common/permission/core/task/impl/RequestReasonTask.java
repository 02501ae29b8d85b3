/*
 * Chain step that explains why permissions are needed before they are requested. When
 * neverAskPermissions is non-empty and showRationaleDialog is set, it shows either the app's
 * rationaleListener widget or a built-in AlertDialog and waits: agree calls proceed, while refuse
 * calls release and ends the chain. With the flag off it proceeds directly. With nothing in
 * neverAskPermissions, it proceeds only if rationalePermissions still holds something, and
 * releases otherwise. The get helpers build the dialog texts, each falling back to a fixed default
 * when the request field is empty.
 */
package com.welvaren.util.common.permission.core.task.impl;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.welvaren.util.Ut;
import com.welvaren.util.common.StringUtils;
import com.welvaren.util.common.permission.PermissionGroup;
import com.welvaren.util.common.permission.core.RequestConfig;
import com.welvaren.util.common.permission.core.task.PermissionTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于存放申请运行时权限，向用户提示原因的环节
 */
public class RequestReasonTask extends PermissionTask {

    public RequestReasonTask(RequestConfig request) {
        super(request);
    }

    /**
     * 请求权限提示的标题
     * @return 弹窗标题
     */
    private String getTitle(RequestConfig request) {
        // Falls back to the default title when the request is null or rationaleTitle is empty.
        String title = "权限申请";
        if (null != request && !Ut.isStringEmpty(request.rationaleTitle)) {
            title = request.rationaleTitle;
        }
        return title;
    }

    /**
     * 请求权限提示的内容
     * @param request 请求配置
     * @return 弹窗内容
     */
    private String getMessage(RequestConfig request) {
        String message;
        // rationaleMessage replaces the whole default text.
        if (null != request && !Ut.isStringEmpty(request.rationaleMessage)) {
            message = request.rationaleMessage;
        } else {
            //默认的提示文字
            StringBuilder builder = new StringBuilder();
            builder.append("为了保证您能正常游戏请同意使用以下功能:").append("\n");
            // Lines come from deniedPermissions, which can hold more than neverAskPermissions. For
            // example, background location moved into rationalePermissions by CheckPermissionTask
            // still gets a line here.
            List<PermissionGroup> groups = PermissionGroup.groupPermissions(request.deniedPermissions);
            // Each group adds one "title:label" line; a null or empty grouping leaves only the
            // header line.
            if (null != groups && groups.size() > 0) {
                for (PermissionGroup group : groups) {
                    if (null != group) {
                        builder.append(group.title)
                                .append(":")
                                .append(group.label)
                                .append("\n");
                    } else {
                        builder.append(group).append("\n");
                    }
                }
            }
            message = builder.toString();
        }
        return message;
    }

    /**
     * 获取提示弹窗的确定资源
     * @param request 请求配置
     * @return 确定按钮文字
     */
    private String getPositiveText(RequestConfig request) {
        String title = "同意";
        // The positive button text comes from rationaleConfirm when it is set.
        if (null != request && !Ut.isStringEmpty(request.rationaleConfirm)) {
            title = request.rationaleConfirm;
        }
        return title;
    }

    /**
     * 获取提示弹窗的取消资源
     * @param request 请求配置
     * @return 取消按钮文字
     */
    private String getNegativeText(RequestConfig request) {
        String title = "拒绝";
        // The negative button text comes from rationaleCancel when it is set.
        if (null != request && !Ut.isStringEmpty(request.rationaleCancel)) {
            title = request.rationaleCancel;
        }
        return title;
    }

    @Override
    public void execute(RequestConfig request) {
        super.execute(request);
        if (null != request && null != request.activity) {
            // The listeners are built before the branch but used only when a rationale is shown;
            // agree calls proceed and refuse calls release on this task.
            DialogInterface.OnClickListener agreeClickListener = new AgreeClickListener(this);
            DialogInterface.OnClickListener refuseClickListener = new RefuseClickListener(this, request);
            //如果有勾选后不再询问的权限，显示dialog，且该dialog会阻止继续执行流程
            if (!request.neverAskPermissions.isEmpty()) {
                //需要显示提示申请权限原因的dialog
                if (request.showRationaleDialog) {
                    // The widget gets a copy, so changes it makes to its list do not reach
                    // neverAskPermissions.
                    if (request.rationaleListener != null) {
                        //用户设置了自定义的dialog帮助申请权限的提示用户
                        request.rationaleListener.showRationale(agreeClickListener, refuseClickListener,
                                new ArrayList<>(request.neverAskPermissions));
                        //使用自定义的dialog
                        Ut.common_i("使用自定义dialog");
                    } else {
                        Ut.common_i("使用默认dialog");
                        showDialog(request, agreeClickListener, refuseClickListener);
                    }
                } else {
                    //不需要显示提示申请权限原因的dialog，继续执行下一个任务
                    proceed();
                }
            } else if (request.rationalePermissions.isEmpty()) {
                //没有需要申请的权限，结束流程
                release();
            } else {
                //还有需要单独申请的权限，继续向后执行
                proceed();
            }
        } else {
            Ut.common_e("传入参数错误...");
            // release reports with the task's stored request, not this parameter, so a null
            // argument still notifies when the stored request has a callback.
            release();
        }
    }

    /**
     * 显示默认的申请权限的dialog
     */
    protected void showDialog(RequestConfig request, DialogInterface.OnClickListener agreeListener, DialogInterface.OnClickListener refuseListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(request.activity);
        String title = getTitle(request);
        String message = getMessage(request);
        String positiveText = getPositiveText(request);
        String negativeText = getNegativeText(request);
        builder.setTitle(title);
        builder.setMessage(message);
        // Not cancelable, so back presses and outside taps cannot close it without a choice being
        // made.
        builder.setCancelable(false);
        builder.setPositiveButton(positiveText, agreeListener);
        builder.setNegativeButton(negativeText, refuseListener);
        builder.create().show();
    }

    @Override
    public String getName() {
        return "RequestReasonTask";
    }
}
