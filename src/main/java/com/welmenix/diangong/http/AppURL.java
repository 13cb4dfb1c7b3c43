/*
 * Holds the server base address and the endpoint paths that request code appends to it, together
 * with the signing secret and the shop page address. The paths are grouped by feature: orders for
 * both client and worker, forum posts and social actions, discovery lists, uploads and information
 * pages. Every member is a constant string, so there is no state and no call order.
 */
package com.welmenix.diangong.http;

public class AppURL {
		/**
		 * Paths are joined onto this directly, so BASEURL + GETLIST gives the base followed by
		 * orderapp/getlist; the base already ends with a slash.
		 */
		public  static final String BASEURL = "http://www.app-server.example/index.php/";
		/**
		 * The secret that is appended to the timeline before md5 signing.
		 */
		public static final String SIGN="YOUR_SIGN_SECRET";
		//商城
		public static final String STOREHTML = "http://mall.shop-server.example/zh-cn/";
		
		public static final String GETLIST="orderapp/getlist";
		//猎人端
		public static final String ELECLIST="orderapp/hunterWorkList";
		/**
		 * ELECDetail (workDetail) and ELECDETAIL (showinfo) differ only in letter case but point
		 * to different paths, so they are easy to swap by mistake.
		 */
		public static final String ELECDetail="orderapp/workDetail";
		public static final String SERVICESTART="orderapp/serviceStart";
		public static final String ELECDETAIL="orderapp/showinfo";
		public static final String FORM="orderapp/form";
		//banner轮播图
		public static final String CENTERSLIDER="forumapp/centerSlider";
		
		//联系请求权限
		public static final String APPLYJUDGE="orderapp/applyJudge";
		//接单请求
		public static final String APPLY="orderapp/apply";
		/**
		 * The comment and complaint paths come in pairs, one per side: COMMUSER with COMMHUNTER,
		 * and COMPLAINHUNTER with COMOLAINUSER.
		 */
		public static final String CHECKDONE="orderapp/checkDone";
		public static final String COMMUSER="orderapp/commentUser";
		public static final String COMMHUNTER="orderapp/commentHunter";
		public static final String COMPLAINHUNTER="orderapp/complainHunter";
		public static final String COMOLAINUSER="orderapp/complainUser";
		
		//我的接单
		public static final String ORDERCHECK="orderapp/orderCheck";
		/**
		 * Worker-side actions on an accepted order: cancelling, and refusing, accepting or
		 * proposing a time change.
		 */
		public static final String HUNTERCANCEL="orderapp/hunterCancel";
		public static final String DENYCHANG="orderapp/denyChange";
		public static final String AGREECHANG="orderapp/agreeChange";
		public static final String CHANGTIME="orderapp/changeTime";
		
		//我的订单
		public static final String ORDERSELF="orderapp/orderSelf";
		/**
		 * ORDERSELF lists the user's own orders, and ORDERDETAIL fetches a single one.
		 */
		public static final String ORDERDETAIL="orderapp/orderDetail";
		
		
		//电工帖子列表
		public static final String CARDLISTS="forumapp/lists";
		/**
		 * CARDLISTS lists forum posts, and CARDDETAIL fetches one post.
		 */
		public static final String CARDDETAIL="forumapp/detail";
		//点赞
		public static final String UP="forumapp/up";
		//关注
		public static final String FOCUS="forumapp/focus";
		//我的关注
		public static final String MYFOCUS="forumapp/myFocus";
		//收藏
		public static final String COLLECT="forumapp/collect";
		//我的收藏
		public static final String MYCOLLECT="forumapp/myCollect";
		//评论
		public static final String COMMENT="forumapp/comment";
		//回复
		public static final String COMMENTREPLY="forumapp/commentReply";
		//删除评论
		public static final String DELCOMMENT="forumapp/delComment";		
		//删除帖子
		public static final String DELFORUM="forumapp/delForum";
		//粉丝
		public static final String MYFANS="forumapp/myFans";
		
		//发布
		public static final String PUBLISH="forumapp/publish";
		//我的卡贴
		public static final String MYCARDS="forumapp/myForum";
		
		
		//获取首页热门和帖子列表
		public static final String FINDINDEX="find/index";
		//加载列表
		public static final String HOTLIST="find/hotList";
		
		//照片上传拍照
		public static final String FILEUPLOAD="find/fileUpload";
		/**
		 * There are two upload paths: FILEUPLOAD is under find and UPLOADPHOTO is under orderapp.
		 */
		public static final String UPLOADPHOTO="orderapp/uploadPhoto";
		
		//评分规则
		public static final String INTAGERINFO="other/scoreIntro";
		//日志
		public static final String SCORELOG="orderapp/scoreLog";
		//报名须知法律声明
		public static final String BAOMINGXUZHI="other/regInfo";
		//报名须知法律声明
		public static final String REGISTINFO="other/regIntro";
}
