// Stand-in for the ThinkAndroid HTTP client (not served): the parameters of a form post; a put File
// turns the post into a multipart upload.
package com.ta.util.http;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestParams {

    private final Map<String, String> strings = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();

    /** A null value is left out of the request. */
    public void put(String key, String value) {
        if (value != null) {
            strings.put(key, value);
        }
    }

    public void put(String key, File file) throws FileNotFoundException {
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getPath());
        }
        files.put(key, file);
    }

    RequestBody body() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : strings.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : strings.entrySet()) {
            multipart.addFormDataPart(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, File> e : files.entrySet()) {
            String type = URLConnection.guessContentTypeFromName(e.getValue().getName());
            multipart.addFormDataPart(e.getKey(), e.getValue().getName(), RequestBody.create(
                    MediaType.parse(type != null ? type : "application/octet-stream"), e.getValue()));
        }
        return multipart.build();
    }
}
