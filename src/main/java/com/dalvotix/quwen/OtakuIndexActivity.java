/*
 * Runs the main screen: a three-column waterfall of magazine covers loaded page by page for the
 * chosen category, plus a category drop-down and a points display. onCreate builds the image
 * loader, popup and columns, then requests the first page. loadMagazines sends each request, and
 * MagazineResponseHandler lays out the results and advances page. The package's listener and task
 * classes read and write this activity's package-private fields directly, so those fields hold the
 * shared paging, layout and refresh state. Points arrive through UpdatePointsNotifier and are
 * applied on the UI thread.
 */
package com.dalvotix.quwen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import lib.web.core.HttpClient;
import lib.web.core.ImageLoader;

import cn.waps.AppConnect;
import cn.waps.UpdatePointsNotifier;

import com.dalvotix.otaku.cache.ContentCache;
import com.dalvotix.otaku.cache.HistoryStore;
import com.dalvotix.otaku.cache.MagazineFnStore;
import com.dalvotix.otaku.model.Category;
import com.dalvotix.otaku.model.ImageGallery;
import com.dalvotix.otaku.ui.adapter.CategoryAdapter;
import com.dalvotix.otaku.ui.control.ExtendScrollView;
import com.dalvotix.quwen.api.ApiClient;
import com.dalvotix.quwen.model.AppConfig;
import com.dalvotix.quwen.data.ConfigCache;
import com.dalvotix.quwen.data.PlayedIdCache;
import com.dalvotix.util.DialogFactory;

import java.util.ArrayList;
import java.util.List;

public class OtakuIndexActivity extends Activity implements UpdatePointsNotifier {

	/**
	 * Same object as this; used to build the low-points dialog.
	 */
	Context context;
	//for top popup 
	private ProgressDialog progressDialog;
	AppConfig settings;
	PopupWindow categoryPopup;
	LinearLayout categoryContainer;
	CategoryAdapter categoryAdapter;
	/**
	 * The category list from ContentCache; popup row positions index straight into it.
	 */
	List categories; 
	TextView categoryLabel;
	TextView pointsView; 
	/**
	 * Its running animation doubles as the "refresh in progress" flag.
	 */
	ImageView refreshButton;
	Animation refreshAnimation; 
	
	//for waterfall 
	ImageLoader imageLoader;
	LayoutInflater inflater;
	ExtendScrollView scrollView;
	/**
	 * Covers go into column1 to column3. loadingContainer's visibility is the in-flight flag
	 * checked before each scroll load.
	 */
	LinearLayout waterfallContainer ,column1,column2 ,column3 ,loadingContainer ; 
	/**
	 * page is the 1-based page to request next. A totalCount of 0 means the count is not yet
	 * known, and pageCount starts at 1 so one scroll load is allowed before it is known.
	 */
	int categoryId = 0 , page=1, pageSize=12, totalCount= 0, pageCount= 1;
	/**
	 * Pixel width of each cover, set in onCreate.
	 */
	int columnWidth = 0 ; 
	/**
	 * Time of the last back press, used for the double-press exit.
	 */
	long lastBackPressTime = 0 ; 
	int scrollOffset = 0 ;
	/**
	 * Scroll position of the last cover load/release pass in WaterfallScrollListener.
	 */
	int lastScrollY = 0 ;
	int columnCount = 3 ;  //all 3 columns.
	// data goes here.
	String nextUrl = "" ; 
	Boolean loading = false ; 
	List images = new ArrayList();
	/**
	 * Every magazine placed across the loaded pages; cleared on reset.
	 */
	List magazines= new ArrayList(); //所有图片.
	/**
	 * Cover image views keyed by their placement index within a response.
	 */
	SparseArray imageViewsById = new SparseArray(); 
	/**
	 * One ImageHolder list per column index, created in initViews. Entries are in placement order,
	 * so the last one is the lowest in its column.
	 */
	SparseArray columnLists = new SparseArray();
	/**
	 * Star overlays of unviewed magazines keyed by magazine id, so opening a magazine can hide its
	 * star.
	 */
	SparseArray starViewsById = new SparseArray(); 
	int points = 0 ; 
	/**
	 * True until the first response is handled; that response triggers one points fetch.
	 */
	Boolean firstLoad = true ;
	/**
	 * Overwritten in onCreate with the configured price.
	 */
	int defaultPrice = StoragePaths.defaultPrice ;  
	Boolean adHidden = false ; 
	Handler handler ;  //多线程时同步ui.
	View topView ; //顶部区域
	
	/**
	 * One listener shared by every cover view; MagazineResponseHandler attaches it and sets the
	 * magazine as the view's tag.
	 */
	View.OnClickListener itemClickListener = new OtakuItemClickListener(this);

	private void hideHeaderViews(){
		refreshButton.setVisibility(View.GONE);
		pointsView.setVisibility(View.GONE);
	}
	void setPoints(int pointsNum){
		this.points = pointsNum;
	 	pointsView.setText("积分：" + pointsNum);
	}
	
