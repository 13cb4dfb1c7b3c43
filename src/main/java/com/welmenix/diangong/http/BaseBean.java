/*
 * Carries a message string and an integer return code through plain getters and setters;
 * return_code stays 0 until it is set.
 */
package com.welmenix.diangong.http;

public class BaseBean {

	private String msg;
	private int return_code;

	/**
	 * 设置：消息
	 * @param msg
	 */   
	 public void setMsg(String msg) {
	  this.msg = msg;
	 }
	 
	 public void setReturn_code(int return_code) {
	  this.return_code = return_code;
	 }
	
	 /**
	  * 获取：消息
	  * @return 消息
	  */
	 public String getMsg() {
	  return msg;
	 }
	
	 public int getReturn_code() {
	  return return_code;
	 }
	
}
