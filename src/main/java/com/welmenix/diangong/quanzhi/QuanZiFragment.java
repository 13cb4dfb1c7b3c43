/*
 * Shows a paged list of posts, filtered by range or keyword, fetched from the server ten at a time
 * and appended to one shared list. onCreateView binds the views, reads userid and type from shared
 * preferences, wires up the adapter, swipe refresh and click listeners, builds the range popup and
 * requests the first page. Every reload path (pull to refresh, a popup choice, a search) resets
 * page to 1 and clears list before calling getCards, because ResponceOk only appends. Loading more
 * increments page instead.
 */
package com.welmenix.diangong.quanzhi;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welmenix.diangong.MainActivity;
import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.CardsBean;
import com.welmenix.diangong.global.Dialogs;
import com.welmenix.diangong.global.MethodTools;
import com.welmenix.diangong.http.MyOkHttpClient;
import com.welmenix.diangong.http.MyOkHttpResult;
import com.welmenix.diangong.myview.MyNoScrolListview;
import com.google.gson.Gson;

import java.util.ArrayList;

public class QuanZiFragment extends Fragment implements MyOkHttpResult{
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.rel_back)
    LinearLayout relBack;
    @Bind(R.id.title_center)
    TextView titleCenter;
    @Bind(R.id.top_right)
    ImageView topRight;
    @Bind(R.id.rel_s)
    RelativeLayout relS;
    @Bind(R.id.top_backgroud)
    RelativeLayout topBackgroud;
    @Bind(R.id.title_rl)
    RelativeLayout titleRl;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.myNoScrolListview)
    MyNoScrolListview myNoScrolListview;
    @Bind(R.id.viewgroup)
    LinearLayout viewgroup;
    @Bind(R.id.seach_et)
    EditText seachEt;
    @Bind(R.id.id_swipe_ly)
    SwipeRefreshLayout idSwipeLy;
    /**
     * listview sits inside popupView, not the fragment layout, so ButterKnife does not bind it and
     * initView looks it up by hand.
     */
    ListView listview;

    /**
     * Set in onCreateView to the fragment whose view was created last.
     */
    public static QuanZiFragment instance=null;
    QuanZhiAdapter adapter;
    String userid = "";
    String type = "";
    /**
     * Starts at "1". The popup's rows 0, 1 and 2 set it to "1", "2" and "3".
     */
    String range = "1";
    /**
     * Page numbers start at 1. Each onLoad adds one, so after two loads from a fresh start the
     * next request asks for page 3.
     */
    int page = 1;
    /**
     * Kept across onLoad so that later pages use the same search. Choosing a range in the popup
     * resets it to empty.
     */
    String keyword="";
    ArrayList<CardsBean.DataEntity> list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_quanzhi, null);
        // popupView has to be inflated before initView runs, because initView finds listview
        // inside it.
        popupView = inflater.inflate(R.layout.layout_listview_item, null);
        ButterKnife.bind(this, view);
        instance = this;
        // initData must run before initView because the adapter is built on list, which initData
        // creates. addListener in turn needs the listview that initView looks up.
        initData();
        initView();
        addListener();
        // mpopupWindow is read only inside click handlers, so it can be built after addListener
        // has set them up.
        initPopupWindow(popupView);
        Dialogs.shows(getActivity(), "正在加载中...");
        getCards();
        return view;
    }

    private void initData() {
        list = new ArrayList<>();
        type = MethodTools.getSharePreference(getActivity()).getType();
        userid = MethodTools.getSharePreference(getActivity()).getUserid();
    }

    private void initView() {
        titleCenter.setText("圈子");
        relS.setVisibility(View.VISIBLE);
        topBackgroud.setBackgroundColor(getResources().getColor(R.color.top));
        adapter = new QuanZhiAdapter(getActivity(), list);
        lv.setAdapter(adapter);
        listview = (ListView) popupView.findViewById(R.id.listview);
        listview.setAdapter(new TextAdapter(getActivity()));
        MethodTools.SwipeRefreshUtil(idSwipeLy, lv, new MethodTools.OnSwipeRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops at once instead of waiting for the response. Clearing list
                // before getCards keeps the new page 1 from being appended after the old rows.
                idSwipeLy.setRefreshing(false);
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                getCards();
            }

            @Override
            public void onLoad() {
                page++;
                getCards();
            }
        });
    }

    private void addListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mpopupWindow.dismiss();
                // Any index other than 0, 1 or 2 keeps the current range and title but still
                // reloads from page 1.
                if (i == 0) {
                    range = "1";
                    titleCenter.setText("所有帖子");
                } else if (i == 1){
                    range = "2";
                    titleCenter.setText("查看推荐贴");
                } else if (i == 2){
                    range = "3";
                    titleCenter.setText("只看关注的人");
                }
                page=1;
                list.clear();
                adapter.notifyDataSetChanged();
                // Choosing a range drops any search keyword, so the new list is fetched without
                // it.
                keyword="";
                getCards();
            }
        });
        relBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks MainActivity's static instance to select index 0.
                MainActivity.instance.setSelect(0);
            }
        });
        titleRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupWindow();
            }
        });
        relS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), FaBuActivity.class));
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The post id is read from list at the clicked position and sent to the detail
                // screen as the "id" extra.
                startActivity(new Intent(getActivity(), QuanZhiDetailActivity.class).putExtra("id",list.get(i).getId()));
            }
        });
        seachEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                if (keyCode == KeyEvent.KEYCODE_ENTER ||keyCode == KeyEvent.KEYCODE_SEARCH) {
                    // Only ACTION_DOWN starts the search, so one key press sends one request. The
                    // matching key-up falls through to handled = false.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        page=1;
                        list.clear();
                        adapter.notifyDataSetChanged();
                        keyword = seachEt.getText().toString();
                        getCards();
                        handled = true;
                    } else {
                        handled = false;
                    }
                }
                return handled;
            }
        });
    }
    View popupView;
    PopupWindow mpopupWindow;

    public void showPopupWindow() {
        // Works as a toggle: tapping the title area while the popup is open closes it.
        if (mpopupWindow.isShowing()) {
            mpopupWindow.dismiss();
        } else {
            // The popup opens below the top bar, topBackgroud.
            mpopupWindow.showAsDropDown(topBackgroud);
        }
    }

    public void initPopupWindow(View popupView) {
        // The popup fills the whole width and height, so its dimmed background covers the screen
        // below the anchor.
        mpopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mpopupWindow.setOutsideTouchable(true);
        mpopupWindow.setFocusable(true);
        // 先设一个空背景，再换成半透明的黑色遮罩
        mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // The color is ARGB, so an alpha of 0xb0 (176 of 255) gives black at about 69% opacity.
        mpopupWindow.setBackgroundDrawable(dw);
    }

    //必须与bind对应
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    /**
     * page 具体页
     pagesize 每页多少条
     keyword 根据这个关键字查询
     range 范围  1:所有帖子，2：推荐贴，3：关注的人
     */
    public  void getCards(){
        // The page size is fixed at "10", and page is sent as text, so page 3 becomes "3". This
        // fragment is passed in as the MyOkHttpResult that receives ResponceOk.
        MyOkHttpClient.getCardLists(this,userid,type,range,keyword,"10",""+page,getActivity());
    }

    @Override
    public void ResponceOk(String json, int type) {
        // The whole body is parsed as CardsBean. A return_code of 0 appends this page's rows to
        // list; any other code shows the server's msg as a toast and leaves list unchanged. The
        // type parameter hides the field of the same name.
        Gson gson=new Gson();
        CardsBean cardsBean = gson.fromJson(json, CardsBean.class);
        if (cardsBean.getReturn_code()==0){
            list.addAll(cardsBean.getData());
        }else {
            Toast.makeText(getActivity(), cardsBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
        // Runs in both branches, so the list redraws even when a reset path cleared it and the
        // request then failed.
        adapter.notifyDataSetChanged();
    }
}
