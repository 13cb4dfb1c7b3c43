/*
 * Callback that receives a JSON string, an int type and an int what.
 */
package com.welmenix.diangong.http;

public interface MyOkHttpUploadResult {
	public void ResponceOk(String json,int type,int what);
}