	/**
	 * 打开图片详细资料页面
	 */
	void openMagazine(ImageGallery magazine){
		// Marks the magazine viewed and hides its star if one is shown. The magazine reaches
		// GalleryActivity through CurrentUserHolder rather than through the intent.
		HistoryStore.getInstance().markViewed(magazine.getId());
		View view  = (View) starViewsById.get(magazine.getId());
		if(view!=null){
			view.setVisibility(View.GONE);
		}
		Intent intent =new Intent(this, GalleryActivity.class);
		CurrentUserHolder.setCurrentGallery(magazine);
		startActivity(intent);
	}
	
	/**
	 * 加载图片数据.
	 */
	void loadMagazines(Boolean isResetLoad){
		// A reset empties the column lists and views, the stored magazines, the star map and the
		// image loader. It also resets page and the totals so the handler recomputes the page
		// count. Without a reset, the current page is appended.
		if(isResetLoad){
			for(int i=0 ; i< columnLists.size() ; i++){
				int columnId = columnLists.keyAt(i);
				List column = (List) columnLists.get(columnId);
				column.clear();
			}
			column1.removeAllViews();
			column2.removeAllViews();
			column3.removeAllViews();
			
			magazines.clear();
			page = 1 ; 
			totalCount = 0 ; pageCount = 1;
			imageLoader.clear(); 
			starViewsById.clear();
		}
		
		// Visible marks a request in flight until the response handler hides it.
		loadingContainer.setVisibility(View.VISIBLE);
		String url = String.format("http://203.0.113.1:81/api/otaku/magazines/%d/?format=json&page_size=%d&page=%d" , categoryId , pageSize , page) ;
		new HttpClient().get(ApiClient.serverUrl(url), new MagazineResponseHandler(this)) ; 
	}
	
	/**
	 * 购买图片点券.
	 */
	final void purchaseMagazine(Boolean buyAll, ImageGallery magazine){
		// Buying everything costs defaultPrice, and a single magazine costs its own price; e.g.
		// 100 points against 149 shows the earn-points dialog instead of spending.
		int price = buyAll ? defaultPrice : magazine.getPrice() ; 
		if(points >= price){
			showProgress("正在开通中,请稍候......");
			// The outcome goes to OtakuBuyPointsNotifier along with the same buyAll flag and
			// magazine.
			AppConnect.getInstance(this).spendPoints(price, new OtakuBuyPointsNotifier(this ,buyAll , magazine));  
		}else{
			String msg = buyAll? "全部开通 需要消耗 " + price + " 积分,您当前的积分不足！（进入软件即可得积分，无需长时间使用。进入软件后再退出到主界面，按刷新按钮即可获取最新积分！）" :String.format("欣赏此本杂志需要消耗 %d 积分，您当前的积分不足！（进入软件即可得积分，无需长时间使用。进入软件后再退出到主界面，按刷新按钮即可获取最新积分！）", price);
			new AlertDialog.Builder(context).setMessage(msg).setCancelable(true).setIcon(android.R.drawable.ic_dialog_info).setPositiveButton("免费赚积分", new OtakuOffersListener(this)).setNegativeButton("取消", new DismissDialogListener(this)).create().show();
		}
	}
	
	void showToast(String msg){
		Toast.makeText(this, msg , Toast.LENGTH_SHORT).show();
	}
	
	private void initPlaceholder(){
	}

	void showPurchaseDialog(ImageGallery magazine){
		new AlertDialog.Builder(this).setMessage(String.format("欣赏此本杂志需要消耗 %d 积分，您当前的积分不足！（进入软件即可得积分，无需长时间使用。进入软件后再退出到主界面，按刷新按钮即可获取最新积分！）", magazine.getPrice())).setCancelable(true).setIcon(android.R.drawable.ic_dialog_info).setPositiveButton("全部开通", new OtakuBuyClickListener(this , magazine)).setNeutralButton("免费赚积分", new OtakuShowOffersClickListener(this)).setNegativeButton("取消", new OtakuDismissClickListener(this)).create().show();
	}
	
	private void showProgress(String msg){
		// A dialog that is already showing keeps its current message.
		if(!progressDialog.isShowing()){
			progressDialog.setMessage(msg);
			progressDialog.show();
		}
	}
	
	//滚屏加载数据
	private void initViews(){
		// Created during onCreate on the UI thread, so tasks posted to it run there.
		handler = new Handler();
		scrollView = (ExtendScrollView) findViewById(R.id.waterfall_scroll);
		scrollView.findContent();
		
		//获得几个重要参数
		waterfallContainer = (LinearLayout) findViewById(R.id.index_waterfall_container);
		column1= (LinearLayout) findViewById(R.id.index_waterfall1);
		column2= (LinearLayout) findViewById(R.id.index_waterfall2);
		column3= (LinearLayout) findViewById(R.id.index_waterfall3);
		loadingContainer = (LinearLayout) findViewById(R.id.loading_container);
		// These lists must exist before the first response is parsed.
		for(int i=0 ; i< columnCount ; i++){
			columnLists.put(i,  new ArrayList());
		}
		
		scrollView.setOnScrollListener( new WaterfallScrollListener(this));
	}
	

