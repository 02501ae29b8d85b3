package com.welvaren.util.common.file;

import androidx.core.content.FileProvider;

/**
 * 自定义FileProvider，authority 为 包名 + ".welvaren.fileprovider"
 */
public class WelvarenFileProvider extends FileProvider {
}
