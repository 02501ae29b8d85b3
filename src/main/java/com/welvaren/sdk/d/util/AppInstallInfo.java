package com.welvaren.sdk.d.util;

import com.welvaren.util.common.packageinfo.AppPackageUtil;

/**
 * AppPackageUtil (getLanguage, getCountry) under another name.
 */
public class AppInstallInfo extends AppPackageUtil {
}
