package com.google.android.aio.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class ImageUtil {

    /** null for a null or missing path, or a file that is no image. */
    public static Bitmap decodeBitmap(String path) {
        if (StringUtil.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        try {
            return BitmapFactory.decodeFile(path);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap decodeFile(String path) {
        return decodeBitmap(path);
    }
}
