package com.welmenix.diangong.http;

public interface MyOkHttpUploadResult {
	public void ResponceOk(String result,int process,int current);
}
