/*
 * Callback that receives a JSON string together with an int type code.
 */
package com.welmenix.diangong.http;

public interface MyOkHttpResult {
	public void ResponceOk(String json,int type);
}
