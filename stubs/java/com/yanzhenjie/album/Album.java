// Stand-in for the Album image picker: reads the picked image paths out of a result intent.
package com.yanzhenjie.album;

import android.content.Intent;

import java.util.ArrayList;

public class Album {

    private static final String KEY_OUTPUT_IMAGE_LIST = "KEY_OUTPUT_IMAGE_LIST";

    /**
     * The paths in the result's path list, else the path of its data URI (as a plain system
     * picker answers), else none.
     */
    public static ArrayList<String> parseResult(Intent data) {
        ArrayList<String> paths = new ArrayList<>();
        if (data == null) {
            return paths;
        }
        ArrayList<String> list = data.getStringArrayListExtra(KEY_OUTPUT_IMAGE_LIST);
        if (list != null) {
            paths.addAll(list);
        } else if (data.getData() != null && data.getData().getPath() != null) {
            paths.add(data.getData().getPath());
        }
        return paths;
    }
}
