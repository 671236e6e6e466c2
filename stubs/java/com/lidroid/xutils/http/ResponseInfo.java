// Stand-in for xUtils 2 (com.lidroid.xutils): only the members this app calls.
package com.lidroid.xutils.http;

/** The reply of a finished request: the body text, or the written file for a download. */
public class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
