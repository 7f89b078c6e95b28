/*
 * Shows a shaker animation on a SurfaceView: a background stretched to fill the surface, a shaker
 * image that swings up or down once per request, and a text image in the bottom-right corner that
 * pulses in size. Each time the surface is created, a new ShakerThread loads the bitmaps for the
 * chosen background type. It then loops, updating the animation state and drawing a frame while
 * holding the surface holder's lock. Callers drive it through startAnimation and finish, and both
 * do nothing while no thread exists. surfaceDestroyed stops and joins the thread before dropping
 * it.
 */
package com.galtarel.midori;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class ShakerImageView extends SurfaceView implements
		SurfaceHolder.Callback {

	public static final int MOVE_UP = 1;
	public static final int MOVE_DOWN = 2;
	public static final int MOVE_STOP = 1;
	
	public static final int		BACKGROUND_IMAGE_TYPE_LUCKY_COCKTAIL = 0;
	public static final int		BACKGROUND_IMAGE_TYPE_FORTUNE = 1;
	
	// Thread for ImageView
	private ShakerThread	mThread = null;
	/**
	 * Read only when surfaceCreated builds the thread, so setBGImageType takes effect at the next
	 * surface creation, not on an animation already running.
	 */
	private int mBGImageType	= BACKGROUND_IMAGE_TYPE_LUCKY_COCKTAIL;

	
	// コンストラクタ
	public ShakerImageView( Context context ) {
		super( context );
		init();
	}
	public ShakerImageView( Context context, AttributeSet attrs ) {
		super( context, attrs );
		init();
	}
	public ShakerImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// ホルダーを取得
		SurfaceHolder holder = getHolder();
		// コールバックを受け取るように設定
		holder.addCallback(this);
	}

	public void setBGImageType( int imageType )
	{
		mBGImageType = imageType;
	}
	
	public void surfaceCreated(SurfaceHolder holder) {
		
		// A fresh thread is built for every surface because a Thread can be started only once; the
		// background type is fixed into it here.
		mThread = new ShakerThread( holder,
						getContext(),
						new Handler() {
							@Override
							public void handleMessage(Message m) {
							}
						}, mBGImageType );
		
		// スレッドを開始
		mThread.setRunning( true );
		// setRunning must come before start, or the run loop could see the flag false on its first
		// check and end at once.
		mThread.start();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// スレッドを停止する
		boolean retry = true;
		// Clearing the flag lets the loop end after its current frame. An interrupt while joining
		// is swallowed and the join is retried, so this returns only once the thread has ended.
		mThread.setRunning(false);
		while (retry) {
			try {
				mThread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
		// With the thread gone, startAnimation and finish do nothing until the next
		// surfaceCreated.
		mThread = null;
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	/**
	 * Passes MOVE_UP or MOVE_DOWN on to the thread; the request is ignored while no surface thread
	 * exists.
	 */
	public void startAnimation( int dir ) {
		if( mThread != null )
			mThread.startAnimation( dir );
	}
	
	/**
	 * Puts the shaker back at rest with offset zero and freezes the text pulse at its current
	 * scale, since updatePhysics animates each only in STATE_RUNNING.
	 */
	public void finish()
	{
		if( mThread != null ) {
			mThread.setStateShaker( ShakerThread.STATE_READY, true );
			mThread.setStateText( ShakerThread.STATE_READY );
		}
 	}

	/**
	 * Owns both the render loop and the animation state. startAnimation changes that state inside
	 * the surface holder's monitor, the same lock run holds for each update and draw, so a request
	 * never lands between the two.
	 */
	static class ShakerThread extends Thread {
		// Shaker パラメタ
		public static final int ANIMATION_SPEED		= 10;
		/**
		 * The shaker offset is kept in dp, negative upward, and zero is rest. MOVE_UP steps 0,
		 * -10, -20, -30, -40, spends one frame turning, then steps back by 10s to 0 and spends one
		 * more frame settling: ten frames per shake.
		 */
		public static final int	ANIMATION_MOVE		= 40;
		public static final int	STATE_STOP			= 0;
		public static final int	STATE_READY			= 1;
		public static final int	STATE_RUNNING		= 2; 
		// Text Image パラメタ
		public static final float	ANIMATION_TEXT_SPEED	= 0.02f;
		/**
		 * The text scale falls from 1.0 in steps of 0.02 until it is at or below 0.75, then rises
		 * until it is at or above 1.0, repeating for as long as the text is RUNNING.
		 */
		public static final float	ANIMATION_TEXT_MAXMAG	= 1.0f;
		public static final float	ANIMATION_TEXT_MINMAG	= 0.75f;
		
		// Shaker表示位置関連
		private int mPosX = 0;
		/**
		 * Top-left corner of the shaker in pixels, recomputed from the canvas size on every frame.
		 */
		private int mPosY = 0;
		// Update時オフセット
		private int mPosOffsetY = 0;
		// Shaker画像サイズ
		private int mShakerWidth = 0;
		/**
		 * Kept in dp, as the bitmap size divided by 1.5 and by the dip factor, and turned back
		 * into pixels in doDraw. For example, a 300 px bitmap at dip factor 2 stores 100, which is
		 * drawn 100 × 2 × 1.125 = 225 px wide.
		 */
		private int mShakerHeight = 0;
		// TEXT画像サイズ
		private int mTextWidth = 0;
		/**
		 * Already in screen pixels, unlike the shaker size, so doDraw uses them without further
		 * scaling.
		 */
		private int mTextHeight = 0;
		private float	mTextMag = ANIMATION_TEXT_MAXMAG;
		
		/**
		 * Each mode is STATE_STOP, STATE_READY or STATE_RUNNING, and only RUNNING animates. The
		 * repeat flags mark the return half of each swing.
		 */
		private int mModeShaker = STATE_STOP;
		private int mModeText = STATE_STOP;
		private int mDirect = MOVE_UP;
		private boolean	mRepeatShaker = false;
		private boolean	mRepeatText = false;
		
		
		// DIP→DPへの変換係数
		private float	mFactorDip = 1.0f;
		// 表現下でのDPサイズへの係数 
		private float	mFactorDisplay = 1.0f;
		

		/** ハンドル */
		private SurfaceHolder mSurfaceHolder;
		/**
		 * The bitmaps are released when run ends, and the thread draws nothing after that.
		 */
		private Bitmap mBackGroundImage;
		private Bitmap mShakerImage;
		private Bitmap mTextImage;

		/** 実行フラグ */
		private boolean mRun = false;
		// Source rectangle
		private Rect	mRectSrcShaker;
		private Rect	mRectSrcText;

		/**
		 * コンストラクタ
		 * 
		 * @param surfaceHolder
		 * @param context
		 * @param handler
		 * @param bgImageType
		 */
		public ShakerThread(SurfaceHolder surfaceHolder, Context context,
				Handler handler, int bgImageType) {
			// mFactorDip is pixels per dp. mFactorDisplay compares the screen width with a
			// 320-unit-wide reference: 720 px wide at scaledDensity 2 gives 720 / 640 = 1.125,
			// which enlarges the shaker and text by 12.5%.
			mSurfaceHolder = surfaceHolder;

			// リソースを取得
			Resources res = context.getResources();

			// DIP→DP 係数
			mFactorDip = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, res.getDisplayMetrics());
			// 表現倍率係数
			mFactorDisplay = res.getDisplayMetrics().widthPixels
					/ (320.0f * res.getDisplayMetrics().scaledDensity);
			
			// RGB_565 decodes at 16 bits per pixel with no alpha channel, half the memory of
			// ARGB_8888, so these bitmaps carry no transparency.
			final BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inPreferredConfig = Bitmap.Config.RGB_565;

			int	resBackGround;
			// BACKGROUND_IMAGE_TYPE_FORTUNE picks the shake background; any other value, including
			// LUCKY_COCKTAIL, gets the default one.
			switch( bgImageType ) {
			case BACKGROUND_IMAGE_TYPE_FORTUNE:
				resBackGround = R.drawable.fortunebackimage_shake;
				break;
			
			default:
				resBackGround = R.drawable.fortunebackimage;
				break; 
			}
			mBackGroundImage = BitmapFactory.decodeResource(res, resBackGround, opt);
			
			mShakerImage = BitmapFactory.decodeResource(res, R.drawable.shaker, opt);
			mTextImage = BitmapFactory.decodeResource(res, R.drawable.shakestringimage, opt);

			// Shakerの横幅
			mShakerWidth = (int) (mShakerImage.getWidth() / 1.5f / mFactorDip);
			// Shakerの縦幅
			mShakerHeight = (int) (mShakerImage.getHeight() / 1.5f / mFactorDip);
			// Textの横幅
			mTextWidth = (int) ( mTextImage.getWidth() / 1.5f * mFactorDisplay );
			// Textの縦幅
			mTextHeight = (int) ( mTextImage.getHeight() / 1.5f * mFactorDisplay );
			
			// Source rectangles cover the whole bitmaps and are reused on every frame.
			mRectSrcShaker = new Rect(0, 0, mShakerImage.getWidth(),
					mShakerImage.getHeight());
			mRectSrcText = new Rect(0, 0, mTextImage.getWidth(),
					mTextImage.getHeight());

			// The shaker waits for a request while the text starts pulsing at once; run sets the
			// same modes again when it begins.
			mModeShaker = STATE_READY;
			mModeText = STATE_RUNNING;
		}

		/**
		 * 再描画
		 * 
		 * @param canvas
		 */
		private void doDraw(Canvas canvas) {
			// 背景画像を描画
			Rect rcSrc = new Rect(0, 0, mBackGroundImage.getWidth(),
					mBackGroundImage.getHeight());
			// The background is stretched to the full canvas whatever its aspect ratio.
			Rect rcDest = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
			canvas.drawBitmap(mBackGroundImage, rcSrc, rcDest, null);

			// Shaker位置を設定
			// 中央
			mPosX = canvas.getWidth() / 2 - (int)(mShakerWidth * mFactorDip * mFactorDisplay) / 2;
			// 位置を設定 
			mPosY = (int)(48 * mFactorDip * mFactorDisplay);

			// Shakerを描画
			final Rect rcDestShaker = new Rect( mPosX, 
					mPosY + (int)(mPosOffsetY * mFactorDip * mFactorDisplay),
					(int)(mPosX + mShakerWidth * mFactorDip * mFactorDisplay),
					(int)(mPosY + (mShakerHeight + mPosOffsetY) * mFactorDip * mFactorDisplay ));

			// Centred horizontally, with its top 48 dp (times mFactorDisplay) down plus the
			// current shake offset, scaled alike.
			canvas.drawBitmap(mShakerImage, mRectSrcShaker, rcDestShaker, null);
			
			
			// 文字列を表示
			int	textPosX = canvas.getWidth() - mTextWidth;
			// The text box sits in the bottom-right corner, sized in pixels by mTextWidth and
			// mTextHeight.
			int	textPosY = canvas.getHeight() - mTextHeight;
			final Rect rcDestText = new Rect( textPosX,
											  textPosY,
											  textPosX + mTextWidth,
											  textPosY + mTextHeight );
			// 画像のスケーリング
			int	dx = (mTextWidth - (int) (mTextWidth * mTextMag)) / 2;
			int dy = (mTextHeight - (int) (mTextHeight * mTextMag)) /2;
			// inset moves each edge inward by half the size lost to mTextMag. A 200 px width at
			// scale 0.75 gives dx = (200 - 150) / 2 = 25, leaving 150 px centred in the corner
			// box.
			rcDestText.inset( dx, dy );
			canvas.drawBitmap(mTextImage, mRectSrcText, rcDestText, null);
		}

		/**
		 * スレッドの実行状態を設定する.
		 * 
		 * @param running
		 *            true のときスレッドは実行
		 */
		public void setRunning(boolean running) {
			this.mRun = running;
		}

		@Override
		public void run() {

			// Every start of the loop resets the modes: the shaker at rest, the text pulsing.
			mModeShaker = STATE_READY;
			mModeText = STATE_RUNNING;
			// Each pass draws one frame, and every update moves a fixed step, so animation speed
			// follows the frame rate.
			while (mRun) {
				Canvas c = null;
				try {
					c = mSurfaceHolder.lockCanvas(null);
					// Same lock as startAnimation, so a start request never lands between the
					// update and the draw of one frame. No canvas (surface not ready): no frame.
					if (c != null) synchronized (mSurfaceHolder) {
						// 画面を更新
						updatePhysics();
						// 画面描画
						doDraw(c);
					}
				} finally {
					// Posting in finally releases the surface even when drawing throws; a null
					// canvas was never locked, so it is not unlocked.
					if (c != null)
						mSurfaceHolder.unlockCanvasAndPost(c);
				}
				try {
					// A 1 ms pause between frames. An interrupt only prints its trace, and the
					// loop goes on until mRun is false.
					Thread.sleep(1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			// 画像をクリア
			mBackGroundImage = null;
			// Dropped once the loop ends so the bitmaps can be reclaimed.
			mShakerImage = null;
			mTextImage = null;
		}

		/**
		 * Advances the state by one frame. It is called only from run, inside the holder lock, and
		 * always before doDraw.
		 */
		private void updatePhysics() {

			// TEXTパラメータ更新
			if( mModeText == STATE_RUNNING ) {
				if( mRepeatText == false ) {
					// Reaching a bound only flips the direction, with no step that frame. Float
					// steps of 0.02 pass 0.75 at about 0.74 after 13 frames, so the scale runs
					// from about 0.74 to 1.0.
					if( mTextMag <= ANIMATION_TEXT_MINMAG ) {
						mRepeatText = true;
					}
					else {
						mTextMag	-= ANIMATION_TEXT_SPEED;
					}
				}
				else {
					if( mTextMag >= ANIMATION_TEXT_MAXMAG ) {
						mRepeatText	= false;
					}
					else {
						mTextMag += ANIMATION_TEXT_SPEED;
					}
				}
			}
			
			
			// Shakerアニメーション中なら位置を更新
			if( mModeShaker == STATE_RUNNING ) {
				
				// First half of the swing: move away from rest until the offset reaches -40 for up
				// or +40 for down, then mark the return half.
				if( mRepeatShaker == false ) {
					if( mDirect == MOVE_UP ) {
						if( mPosOffsetY <= -ANIMATION_MOVE ){
							mRepeatShaker = true;
						}
						else {
							mPosOffsetY	-= ANIMATION_SPEED;
						}
					}
					else if( mDirect == MOVE_DOWN ) {
						if( mPosOffsetY >= ANIMATION_MOVE ) {
							mRepeatShaker = true;
						}
						else {
							mPosOffsetY += ANIMATION_SPEED;
						}
					}
				}
				else {
					// Second half: step back toward zero. At zero the swing is over and the shaker
					// waits for the next request.
					if( mDirect == MOVE_UP ) {
						if( mPosOffsetY >= 0 ) {
							mRepeatShaker = false;
							mModeShaker	= STATE_READY;
						}
						else {
							mPosOffsetY += ANIMATION_SPEED;
						}
					}
					else if( mDirect == MOVE_DOWN ) {
						if( mPosOffsetY <= 0 ) {
							mRepeatShaker = false;
							mModeShaker = STATE_READY;
						}
						else {
							mPosOffsetY -= ANIMATION_SPEED;
						}
					}	
				}
			}
		}
		
		public boolean startAnimation( int direct ) {
			boolean	ret = false;
			
			// スレッド実行中のみアニメーションを開始
			synchronized (mSurfaceHolder) {
				// Requests are refused and return false before the thread is marked running or
				// after setRunning(false). A request during a shake restarts it from rest instead
				// of queuing.
				if( mRun == true ) {
					// アニメーション中なら最初からやり直す
					if( mModeShaker == STATE_RUNNING )	{
						// Shaker Offset
						mPosOffsetY		= 0;
						mRepeatShaker	= false;
					}
					else {
						mModeShaker	= STATE_RUNNING;
					}
					// Applies to the current swing too, so a restart can reverse the direction.
					mDirect			= direct;
					ret			= true;
				}
			}
			return ret;
		}
		
		public void setStateText( int state ) {
			mModeText = state;
		}
		
		/**
		 * With resetPos true the shaker snaps back to rest. With false the offset and repeat flag
		 * stay, so setting RUNNING again continues from that point.
		 */
		public void setStateShaker( int state, boolean resetPos ) {
			mModeShaker = state;
			if( resetPos == true ) {
				mPosOffsetY = 0;
			}
		}
	}
}
