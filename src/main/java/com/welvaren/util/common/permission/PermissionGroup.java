/*
 * Maps Android permission names to display groups, each with a title, a numeric code string and a
 * label. A static initializer fills one list per group once at class load. findByPermission
 * searches those lists in a fixed order and builds a new group object on a match. groupPermissions
 * calls it for every permission in a set and keeps the first group seen for each title. Equality
 * compares title and code, not label.
 */
package com.welvaren.util.common.permission;

import android.Manifest;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class PermissionGroup {

    /**
     * Each list holds the permission names of one group; a permission placed in two lists would
     * resolve to whichever group findByPermission tests first.
     */
    private static List<String> phonePermissions = new ArrayList<String>();
    private static List<String> storagePermissions = new ArrayList<String>();
    private static List<String> microphonePermissions = new ArrayList<String>();
    private static List<String> cameraPermissions = new ArrayList<String>();
    private static List<String> locationPermissions = new ArrayList<String>();
    private static List<String> smsPermissions = new ArrayList<String>();
    private static List<String> contactsPermissions = new ArrayList<String>();
    private static List<String> sensorPermissions = new ArrayList<String>();
    private static List<String> calendarPermissions = new ArrayList<String>();
    private static List<String> callLogPermissions = new ArrayList<String>();
    private static List<String> installPermissions = new ArrayList<String>();

    static {
        phonePermissions.add(Manifest.permission.READ_PHONE_STATE);
        phonePermissions.add(Manifest.permission.READ_PHONE_NUMBERS);
        phonePermissions.add(Manifest.permission.CALL_PHONE);
        phonePermissions.add(Manifest.permission.ANSWER_PHONE_CALLS);
        phonePermissions.add(Manifest.permission.ADD_VOICEMAIL);
        phonePermissions.add(Manifest.permission.USE_SIP);

        storagePermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        storagePermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        microphonePermissions.add(Manifest.permission.RECORD_AUDIO);

        cameraPermissions.add(Manifest.permission.CAMERA);

        locationPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        locationPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        // ACCESS_BACKGROUND_LOCATION joins the location group only on Android 10 (Q) and above, so
        // on older devices findByPermission returns null for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            locationPermissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }

        smsPermissions.add(Manifest.permission.SEND_SMS);
        smsPermissions.add(Manifest.permission.RECEIVE_SMS);
        smsPermissions.add(Manifest.permission.READ_SMS);
        smsPermissions.add(Manifest.permission.RECEIVE_WAP_PUSH);
        smsPermissions.add(Manifest.permission.RECEIVE_MMS);

        contactsPermissions.add(Manifest.permission.READ_CONTACTS);
        contactsPermissions.add(Manifest.permission.WRITE_CONTACTS);
        contactsPermissions.add(Manifest.permission.GET_ACCOUNTS);

        sensorPermissions.add(Manifest.permission.BODY_SENSORS);

        calendarPermissions.add(Manifest.permission.READ_CALENDAR);
        calendarPermissions.add(Manifest.permission.WRITE_CALENDAR);

        callLogPermissions.add(Manifest.permission.READ_CALL_LOG);
        callLogPermissions.add(Manifest.permission.WRITE_CALL_LOG);
        callLogPermissions.add(Manifest.permission.PROCESS_OUTGOING_CALLS);

        // REQUEST_INSTALL_PACKAGES is listed only from API 23 (M) onward, while INSTALL_PACKAGES
        // is listed on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            installPermissions.add(Manifest.permission.REQUEST_INSTALL_PACKAGES);
        }
        installPermissions.add(Manifest.permission.INSTALL_PACKAGES);
    }

    /**
     * The group argument is stored as title, and label is a separate display string; instances are
     * only created inside findByPermission.
     */
    private PermissionGroup(String group, String code, String label) {
        this.label = label;
        this.title = group;
        this.code = code;
    }

    public String label;

    public String title;

    public String code;

    /**
     * 通过权限反查权限组
     * @param permission
     * @return
     */
    public static PermissionGroup findByPermission(String permission) {

        // Null input returns null without touching the lists; an unknown permission also falls
        // through to the null at the end.
        if (permission == null) return null;

        // The first list containing the permission decides the group, and each match returns a
        // fresh instance. For example, CAMERA misses the phone, storage and microphone lists and
        // returns the group with code "4".
        if (phonePermissions.contains(permission)) {
            return new PermissionGroup("电话信息", "1", "注册手机账号");

        } else if (storagePermissions.contains(permission)) {
            return new PermissionGroup("存储", "2", "保存数据");

        } else if (microphonePermissions.contains(permission)) {
            return new PermissionGroup("录音", "3", "语音聊天");

        } else if (cameraPermissions.contains(permission)) {
            return new PermissionGroup("相机", "4", "拍照");

        } else if (locationPermissions.contains(permission)) {
            return new PermissionGroup("定位", "5", "寻找附近好友");

        } else if (smsPermissions.contains(permission)) {
            return new PermissionGroup("短信", "6", "手机验证码注册");

        } else if (contactsPermissions.contains(permission)) {
            return new PermissionGroup("通讯录", "7", "寻找好友");

        } else if (sensorPermissions.contains(permission)) {
            return new PermissionGroup("传感器", "8", "游戏内竞技活动");

        } else if (calendarPermissions.contains(permission)) {
            return new PermissionGroup("日历", "9", "日程表");

        } else if (callLogPermissions.contains(permission)) {
            return new PermissionGroup("通话记录", "10", "语音验证码");

        } else if (installPermissions.contains(permission)) {
            return new PermissionGroup("安装", "11", "更新应用");
        }

        return null;
    }

    /**
     * 通过权限列表分组合并权限，同一组只保留一个
     * @param permissions
     * @return
     */
    public static List<PermissionGroup> groupPermissions(Set<String> permissions) {

        // A null or empty set returns null rather than an empty list, while a non-empty set with
        // no known permissions returns an empty list.
        if (permissions == null || permissions.size() <= 0) {
            return null;
        }

        List<PermissionGroup> groups = new ArrayList<PermissionGroup>();
        HashMap<String, PermissionGroup> permissionMap = new HashMap<String, PermissionGroup>();
        // Output order follows the set's iteration order. Example: {CAMERA, READ_CONTACTS,
        // WRITE_CONTACTS} yields the camera group and the contacts group once, because the second
        // contacts permission finds its title already in the map.
        for (String permission : permissions) {
            PermissionGroup group = PermissionGroup.findByPermission(permission);
            if (group != null && permissionMap.get(group.title) == null) {
                permissionMap.put(group.title, group);
                groups.add(group);
            }
        }

        return groups;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PermissionGroup that = (PermissionGroup) o;
        // Label is ignored, so groups with the same title and code are equal even if their labels
        // differ; findByPermission always supplies non-null title and code.
        return title.equals(that.title) &&
                code.equals(that.code);
    }
}
