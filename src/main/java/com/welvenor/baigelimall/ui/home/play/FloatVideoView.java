/*
 * Implements a small floating window that plays a live stream on top of other apps and can be
 * dragged around the screen. The constructor inflates the layout, prepares window parameters
 * placed near the bottom-right corner, and creates the player. addToWindow binds a stream URL and
 * room id, starts playback and attaches the view; removeFromWindow stops playback and detaches it.
 * Touch handling moves the window while dragging. A tap without movement closes it and opens the
 * full-screen player for the same stream.
 */
package com.welvenor.baigelimall.ui.home.play;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.welvenor.baigelimall.R;
import com.welvenor.baselibrary.utils.Densitys;
import com.welvenor.baselibrary.utils.JumpUtil;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.reflect.Field;

public class FloatVideoView extends RelativeLayout implements View.OnClickListener {


	private WindowManager wm;

	private WindowManager.LayoutParams wmParams;
	private TXLivePlayer mTXLivePlayer;
	/**
	 * xInScreen and yInScreen track the finger's latest screen position, with y measured below the
	 * status bar; the Down fields keep where the touch started, and the InView fields keep the
	 * touch offset inside this view.
	 */
	private float xInScreen;

	private float yInScreen;

	/**
	 * Static, so the measured height is shared by all instances; zero means not measured yet, so a
	 * failed lookup is retried on the next call.
	 */
	private static int statusBarHeight;
	private float xDownInScreen;

	private float yDownInScreen;

	private float xInView;

	private float yInView;
	private String roomId;
	private String mixedPlayUrl;

	public FloatVideoView(Context context) {
		super(context);
		LayoutInflater.from(getContext()).inflate(R.layout.float_live_play, this);
		init();
	}

