package com.welvaren.xutils;

import android.os.Handler;
import android.os.Looper;

import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.HttpCache;
import com.welvaren.xutils.http.RequestParams;
import com.welvaren.xutils.http.ResponseInfo;
import com.welvaren.xutils.http.callback.RequestCallBack;
import com.welvaren.xutils.http.client.HttpRequest.HttpMethod;

import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the outside HTTP library (com.welvaren.xutils), which can't be had here: the
 * client. It sends each request with HttpURLConnection on a worker thread and calls back on the
 * main thread: onSuccess with the body for a 2xx answer, onFailure with the status (0 when no
 * answer came) otherwise.
 */
public class HttpUtils {
    /** The answers cache shared by all clients. */
    public static final HttpCache sHttpCache = new HttpCache();

    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "xutils-http");
        t.setDaemon(true);
        return t;
    });

    private final int timeout;
    private long expiry = -1;

    public HttpUtils() {
        this(15000);
    }

    /**
     * @param timeoutMs connect and read timeout
     */
    public HttpUtils(int timeoutMs) {
        this.timeout = timeoutMs;
    }

    /**
     * Sets how long this client's answers stay in the cache, in ms.
     */
    public void configCurrentHttpCacheExpiry(long expiry) {
        this.expiry = expiry;
    }

    /**
     * Sends a request and calls back on the main thread. A fresh cached answer to the same request
     * is handed back without sending.
     */
    public void send(final HttpMethod method, final String url, final RequestParams params,
                     final RequestCallBack callback) {
        final String query = params == null ? "" : params.encode();
        final boolean inQuery = method == HttpMethod.GET || (params != null && params.getEntity() != null);
        final String fullUrl = inQuery ? withQuery(url, query) : url;
        final String key = method + " " + fullUrl + (inQuery ? "" : "\n" + query);
        final boolean cacheable = params == null || params.getEntity() == null;
        if (callback != null) {
            callback.setRequestUrl(fullUrl);
        }
        final String cached = cacheable ? sHttpCache.get(method, key) : null;
        WORKERS.execute(() -> {
            try {
                String body = cached != null ? cached
                        : new String(fetch(method, url, params, timeout), StandardCharsets.UTF_8);
                if (cacheable) {
                    sHttpCache.put(method, key, body,
                            expiry >= 0 ? expiry : HttpCache.getDefaultExpiryTime());
                }
                succeed(callback, body);
            } catch (HttpException ex) {
                fail(callback, ex);
            }
        });
    }

    /**
     * Downloads url with a GET into the file target (its folders are made) and calls back on the
     * main thread; the answer's body is the file's path. The file is always written whole at
     * target: autoResume and autoRename are accepted but not acted on.
     */
    public void download(final String url, final String target, boolean autoResume,
                         boolean autoRename, final RequestCallBack callback) {
        if (callback != null) {
            callback.setRequestUrl(url);
        }
        WORKERS.execute(() -> {
            try {
                byte[] data = fetch(HttpMethod.GET, url, null, timeout);
                File file = new File(target);
                File dir = file.getParentFile();
                if (dir != null) {
                    dir.mkdirs();
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(data);
                }
                succeed(callback, target);
            } catch (HttpException ex) {
                fail(callback, ex);
            } catch (IOException ex) {
                fail(callback, new HttpException(0, String.valueOf(ex), ex));
            }
        });
    }

    /**
     * Sends a request on the calling thread.
     *
     * @return the body of a 2xx answer
     * @throws HttpException on any other answer (with its status and body) or when none came
     * (status 0)
     */
    public static byte[] fetch(HttpMethod method, String url, RequestParams params, int timeout) throws HttpException {
        String query = params == null ? "" : params.encode();
        HttpEntity entity = params == null ? null : params.getEntity();
        boolean post = method == HttpMethod.POST;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(post && entity == null ? url : withQuery(url, query))
                    .openConnection();
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setRequestMethod(method.name());
            if (post) {
                String type = params == null ? null : params.getContentType();
                if (type == null) {
                    type = entity != null && entity.getContentType() != null
                            ? entity.getContentType().getValue()
                            : "application/x-www-form-urlencoded; charset=UTF-8";
                }
                conn.setRequestProperty("Content-Type", type);
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    if (entity != null) {
                        entity.writeTo(out);
                    } else {
                        out.write(query.getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
            int status = conn.getResponseCode();
            byte[] body = read(status < 400 ? conn.getInputStream() : conn.getErrorStream());
            if (status / 100 != 2) {
                String text = new String(body, StandardCharsets.UTF_8);
                throw new HttpException(status, text.isEmpty() ? conn.getResponseMessage() : text, null);
            }
            return body;
        } catch (IOException ex) {
            throw new HttpException(0, String.valueOf(ex), ex);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String withQuery(String url, String query) {
        return query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream is = in) {
                byte[] buf = new byte[8192];
                for (int n; (n = is.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
        }
        return out.toByteArray();
    }

    private static void succeed(final RequestCallBack callback, final Object body) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(new ResponseInfo(body)));
        }
    }

    private static void fail(final RequestCallBack callback, final HttpException error) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(error, error.getMessage()));
        }
    }
}
