package com.welmenix.diangong.util;

// EventBus 消息，如注册成功后发 "finish" 关闭登录页
public class MessageEvent {
    public String msg;

    public MessageEvent(String msg) {
        this.msg = msg;
    }
}
