/*
 * Static accessors that return Android's standard public directory name constants from Environment
 * for camera images, pictures, music, movies and downloads. They return names, not full paths.
 */
package com.welvaren.util.common.file.directory;

import android.os.Environment;

public class DirectoryNames {

    // 图片文件夹名
    public static String getDcimDir() {
        return Environment.DIRECTORY_DCIM;
    }

    // 图片文件夹名
    public static String getPicturesDir() {
        return Environment.DIRECTORY_PICTURES;
    }

    // 音乐文件夹名
    public static String getMusicDir() {
        return Environment.DIRECTORY_MUSIC;
    }

    // 电影文件夹名
    public static String getMoviesDir() {
        return Environment.DIRECTORY_MOVIES;
    }

    // 下载文件夹名
    public static String getDownloadDir() {
        return Environment.DIRECTORY_DOWNLOADS;
    }
}
