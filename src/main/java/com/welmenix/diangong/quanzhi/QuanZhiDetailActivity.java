/*
 * Shows one circle post with its author, text, photos and a web page of comments, and lets the
 * user follow the author, like, collect, share, comment and reply. onCreate reads the user and
 * post id, builds the list header, then requests the detail. Server replies come back through
 * ResponceOk, whose type argument picks the branch that updates the header and the status fields.
 * Those status strings are seeded from the loaded detail and flipped on success, so they decide
 * what the next follow or collect request sends. Links tapped in the comment page open a user
 * page, a delete dialog for the user's own comment, or reply mode.
 */
package com.welmenix.diangong.quanzhi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.CardDetailBean;
import com.welmenix.diangong.global.MethodTools;
import com.welmenix.diangong.global.Share;
import com.welmenix.diangong.http.BaseBean;
import com.welmenix.diangong.http.MyOkHttpClient;
import com.welmenix.diangong.http.MyOkHttpResult;
import com.welmenix.diangong.myview.GlideCircleTransform;
import com.welmenix.diangong.myview.MyNoScrolGridView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 圈子详情
 */

public class QuanZhiDetailActivity extends Activity implements View.OnClickListener, MyOkHttpResult {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.title_center)
    TextView titleCenter;
    @Bind(R.id.top_backgroud)
    RelativeLayout topBackgroud;
    @Bind(R.id.top_right)
    ImageView topRight;
    @Bind(R.id.rel_back)
    LinearLayout relBack;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.rel_s)
    RelativeLayout relS;
    @Bind(R.id.comment_et)
    EditText commentEt;
    @Bind(R.id.send_tv)
    TextView sendTv;

    @Bind(R.id.lv)
    ListView lv;
    /**
     * Inflated in initView and added to lv as its header. Every detail widget below lives in it,
     * not in the activity layout.
     */
    View headview;
    ImageView headImg, image, guanzhuIv, zanIv, shoucangIv;
    TextView name, personType, xingji, locationTv, time, zanTv, shoucangTv, guanzhuTv, content;
    MyNoScrolGridView gridView;
    LinearLayout zanLl, pinglunLl, shoucangLl, guanzhuLl, listLl, pinglun;
    RelativeLayout tuijianRl;
    String type = "";//TYPE=1，普通用户；TYPE=2，电工；
    String userid = "";
    String id = "";//帖子id
    CardDetailBean bean = null;
    /**
     * Seeded from isfocus in ResponceOk, where 0 gives "1" and any other value gives "2". It is
     * flipped after each successful follow reply.
     */
    String statusAttention = "1";//自己关注1 取消关注2
    /**
     * Seeded from iscollect the same way and flipped after each successful collect reply.
     */
    String statusCollect = "1";//收藏1 取消收藏2
    /**
     * Not reassigned in the shown code, so every like request sends "1".
     */
    String statusZan = "1";//点赞1 取消点赞 2
    public static QuanZhiDetailActivity instance = null;
    /**
     * Set from a tapped comment link. send_tv passes it to setCommentReply while reply is 2.
     */
    public String replyCommentId = "";//回复评论时的id
    public int reply = 1;//1，发表评论；2，回复评价；
    WebView webView;
    /**
     * These three are filled on each detail load. Until then, sharing passes these empty strings.
     */
    String url = "";//分享的详情地址
    String shareContent = "";//分享的内容
    String shareurl = "";//分享的图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_q_z_detail);
        // Binding must come before initView, because initView touches the bound fields.
        ButterKnife.bind(this);
        // Static reference to the latest instance, set on every create so other screens can reach
        // this one, and dropped when that one is destroyed.
        instance = this;
        // initData must come before getCardDetail, because the request sends userid, type and id.
        initData();
        initView();
        getCardDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the reference only while it still points at this activity. Destroying an older
        // copy after a newer one was created therefore keeps the newer reference.
        if (instance == this) {
            instance = null;
        }
    }

    private void initData() {
        // The stored user type and id are sent with every request below.
        type = MethodTools.getSharePreference(this).getType();
        userid = MethodTools.getSharePreference(this).getUserid();
        // Post id from the launching intent; it is null if the extra is absent.
        id = getIntent().getStringExtra("id");
    }

    private void initView() {
        titleCenter.setText("详情");
        relS.setVisibility(View.VISIBLE);
        topRight.setImageResource(R.mipmap.myshare1);
        topBackgroud.setBackgroundColor(getResources().getColor(R.color.top));
        // Inflated with no parent so the ListView can own it as a header.
        headview = getLayoutInflater().inflate(R.layout.layout_headview_quanzi, null);
        headImg = (ImageView) headview.findViewById(R.id.headImg);
        name = (TextView) headview.findViewById(R.id.name);
        personType = (TextView) headview.findViewById(R.id.personType);
        xingji = (TextView) headview.findViewById(R.id.xingji);
        guanzhuTv = (TextView) headview.findViewById(R.id.guanzhu_tv);
        guanzhuIv = (ImageView) headview.findViewById(R.id.guanzhu_iv);
        guanzhuLl = (LinearLayout) headview.findViewById(R.id.guanzhu_ll);
        image = (ImageView) headview.findViewById(R.id.image);
        gridView = (MyNoScrolGridView) headview.findViewById(R.id.gridView);
        locationTv = (TextView) headview.findViewById(R.id.location_tv);
        time = (TextView) headview.findViewById(R.id.time);
        zanIv = (ImageView) headview.findViewById(R.id.zan_iv);
        zanTv = (TextView) headview.findViewById(R.id.zan_tv);
        zanLl = (LinearLayout) headview.findViewById(R.id.zan_ll);
        shoucangIv = (ImageView) headview.findViewById(R.id.shoucang_iv);
        shoucangTv = (TextView) headview.findViewById(R.id.shoucang_tv);
        shoucangLl = (LinearLayout) headview.findViewById(R.id.shoucang_ll);
        content = (TextView) headview.findViewById(R.id.content);
        tuijianRl = (RelativeLayout) headview.findViewById(R.id.tuijian_rl);
        pinglunLl = (LinearLayout) headview.findViewById(R.id.pinglun_ll);
        pinglun = (LinearLayout) headview.findViewById(R.id.pinglun);


        webView = (WebView) headview.findViewById(R.id.webview);
        // Intercepts every link clicked in the comment page. Returning true at the end stops the
        // WebView from navigating on its own.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("http://name/")) {
                    String id = "", type = "";
                    String base = url.replace("http://name/", "");
                    String[] segments = base.split("/");
                    for (int i = 0; i < segments.length; i++) {
                        if (i == 0) {
                            id = segments[i];
                        }
                        if (i == 1) {
                            type = segments[i];
                        }
                    }
                    Intent intent = new Intent(getApplication(), TaActivity.class);
                    intent.putExtra("userid", id);
                    intent.putExtra("type", type);
                    startActivity(intent);
                } else if (url.contains("http://content/")) {
                    String id = "", mycontent = "", delusrid = "", deltype = "";
                    String base = url.replace("http://content/", "");
                    String[] segments = base.split("/");
                    for (int i = 0; i < segments.length; i++) {
                        if (i == 0) {
                            id = segments[i];
                        }
                        if (i == 1) {
                            delusrid = segments[i];
                        }
                        if (i == 2) {
                            deltype = segments[i];
                        }
                        if (i == 3) {
                            mycontent = segments[i];
                            try {
                                mycontent = URLDecoder.decode(mycontent, "utf-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // If the comment's author id equals the current user, the link offers
                    // deletion. Otherwise it switches the input into reply mode.
                    if (userid.equals(delusrid)) {
                        //删除自己的评论
                        AlertDialog.Builder builder = new AlertDialog.Builder(QuanZhiDetailActivity.this);
                        // Copies are needed because the loop reassigns the originals, so the
                        // anonymous listener cannot capture those.
                        String finalDelusrid = delusrid;
                        String finalDeltype = deltype;
                        String finalId = id;
                        builder.setTitle("删除").setMessage("确定删除评论吗")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                MyOkHttpClient.delComment(finalDelusrid, finalDeltype, finalId, QuanZhiDetailActivity.this, new MyOkHttpResult() {
                                    @Override
                                    public void ResponceOk(String json, int type) {
                                        Gson gson = new Gson();
                                        BaseBean baseBean = gson.fromJson(json, BaseBean.class);
                                        // On success the detail is reloaded so the comment page
                                        // reflects the deletion. Either way the server message is
                                        // shown.
                                        if (baseBean.getReturn_code() == 0) {
                                            Toast.makeText(getApplication(), baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                                            getCardDetail();
                                        } else {
                                            Toast.makeText(getApplication(), baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        }).show();
                    } else {
                        //回复别人的评论
                        replyCommentId = id;
                        // The hint shows the replied text, and a send then routes to
                        // setCommentReply with replyCommentId.
                        reply = 2;
                        commentEt.setText("");
                        commentEt.setHint("回复：" + mycontent);
                        showInput();
                    }
                } else {
                    // Any other link is loaded into the same view.
                    view.loadUrl(url);
                }
                return true;
            }
        });
        // The header is added before setAdapter, which older platform versions require. With a
        // null adapter the header is the list's whole content.
        lv.addHeaderView(headview);
        lv.setAdapter(null);
        relBack.setOnClickListener(this);
        guanzhuLl.setOnClickListener(this);
        shoucangLl.setOnClickListener(this);
        zanLl.setOnClickListener(this);
        sendTv.setOnClickListener(this);
        pinglunLl.setOnClickListener(this);
        relS.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_back://返回
                finish();
                break;
            case R.id.rel_s://分享
                // Before the detail loads, url, shareContent and shareurl are still empty strings.
                Share.getInstance().showShare1(this, "找电工网", url, shareContent, shareurl, url, "", url);
                break;
            case R.id.guanzhu_ll://关注ta
                setAttention();
                break;
            case R.id.zan_ll://点赞
                setZan();
                break;
            case R.id.shoucang_ll://收藏
                setCollect();
                break;
            case R.id.pinglun_ll://评论
                // Switches back to plain comment mode and drops any pending reply target.
                reply = 1;
                commentEt.setHint("评论：");
                showInput();
                break;
            case R.id.send_tv://发表评论或回复
                // Only an empty field is rejected, so whitespace-only text is still sent.
                if (TextUtils.isEmpty(commentEt.getText().toString())) {
                    Toast.makeText(this, "评论或回复内容不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    if (reply == 1) {
                        setComment();
                    } else {
                        setCommentReply();
                    }
                }
                break;
        }
    }

    @Override
    public void ResponceOk(String json, int type) {
        Gson gson = new Gson();
        if (type == 1) {
            // The whole bean is kept because the click listeners below and the like branch read it
            // later.
            bean = gson.fromJson(json, CardDetailBean.class);
            Glide.with(this).load(bean.getData().getThumb()).error(R.mipmap.headimageview).transform(new GlideCircleTransform(this)).into(headImg);//头像
            name.setText(bean.getData().getName());//设置名字
            shareContent = bean.getData().getSharecontent();
            shareurl = bean.getData().getSharephoto();
            // Any type other than "1", including null, shows the second label.
            if ("1".equals(bean.getData().getType())) {//1：普通用户；2：电工；
                personType.setText("用户");
            } else {
                personType.setText("电工");
            }
            // A null or empty comment URL leaves the web view showing whatever it last loaded.
            if (!TextUtils.isEmpty(bean.getData().getCommenturl())) {
                webView.loadUrl(bean.getData().getCommenturl());
            }
            url = bean.getData().getUrl();
            xingji.setText(bean.getData().getStar() + "星");//星级
            if (bean.getData().getIsfocus() == 1) {//是否关注
                guanzhuIv.setImageResource(R.mipmap.guanzhutrue);
                guanzhuTv.setText("已关注");
            } else {
                guanzhuIv.setImageResource(R.mipmap.guanzhufalse);
                guanzhuTv.setText("关注TA");
            }
            locationTv.setText(bean.getData().getLocation());//位置
            String mytime = MethodTools.getStrTime(bean.getData().getTimeline());
            time.setText(mytime);
            if (bean.getData().getIsup() == 1) {
                zanIv.setImageResource(R.mipmap.zantrue);
            } else {
                zanIv.setImageResource(R.mipmap.zanfalse);
            }
            zanTv.setText(bean.getData().getUp() + "");
            if (bean.getData().getIscollect() == 1) {
                shoucangIv.setImageResource(R.mipmap.collect);
                shoucangTv.setText("已收藏");
            } else {
                shoucangIv.setImageResource(R.mipmap.uncollect);
                shoucangTv.setText("收藏");
            }
            content.setText(bean.getData().getContent());
            // Only the string "1" shows the recommended badge; anything else hides it.
            if ("1".equals(bean.getData().getFlag())) {//是否推荐
                tuijianRl.setVisibility(View.VISIBLE);
            } else {
                tuijianRl.setVisibility(View.GONE);
            }
            // A null list hides both views, and one photo uses the single image. Any other count,
            // including an empty list, uses the grid.
            if (bean.getData().getPhoto() == null) {
                image.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
            } else if (bean.getData().getPhoto().size() == 1) {
                image.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
                Glide.with(this).load(bean.getData().getPhoto().get(0)).centerCrop().into(image);
            } else {
                image.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                gridView.setAdapter(new GridViewImgAdapter(this, bean.getData().getPhoto()));
            }
            // Example: isfocus 0 gives "1", so the next follow tap asks to follow. isfocus 1 gives
            // "2", so it asks to cancel.
            if (bean.getData().getIsfocus() == 0) {
                statusAttention = "1";
            } else {
                statusAttention = "2";
            }
            if (bean.getData().getIscollect() == 0) {
                statusCollect = "1";
            } else {
                statusCollect = "2";
            }
            // These listeners are replaced on every load and read bean only when clicked, so after
            // a reload they use the newest photos and author.
            image.setOnClickListener(new View.OnClickListener() {//显示图片
                @Override
                public void onClick(View v) {
                    List<String> imgUrls = new ArrayList<String>();
                    imgUrls.addAll(bean.getData().getPhoto());
                    ImagePagerActivity.imageSize = new ImageSize(v.getMeasuredWidth(), v.getMeasuredHeight());
                    ImagePagerActivity.startImagePagerActivity(QuanZhiDetailActivity.this, imgUrls, 0);
                }
            });
            /*
                点击监听
             */
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {//显示图片
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    List<String> imgUrls = new ArrayList<String>();
                    imgUrls.addAll(bean.getData().getPhoto());
                    ImagePagerActivity.imageSize = new ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                    ImagePagerActivity.startImagePagerActivity(QuanZhiDetailActivity.this, imgUrls, position);
                }
            });
            /*
              点击监听
             */
            headImg.setOnClickListener(new View.OnClickListener() {//进入发帖人主页
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplication(), TaActivity.class);
                    intent.putExtra("userid", bean.getData().getUserid());
                    intent.putExtra("type", bean.getData().getType());
                    startActivity(intent);
                }
            });
        } else if (type == 2) {//关注
            BaseBean baseBean = gson.fromJson(json, BaseBean.class);
            if (baseBean.getReturn_code() == 0) {
                // Success flips the state: "1" becomes "2" with the followed look, and "2" becomes
                // "1" with the plain look. A failure keeps the state and shows the server message.
                if ("1".equals(statusAttention)) {
                    statusAttention = "2";
                    guanzhuIv.setImageResource(R.mipmap.guanzhuisttrue);
                    guanzhuTv.setText("已关注");
                } else {
                    statusAttention = "1";
                    guanzhuIv.setImageResource(R.mipmap.guanzhufalse);
                    guanzhuTv.setText("关注TA");
                }
            } else {
                Toast.makeText(this, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (type == 3) {//点赞
            BaseBean baseBean = gson.fromJson(json, BaseBean.class);
            if (baseBean.getReturn_code() == 0) {
                // The shown count is the loaded count plus one, and bean is not changed, so the
                // loaded count stays the base until the next detail load. Example: up 5 shows 6.
                int up = bean.getData().getUp();
                zanIv.setImageResource(R.mipmap.zantrue);
                up++;
                zanTv.setText(up + "");
            } else {
                Toast.makeText(this, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (type == 4) {//收藏
            BaseBean baseBean = gson.fromJson(json, BaseBean.class);
            if (baseBean.getReturn_code() == 0) {
                // Success flips statusCollect and the collect look as in the follow branch. A
                // failure only shows the message.
                if ("1".equals(statusCollect)) {
                    statusCollect = "2";
                    shoucangIv.setImageResource(R.mipmap.collect);
                    shoucangTv.setText("已收藏");
                } else {
                    statusCollect = "1";
                    shoucangIv.setImageResource(R.mipmap.uncollect);
                    shoucangTv.setText("收藏");
                }
            } else {
                Toast.makeText(this, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (type == 5) {
            BaseBean baseBean = gson.fromJson(json, BaseBean.class);
            // Success resets to comment mode, clears the input and reloads the detail so the
            // comment page shows the new entry.
            if (baseBean.getReturn_code() == 0) {
                reply = 1;
                commentEt.setText("");
                commentEt.setHint("");
                getCardDetail();
            } else {
                Toast.makeText(this, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (type == 6) {
            BaseBean baseBean = gson.fromJson(json, BaseBean.class);
            if (baseBean.getReturn_code() == 0) {
                // Unlike branch 5, this leaves reply at 2. The next send therefore still goes to
                // setCommentReply with the same replyCommentId until the comment button resets it.
                reply = 2;
                commentEt.setText("");
                commentEt.setHint("");
                getCardDetail();
            } else {
                Toast.makeText(this, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * 获取圈子详情
     */
    public void getCardDetail() {
        // The activity is passed twice, once where a context is taken and once as the
        // MyOkHttpResult whose ResponceOk handles the reply.
        MyOkHttpClient.getCardDetail(userid, type, id, QuanZhiDetailActivity.this, QuanZhiDetailActivity.this);

    }

    /**
     * 关注ta
     */
    public void setAttention() {
        // Sends the current statusAttention, so the action depends on the last detail load or the
        // last successful toggle.
        MyOkHttpClient.setFocus(userid, type, id, statusAttention, this, this);
    }

    /**
     * 收藏
     */
    public void setCollect() {
        MyOkHttpClient.setCollect(userid, type, id, statusCollect, this, this);
    }

    /**
     * 点赞
     */
    public void setZan() {
        MyOkHttpClient.setUp(userid, type, id, statusZan, this, this);
    }

    /**
     * 评论
     */
    public void setComment() {
        // Comments on the post id, whereas setCommentReply targets replyCommentId instead.
        MyOkHttpClient.setComment(userid, type, id, commentEt.getText().toString(), this, this);
    }

    /**
     * 回复
     */
    public void setCommentReply() {
        MyOkHttpClient.setCommentReply(userid, type, replyCommentId, commentEt.getText().toString(), this, this);
    }

    /**
     * 弹出输入法
     */
    public void showInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput hides the keyboard if it is already showing, so this opens the keyboard
        // only when it is hidden.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
