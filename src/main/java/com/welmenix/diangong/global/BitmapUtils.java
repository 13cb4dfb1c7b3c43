/*
 * Shrinks an image file into a lower-resolution JPEG in external storage and returns where the
 * result was written. compress first reads only the image bounds. It derives a sample factor from
 * them against an 800 by 800 target, decodes at that reduced size in RGB_565 and writes the result
 * at JPEG quality 50. If anything fails, the input path is returned instead.
 */
package com.welmenix.diangong.global;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.FileOutputStream;
import java.io.IOException;

public enum BitmapUtils {
    /**
     * The only enum constant, so every caller shares one instance through BitmapUtils.INSTANCE.
     */
    INSTANCE;

    /**
     * 压缩方法
     *
     * @param fileName
     * @return 返回压缩后的图片保存地址
     */
    public String compress(String fileName) {
        String yasuo = Environment.getExternalStorageDirectory() + "/" + System.nanoTime() + ".jpg";
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(yasuo);
            //对资源进行压缩
            //1.获取宽高并压缩
            BitmapFactory.Options options = new BitmapFactory.Options();
            //仅仅只是解析图片的边界
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(fileName, options);
            // Switched back off so the second decodeFile returns pixels instead of only filling
            // outWidth and outHeight.
            options.inJustDecodeBounds = false;
            options.inSampleSize = caculateInSampleSize(options, 800, 800);
            //设置解析图片的方式
            options.inPreferredConfig = Bitmap.Config.RGB_565;

            Bitmap bitmap = BitmapFactory.decodeFile(fileName, options);
            //压缩到输出流中
            boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);
            if (compressed) {
                return yasuo;
            } else {
                return fileName;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return fileName;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private int caculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        //1.创建默认的压缩比例
        int inSampleSize = 1;
        //2.获取图片的宽高
        int originalWidth = options.outWidth;
        int originalHeight = options.outHeight;

        //3.如果原图的宽高大于预期的宽高！就求出实际的缩放比
        if (originalWidth > reqWidth || originalHeight > reqHeight) {
            int widthSize = Math.round(originalWidth * 1.0f / reqWidth);
            int heightSize = Math.round(originalHeight * 1.0f / reqHeight);
            // Example: 3000 by 2000 gives round(3.75)=4 and round(2.5)=3, so 4 is used; 1000 by
            // 600 rounds both ratios to 1 and keeps full size.
            inSampleSize = Math.max(widthSize, heightSize);
        }
        return inSampleSize;
    }
}
