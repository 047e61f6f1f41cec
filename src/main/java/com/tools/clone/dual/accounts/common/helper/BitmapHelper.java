/*
 * Produces a blurred copy of a bitmap for an ImageView. The bitmap is shrunk to a quarter of its
 * size, blurred with RenderScript's intrinsic blur, then scaled back up four times. Because the
 * blur runs on the shrunk bitmap, its fixed radius covers about four times as much of the final
 * image.
 */
package com.tools.clone.dual.accounts.common.helper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.widget.ImageView;

public class BitmapHelper {

    // 放大
    public static Bitmap scaleBitmapUp(Bitmap source) {
        Matrix m = new Matrix();
        // Undoes shrinkBitmap's 0.25 scale. For example, 400x300 becomes 100x75 and then 400x300
        // again, though sizes not divisible by 4 may be off by a pixel.
        m.postScale(4f, 4f);
        Bitmap results = Bitmap.createBitmap(source, 0, 0,
                source.getWidth(), source.getHeight(), m, true);
        return results;
    }

    // 模糊处理
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void blurIntoView(Activity context, Bitmap sourceBitmap, ImageView resultView) {
        Bitmap results = shrinkBitmap(sourceBitmap);
        // A mutable copy serves as the target for output.copyTo, because the result of
        // createBitmap may be immutable.
        Bitmap blurTemplate = results.copy(results.getConfig(), true);
        final RenderScript rs = RenderScript.create(context);
        final Allocation input = Allocation.createFromBitmap(rs, results, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        final Allocation output = Allocation.createTyped(rs, input.getType());
        final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // The radius is in pixels of the shrunk bitmap, which is about 40 pixels at full size.
        script.setRadius(10f);
        script.setInput(input);
        script.forEach(output);
        output.copyTo(blurTemplate);
        final Bitmap newBitmap = scaleBitmapUp(blurTemplate);
        // Only the setImageBitmap call is posted to the UI thread, so this method can be called
        // from a background thread.
        context.runOnUiThread(() -> resultView.setImageBitmap(newBitmap));
        // The RenderScript context is destroyed only after the pixels have been copied into
        // blurTemplate. The posted runnable uses newBitmap alone.
        rs.destroy();
    }

    public static Bitmap shrinkBitmap(Bitmap source) {
        Matrix m = new Matrix();
        m.postScale(0.25f, 0.25f);
        Bitmap results = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
        return results;
    }
}
