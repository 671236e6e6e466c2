// Stand-in for xUtils 2 (com.lidroid.xutils): only the members this app calls.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs each request on a background thread with HttpURLConnection and tells the callback on the
 * main thread. POST sends the body parameters as a form, or as multipart/form-data when one of them
 * is a file; query-string parameters go on the URL. PENDING counts the requests whose callback has not run yet.
 */
public class HttpUtils {
    /**
     * This is an unbounded cached pool, so all requests run at once, unlike the library's pool,
     * which by default runs three at a time.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final AtomicInteger PENDING = new AtomicInteger();
    private static final int CHUNK = 16 * 1024;

    public void send(HttpRequest.HttpMethod method, String url, RequestCallBack<String> callBack) {
        send(method, url, null, callBack);
    }

    public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                     final RequestCallBack<String> callBack) {
        PENDING.incrementAndGet();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Every GET goes to the network here; the library keeps GET replies in a
                    // short-lived cache by default.
                    HttpURLConnection conn = open(params == null ? url : params.withQuery(url), method.name());
                    if (method == HttpRequest.HttpMethod.POST) {
                        writeBody(conn, params == null ? null : params.body, callBack);
                    }
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    copy(reply(conn), out);
                    success(callBack, new String(out.toByteArray(), "UTF-8"));
                } catch (Exception e) {
                    failure(callBack, e);
                }
            }
        });
    }

    /** Fetches url into the file at target (made anew each time; the two flags are not used). */
    public void download(final String url, final String target, boolean autoResume, boolean autoRename,
                         final RequestCallBack<File> callBack) {
        PENDING.incrementAndGet();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = open(url, "GET");
                    InputStream in = reply(conn);
                    File file = new File(target);
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    OutputStream out = new FileOutputStream(file);
                    try {
                        // No onLoading progress is reported while the file is read, though the
                        // library reports download progress with isUploading false.
                        copy(in, out);
                    } finally {
                        out.close();
                    }
                    success(callBack, file);
                } catch (Exception e) {
                    failure(callBack, e);
                }
            }
        });
    }

    private static HttpURLConnection open(String url, String method) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(method);
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        return conn;
    }

    private static InputStream reply(HttpURLConnection conn) throws IOException {
        int code = conn.getResponseCode();
        if (code >= 300) {
            throw new IOException("HTTP " + code + " " + conn.getResponseMessage());
        }
        return conn.getInputStream();
    }

    private static void writeBody(HttpURLConnection conn, List<Object[]> body, final RequestCallBack<?> callBack)
            throws IOException {
        boolean multipart = false;
        if (body != null) {
            for (Object[] p : body) {
                multipart |= p[1] instanceof File;
            }
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        String boundary = "----xutils" + System.nanoTime();
        if (multipart) {
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            for (Object[] p : body) {
                buf.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + p[0] + "\"").getBytes("UTF-8"));
                if (p[1] instanceof File) {
                    File f = (File) p[1];
                    buf.write(("; filename=\"" + f.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                    InputStream in = new FileInputStream(f);
                    try {
                        copy(in, buf);
                    } finally {
                        in.close();
                    }
                } else {
                    buf.write(("\r\n\r\n" + (p[1] == null ? "" : p[1])).getBytes("UTF-8"));
                }
                buf.write("\r\n".getBytes("UTF-8"));
            }
            buf.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        } else {
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            StringBuilder sb = new StringBuilder();
            if (body != null) {
                for (Object[] p : body) {
                    sb.append(sb.length() == 0 ? "" : "&").append(RequestParams.encode((String) p[0])).append('=')
                            .append(RequestParams.encode((String) p[1]));
                }
            }
            buf.write(sb.toString().getBytes("UTF-8"));
        }
        final byte[] bytes = buf.toByteArray();
        conn.setDoOutput(true);
        conn.setFixedLengthStreamingMode(bytes.length);
        OutputStream out = conn.getOutputStream();
        for (int off = 0; off < bytes.length; off += CHUNK) {
            out.write(bytes, off, Math.min(CHUNK, bytes.length - off));
            final long current = Math.min(off + CHUNK, bytes.length);
            post(new Runnable() {
                @Override
                public void run() {
                    callBack.onLoading(bytes.length, current, true);
                }
            });
        }
        out.close();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] b = new byte[CHUNK];
        for (int n; (n = in.read(b)) > 0; ) {
            out.write(b, 0, n);
        }
        in.close();
    }

    private static <T> void success(final RequestCallBack<T> callBack, final T result) {
        post(new Runnable() {
            @Override
            public void run() {
                PENDING.decrementAndGet();
                callBack.onSuccess(new ResponseInfo<T>(result));
            }
        });
    }

    private static void failure(final RequestCallBack<?> callBack, final Exception e) {
        post(new Runnable() {
            @Override
            public void run() {
                PENDING.decrementAndGet();
                callBack.onFailure(new HttpException(e.toString(), e), e.getMessage());
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
