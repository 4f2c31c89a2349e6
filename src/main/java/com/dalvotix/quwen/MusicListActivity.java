/*
 * Shows the music list for one category, either taken from MusicCache or fetched through ApiClient
 * with a callback. Each rendered row gets a MusicViewHolder stored in viewHolders under the item's
 * id. refreshPlayingState walks viewHolders to highlight the row matching the MusicPlayer's
 * current item. Points and VIP purchases go through AppConnect, and the results arrive in the
 * notifier objects passed to it. Dialogs and the loading dialog are built on getParent(), the
 * activity hosting this screen.
 */
package com.dalvotix.quwen;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.waps.AppConnect;

import com.dalvotix.quwen.api.ApiClient;
import com.dalvotix.quwen.model.AppConfig;
import com.dalvotix.quwen.model.MusicItem;
import com.dalvotix.quwen.model.MusicPlayer;
import com.dalvotix.quwen.data.ConfigCache;
import com.dalvotix.quwen.data.MusicCache;
import com.dalvotix.quwen.data.PlayedIdCache;
import com.dalvotix.quwen.dialog.LoadingDialog;

import java.util.List;

/**
 * @className MusicListActivity
 * @classUse 音乐列表界面
 */
public class MusicListActivity extends Activity {
	// 标志该Activity是否被初始化了。
	static Boolean initialized = true;
	
	LoadingDialog loadingDialog;
	TextView scoreText;
	// 存放musicitem进来
	LinearLayout container;
	LayoutInflater inflater;
	MusicPlayer player;
	ApiClient musicLoader;
	ImageButton refreshButton;
	Button vipButton;
	
	AppConfig config;
	PlayedIdCache playedIds;
	
	View topBar;

	/**
	 * 当前积分
	 */
	int points = 0;
	MusicItem selectedMusic;
	
	int category = 0;
	
	private View.OnClickListener clickListener = new MusicListClickListener(this);
	
	/**
	 * Row holders keyed by MusicItem id. They are rebuilt on every renderList, and
	 * refreshPlayingState reads them.
	 */
	SparseArray<MusicViewHolder> viewHolders = new SparseArray<MusicViewHolder>();
	
	Boolean vipUnlocked = false;
	
	/**
	 * Shows the loading dialog and spends config.getScore() points. The outcome is handled by
	 * MusicBuyPointsNotifier for this item.
	 */
	void unlockMusic(MusicItem item) {
		loadingDialog.show();
		loadingDialog.setMessage("正在开通，请稍等");
		AppConnect.getInstance(this).spendPoints(config.getScore(),
				new MusicBuyPointsNotifier(this, item));
	}

	void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Old rows and holders are cleared first, so switching category never leaves rows of the
	 * previous list behind.
	 */
	void renderList(List items) {
		container.removeAllViews();
		viewHolders.clear();

		for (int i = 0; i < items.size(); i++) {
			MusicItem item = (MusicItem) items.get(i);
			View v = this.inflater.inflate(R.layout.quwen_listview_music_item,
					null);
			MusicViewHolder holder = new MusicViewHolder(this);
			holder.container = (FrameLayout) v
					.findViewById(R.id.framelayout_music_item_container);
			holder.track = item;
			holder.titleView = (TextView) v
					.findViewById(R.id.tv_music_item_name);
			holder.tipView = (TextView) v
					.findViewById(R.id.tv_music_item_tip);
			holder.playingView = (ImageView) v
					.findViewById(R.id.img_music_item_verticalBar);
			holder.playButtonView = (ImageView) v
					.findViewById(R.id.img_music_item_play_button);
			holder.progressBar = (ProgressBar) v.findViewById(R.id.progressBar);

			// Rows alternate backgrounds by index: 0 light, 1 dark, 2 light, and so on.
			if (i % 2 == 0) {
				holder.container.setBackgroundResource(R.drawable.selector_music_item_light_bg);
			} else {
				holder.container
						.setBackgroundResource(R.drawable.selector_music_item_dark_bg);
			}

			holder.titleView.setText(item.getName());
			holder.tipView.setText(item.getTip());
			
			holder.container.setOnClickListener( new MusicItemClickListener(this, item));

			// A later item with the same id replaces the earlier holder, leaving the earlier row
			// on screen but no longer refreshed.
			viewHolders.put(item.getId(), holder);
			container.addView(v);
		}
		// Run after the rows exist, so the current track is marked as soon as the list appears.
		refreshPlayingState();
	}

