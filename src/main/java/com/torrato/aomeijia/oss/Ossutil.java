/*
 * Builds OSS object-key prefixes from a base folder, a type folder and a trailing slash, then
 * hands a local path and that prefix to the service from OssManager.getOssService() for upload.
 * endpoint and firstPath are derived from the server URL when the class is first loaded.
 */
package com.torrato.aomeijia.oss;

import com.torrato.aomeijia.AppContancts;
import com.torrato.aomeijia.system.DatasStore;

import java.util.ArrayList;

/**
 * Oss 图片路径总类
 * firstPath 加上 图片的最后地址就能访问图片了
 */

public class Ossutil {

    public static final String endpoint = AppContancts.getServerUrl() + "/oss";//访问域名
    public final static String bucket = "sample-bucket"; //存储空间
    public static final String stsServer = " http://203.0.113.5/mobile/osstest/index";
    public static final String firstPath = AppContancts.getServerUrl() + "/oss/";//存储空间外网节点之一
    public static final String firstUrl = "Upload/shop/";

    public static final String firstUrl2 = "Upload/mobile/";
    //上传的图片目录
    public static final String image = "image/";
    public static final String expression = "expression";
    public static final String avatar = "avatar";
    public static final String bookimages = "bookimages";
    public static final String question = "question";
    public static final String wallpaper = "wallpaper";
    public static final String cartoon = "cartoon";
    public static final String video = "video/";

    public static final String book = "book";

    /**
     * This method uploads under firstUrl2, so getOssUrl(path, wallpaper) uses the prefix
     * "Upload/mobile/wallpaper/", while the other methods use firstUrl, "Upload/shop/".
     */
    public String getOssUrl(String path, String typeUrl) {
        String imgUrl = firstUrl2 + typeUrl + "/";
        String imgs = OssManager.getOssService().ossUploads(path, imgUrl);
        return imgs;
    }

    //阿里头像上传
    public String getOssUrlAvatar(String path) {
         String imgUrl =firstUrl+avatar+"/";
        String imgs = OssManager.getOssService().ossUploads(path, imgUrl);
        return imgs;
    }

    /**
     * Uses the "Upload/shop/" prefix and calls ossUploads2 instead of ossUploads.
     */
    public String getOssUrl2(String path, String typeUrl) {
        String imgUrl = firstUrl + typeUrl + "/";
        String imgs = OssManager.getOssService().ossUploads2(path, imgUrl);
        return imgs;
    }

    public ArrayList<String> getOssUrl(ArrayList<String> pathList, String type) {
        String imgUrl = firstUrl + type + "/";
        ArrayList<String> imgs = OssManager.getOssService().ossUploads(pathList, imgUrl);
        return imgs;
    }

    /**
     * Needs a current member, because member_id is appended right after the type to form the
     * folder. For example, type "book" and member 12 give "Upload/shop/book12/". The upload itself
     * is started through ossAsyncUploads.
     */
    public String getAsyncOssUrl(String path, String type) {
        String imgUrl = firstUrl + type + DatasStore.getCurMember().member_id+"/";
        String imgs = "";
        OssManager.getOssService().ossAsyncUploads(path, imgUrl);
        return imgs;
    }
}
