/*
 * Hosts the app's three screens (music, forum and picture) as TabHost tabs, switched from a
 * RadioGroup of buttons instead of the TabHost's own indicators. Radio buttons 0 and 1 both open
 * the music tab, passing category 0 or 1. If that tab's activity already exists, it is told to
 * load the category directly. Back is intercepted for the whole activity: one press shows a toast,
 * and a second press within 1500 ms releases the points SDK and the shared MusicPlayer, then ends
 * the process.
 */
package com.dalvotix.quwen;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import cn.waps.AppConnect;

import com.dalvotix.quwen.model.MusicPlayer;

/**
 * @className MainActivity
 * @classUse 创建MainActivity
 */
public class MainActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener {
	// 主TabHost
	private TabHost tabHost;
	// tab的RootView
	private RadioGroup tabGroup;
	// 按键返回时间
	long lastBackTime = 0;

    private Intent musicIntent;
    private Intent pictureIntent;
    private Intent forumIntent;
	/**
	 * 此处重写的目的是当退出本程序时，把音乐播放服务也允许停止。
	 * 
	 * @param KeyEvent
	 *            event
	 * @see android.app.Activity#dispatchKeyEvent(android.view.KeyEvent)
	 * @return boolean
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// Only the key-down of back is consumed here; every other event, including back's key-up,
		// goes through the normal dispatch.
		if ((event.getAction() == KeyEvent.ACTION_DOWN)
				&& (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
			// 如果在1500毫秒内按下两次返回键，则程序完全退出
			if (System.currentTimeMillis() - lastBackTime <= 1500) {
				// Reset so that after an exit attempt the next press is treated as a first press
				// again.
				lastBackTime = 0;
				// 推出时通知积分管理退出。
				try {
					// Any Exception from the SDK call is only printed, so the player release and
					// the process exit still run.
					AppConnect.getInstance(this).finalize();
				} catch (Exception e) {
					e.printStackTrace();
				}
				MusicPlayer.getInstance(this).release();
				// 把本Activity及由本Activity产生的Activity完全结束掉
				this.finish();
				// 完全结束本程序
				System.exit(0);
			} else {
				// First press, or one too late. Example: a press at 10000 ms and another at 11200
				// ms differ by 1200 ≤ 1500, so the app exits. A second press at 12000 ms differs
				// by 2000, so it only restarts the window. Because lastBackTime starts at 0, the
				// very first press always lands here.
				lastBackTime = System.currentTimeMillis();
				// 按下一次提示“再按一次就会推出程序”
				Toast.makeText(this, "亲，再按一次返回键退出本程序！", Toast.LENGTH_SHORT)
						.show();
			}

			// Consuming back keeps the tab's activity from handling it and closing.
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * 
	 * @param RadioGroup
	 *            group
	 * @param int checkedId
	 * @see android.widget.RadioGroup.OnCheckedChangeListener#onCheckedChanged(android.widget.RadioGroup,
	 *      int)
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		RadioButton button = (RadioButton) findViewById(group.getCheckedRadioButtonId());
		button.setChecked(true);
		switch (checkedId) {
		case R.id.radio_button0:
			// The extra is read as the starting category by MusicListActivity.onCreate. When that
			// activity already exists, loadCategory below switches it instead.
			musicIntent.putExtra("cat", 0);
            tabHost.setCurrentTabByTag("music");
			if (this.getCurrentActivity() instanceof MusicListActivity) {
				((MusicListActivity) getCurrentActivity()).loadCategory(0);
			}
			break;
		case R.id.radio_button1:
			musicIntent.putExtra("cat", 1);
            tabHost.setCurrentTabByTag("music");
			if (this.getCurrentActivity() instanceof MusicListActivity) {
				((MusicListActivity) getCurrentActivity()).loadCategory(1);
			}
			break;
		case R.id.radio_button2:
            tabHost.setCurrentTabByTag("picture");
			break;
        case R.id.radio_button3:
            tabHost.setCurrentTabByTag("forum");
            break;
		default:
			break;
		}
	}

        /* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		tabGroup = (RadioGroup) this.findViewById(R.id.main_tab);

		// 显示进来时第一个按钮
		RadioButton rb = (RadioButton) tabGroup.getChildAt(0);
		// The first button is checked before the listener is attached, so onCheckedChanged does
		// not fire while tabHost and the intents are still null.
		rb.setChecked(true);
		tabGroup.setOnCheckedChangeListener(this);
		
		tabHost = getTabHost();

		musicIntent = new Intent(this, MusicListActivity.class);
		musicIntent.putExtra("cat", 0);

        forumIntent = new Intent(this, com.dalvotix.forum.MainActivity.class);
        pictureIntent = new Intent(this,OtakuIndexActivity.class );

		// Tabs are switched by tag, so their order here does not need to match the radio buttons.
		// The music tab is added first.
		tabHost.addTab(tabHost.newTabSpec("music").setIndicator("music")
				.setContent(musicIntent));
        tabHost.addTab(tabHost.newTabSpec("forum").setIndicator("生活谈")
                .setContent(forumIntent));
		tabHost.addTab(tabHost.newTabSpec("picture").setIndicator("看美女")
				.setContent(pictureIntent));

	}
	
}
