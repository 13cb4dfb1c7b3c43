/*
 * Turns an OkHttp response into the type argument that a subclass gives JsonCallBack. A String
 * argument returns the raw body, any other argument is parsed with Gson, and without a type
 * argument the Response itself is returned.
 */
package com.welmenix.diangong.http;

import com.google.gson.Gson;
import com.lzy.okhttputils.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Json字符串用这个
 *
 */
public abstract class JsonCallBack<T> extends AbsCallback<T> {

    @Override
    public T parseNetworkResponse(Response response) throws Exception {
        T data = null;
        //获取子类声明的泛型类型
        Type type = getClass().getGenericSuperclass();
        // A ParameterizedType appears only when the direct subclass names the argument, as in new
        // JsonCallBack<Foo>(){}.
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            Type[] typeArgument = parameterizedType.getActualTypeArguments();
            Type actualType = typeArgument[0];
            // An OkHttp body can be read only once, so each branch calls string() exactly once.
            if (actualType == String.class) {
                data = (T) response.body().string();
            } else {//转为为对象,可以根据自己项目中数据返回的需求,来修改;
                Gson gson = new Gson();
              data = gson.fromJson(response.body().string(),actualType);
            }
        } else {//没有泛型参数时直接返回响应
            data = (T) response;
        }
        return data;
    }
}
