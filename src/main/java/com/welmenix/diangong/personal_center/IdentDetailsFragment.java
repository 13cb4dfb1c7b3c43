/*
 * Shows one order's details fetched from the server, lets the user dial the listed phone, and lets
 * them rate the order through a full-screen popup. initData reads the "order_id" and "type1"
 * arguments, opens a loading dialog, starts getData and inflates the popup view. It must run
 * before addListener, which attaches handlers to the popup's buttons. getData fills the views
 * bound by initView and uses the returned stars and comment to pick which rows are visible.
 * Submitting the popup calls evaluate, which on success closes the popup, lifts the dim and calls
 * getData again to redraw the order.
 */
package com.welmenix.diangong.personal_center;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welmenix.diangong.MainActivity;
import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.Bean;
import com.welmenix.diangong.bean.IdentDetailBean;
import com.welmenix.diangong.global.Dialogs;
import com.welmenix.diangong.global.MethodTools;
import com.google.gson.Gson;
import com.ta.util.http.AsyncHttpClient;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;

public class IdentDetailsFragment extends Fragment{

	View layout;
	Context context;
	
	AsyncHttpClient httpClient;
	//TopView
    TextView title_center;
    LinearLayout rel_back;
    RelativeLayout rel_s;
    RelativeLayout top_backgroud;
    
    //评价弹框
    EditText content_et;
    ImageView dialog_guanbi;
    RatingBar ratingBar;
    
    /**
     * Rating row, comment row and the llt_tixing row. getData switches their visibility from the
     * server's stars and comment.
     */
    LinearLayout  llt_pingjian,llt_comment,llt_tixing ;
	
    /**
     * The content container. moredialog1 dims it to alpha 0.1, and it is reset to 1.0 when this
     * code dismisses the popup.
     */
    LinearLayout viewgroup;
    
    View dialog_view;
	Button dialog_view_queren;
	/**
	 * Each moredialog1 call creates a new one. It is dismissed by the close icon or by a
	 * successful evaluate.
	 */
	PopupWindow mPopupWindow;
	
	Button evaluate_bt;
	LinearLayout ll_phone;
	
	
	String id = "";
	/**
	 * The last rating from the popup's RatingBar. If the user never moves the bar, the default "5"
	 * is sent.
	 */
	String stars1 = "5";
	/**
	 * Set to "1" after a successful rating.
	 */
	String pingjian = "";
	
	TextView order_id,name,rate,phone,gender,intro,apply_time ,address, 
	hint,my_address,order_time,product_type,num;
	RatingBar stars;
	TextView comment;
	
	/**
	 * Chooses the detail endpoint in getData; "0" and "1" each map to their own URL.
	 */
	String type1 = "0";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		
		layout = inflater.inflate(R.layout.fragment_me_ident_details, null);
		context = getActivity();

		initData(inflater);	
		initView();
		addListener();
		
