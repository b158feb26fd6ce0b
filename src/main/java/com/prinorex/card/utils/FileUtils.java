/*
 * Writes a bitmap as a full-quality JPEG to a named file under a directory path, creating the
 * directory tree first.
 */
package com.prinorex.card.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具
 */

public class FileUtils {

    /**
     * 把图片以JPEG保存为 dirPath/fileName,目录不存在时创建
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap, String dirPath, String fileName) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        // An existing file of that name is overwritten; if the write fails, the stack trace is
        // printed and the method returns without telling the caller.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
