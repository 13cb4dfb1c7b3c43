/*
 * Builds signed form POSTs for the server endpoints listed here and routes each reply to a
 * listener supplied by the caller. Each request method takes a fresh timeline, derives sign as the
 * MD5 of that timeline followed by SIGN_KEY, and adds its own fields. Most of them then show a
 * loading dialog and hand off to client or upload. Those two post to BASE_URL plus the endpoint
 * path, dismiss the dialog on either outcome, and check that the reply parses as BaseBean JSON.
 * They then pass the raw string back together with an integer code chosen by the request method,
 * so one listener can tell several calls apart. getMSg and getPersontype post directly with their
 * own callbacks and never show or dismiss a dialog.
 */
package com.welmenix.diangong.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.welmenix.diangong.global.Dialogs;
import com.welmenix.diangong.global.MethodTools;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.model.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Every member is static and the only fields are the two constants, so no request state is kept
 * between calls in this class; each call builds its own RequestParams.
 */
public class MyOkHttpClient {

    /**
     * Each endpoint path, such as "forumapp/lists", is appended by plain concatenation, so this
     * value must keep its trailing slash.
     */
    private static final String BASE_URL = "https://api.electrician.example/index.php/";
    // Salt appended to the timeline before hashing it into the request sign
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    /**
     * Posts params as a form to BASE_URL+path and reports back through httpResult. The context
     * both tags the request and supplies the toasts. type is never sent to the server; it is only
     * echoed to ResponceOk, so a screen that issues several calls through one listener can switch
     * on it (setFocus passes 2, setUp 3, setCollect 4).
     */
    public static void client(RequestParams params,String path,final  MyOkHttpResult httpResult, final int type, final Context context) {

        // Tagging with the context groups requests by their originating screen, so OkHttpUtils can
        // cancel them by that tag.
        OkHttpUtils.post(BASE_URL+path)
                .tag(context)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String s) {
                        // Dismissed first, so the dialog closes even when parsing fails below. It
                        // also runs for callers that never showed a dialog, such as getHotFindList
                        // and fileUpload.
                        Dialogs.dismis();
                        try {

                            Log.i("json",""+s);
                            Gson gson = new Gson();

                            // The parsed BaseBean is thrown away. This line only checks that the
                            // reply is JSON that Gson can map onto BaseBean; malformed text throws
                            // into the catch, and then ResponceOk is never reached.
                            gson.fromJson(s, BaseBean.class);
                            // This call sits inside the try, so an exception thrown by the
                            // listener's own handler is also caught and shown as the same
                            // data-error toast.
                            httpResult.ResponceOk(s,type);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The data-error message differs from the network message in onError,
                            // which separates bad replies from failed requests.
                            ToastUtils.showMessage(context,"数据错误");

                        }

                    }

