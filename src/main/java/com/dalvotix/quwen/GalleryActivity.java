package com.dalvotix.quwen;

import lib.image.loader.ImageLoader;
import lib.image.loader.disk.util.StorageUtil;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.dalvotix.otaku.ui.adapter.GalleryAdapter;
import com.dalvotix.otaku.ui.control.HackyViewPager;
import com.dalvotix.otaku.util.ScreenUtil;

import java.io.File;

/**
 * Shows the current magazine's images in a pager; the image cache is created in onCreate and
 * released when the user presses back or the activity is destroyed.
 */
public class GalleryActivity extends Activity {

    HackyViewPager pager;
    ImageLoader cache;

    private void initPager() {
        pager = findViewById(R.id.pager);
        GalleryAdapter ga = new GalleryAdapter(CurrentUserHolder.getCurrentGallery(), cache, this);
        pager.setAdapter(ga);
        pager.setOffscreenPageLimit(3);

        int count = CurrentUserHolder.getCurrentGallery().getImages().size();
        // An empty item list leaves the pager on its default page; page 1 is selected only when at
        // least one item exists.
        if (count > 0)
            pager.setCurrentItem(1);

        pager.setOnPageChangeListener(new GalleryPageChangeListener(this));
    }
    
    

    /* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.otaku_activity_gallery);
		
		// With no current magazine the layout is shown empty and cache stays null, so the release
		// calls below must check for null.
		if (CurrentUserHolder.getCurrentGallery() == null) {
            return;
        }
		
		// 缓存图片路径
        File cacheDir = StorageUtil.getCacheDir(this, "items_cache");
        // 缓存总大小100M
        cache = ImageLoader.create(this, cacheDir.getAbsolutePath(),
                100 * 1024 * 1024, 10);
        cache.setDelay(1000);
        // 缓存超时2s
        cache.setTimeout(2000);
        // 图片加载和显示的宽度，用于图片加载过程中适应缩放
        int width = ScreenUtil.getScreenWidth(this);
        // Screens 720 px or wider load images 600 px wide; narrower screens use their own width,
        // e.g. 1080 gives 600 and 480 stays 480.
        width = width >= 720 ? 600 : width;
        cache.setImageWidth(width);
        // 异步 线程取消
        cache.setAsyncCancel(false);
        // 等待提示
        cache.setLoadingImage(R.drawable.znkk_wait);

        initPager();
	}
	
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        /**
         * 释放图片缓存工具的资源
         */
        if (cache != null) {
            cache.release();
        }
    }
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back releases the cache here, and onDestroy then calls release on it again.
            if (cache != null) {
                cache.release();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
