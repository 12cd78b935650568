package com.dorrivik.mall.http.callback;

import com.dorrivik.mall.MyApplication;
import com.dorrivik.mall.model.BaseModel;
import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.selmeria.library.utils.StringUtil;
import com.selmeria.library.utils.ToastUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Parses the answer with Gson into the type argument of the caller's anonymous subclass. An answer
 * whose result is not "0" becomes an error carrying its resultNote, which onError shows.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(Response response) throws Throwable {
        // The type argument is read from the runtime class's direct superclass. Callers must
        // therefore subclass with a concrete type, as in new JsonCallback<IndexBean>() {}. A raw
        // subclass throws ClassCastException here.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T data = new Gson().fromJson(response.body().charStream(), type);
        // Only BaseModel answers are checked. A missing result reads as "", so it fails too.
        if (data instanceof BaseModel && !"0".equals(((BaseModel) data).getResult())) {
            throw new IllegalStateException(((BaseModel) data).getResultNote());
        }
        return data;
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        Throwable e = response.getException();
        // An error with an empty message shows no toast.
        if (e != null && !StringUtil.isEmpty(e.getMessage())) {
            ToastUtil.showShortToast(MyApplication.getContext(), e.getMessage());
        }
    }
}
