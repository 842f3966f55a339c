// Stand-in for OkGo (com.lzy.okgo): only the members this app calls.
package com.lzy.okgo.request;

import android.os.SystemClock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest<T> {
    private final String url;
    private Object tag;
    private RequestBody body;
    private final List<MultipartBody.Part> fileParts = new ArrayList<>();

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** Nothing is cached, so NO_CACHE needs no work. */
    public PostRequest<T> cacheMode(CacheMode mode) {
        return this;
    }

    public PostRequest<T> upRequestBody(RequestBody body) {
        this.body = body;
        return this;
    }

    /** Each file goes as a multipart/form-data part named key. */
    public PostRequest<T> addFileParams(String key, List<File> files) {
        for (File file : files) {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
            fileParts.add(MultipartBody.Part.createFormData(key, file.getName(), RequestBody.create(mediaType, file)));
        }
        return this;
    }

    public void execute(final StringCallback callback) {
        RequestBody requestBody = body;
        if (requestBody == null && !fileParts.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (MultipartBody.Part part : fileParts) {
                builder.addPart(part);
            }
            requestBody = builder.build();
        } else if (requestBody == null) {
            requestBody = new FormBody.Builder().build();
        }
        Request request = new Request.Builder().url(url).tag(tag).post(requestBody).build();
        final int retryCount = OkGo.getInstance().getRetryCount();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            private int tries;

            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call reports nothing. Other network failures are sent again up to
                // retryCount times.
                if (call.isCanceled()) {
                    return;
                }
                // This stub resends after any IOException, whereas the library retries only socket
                // timeouts.
                if (tries < retryCount) {
                    tries++;
                    call.clone().enqueue(this);
                    return;
                }
                deliver(call, callback, new Response<String>(-1, null, e), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                String text;
                try {
                    text = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                // Any status outside 2xx goes to onError here, whereas the library sends only 404
                // and 5xx there and passes the rest to onSuccess.
                if (response.isSuccessful()) {
                    deliver(call, callback, new Response<>(response.code(), text, null), true);
                } else {
                    IOException e = new IOException("HTTP " + response.code() + " " + response.message());
                    deliver(call, callback, new Response<>(response.code(), text, e), false);
                }
            }
        });
    }

    /**
     * Posts the answer to the main thread under the call's tag, so that cancelTag can still take it
     * back; a call cancelled while its answer was being posted delivers nothing either.
     */
    private static void deliver(final Call call, final StringCallback callback, final Response<String> response, final boolean success) {
        OkGo.getInstance().getDelivery().postAtTime(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) {
                    return;
                }
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        }, call.request().tag(), SystemClock.uptimeMillis());
    }
}
