// Stand-in for Umeng's SnsPlatform: the share-board entry that was clicked.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
