/*
 * Deletes directory trees and recreates directories, with clearDirectory and prepareDirectory both
 * built on the recursive deleteDir.
 */
package com.braderex.common.util;

import java.io.File;

/**
 * 目录操作
 */
public class FileUtils {

    /**
     * 删除目录中的所有文件和子目录；deleteSelf 为 true 时连目录本身一起删除
     */
    public static void deleteDir(String path, boolean deleteSelf) {
        File dir = new File(path);
        if (!dir.exists()) {
            return;
        }
        // listFiles returns null for a plain file, so for a file path only deleteSelf removes it.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // Subdirectories are always removed whole; deleteSelf only decides whether the
                    // top directory survives. Delete results are ignored, so failures are silent.
                    deleteDir(child.getPath(), true);
                } else {
                    child.delete();
                }
            }
        }
        if (deleteSelf) {
            dir.delete();
        }
    }

    /**
     * 清空目录，同 deleteDir
     */
    public static void clearDirectory(String path, boolean deleteSelf) {
        deleteDir(path, deleteSelf);
    }

    /**
     * 准备目录：recreate 为 true 时先删除原目录及其内容，然后确保目录存在
     */
    public static void prepareDirectory(String path, boolean recreate) {
        if (recreate) {
            deleteDir(path, true);
        }
        File dir = new File(path);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent directories.
            dir.mkdirs();
        }
    }
}
