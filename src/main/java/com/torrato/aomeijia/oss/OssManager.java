package com.torrato.aomeijia.oss;

import android.util.Log;

import com.torrato.aomeijia.model.ResultsModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stores local files as objects: each file is sent with PUT to {@link Ossutil#endpoint}/objectKey,
 * whose reply carries the public address (Ossutil.firstPath + objectKey). The object key is the
 * folder given plus a new name that keeps the file's extension.
 */
public class OssManager {
    private static final String TAG = "OssManager";
    private static final OssManager service = new OssManager();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static OssManager getOssService() {
        return service;
    }

    /** Uploads the file at path into folder dir and returns its public address, or null when it fails. */
    public String ossUploads(final String path, final String dir) {
        try {
            return executor.submit(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    return put(path, dir);
                }
            }).get();
        } catch (Exception e) {
            Log.e(TAG, "upload " + path, e);
            return null;
        }
    }

    public String ossUploads2(String path, String dir) {
        return ossUploads(path, dir);
    }

    /** Uploads each file in turn; the addresses come back in the same order. */
    public ArrayList<String> ossUploads(ArrayList<String> paths, String dir) {
        ArrayList<String> urls = new ArrayList<String>();
        for (String path : paths) {
            urls.add(ossUploads(path, dir));
        }
        return urls;
    }

    /** Uploads in the background without waiting for the result. */
    public void ossAsyncUploads(final String path, final String dir) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    put(path, dir);
                } catch (Exception e) {
                    Log.e(TAG, "upload " + path, e);
                }
            }
        });
    }

    private static String put(String path, String dir) throws Exception {
        File file = new File(path);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String key = dir + System.currentTimeMillis() + (dot < 0 ? "" : name.substring(dot));
        HttpURLConnection conn = (HttpURLConnection) new URL(Ossutil.endpoint + "/" + key).openConnection();
        conn.setRequestMethod("PUT");
        conn.setDoOutput(true);
        conn.setFixedLengthStreamingMode(file.length());
        InputStream in = new FileInputStream(file);
        OutputStream out = null;
        try {
            out = conn.getOutputStream();
            byte[] b = new byte[16 * 1024];
            for (int n; (n = in.read(b)) > 0; ) {
                out.write(b, 0, n);
            }
        } finally {
            in.close();
            if (out != null) {
                out.close();
            }
        }
        Scanner reply = null;
        try {
            reply = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
            ResultsModel rm = ResultsModel.getInstanseFromStr(reply.hasNext() ? reply.next() : "");
            if (rm.getState() != 1) {
                throw new Exception(rm.getErrorMsg());
            }
            return rm.getStringDatas();
        } finally {
            if (reply != null) {
                reply.close();
            }
            conn.disconnect();
        }
    }
}
