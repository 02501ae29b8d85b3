/*
 * Chain step that asks separately for background location once a foreground location grant exists.
 * It acts only when the app targets API 30 or higher, rationalePermissions contains
 * ACCESS_BACKGROUND_LOCATION, fine or coarse location is granted and background location is not.
 * Then it shows a prompt: the positive button starts the request through
 * BackgroundPermissionClickListener, and the negative one moves on through SkipClickListener. In
 * every other case it proceeds at once, and a null request or activity ends the chain via release.
 */
package com.welvaren.util.common.permission.core.task.impl;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;

import com.welvaren.util.Ut;
import com.welvaren.util.common.StringUtils;
import com.welvaren.util.common.packageinfo.AppPackageUtil;
import com.welvaren.util.common.permission.Permissions;
import com.welvaren.util.common.permission.PermissionGroup;
import com.welvaren.util.common.permission.core.RequestConfig;
import com.welvaren.util.common.permission.core.task.PermissionTask;

import java.util.ArrayList;

/**
 * 单独申请后台定位权限
 */
public class RequestBackgroundPermissionTask extends PermissionTask {

    public RequestBackgroundPermissionTask(RequestConfig request) {
        super(request);
    }

    @Override
    public void execute(RequestConfig request) {
        super.execute(request);
        if (null != request && null != request.activity) {
            Activity activity = request.activity;
            //app target sdk版本需要大于等于30
            int targetVersion = AppPackageUtil.getTargetSdkVersion(activity);
            // Only the app's target level is checked here. CheckPermissionTask, by contrast, also
            // requires the device to be on 30 or higher before putting background location into
            // rationalePermissions.
            if (targetVersion >= Build.VERSION_CODES.R) {
                //包含了后台定位权限且targetsdk大于等于30,需要再单独申请后台定位权限
                if (request.rationalePermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                    //判断是否授予了定位权限
                    boolean hasFine = Permissions.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
                    boolean hasCoarse = Permissions.hasPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
                    // Either foreground grant is enough; with neither, asking for background
                    // location is skipped and the chain moves on without it.
                    if (hasFine || hasCoarse) {
                        //有授权成功的定位权限才申请后台定位权限
                        if (!Permissions.hasPermission(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                            // Both listeners wrap this task, and execute returns without
                            // proceeding, so the chain waits here until one of the buttons is
                            // pressed.
                            DialogInterface.OnClickListener agreeListener = new BackgroundPermissionClickListener(this, request, activity, this);
                            DialogInterface.OnClickListener cancelListener = new SkipClickListener(this);
                            // A custom rationaleListener receives the list that agreeing requests.
                            if (request.rationaleListener != null) {
                                //使用自定义的weiget
                                request.rationaleListener.showRationale(agreeListener, cancelListener,
                                        new ArrayList<>(request.rationalePermissions));
                            } else {
                                showBackgroundDialog(request, agreeListener, cancelListener);
                            }
                        } else {
                            //已经授权了后台定位权限
                            proceed();
                        }
                    } else {
                        //没有授权前置的定位权限，不用申请后台定位权限，直接执行下一个任务
                        Ut.common_i("不需要进行单独的后台权限申请");
                        proceed();
                    }
                } else {
                    //没有后台定位权限没有申请，不进行单独的后台权限申请
                    Ut.common_i("不需要进行单独的后台权限申请");
                    proceed();
                }
            } else {
                //targetsdk 小于30,继续向后执行
                proceed();
            }
        } else {
            Ut.common_e("传入参数错误...");
            // release reports with the task's stored request, not the parameter checked here.
            release();
        }
    }

    /**
     * 显示后台定位权限的弹框
     * @param request 请求配置
     * @param agreeListener  同意点击回调
     * @param cancelListener 取消点击回调
     */
    private void showBackgroundDialog(final RequestConfig request, DialogInterface.OnClickListener agreeListener, DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(request.activity);
        String title = "权限申请";
        if (!StringUtils.isEmpty(request.rationaleTitle)) {
            title = request.rationaleTitle;
        }
        StringBuilder messageBuilder = new StringBuilder(); //弹框内容
        // rationaleMessage replaces the whole default message, including the group line.
        if (StringUtils.isEmpty(request.rationaleMessage)) {
            // With no rationaleMessage, the text is the fixed header plus one "title:label" line
            // for the group of background location; if findByPermission returns null, only the
            // header remains.
            messageBuilder.append("为了保证您能正常游戏请同意使用以下功能:").append("\n");
            PermissionGroup group = PermissionGroup.findByPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            if (group != null) {
                messageBuilder.append(group.title)
                        .append(":")
                        .append(group.label);
            }
        } else {
            //自定义拼接弹框内容
            messageBuilder.append(request.rationaleMessage);
        }
        String positiveButtonTitle = "同意";
        // The positive button reads rationaleConfirm and the negative reads rationaleCancel, the
        // same mapping RequestReasonTask uses.
        if (!StringUtils.isEmpty(request.rationaleConfirm)) {
            positiveButtonTitle = request.rationaleConfirm;
        }
        String negativeButtonTitle = "拒绝";
        if (!StringUtils.isEmpty(request.rationaleCancel)) {
            negativeButtonTitle = request.rationaleCancel;
        }
        builder.setTitle(title);
        builder.setMessage(messageBuilder.toString());
        // Not cancelable, so back presses and outside taps do not close it; the chain continues
        // only through one of the two buttons.
        builder.setCancelable(false);
        builder.setPositiveButton(positiveButtonTitle, agreeListener);
        builder.setNegativeButton(negativeButtonTitle, cancelListener);
        builder.create().show();
    }

    @Override
    public String getName() {
        return "RequestBackgroundPermission";
    }
}
