/*
 * Keeps one static, process-wide selection of images: a list, a counter num and a limit max. Every
 * caller therefore shares the same state. addImage appends only while num is below max.
 * removeImage and removeAllImage lower num together with the list, and isBimpMax reports when the
 * limit is reached.
 */
package com.dorravo.feiba.manager;

import com.dorravo.feiba.fragment.model.bean.ImageItem;

import java.util.ArrayList;

/**
 * 功 能：选择图片多个/单个统一管理
 */
public class BimpManager {
    public final static int MODE_SINGLE = 1;
    public final static int MODE_MULTIPLE = 2;
    public static int MODE = MODE_MULTIPLE; //默认多选

    public static int max = 4;//默认4张
    public static int num = 0;//当前选择数量

    private static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<>();   //选择的图片的临时列表


    /**
     * 设置图片选择模式：单个，多个
     * @param model 模式1 单选，2 多选
     */
    public static void setBimpSelectMode(int model){
        MODE = model;
        if(MODE==MODE_SINGLE){
            max = 1;
        }
    }

    /**
     * 获取当前选择的图片集合
     */
    public static ArrayList<ImageItem> getBimapArray() {
        // Returns the live list rather than a copy, so items added or removed through it do not
        // change num.
        return tempSelectBitmap;
    }

    /**
     * 设置图片选择的最大数量
     */
    public static void setMaxImageCount(int count) {
        max = count;
    }

    /**
     * 图片是否超出最大值
     */
    public static boolean isBimpMax() {
        if (num >= max) {
            return true;
        }
        return false;
    }

    /**
     * 是否包含
     */
    public static boolean IsBimpContainsImage(ImageItem item) {
        if (tempSelectBitmap.contains(item)) {
            return true;
        }
        return false;
    }

    /**
     * 判断能否再添加一张图片
     */
    public static void addImage(ImageItem item) {
        // The inner check keeps single mode at one image even if max was raised later; for
        // example, with max 4, single mode and num 1, the call returns without adding. No
        // duplicate check is made here.
        if (num < max) {
            if (num == 1 && MODE == MODE_SINGLE) {
                return;
            }
            tempSelectBitmap.add(item);
            num++;
        }
    }

    /**
     * 删除一张图片
     */
    public static void removeImage(ImageItem item) {
        // List.remove(Object) drops only the first equal entry, so each successful call lowers num
        // by exactly one.
        if (tempSelectBitmap.contains(item)) {
            tempSelectBitmap.remove(item);
            num--;
        }
    }

    public static void removeAllImage() {
        tempSelectBitmap.clear();
        num = 0;
    }

}
