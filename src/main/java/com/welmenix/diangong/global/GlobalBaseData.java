/*
 * Holds process-wide networking constants: one shared asynchronous HTTP client, the service base
 * address, a signing value and the endpoint paths used for requests. Most entries are relative
 * paths such as "userinfo/login", while the entries ending in _H5 and XIEYI are complete
 * addresses. Everything is static, so the values are read without creating an instance.
 */
package com.welmenix.diangong.global;

import com.ta.util.http.AsyncHttpClient;

//网络请求的类
public class GlobalBaseData {

    /**
     * Created once when the class loads and shared by every caller, so settings changed on it
     * affect every request made through it.
     */
    public static AsyncHttpClient httpClient = new AsyncHttpClient();
    /**
     * Ends with a slash, so a relative path such as LOGIN can follow it directly without adding
     * another separator.
     */
    public static final String BASEURL = "http://www.service.example/index.php/";
    public static final String SIGN = "YOUR_SIGN_KEY";
    public static final String HOMEPAGE_BANNER = "find/slider";//首页轮播图
    public static final String HOMEPAGE_LIST = "find/index";//首页列表
    public static final String IDENT_WRITE = "find/findlist";//查勘单填写
    public static final String LOGIN = "userinfo/login";  //登录
    public static final String ELECTRICIAN_BANNER = "img/findbanner";//找电工轮播图
    public static final String APPLY_ELECTRICIAN = "find/reg";//申请成为电工
    public static final String RECOMMEND = "find/rec";//推荐电工
    public static final String SURE_IDENT = "find/apply";//确认查勘
    public static final String IDENT_GET = "find/form";//查勘单查看
    public static final String RIGITER = "account/reg";  //注册
    public static final String RIGITER_CODE = "account/regverify";  //注册验证码
    public static final String FIND_RIGITER = "account/findpwd";  //忘记密码
    public static final String FIND_RIGITER_CODE = "account/findverify";  //忘记密码验证码
    public static final String WODEDINGDAN = "userinfo/appointment";  //我的电工列表
    public static final String PERSONAL_CENTER = "userinfo/center";  //个人中心
    public static final String PERSONAL_MESSAGE = "userinfo/detail";  //个人资料
    public static final String IDENT_LIST = "userinfo/getlist";  //查勘列表
    public static final String IDENT_LIST_DETAIL = "userinfo/listInfo";  //查勘详情
    public static final String DINGDANDETAIL = "userinfo/listInfoe";  //电工详情
    public static final String IDENT_EVALUATE = "userinfo/rate";  //查勘单评价
    /**
     * Holds the same path as IDENT_EVALUATE, so both names reach one endpoint.
     */
    public static final String IDENT_EVALUATION = "userinfo/rate";  //我的评价列表
    public static final String CHANGE_PERSONAL = "userinfo/detailedit";  //修改个人资料
    public static final String CHANGE_PASSWORD = "userinfo/changepwd";  //修改密码
    /**
     * Unlike the relative paths, this carries the full address and, like ARTICLE_H5, ends in a
     * slash so further path text can follow it.
     */
    public static final String VIDEO_H5 = "http://www.service.example/index.php/app/video/";//视频教程H5界面
    public static final String ARTICLE_H5 = "http://www.service.example/index.php/app/article/";//技术知识H5界面
    public static final String ABOUT_DIANGONG_H5 = "http://www.service.example/index.php/app/about";//关于电功
    public static final String XIEYI = "http://www.service.example/index.php/app/term";//用户协议
    public static final String FEEDBACK = "other/advise";//意见反馈
    public static final String VERSION_CHECK = "other/versionCheck";//版本检查
    public static final String SELECT_TiME = "find/picktime";//检查时间
    public static final String SELECT_ELECTRICIAN = "find/showinfo";//找电工选择时间信息
    public static final String APPADDRRESS = "other/getqr";//找电工选择地址
    public static final String ABOUT_H5 = "http://www.service.example/index.php/app/regIntro";//注册界面H5
    public static final String VIDEO = "teaching/videolist";//电工学院视频列表
    public static final String DOCUMENT = "teaching/doclist";//电工学院文档列表
    public static final String VERSION = "other/getversion";//获取版本

}