	/**
	 * 初始化弹出菜单.
	 */
	private void initCategoryPopup(){
		categoryContainer = (LinearLayout) findViewById(R.id.index_catgories);
		categories = ContentCache.getInstance().getItems();
		refreshAnimation = AnimationUtils.loadAnimation(this, R.anim.bobo_refresh_anim);
		refreshButton = (ImageView) findViewById(R.id.index_header_refresh);
		categoryLabel = (TextView) findViewById(R.id.tv_current_catgory);
		View contentView = LayoutInflater.from(this).inflate(R.layout.otaku_fragment_popup_catgories, null);
		ListView catgoryList= (ListView) contentView.findViewById(R.id.lv_catgories);
		// Width 0 for now; CategoryToggleListener sets the real width before each show.
		categoryPopup = new PopupWindow(contentView , 0, ViewGroup.LayoutParams.WRAP_CONTENT); 
		categoryPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); 
		categoryPopup.setFocusable(true);
		categoryPopup.setOutsideTouchable(true);
		
		categoryAdapter= new CategoryAdapter(this, categories , R.layout.otaku_fragment_popup_catgories_item);
		// The first category becomes the initial one; with an empty list, categoryId stays 0.
		if(categories.size()> 0){
			categoryId = ((Category) categories.get(0)).getCategoryId(); 
			categoryLabel.setText(((Category) categories.get(0)).getName());
		}
		catgoryList.setAdapter(categoryAdapter);
		catgoryList.setOnItemClickListener(new CategoryItemClickListener(this));
		categoryContainer.setOnClickListener(new CategoryToggleListener(this));

		refreshButton.setOnClickListener(new RefreshPointsClickListener(this));
	}
	
	final void dismissProgress(){
		progressDialog.dismiss();
	}

	final void stopRefreshAnimation(){
		// Only while spinning: the animation is cleared one second later through
		// ClearAnimationTask.
		if(refreshButton.getAnimation() !=null){
			handler.postDelayed(new ClearAnimationTask(this), 1000);
		}
	}
	
	/**
	 * Points callbacks are moved to the UI thread before they touch any views.
	 */
	@Override
	public void getUpdatePoints(String appID, int currentScore) {
		//刷新积分
		runOnUiThread(new PointsUpdateTask(this , currentScore));
	}

	@Override
	public void getUpdatePointsFailed(String error) {
		runOnUiThread(new PointsFailureTask(this));
	}

	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order below matters: the image loader, the popup (which sets categoryId and
		// refreshButton) and the column views must exist before loadMagazines, and pointsView and
		// refreshButton before hideHeaderViews.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.otaku_activity_index);
		context = this ;
		settings = ConfigCache.getConfig(); 
		defaultPrice = settings.getVip(); 
		// e.g. a 720-pixel-wide screen gives 720 / 3 - 10 = 230 per column.
		columnWidth = ( getWindowManager().getDefaultDisplay().getWidth()) /columnCount - 10 ;
		// A failure creating the AppConnect instance is only logged, so the screen still opens.
		try{
		      AppConnect.getInstance(this);
		}catch(Exception ex){
		   ex.printStackTrace();
		}
		topView = findViewById(R.id.top);
		inflater = LayoutInflater.from(this);
		imageLoader = ImageLoader.create(this, 100 * 1024 * 1024 ,  pageSize/2  );
		imageLoader.setConnectTimeout(2000);
		imageLoader.setReadTimeout(2000);
		imageLoader.setMaxWidth(columnWidth);
		imageLoader.setAnimationEnabled(false);
		
		pointsView = (TextView) findViewById(R.id.tv_score);
		progressDialog = DialogFactory.create("正在开通中......", this); 
		initCategoryPopup();
		initViews();
		initPlaceholder();
		loadMagazines(false);
		// The header's points controls are hidden when everything is already unlocked or scoring
		// is turned off in the config.
		if(MagazineFnStore.getInstance().isAllUnlocked() ||!settings.getEnableScore()){
			adHidden = true ; 
			hideHeaderViews();
		}
		
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//如果点击返回键，则退出
		if(keyCode == KeyEvent.KEYCODE_BACK){
		   // Two back presses within 1500 ms exit; a single press only records the time and shows
		   // a hint.
		   if(System.currentTimeMillis() - lastBackPressTime <= 1500){
			   lastBackPressTime = 0 ; 
			   try{
			      AppConnect.getInstance(this).finalize();
			   }catch(Exception ex){}
			   finish();
			   // Ends the whole process, not only this activity.
			   System.exit(0);
		   }else{
		    lastBackPressTime = System.currentTimeMillis();
		    Toast.makeText(this, "亲，再按一次返回键退出本程序！", Toast.LENGTH_SHORT).show(); 
		   }
		   return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Rechecked on every resume, so the header hides once PlayedIdCache reports everything
		// marked.
		if(PlayedIdCache.getInstance().isAllMarked()){
			adHidden = true ; 
			hideHeaderViews();
		}
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onStart()
	 */
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onStop()
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}
}