	private void refreshPlayingState() {

		MusicItem item = player.getPlaylist();

		for (int i = 0; i < viewHolders.size(); i++) {
			int id = viewHolders.keyAt(i);
			MusicViewHolder holder = viewHolders.get(id);
			MusicItem curItem = holder.track;

			// Rows are matched to the player's item by id, not by object identity, so a list
			// reloaded from the cache still finds the playing track.
			if (item != null && item.getId() == curItem.getId()) {
				holder.playingView.setVisibility(ImageView.VISIBLE);
				holder.playButtonView
						.setImageResource(R.drawable.music_play_animation);
				AnimationDrawable aniDraw = ((AnimationDrawable) holder.playButtonView
						.getDrawable());
				// The animation starts only while the player is playing and is not restarted if
				// already running.
				if (player.isPlaying() && !aniDraw.isRunning()) {
					aniDraw.start();
				}
			} else {
				holder.playingView.setVisibility(ImageView.INVISIBLE);
				// Only rows whose button still holds the animation are reset to the static icon.
				// Rows never highlighted are left untouched.
				if ((holder.playButtonView.getDrawable()) instanceof AnimationDrawable) {
					AnimationDrawable aniDraw = ((AnimationDrawable) holder.playButtonView
							.getDrawable());
					if (aniDraw.isRunning()) {
						aniDraw.stop();
					}
					holder.playButtonView.setImageResource(R.drawable.qw_bofang_3);
				}

			}
		}

	}

	final void fetchPoints(Boolean print) {

		AppConnect.getInstance(this).getPoints(new ScorePointsNotifier(this, print));
	}

	/**
	 * 显示积分不足的开通说明对话框
	 */
	final void showPointsDialog() {
		// The message is formatted with config.getScore(), the same cost that unlockMusic spends.
		new AlertDialog.Builder(getParent())
				.setTitle("开通说明")
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setMessage(
						String.format(
								"使用此功能需要消耗 %d 积分，您当前的积分不足！（安装软件后即可得积分，无需长时间使用。进入安装软件后再退出到主界面，按上方刷新按钮即可获取最新积分！）",
								config.getScore()))
				.setPositiveButton("免费赚积分",
						new MusicListParentOffersListener(this)).setNegativeButton("取消",
				new MusicListCloseListener(this)).create().show();

	}

	/*
	 * 显示开通VIP对话框
	 */
	final void showVipDialog() {

		new AlertDialog.Builder(getParent())
				.setCancelable(true)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setMessage(
						"开通VIP即可无条件使用本软件所有功能！只需" + config.getVip() + " 积分即可！")
				.setPositiveButton("我要开通", new MusicListRetryListener(this))

				.setNeutralButton("免费赚积分", new MusicListOffersListener(this))
				.setNegativeButton("取消", new MusicListDismissListener(this)).create().show();

	}

	/**
	 * 用积分购买VIP
	 */
	final void buyVip() {
		// While the loading dialog is showing, a repeated tap sends no second spendPoints request.
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
			loadingDialog.setMessage("正在开通VIP中，请稍等......");
			int vip = config.getVip();
			AppConnect.getInstance(this).spendPoints(vip,
					new VipUpdatePointsNotifier(this));
		}
	}

	public void loadCategory(int category) {
		// A cache hit renders at once. A miss shows the loading dialog and fetches asynchronously,
		// with the requested category carried in the callback.
		List items = MusicCache.getMusics(category);
		if (items != null) {
			renderList(items);
		} else {
			loadingDialog.show();
			loadingDialog.setMessage("正在加载中，请稍等......");
			musicLoader.loadMusic(category, new MusicListLoadCallback(this, category));
		}
	}

        /* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_musiclist);
		
		playedIds =PlayedIdCache.getInstance();
		
		container = (LinearLayout) findViewById(R.id.scrollviewContainer);
		topBar = findViewById(R.id.top);
		vipButton = (Button)findViewById(R.id.btnVip);
		vipButton.setOnClickListener(clickListener);
		refreshButton = (ImageButton)findViewById(R.id.btnRefreshScore);
		refreshButton.setOnClickListener(clickListener);
		scoreText = (TextView)findViewById(R.id.tvScore);
		
		config = ConfigCache.getConfig();
		
		//判断是否全部测评过，是则直接去除顶栏
		if( playedIds.isAllMarked() || !config.getEnableScore() ) {
			// Once every played id is marked, or scoring is disabled in the config, the points bar
			// is hidden and vipUnlocked is set to true.
			topBar.setVisibility(View.GONE);
			vipUnlocked = true;
		} else {
			try {
				// This only obtains the AppConnect instance; any exception is ignored so the list
				// still opens.
				AppConnect.getInstance(this);
				
			} catch ( Exception exception ) {
				
			}
		}
		
		loadingDialog = new LoadingDialog(getParent());
		inflater = LayoutInflater.from(this);
		player = MusicPlayer.getInstance(this);
		player.setListener(new MusicPlayerListener(this));
		musicLoader = new ApiClient( this);
		
		// The category comes from MainActivity's "cat" extra and defaults to 0 when absent.
		category = this.getIntent().getIntExtra("cat", 0);
		
		// This must come last, because loading uses loadingDialog, inflater, player and
		// musicLoader, which are all set above.
		loadCategory(category);
	}

}
