// Stand-in for Umeng's UMWeb: a link card to share (nothing is shared, so it keeps nothing).
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url, String title, String description, UMImage thumb) {
    }
}
