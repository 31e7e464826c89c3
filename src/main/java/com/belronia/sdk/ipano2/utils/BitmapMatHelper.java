/*
 * Cuts the picture out_pant.jpg in the given folder into six equal-height strips stacked top to
 * bottom, and saves each strip as its own JPEG in the same folder. The strips are read at offsets
 * that are multiples of one sixth of the height. The second and fifth strips are turned through
 * one shared Matrix before saving, and some strips are written under two names. Each bitmap is
 * recycled as soon as its saves are done.
 */
package com.belronia.sdk.ipano2.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;

/**
 * Description:将360图片处理成6面图片
 */
public class BitmapMatHelper {

    public void RotateUpAndDown(String path) throws Exception {
    }

    /**
     * 将单张照片进行分析并且存储成6面图
     * @param path_img 图片存储路径
     */
    public void doBmapPano2Six(String path_img) throws Exception {
        try {
            Bitmap bitmapSix = BitmapFactory.decodeFile(path_img+ File.separator + "out_pant.jpg");
            // If the file can't be decoded, decodeFile returns null and this call throws; the
            // catch logs that exception and rethrows it.
            int width = bitmapSix.getWidth();
            // This is integer division, so a 600x3602 source gives 600-pixel strips at y 0, 600, …
            // 3000, and its last 2 rows are never read.
            int height = bitmapSix.getHeight()/6;

            Matrix matrix = new Matrix();
            matrix.postScale(1f,1f);
            // With the 1:1 scale, the matrix turns the fifth strip by -90 degrees, so a
            // width-by-height strip comes out height by width.
            matrix.postRotate(-90);

            Bitmap bitmapYPos = Bitmap.createBitmap(bitmapSix,0,height*4,width,height);// 从原图的指定位置创建一个Bitmap
            Bitmap resizedBitmapY = Bitmap.createBitmap(bitmapYPos, 0, 0,
                    bitmapYPos.getWidth(), bitmapYPos.getHeight(), matrix, true);
            bitmapYPos.recycle();


            matrix.postScale(1,1);
            // The matrix is added to here, not reset, so the second strip is turned by -90 + 180 =
            // 90 degrees in total.
            matrix.postRotate(180);
            Bitmap bitmapYPos11 = Bitmap.createBitmap(bitmapSix,0,height,width,height);// 从原图的指定位置创建一个Bitmap
            Bitmap resizedBitmapY11 = Bitmap.createBitmap(bitmapYPos11,0,0,
                    bitmapYPos11.getWidth(),bitmapYPos11.getHeight(),matrix,true);
            bitmapYPos11.recycle();

            Bitmap negx = Bitmap.createBitmap(bitmapSix,0,0,width,height);
            BitmapUtils.saveMyBitmap(negx,path_img + File.separator + "negx.jpg");
            BitmapUtils.saveMyBitmap(negx,path_img + File.separator + "out_front.jpg");
            negx.recycle();

            BitmapUtils.saveMyBitmap(resizedBitmapY11,path_img + File.separator + "negy_upload.jpg");
            BitmapUtils.saveMyBitmap(resizedBitmapY11,path_img + File.separator + "negy.jpg");
            resizedBitmapY11.recycle();

            Bitmap negz = Bitmap.createBitmap(bitmapSix,0,height*2,width,height);
            BitmapUtils.saveMyBitmap(negz,path_img + File.separator + "negz.jpg");
            negz.recycle();

            Bitmap posx = Bitmap.createBitmap(bitmapSix,0,height*3,width,height);
            BitmapUtils.saveMyBitmap(posx,path_img + File.separator + "posx.jpg");
            posx.recycle();

            BitmapUtils.saveMyBitmap(resizedBitmapY,path_img + File.separator + "posy_upload.jpg");
            BitmapUtils.saveMyBitmap(resizedBitmapY,path_img + File.separator + "posy.jpg");
            resizedBitmapY.recycle();

            Bitmap posz = Bitmap.createBitmap(bitmapSix,0,height*5,width,height);
            BitmapUtils.saveMyBitmap(posz,path_img + File.separator + "posz.jpg");
            posz.recycle();

            bitmapSix.recycle();
        }catch (Exception e){
            e.printStackTrace();
            // The caller reports a cut that failed.
            throw e;
        }
    }

}