	private void initView(String playUrl, String roomId) {
		mixedPlayUrl = playUrl;
		this.roomId = roomId;
		findViewById(R.id.iv_close).setOnClickListener(this);

		// The type is chosen before startPlay so the player is told which protocol the URL uses.
		int type = getPlayType(playUrl);

		mTXLivePlayer.setPlayerView((TXCloudVideoView) findViewById(R.id.video_view));

		mTXLivePlayer.startPlay(playUrl, type);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_close:
				removeFromWindow();
				break;
		}
	}


	/**
	 * Defaults to the RTMP type. An http or https URL containing ".flv" anywhere picks the FLV
	 * type. Any other URL, such as an https ".m3u8" one, also falls back to RTMP.
	 */
	private int getPlayType(String playUrl) {
		int type = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
		if (playUrl.startsWith("rtmp://")) {
			type = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
		} else if ((playUrl.startsWith("http://") || playUrl.startsWith("https://")) && playUrl.contains(".flv")) {
			type = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
		}
		return type;
	}

	private void initPlayer() {
		TXLivePlayConfig mTXLivePlayConfig = new TXLivePlayConfig();
		mTXLivePlayer = new TXLivePlayer(getContext());
		mTXLivePlayConfig.setAutoAdjustCacheTime(true);
		// Min and max cache time are equal, so the automatic adjustment has a single fixed value
		// to work with.
		mTXLivePlayConfig.setMaxAutoAdjustCacheTime(2f);
		mTXLivePlayConfig.setMinAutoAdjustCacheTime(2f);
		mTXLivePlayer.setConfig(mTXLivePlayConfig);
		mTXLivePlayer.setRenderMode(0);
		mTXLivePlayer.setPlayListener(new ITXLivePlayListener() {
			@Override
			public void onPlayEvent(int event, Bundle bundle) {

				// Event -2301 closes the window after a toast. For event 2009, the frame size in
				// the bundle picks the render mode.
				if (event == -2301) {

					ToastUtils.showShort("网络断开");
					removeFromWindow();
				} else if (event == 2009) {

					int width = bundle.getInt("EVT_PARAM1", 0);
					int height = bundle.getInt("EVT_PARAM2", 0);

					if (width > 0 && height > 0) {
						// A portrait 720x1280 frame gives 1280/720 ≈ 1.78 > 1.3, so mode 0; a
						// landscape 1280x720 frame gives 0.5625, so mode 1. A zero size leaves the
						// mode unchanged.
						if (((float) height / width) > 1.3f) {
							mTXLivePlayer.setRenderMode(0);
						} else {
							mTXLivePlayer.setRenderMode(1);
						}
					}
				}
			}

			@Override
			public void onNetStatus(Bundle bundle) {

			}
		});


	}

	private void init() {
		wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		wmParams = new WindowManager.LayoutParams();
		wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
		wmParams.gravity = Gravity.START | Gravity.TOP;
		wmParams.format = PixelFormat.RGBA_8888;
		wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

		wmParams.width = Densitys.dp2px(getContext(), 100);
		wmParams.height = Densitys.dp2px(getContext(), 165);


		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		// Places the window at the bottom-right, lifted by a further dp2px(50). For example, a
		// 1080-pixel-wide screen and a width of 300 give x = 780.
		wmParams.x = dm.widthPixels - wmParams.width;
		wmParams.y = dm.heightPixels - wmParams.height - Densitys.dp2px(getContext(), 50);

		initPlayer();
	}

	/**
	 * The window's top-left is the finger position minus the touch offset inside the view, so the
	 * grabbed point stays under the finger. Touching at (20, 30) in the view with the finger at
	 * screen (500, 840) puts the window at (480, 810).
	 */
	public void updateFloatViewPosition() {

		int x = (int) (xInScreen - xInView);
		int y = (int) (yInScreen - yInView);

		wmParams.x = x;
		wmParams.y = y;
		wm.updateViewLayout(this, wmParams);
	}

	/**
	 * Returns false, without touching the player, when the view is already attached or no window
	 * manager exists. Otherwise it binds the stream and starts playback before adding the view.
	 */
	public boolean addToWindow(String playUrl, String roomId) {
		boolean result = false;
		if (wm != null && !isAttachedToWindow()) {
			initView(playUrl, roomId);
			wm.addView(this, wmParams);
			result = true;
		}
		return result;
	}


	/**
	 * Stops playback and releases the player view even when the view is not attached. It returns
	 * true only when it actually detached the window.
	 */
	public boolean removeFromWindow() {
		boolean result = false;
		if (wm != null) {
			if (mTXLivePlayer != null) {
				mTXLivePlayer.stopPlay(true);
				mTXLivePlayer.setPlayerView(null);
			}
			if (isAttachedToWindow()) {
				wm.removeViewImmediate(this);
				result = true;
			}
		}
		return result;
	}

	/**
	 * Reads the status bar dimension id through reflection on the internal resource class, then
	 * converts it to pixels; any failure leaves the cached value at 0.
	 */
	private int getStatusBarHeight() {
		if (statusBarHeight == 0) {
			try {
				Class<?> c = Class.forName("com.android.internal.R$dimen");
				Object o = c.newInstance();
				Field field = c.getField("status_bar_height");
				int x = (Integer) field.get(o);
				statusBarHeight = getResources().getDimensionPixelSize(x);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return statusBarHeight;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				xInView = event.getX();
				yInView = event.getY();
				xDownInScreen = event.getRawX();
				yDownInScreen = event.getRawY() - getStatusBarHeight();
				xInScreen = event.getRawX();
				yInScreen = event.getRawY() - getStatusBarHeight();
				break;
			case MotionEvent.ACTION_MOVE:
				xInScreen = event.getRawX();
				yInScreen = event.getRawY() - getStatusBarHeight();
				updateFloatViewPosition();
				break;
			case MotionEvent.ACTION_UP:
				// A tap is detected by exact equality: any move event updates xInScreen and
				// yInScreen, so only an unmoved touch (or one ending exactly where it began) opens
				// the full-screen player.
				if (xDownInScreen == xInScreen && yDownInScreen == yInScreen) {
					removeFromWindow();
					Bundle bundle = new Bundle();
					bundle.putString("play_url", mixedPlayUrl);
					bundle.putString("room_id", roomId);
					JumpUtil.overlay(getContext(), TCLivePlayerActivity.class, bundle);
				}
				break;
		}
		return true;
	}

}