		return layout;
	}
	private void initData(LayoutInflater inflater) {
		
		// Both arguments are required, so getArguments() must be non-null here.
		id = getArguments().getString("order_id");
		type1 = getArguments().getString("type1");
		
		// getData's response handler closes this loading dialog, both on success and on failure.
		Dialogs.shows(getActivity(), "正在加载中...");
		// The request starts before initView binds the TextViews. Its handler writes to those
		// views, so the response must be delivered after onCreateView has finished.
		getData(id);
		Log.i("aaaaa", id);
		
			dialog_view = inflater.inflate(R.layout.evalute, null);
    	
    	content_et = (EditText)dialog_view.findViewById(R.id.content_et);
    	 ratingBar =  (RatingBar)dialog_view.findViewById(R.id.ratingBar);        	
         dialog_view_queren = (Button)dialog_view.findViewById(R.id.queren);
         dialog_guanbi = (ImageView)dialog_view.findViewById(R.id.guanbi);
         
         
    // Each change overwrites stars1, so the submit handler sees only the bar's last position.
    ratingBar.setOnRatingBarChangeListener(new OnRatingBarChangeListener()
       {			
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				
				 stars1 = rating+ "";
		         Log.i("stars", stars1);   
		         
		        
			}		 
	  });

	}
	
	private void initView() {

		

		//上边返回按钮的初始化
		title_center=(TextView)layout.findViewById(R.id.title_center);
		rel_back=(LinearLayout)layout.findViewById(R.id.rel_back);
		rel_s=(RelativeLayout)layout.findViewById(R.id.rel_s);
		top_backgroud = (RelativeLayout)layout.findViewById(R.id.top_backgroud);
		title_center.setText("我的订单");
		top_backgroud.setBackgroundColor(getResources().getColor(R.color.top));
		rel_s.setVisibility(View.GONE);
		viewgroup = (LinearLayout) layout.findViewById(R.id.viewgroup);
		
	   order_id = (TextView) layout.findViewById(R.id.order_id);
	  name = (TextView) layout.findViewById(R.id.name);
	  rate = (TextView) layout.findViewById(R.id.rate);
	  phone = (TextView) layout.findViewById(R.id.phone);
	  gender = (TextView) layout.findViewById(R.id.gender);
	  my_address = (TextView) layout.findViewById(R.id.my_address);
	  intro = (TextView) layout.findViewById(R.id.intro);
	  apply_time = (TextView) layout.findViewById(R.id.apply_time);
	  order_time = (TextView) layout.findViewById(R.id.order_time);
	  product_type = (TextView) layout.findViewById(R.id.product_type);
	  num = (TextView) layout.findViewById(R.id.num);
	  address  = (TextView) layout.findViewById(R.id.address);
	  hint = (TextView) layout.findViewById(R.id.hint);
	  stars = (RatingBar) layout.findViewById(R.id.stars);
	  comment = (TextView) layout.findViewById(R.id.comment);
	  
	  evaluate_bt = (Button) layout.findViewById(R.id.evaluate_bt);
	  
      llt_pingjian = (LinearLayout) layout.findViewById(R.id.llt_pingjian);
      llt_comment = (LinearLayout) layout.findViewById(R.id.llt_comment);
      llt_tixing = (LinearLayout) layout.findViewById(R.id.llt_tixing);
      
      ll_phone = (LinearLayout) layout.findViewById(R.id.ll_phone);
	}

	
	private void addListener() {
		
		ll_phone.setOnClickListener(new OnClickListener() {	
	    	@Override
	    	public void onClick(View v) {


	    		   // ACTION_DIAL opens the dialer with the number from the phone TextView, which
	    		   // getData set; it does not place the call.
	    		   Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone.getText().toString()));
	    	      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    	      startActivity(intent);

	    	}
	    	
		});
		
		dialog_guanbi.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {			
				// The close icon lives in dialog_view, which is shown only through moredialog1, so
				// mPopupWindow is already set when this runs.
				mPopupWindow.dismiss();				
				viewgroup.setAlpha(1.0f);
			}
		});
	    	
	    	dialog_view_queren.setOnClickListener(new OnClickListener() {	
	    		@Override
	    		public void onClick(View v) {			
	    			// the rating listener stores the value as a float string, e.g. "0.0"
	    			if("0".equals(stars1) || "0.0".equals(stars1))
	    			{
	    				Toast.makeText(getActivity(), "评星不能为空", Toast.LENGTH_SHORT).show();
	    			}
	    			else
	    			{
	    				evaluate(content_et.getText().toString(),stars1);
	    			}
	    		}
	    	});

	    	rel_back.setOnClickListener(new OnClickListener() {	
	    		@Override
	    		public void onClick(View v) {
	    			// Returns to page 9 and clears MainActivity.mTab010.
	    			MainActivity.instance.meTabPage ="9";
	    			MainActivity.instance.setSelect(9);
	    			MainActivity.instance.mTab010 = null;
	    		}
	    	});
	    	
	    	evaluate_bt.setOnClickListener(new OnClickListener() {	
	    		@Override
	    		public void onClick(View v) {
	    			
	    			moredialog1();
	    		}
	    	});
    }
	
	private void getData(String id) {
		
		Log.i("myurl", "11111");
		String userid = MethodTools.getSharePreference(getActivity()).getUserid();
		String timeline = MethodTools.getTime();
		
		RequestParams params = new RequestParams();

		params.put("timeline", timeline);
		params.put("sign", MethodTools.md5(timeline+"YOUR_SIGN_SALT"));
		
		params.put("userid", userid);
		params.put("order_id", id);
		
		
		httpClient = new AsyncHttpClient();
		String myurl = "";
		// type1 picks the endpoint: "0" uses listInfo and "1" uses listInfoe. Both get the same
		// signed userid and order_id.
		if("0".equals(type1))
		{
		  myurl = "http://www.service.example/index.php/userinfo/listInfo";
		}
		else if("1".equals(type1))
		{
		  myurl = "http://www.service.example/index.php/userinfo/listInfoe";
		}
		
		httpClient.post(myurl, params, new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(String content) {
			if(getActivity() == null)
			{
				return;
			}
			
			Log.i("ident", content);
			
			Gson gson = new Gson();
			
			IdentDetailBean bean = gson.fromJson(content, IdentDetailBean.class);
			
			// A return_code of "0" means the data block is filled in; any other code shows the
			// server message instead.
			if("0".equals( bean.getReturn_code()))
			{
				
				order_id.setText(bean.getData().getOrder_id());
				name.setText(bean.getData().getName());
				// A rate of "/" shows placeholder text instead of a rating. Any other value gets a
				// star suffix, so "4" shows as 4 followed by the star character.
				if("/".equals(bean.getData().getRate()))
				{
				rate.setText("暂未接单");
				}
				else
				{
					rate.setText(bean.getData().getRate() + "星");
				}
				phone.setText(bean.getData().getPhone());
				my_address.setText(bean.getData().getProvince() + bean.getData().getCity());
				intro.setText(bean.getData().getIntro());
				apply_time.setText(MethodTools.getStrTime(bean.getData().getApply_time()));
				order_time.setText(MethodTools.getDate1ToString(bean.getData().getOrder_time()));
				product_type.setText(bean.getData().getProduct_type());
				num.setText(bean.getData().getNum());
				// The service address joins the four set_ parts with no separator, while
				// my_address joins only province and city.
				address.setText(bean.getData().getSet_province() + bean.getData().getSet_city() +
						bean.getData().getSet_area() + bean.getData().getSet_detail());
				hint.setText(bean.getData().getHint());
				
				// A stars value of "0" means the order is unrated: llt_pingjian is hidden,
				// llt_tixing is shown and evaluate_bt keeps its visibility. Otherwise the rating
				// is drawn, e.g. "4" becomes 4.0f, and both evaluate_bt and llt_tixing are hidden.
				if("0".equals(bean.getData().getStars()))
				{
					llt_pingjian.setVisibility(View.GONE);
					llt_tixing.setVisibility(View.VISIBLE);
				}
				else
				{
					llt_pingjian.setVisibility(View.VISIBLE);
					
					stars.setRating(Float.valueOf(bean.getData().getStars()));
				    evaluate_bt.setVisibility(View.GONE);
				    llt_tixing.setVisibility(View.GONE);
				}
				
				// llt_comment follows whether a comment exists. Without one, llt_tixing again
				// depends on stars. With one, llt_tixing is hidden even for an unrated order.
				if("".equals(bean.getData().getComment()) || bean.getData().getComment() ==null)
				{
					llt_comment.setVisibility(View.GONE);
					llt_tixing.setVisibility("0".equals(bean.getData().getStars()) ? View.VISIBLE : View.GONE);
				}
				
				
				else
				{
					llt_comment.setVisibility(View.VISIBLE);
					comment.setText(bean.getData().getComment());
					llt_tixing.setVisibility(View.GONE);
				}
				
				// The rating and comment text are set again here, whichever branch ran above;
				// Float.valueOf needs a numeric stars string.
				stars.setRating(Float.valueOf(bean.getData().getStars()));
				comment.setText(bean.getData().getComment());	
				
				
				// Gender "1" picks one label; every other value, including null, picks the other.
				if("1".equals(bean.getData().getGender()))
				{
					gender.setText("男");
				}
				else
				{
					gender.setText("女");
				}
				
			
			}
			else
			{
				Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
			}
			
			
			// Runs after both return-code branches, so the loading dialog is closed in either
			// case.
			Dialogs.dismis();
			super.onSuccess(content);
		}
			
		@Override
		public void onFailure(Throwable error) {
			if(getActivity() == null)
			{
				return;
			}
			super.onFailure(error);
			
			Toast.makeText(getActivity(), "请检测网络", Toast.LENGTH_SHORT).show();
			Dialogs.dismis();
		}
			
		});
	
	}
	
	private void evaluate(String comment,String stars) {
		
		
		String userid = MethodTools.getSharePreference(getActivity()).getUserid();
		String timeline = MethodTools.getTime();
		
		RequestParams params = new RequestParams();

		params.put("timeline", timeline);
		params.put("sign", MethodTools.md5(timeline+"YOUR_SIGN_SALT"));
		
		params.put("userid", userid);
		params.put("order_id", id);
		// An empty comment is left out of the request. stars is always sent, either as the rating
		// bar's float string such as "4.0" or as the default "5".
		if(!"".equals(comment))
		{
		  params.put("comment", comment);
		}
		params.put("stars", stars);
		
		httpClient = new AsyncHttpClient();
		httpClient.post("http://www.service.example/index.php/userinfo/rate", params, new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(String content) {
			if(getActivity() == null)
			{
				return;
			}
			
			Log.i("evaluate", content);
			
			Gson gson = new Gson();
			
			Bean bean = gson.fromJson(content, Bean.class);
			
			// On success the popup closes, the dim is lifted and evaluate_bt is hidden. getData
			// then redraws the rating and comment rows from the server's new values.
			if("0".equals( bean.getReturn_code()))
			{
			    mPopupWindow.dismiss();				
				viewgroup.setAlpha(1.0f);				
				pingjian = "1";	
				evaluate_bt.setVisibility(View.GONE);
				
				getData(id);
				
			}
			else
			{
				Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
			}
			
			super.onSuccess(content);
		}
			
		@Override
		public void onFailure(Throwable error) {
			if(getActivity() == null)
			{
				return;
			}
			super.onFailure(error);
			
			Toast.makeText(getActivity(), "请检测网络", Toast.LENGTH_SHORT).show();
			
		}
			
		});
	
	
	}
	
	public void moredialog1() {
	  
        // MATCH_PARENT in both directions makes the popup cover the screen, and setFocusable lets
        // its EditText take input.
        mPopupWindow = new PopupWindow(dialog_view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT); 
        mPopupWindow.setFocusable(true);      
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());   
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAtLocation(dialog_view,Gravity.CENTER, 0,0);  
        // Dims the order details behind the popup; the close icon and a successful evaluate
        // restore alpha 1.0.
        viewgroup.setAlpha(0.1f);
   
	}
	

	/**
	 * Only calls the base method; the order is loaded once from onCreateView, not again on each
	 * resume.
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	
}