                    @Override
                    public void onError(Request request, Response response, Exception e) {
                        Dialogs.dismis();
                        ToastUtils.showMessage(context,"请检测网络");
                    }
                });

    }
    /**
     * Same flow as client but for MyOkHttpUploadResult, whose ResponceOk also receives what. what
     * is never sent to the server; it is only echoed back, so a caller can match each reply to the
     * call that carried the same value.
     */
    public static void upload(RequestParams params,String path,final  MyOkHttpUploadResult httpResult, final int type, final Context context,final int what) {

        OkHttpUtils.post(BASE_URL+path)
                .tag(context)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String s) {
                        Dialogs.dismis();
                        try {

                            Log.i("json",""+s);
                            Gson gson = new Gson();
                            // Like client, this parse only validates the reply. A failure skips
                            // ResponceOk and falls into the catch.
                            gson.fromJson(s, BaseBean.class);
                            httpResult.ResponceOk(s,type,what);
                        } catch (Exception e) {
                            // On the parse-failure path the dialog is dismissed a second time,
                            // after the dismissal at the top of onResponse.
                            Dialogs.dismis();
                            e.printStackTrace();
                            ToastUtils.showMessage(context,"数据错误");

                        }

                    }

                    @Override
                    public void onError(Request request, Response response, Exception e) {
                        Dialogs.dismis();
                        ToastUtils.showMessage(context,"请检测网络");
                    }
                });

    }



    //传照片s
    public static void fileUpload(MyOkHttpUploadResult httpResult,ArrayList<String> picPaths,Context context,int what) {
        // Sends the listed photos on their own to find/fileUpload and shows no dialog itself. sign
        // is the MD5 of this timeline followed by SIGN_KEY, so both fields must come from the same
        // getTime call; taking a second timestamp would pair the sign with a different timeline
        // value.
        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);

        // Entries equal to "1" are skipped, but the numbering still follows list position. For
        // example, ["a.jpg","1","b.jpg"] posts photo1 and photo3 and no photo2. An empty list
        // posts only timeline and sign.
        for (int i=0;i<picPaths.size();i++){
            int photo=i+1;
            if(!"1".equals(picPaths.get(i))){
                params.put("photo"+photo,new File(picPaths.get(i)));
            }


        }
        // The type code is fixed at 1 here, so concurrent uploads are told apart only by what.
        upload(params,"find/fileUpload",httpResult,1,context,what);



    }


    /**
     * This is the only request method whose endpoint path comes from the caller. It posts nothing
     * beyond timeline and sign.
     */
    public static void getBaoMingXuZhi(final  MyOkHttpResult httpResult, final Context context,String url)
    {
        Dialogs.shows(context,"正在加载中...");
        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);
        client(params,url,httpResult,1,context);

    }

    /**
     * No dialog is shown, yet client still dismisses one on completion. Paging uses the page and
     * pagecount fields, both passed through as strings.
     */
    public static void getHotFindList(final  MyOkHttpResult httpResult,String pagecount,String page,String title, final Context context)
    {

        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);
        params.put("page",page);
        params.put("pagecount",pagecount);
        params.put("title",title);
        client(params,"find/hotList",httpResult,1,context);

    }

    /**
     * Sends the text fields and the photos in one request to forumapp/publish. The same "1"
     * skipping rule as fileUpload applies, so photo numbers keep list positions.
     */
    public static void setPulish(final  MyOkHttpResult httpResult,String userid,String type,String content,String location,ArrayList<String> picPaths, final Context context)
    {
        Dialogs.shows(context,"正在加载中...");
        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);
        params.put("userid",userid);
        params.put("type",type);
        params.put("content",content);
        params.put("location",location);
        for (int i=0;i<picPaths.size();i++){
            int photo=i+1;
            if(!"1".equals(picPaths.get(i))){
                params.put("photo"+photo,new File(picPaths.get(i)));
            }
        }
        client(params,"forumapp/publish",httpResult,1,context);
    }




    /**
     * Shows no dialog. It pages with per and page, whereas the find endpoints use pagecount and
     * page, so these names must match the endpoint being called.
     */
    public static void getCardLists(final  MyOkHttpResult httpResult, String userid, String type,String range,String keyword, String per, String page, final Context context)
    {

        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);
        params.put("userid",userid);
        params.put("type",type);
        params.put("range",range);
        params.put("keyword",keyword);
        params.put("per",per);
        params.put("page",page);
        client(params,"forumapp/lists",httpResult,1,context);

    }


    /**
     * setFocus, setUp, setCollect, setComment and setCommentReply pass codes 2, 3, 4, 5 and 6 in
     * turn. A single listener issuing these forum actions can therefore tell their replies apart;
     * changing a code means updating that listener's switch.
     */
    public static void setFocus(String userid,String type,String forumId,String status, final Context context,final  MyOkHttpResult httpResult)
    {
        Dialogs.shows(context,"正在加载中...");
        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);
        params.put("userid",userid);
        params.put("type",type);
        params.put("forumId",forumId);
        params.put("status",status);
        client(params,"forumapp/focus",httpResult,2,context);
    }

    /**
     * Posts the same four fields as setFocus to forumapp/up, with code 3.
     */
    public static void setUp(String userid,String type,String forumId,String status, final Context context,final  MyOkHttpResult httpResult)
    {
        Dialogs.shows(context,"正在加载中...");
        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);
        params.put("userid",userid);
        params.put("type",type);
        params.put("forumId",forumId);
        params.put("status",status);
        client(params,"forumapp/up",httpResult,3,context);
    }

    /**
     * Posts the same four fields as setFocus to forumapp/collect, with code 4.
     */
    public static void setCollect(String userid,String type,String forumId,String status, final Context context,final  MyOkHttpResult httpResult)
    {
        Dialogs.shows(context,"正在加载中...");
        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);
        params.put("userid",userid);
        params.put("type",type);
        params.put("forumId",forumId);
        params.put("status",status);
        client(params,"forumapp/collect",httpResult,4,context);
    }

    /**
     * Sends content with forumId, while setCommentReply sends content with commentId, so replies
     * target a comment rather than a post.
     */
    public static void setComment(String userid,String type,String forumId,String content, final Context context,final  MyOkHttpResult httpResult)
    {
        Dialogs.shows(context,"正在加载中...");
        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);
        params.put("userid",userid);
        params.put("type",type);
        params.put("forumId",forumId);
        params.put("content",content);
        client(params,"forumapp/comment",httpResult,5,context);
    }

    public static void setCommentReply(String userid,String type,String commentId,String content, final Context context,final  MyOkHttpResult httpResult)
    {
        Dialogs.shows(context,"正在加载中...");
        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);
        params.put("userid",userid);
        params.put("type",type);
        params.put("commentId",commentId);
        params.put("content",content);
        client(params,"forumapp/commentReply",httpResult,6,context);
    }


    /**
     * The post is picked by id, not by forumId as in the action methods above.
     */
    public static void getCardDetail(String userid,String type,String id, final Context context,final  MyOkHttpResult httpResult)
    {
        Dialogs.shows(context,"正在加载中...");
        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);
        params.put("userid",userid);
        params.put("type",type);
        params.put("id",id);
        client(params,"forumapp/detail",httpResult,1,context);
    }


    /**
     * getFocusList, getFansList, getCollectList and getCardsList post the same userid, type, per
     * and page fields with code 1; they differ only in endpoint.
     */
    public static void getFocusList(String userid,String type,String per,String page, final Context context,final  MyOkHttpResult httpResult)
    {
        Dialogs.shows(context,"正在加载中...");
        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);
        params.put("userid",userid);
        params.put("type",type);
        params.put("per",per);
        params.put("page",page);
        client(params,"forumapp/myFocus",httpResult,1,context);
    }
    public static void getFansList(String userid,String type,String per,String page, final Context context,final  MyOkHttpResult httpResult)
    {
        Dialogs.shows(context,"正在加载中...");
        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);
        params.put("userid",userid);
        params.put("type",type);
        params.put("per",per);
        params.put("page",page);
        client(params,"forumapp/myFans",httpResult,1,context);
    }
    public static void getCollectList(String userid,String type,String per,String page, final Context context,final  MyOkHttpResult httpResult)
    {
        Dialogs.shows(context,"正在加载中...");
        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);
        params.put("userid",userid);
        params.put("type",type);
        params.put("per",per);
        params.put("page",page);
        client(params,"forumapp/myCollect",httpResult,1,context);
    }
    public static void getCardsList(String userid,String type,String per,String page, final Context context,final  MyOkHttpResult httpResult)
    {
        Dialogs.shows(context,"正在加载中...");
        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);
        params.put("userid",userid);
        params.put("type",type);
        params.put("per",per);
        params.put("page",page);
        client(params,"forumapp/myForum",httpResult,1,context);
    }

    /**
     * pagecount is fixed at "20", so callers only advance page.
     */
    public static void FindIndexList(String province,String city,String area,String page, final Context context,final  MyOkHttpResult httpResult)
    {
        Dialogs.shows(context,"正在加载中...");
        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);
        params.put("pagecount","20");
        params.put("page",page);
        // TextUtils.isEmpty is true for null and for "", so a blank province, city or area is left
        // out of the form rather than sent empty. With only city set, the form carries city but
        // neither province nor area.
        if(!TextUtils.isEmpty(province)){
            params.put("province",province);
        }
        if(!TextUtils.isEmpty(city)){
            params.put("city",city);
        }
        if(!TextUtils.isEmpty(area)){
            params.put("area",area);
        }
        client(params,"find/index",httpResult,1,context);

    }
    /**
     * Uses the same orderapp/showinfo endpoint as getPersonalDetail, but sends only id and no
     * userid.
     */
    public static void getElecDetail(String id, final Context context,final  MyOkHttpResult httpResult)
    {
        Dialogs.shows(context,"正在加载中...");
        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);
        params.put("id",id);
        client(params,"orderapp/showinfo",httpResult,1,context);
    }
    /**
     * Uses code 2, while getElecDetail and getPersonalDetail use 1, so one listener can handle a
     * detail load and this action together.
     */
    public static void getOrderSelf(String userid,String type,String id, final Context context,final  MyOkHttpResult httpResult)
    {
        Dialogs.shows(context,"正在加载中...");
        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);
        params.put("userid",userid);
        params.put("type",type);
        params.put("id",id);

        client(params,"orderapp/orderSelf",httpResult,2,context);
    }
    /**
     * Sends userid and type to orderapp/form with code 1.
     */
    public static void getType(String userid,String type, final Context context,final  MyOkHttpResult httpResult)
    {
        Dialogs.shows(context,"正在加载中...");
        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);
        params.put("userid",userid);
        params.put("type",type);
        client(params,"orderapp/form",httpResult,1,context);
    }

    /**
     * All eleven caller fields are passed through as strings unchanged. No field is checked or
     * skipped here, unlike the location fields in FindIndexList.
     */
    public static void setYuyue(String userid,String id,String product_type,String phone,String set_province,String set_city,String set_area,String set_detail,String num,String hint,String set_time, final Context context,final  MyOkHttpResult httpResult)
    {
        Dialogs.shows(context,"正在加载中...");
        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);
        params.put("userid",userid);
        params.put("id",id);
        params.put("product_type",product_type);
        params.put("phone",phone);
        params.put("set_province",set_province);
        params.put("set_city",set_city);
        params.put("set_area",set_area);
        params.put("set_detail",set_detail);
        params.put("num",num);
        params.put("hint",hint);
        params.put("set_time",set_time);
        client(params,"orderapp/apply",httpResult,2,context);
    }


    /**
     * getList and getElecList post identical fields and differ only in endpoint, orderapp/getlist
     * versus orderapp/hunterWorkList.
     */
    public static void getList(String userid,String pagecount,String page,String type, final Context context,final  MyOkHttpResult httpResult)
    {
        Dialogs.shows(context,"正在加载中...");
        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);
        params.put("userid",userid);
        params.put("pagecount",pagecount);
        params.put("page",page);
        params.put("type",type);

         client(params,"orderapp/getlist",httpResult,1,context);
    }
    public static void getElecList(String userid,String pagecount,String page,String type, final Context context,final  MyOkHttpResult httpResult)
    {
        Dialogs.shows(context,"正在加载中...");
        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);
        params.put("userid",userid);
        params.put("pagecount",pagecount);
        params.put("page",page);
        params.put("type",type);

         client(params,"orderapp/hunterWorkList",httpResult,1,context);
    }
    /**
     * getUserDeatail and getElecDeatail post the same userid and order_id and differ only in
     * endpoint, orderDetail versus workDetail.
     */
    public static void getUserDeatail(String userid,String order_id, final Context context,final  MyOkHttpResult httpResult)
    {
        Dialogs.shows(context,"正在加载中...");
        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);
        params.put("userid",userid);
        params.put("order_id",order_id);
        client(params,"orderapp/orderDetail",httpResult,1,context);
    }
    public static void getElecDeatail(String userid,String order_id, final Context context,final  MyOkHttpResult httpResult)
    {
        Dialogs.shows(context,"正在加载中...");
        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);
        params.put("userid",userid);
        params.put("order_id",order_id);
        client(params,"orderapp/workDetail",httpResult,1,context);
    }

    /**
     * Code 2 marks the reply as a time change rather than a load.
     */
    public static void setOrderTime(String userid,String order_id,String time, final Context context,final  MyOkHttpResult httpResult)
    {
        Dialogs.shows(context,"正在加载中...");
        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);
        params.put("userid",userid);
        params.put("order_id",order_id);
        params.put("time",time);
        client(params,"orderapp/changeTime",httpResult,2,context);
    }
    /**
     * Accepts any List, not only ArrayList. The "1" entries are skipped and photo numbers keep
     * list positions, so photo1 may be absent while photo2 is present.
     */
    public static void setCancelOrder(String userid,String order_id,String content,List<String> picPaths, final Context context,final  MyOkHttpResult httpResult)
    {
        Dialogs.shows(context,"正在加载中...");
        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);
        params.put("userid",userid);
        params.put("order_id",order_id);
        params.put("content",content);
        for (int i=0;i<picPaths.size();i++){
            int photo=i+1;
            if(!"1".equals(picPaths.get(i))){
                params.put("photo"+photo,new File(picPaths.get(i)));
            }
        }
        client(params,"orderapp/hunterCancel",httpResult,1,context);
    }
    /**
     * Code 2 here, code 3 in setAgree, code 4 in setDisAgree and code 5 in setuploadPhoto let one
     * order screen tell these actions apart.
     */
    public static void setService(String userid,String order_id, final Context context,final  MyOkHttpResult httpResult)
    {
        Dialogs.shows(context,"正在加载中...");
        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);
        params.put("userid",userid);
        params.put("order_id",order_id);
        client(params,"orderapp/serviceStart",httpResult,2,context);
    }
    /**
     * setAgree and setDisAgree post identical fields; only the endpoint and the code (3 versus 4)
     * differ.
     */
    public static void setAgree(String userid,String order_id, final Context context,final  MyOkHttpResult httpResult)
    {
        Dialogs.shows(context,"正在加载中...");
        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);
        params.put("userid",userid);
        params.put("order_id",order_id);
        client(params,"orderapp/agreeChange",httpResult,3,context);
    }
    public static void setDisAgree(String userid,String order_id, final Context context,final  MyOkHttpResult httpResult)
    {
        Dialogs.shows(context,"正在加载中...");
        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);
        params.put("userid",userid);
        params.put("order_id",order_id);
        client(params,"orderapp/denyChange",httpResult,4,context);
    }
    /**
     * Sends photos only, under the same position-numbered photoN names as the other upload
     * methods.
     */
    public static void setuploadPhoto(String userid,String order_id,List<String> picPaths, final Context context,final  MyOkHttpResult httpResult)
    {
        Dialogs.shows(context,"正在加载中...");
        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);
        params.put("userid",userid);
        params.put("order_id",order_id);
        for (int i=0;i<picPaths.size();i++){
            int photo=i+1;
            if(!"1".equals(picPaths.get(i))){
                params.put("photo"+photo,new File(picPaths.get(i)));
            }
        }
        client(params,"orderapp/uploadPhoto",httpResult,5,context);
    }

    /**
     * star and comment are passed through as strings; no range check on star happens here.
     */
    public static void setCommentUser(String userid,String order_id,String star,String comment, final Context context,final  MyOkHttpResult httpResult)
    {
        Dialogs.shows(context,"正在加载中...");
        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);
        params.put("userid",userid);
        params.put("order_id",order_id);
        params.put("star",star);
        params.put("comment",comment);

        client(params,"orderapp/commentUser",httpResult,6,context);
    }

    /**
     * Uses code 1, the same code the load methods pass, so a listener that also loads data cannot
     * tell this reply apart by code alone.
     */
    public static void setComplainUser(String userid,String order_id,String content,List<String> picPaths, final Context context,final  MyOkHttpResult httpResult)
    {
        Dialogs.shows(context,"正在加载中...");
        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);
        params.put("userid",userid);
        params.put("order_id",order_id);
        params.put("content",content);
        for (int i=0;i<picPaths.size();i++){
            int photo=i+1;
            if(!"1".equals(picPaths.get(i))){
                params.put("photo"+photo,new File(picPaths.get(i)));
            }
        }
        client(params,"orderapp/complainUser",httpResult,1,context);
    }



    /**
     * Posts userid and order_id to orderapp/orderCheck with code 3.
     */
    public static void setCheck(String userid,String order_id, final Context context,final  MyOkHttpResult httpResult)
    {
        Dialogs.shows(context,"正在加载中...");
        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);
        params.put("userid",userid);
        params.put("order_id",order_id);
        client(params,"orderapp/orderCheck",httpResult,3,context);
    }

    /**
     * Follows the same photo rules as setComplainUser but uses a different endpoint and code 4.
     */
    public static void setComplainHunter(String userid,String order_id,String content,List<String> picPaths, final Context context,final  MyOkHttpResult httpResult)
    {
        Dialogs.shows(context,"正在加载中...");
        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);
        params.put("userid",userid);
        params.put("order_id",order_id);
        params.put("content",content);
        for (int i=0;i<picPaths.size();i++){
            int photo=i+1;
            if(!"1".equals(picPaths.get(i))){
                params.put("photo"+photo,new File(picPaths.get(i)));
            }
        }
        client(params,"orderapp/complainHunter",httpResult,4,context);
    }
    /**
     * Uses code 4, the same as setComplainHunter and getScore, so replies from these calls share a
     * code within one listener.
     */
    public static void setCommentHunter(String userid,String order_id,String star,String comment, final Context context,final  MyOkHttpResult httpResult)
    {
        Dialogs.shows(context,"正在加载中...");
        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);
        params.put("userid",userid);
        params.put("order_id",order_id);
        params.put("star",star);
        params.put("comment",comment);
        client(params,"orderapp/commentHunter",httpResult,4,context);
    }
    /**
     * Pages with pagecount and page, like the order lists, and filters by type.
     */
    public static void getScore(String userid,String type,String pagecount,String page, final Context context,final  MyOkHttpResult httpResult)
    {
        Dialogs.shows(context,"正在加载中...");
        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);
        params.put("userid",userid);
        params.put("type",type);
        params.put("pagecount",pagecount);
        params.put("page",page);
        client(params,"orderapp/scoreLog",httpResult,4,context);
    }

    /**
     * Code 3 is echoed back with the user-centre reply.
     */
    public static void getCenter(String userid, final Context context,final  MyOkHttpResult httpResult)
    {
        Dialogs.shows(context,"正在加载中...");
        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);
        params.put("userid",userid);
        client(params,"userinfo/center",httpResult,3,context);
    }


    /**
     * Bypasses client and shows no dialog. It overrides only onResponse, so failure handling is
     * left to StringCallback's own onError, and neither httpResult nor a toast is triggered from
     * here on a network failure.
     */
    public static void getMSg(String userid, String type,final Context context,final  MyOkHttpResult httpResult)
    {
        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);
        params.put("userid",userid);
        params.put("type",type);
        OkHttpUtils.post(BASE_URL+"orderapp/checkDone")
                .tag(context)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String s) {
                        try {

                            Log.i("json",""+s);
                            Gson gson = new Gson();
                            gson.fromJson(s, BaseBean.class);
                            // The code is fixed at 1 because this method has no type parameter for
                            // the listener.
                            httpResult.ResponceOk(s,1);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showMessage(context,"数据错误");
                        }
                    }
                });
    }



    /**
     * Bypasses client in the same way as getMSg, with no dialog and no onError override. The reply
     * is reported with the fixed code 3.
     */
    public static void getPersontype(String userid, final Context context,final  MyOkHttpResult httpResult)
    {
        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);
        params.put("userid",userid);
        OkHttpUtils.post(BASE_URL+"orderapp/applyJudge")
                .tag(context)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String s) {
                        try {

                            Log.i("json",""+s);
                            Gson gson = new Gson();
                            gson.fromJson(s, BaseBean.class);
                            httpResult.ResponceOk(s,3);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showMessage(context,"数据错误");
                        }
                    }
                });
    }
    /**
     * Field order in the form has no effect on sign, which covers only timeline and SIGN_KEY.
     */
    public static void delCards(String userid,String type,String id, final Context context,final  MyOkHttpResult httpResult)
    {
        Dialogs.shows(context,"正在加载中...");
        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);
        params.put("id",id);
        params.put("userid",userid);
        params.put("type",type);
        client(params,"forumapp/delForum",httpResult,3,context);
    }

    /**
     * Shares code 3 with delCards, so a listener that issues both must know which one it started.
     */
    public static void delComment(String userid,String type,String id, final Context context,final  MyOkHttpResult httpResult)
    {
        Dialogs.shows(context,"正在加载中...");
        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);
        params.put("id",id);
        params.put("userid",userid);
        params.put("type",type);
        client(params,"forumapp/delComment",httpResult,3,context);
    }

    /**
     * eid is posted under both "eid" and "id", so the shared orderapp/showinfo endpoint receives
     * the key that getElecDetail also sends.
     */
    public static void getPersonalDetail(String userid,String eid, final Context context,final  MyOkHttpResult httpResult)
    {
        Dialogs.shows(context,"正在加载中...");
        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);
        params.put("userid",userid);
        params.put("eid",eid);
        params.put("id",eid);
        client(params,"orderapp/showinfo",httpResult,1,context);
    }

    /**
     * Sends only timeline and sign, and shows the loading dialog, which client dismisses on either
     * outcome.
     */
    public static void getVersionCheck( final Context context,final  MyOkHttpResult httpResult)
    {
        Dialogs.shows(context,"正在加载中...");
        String timeline = MethodTools.getTime();
        String sign=MethodTools.md5(timeline+SIGN_KEY);
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",sign);
        client(params,"other/versionCheck",httpResult,1,context);
    }
}
