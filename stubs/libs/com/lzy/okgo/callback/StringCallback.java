// Stand-in for OkGo (com.lzy.okgo): only the members this app calls.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/** Both methods run on the main thread. */
public abstract class StringCallback {
    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
    }
}
