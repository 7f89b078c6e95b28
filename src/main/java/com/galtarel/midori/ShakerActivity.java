/*
 * Counts shakes and then opens a result screen for a chosen cocktail. Shakes come from the
 * accelerometer's Y axis, or from vertical touch drags when no accelerometer exists or in debug
 * mode. Each counted shake plays a move-up or move-down animation on the shaker image and, if
 * enabled, a sound. startShaking picks the cocktail in advance, either from all cocktails or from
 * the category of the zodiac's fortune, and sets a random shake target. mIsShakeMode gates
 * onShakeEvent until finishShaking clears it and launches the result. The sensor listener is
 * registered in onResume and unregistered in onStop.
 */
package com.galtarel.midori;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galtarel.database.Cocktail;
import com.galtarel.database.DataBaseManager;
import com.galtarel.database.FortuneQueryCocktailDB;
import com.galtarel.midori.fortunedata.FortuneData;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;

import jp.co.telvivio.debug.DebugFlg;
import jp.co.telvivio.debug.DebugLog;

public class ShakerActivity extends Activity implements SensorEventListener {
	/**
	 * The same request code is used for both result screens.
	 */
	static final int SHOW_RESULT_REQUEST = 0;

	public static final int VIEW_TYPE_LUCKY_COCKTAIL = 0;
	public static final int VIEW_TYPE_FORTUNE = 1;

	// Static properties
	private static final int kUpdateFrequency = 50;
	/**
	 * This is the low-pass weight: each new Y reading contributes 5% to the running baseline in
	 * accelerationY.
	 */
	private static final float kFilteringFactor = 0.05f;
	private static final float kAcceleration = 1.0f;
	private static final int kNoReadingValue = 999;
	private static final float kTransitionDuration = 0.75f;

	// Sound
	private static final int kSoundShakeEnd = 0;
	/**
	 * These keys must match the ones passed to soundEffect.addSounds in onCreate.
	 */
	private static final int kSoundShakeUp = 1;
	private static final int kSoundShakeDown = 2;

	// Instance properties
	// TouchArea
	private float touchPrevY = 0.0f;

	// slot status
	private float position;
	private float animationSpeed;
	private boolean isAnimation;
	private int distance;
	private int destination;
	private boolean destinationFlag;

	private Cocktail currentCocktail;
	private String targetName = "";

	// Use sound?
	private boolean useSound;

	private SoundEffect soundEffect;

	// 加速度
	private boolean mIsShakeMode;
	/**
	 * A shake session ends on the first event after shakeCount exceeds this value.
	 */
	private int mShakeFinishCount;

	// debug用
	private float mousePrevX = 0.0f;
	// debug用end

	private SensorManager sensorManager;
	/**
	 * This acts as a latch: it is nonzero while one swing is being counted and is reset to 0 once
	 * the deviation settles within 0.7 g, so a single swing is not counted twice.
	 */
	private float oldAccelerationY;
	private float accelerationX, accelerationY, accelerationZ;
	private float minFloat, maxFloat;
	private long timestamp;
	private int shakeCount;
	private int actionCount;
	private int mShakeMode; // 画面シェイクモード 0: FORTUNE, 1: BIRTH
	private int mZodiac; // 星座
	private FortuneData currentFortune;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Superclass methods are called.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fortunetelling);

		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// When the intent carries no mode, the lucky cocktail mode is used.
		mShakeMode = getIntent().getIntExtra(AppIntent.SHAKE_MODE, VIEW_TYPE_LUCKY_COCKTAIL);
		mZodiac = getIntent().getIntExtra(AppIntent.ZODIAC, 0);
		ShakerImageView imageViewShaker = (ShakerImageView) findViewById(R.id.imageViewShaker);

		TextView title = (TextView) findViewById(R.id.textViewTitle);
		if (mShakeMode == VIEW_TYPE_LUCKY_COCKTAIL) {
			// 画面シェイクモードが占いのとき
			title.setText(R.string.TITLE_FORTUNE);
			imageViewShaker.setBGImageType(ShakerImageView.BACKGROUND_IMAGE_TYPE_LUCKY_COCKTAIL);
		} else if (mShakeMode == VIEW_TYPE_FORTUNE) {
			// 画面シェイクモードがBirthのとき
			title.setText(R.string.TITLE_BIRTH_SHAKE_TITLE);
			imageViewShaker
					.setBGImageType(ShakerImageView.BACKGROUND_IMAGE_TYPE_FORTUNE);
		}

		// sensor
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

		// Sound
		// sound handling
		useSound = PreferenceManager.getDefaultSharedPreferences(this)
				.getBoolean(AppSettings.SOUND, AppSettings.DEFAULT_SOUND);
		soundEffect = new SoundEffect(this);
		soundEffect.addSounds(kSoundShakeEnd, R.raw.shakeend);
		soundEffect.addSounds(kSoundShakeUp, R.raw.shakeup);
		soundEffect.addSounds(kSoundShakeDown, R.raw.shakedown);

		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

		List<Sensor> sensors = sensorManager
				.getSensorList(Sensor.TYPE_ACCELEROMETER);
		// In debug mode, touch is wired even when an accelerometer exists, so both can feed
		// onShakeEvent.
		if (sensors.size() == 0 || DebugFlg.isDebugMode()) {

			// ACCELEROMETERがない場合はタッチで振動を再現する。
			imageViewShaker.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_MOVE) {
						// A drag of more than 75 pixels in either direction reports y = 10, far
						// past the 1 g threshold. On the first such event, accelerationY becomes
						// 0.5 and the deviation is 9.5, so a down shake is counted.
						if ((touchPrevY - event.getY()) > 75.0f) {
							// 移動量が75より大きい
							onShakeEvent(0, 10, 0);
							touchPrevY = event.getY();
						} else if (((touchPrevY - event.getY()) < -75.0f)) {
							// 移動量が-75より小さい
							onShakeEvent(0, 10, 0);
							touchPrevY = event.getY();
						}
						// Touch always reports y = 10, so the deviation never falls to 0.7 and the
						// latch would stay set. Clearing it here lets each later drag count.
						oldAccelerationY = 0;
					}
					return true;
				}
			});

			touchPrevY = imageViewShaker.getHeight() / 2;
		}// if ACCELEROMETERArray.length == 0

	}

	@Override
	protected void onResume() {
		super.onResume();

		// This registration pairs with the unregisterListener call in onStop.
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_FASTEST);

		// Each resume, including a return from the result screen, resets the count, picks a new
		// cocktail and draws a new target.
		startShaking(true);
	}

	@Override
	protected void onStop() {
		sensorManager.unregisterListener(this);
		super.onStop();
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	public void onSensorChanged(SensorEvent event) {
		// Y軸の加速度のみを重力加速度単位で使う
		float y = event.values[1] / 9.80665f;
		this.onShakeEvent(0.0f, y, 0.0f);
	}

	public void onShakeEvent(float x, float y, float z) {
		float accelerationThreshold = 1.0f;
		ShakerImageView imageViewShaker;

		if (mIsShakeMode == false) {
			return;
		}

		// The check runs before counting, so with a target of 13, the 14th shake is counted and
		// the next event, of any size, finishes the session.
		if (shakeCount > mShakeFinishCount) {
			finishShaking();
		} else {
			// accelerationY follows the slow component, such as gravity, as 0.05·y +
			// 0.95·previous; y − accelerationY is the quick change that counts as a shake.
			accelerationY = y * kFilteringFactor + accelerationY
					* (1.0f - kFilteringFactor);

			imageViewShaker = (ShakerImageView) findViewById(R.id.imageViewShaker);
			// A drop of more than 1 g below the baseline counts as an upward shake, but only while
			// the latch is clear.
			if (y - accelerationY < -(accelerationThreshold)
					&& oldAccelerationY == 0) {
				oldAccelerationY = y - accelerationY;
				shakeCount++;
				imageViewShaker
						.startAnimation(ShakerImageView.MOVE_UP);

				// Sound
				if (useSound == true) {
					ThreadPlaySound thread = new ThreadPlaySound(soundEffect,
							kSoundShakeUp);
					thread.start();
				}

			} else if (y - accelerationY > (accelerationThreshold)
					&& oldAccelerationY == 0) {
				oldAccelerationY = y - accelerationY;
				shakeCount++;
				imageViewShaker
						.startAnimation(ShakerImageView.MOVE_DOWN);

				// Sound
				if (useSound == true) {
					ThreadPlaySound thread = new ThreadPlaySound(soundEffect,
							kSoundShakeDown);
					thread.start();
				}

			}

			// The 0.7 factor gives hysteresis: the latch clears only after the swing has settled
			// well inside the 1 g trigger.
			if (Math.abs(y - accelerationY) <= (accelerationThreshold * 0.7f)) {
				oldAccelerationY = 0;
			}

		}
	}

	void startShaking(boolean first) {
		if (first) {
			shakeCount = 0;
		}

		if (mShakeMode == VIEW_TYPE_LUCKY_COCKTAIL) {
			// データベースから商品データを取り出す
			currentCocktail = createFortuneTellingData();
		} else if (mShakeMode == VIEW_TYPE_FORTUNE) {
			CocktailApplication app = (CocktailApplication) getApplication();
			currentFortune = app.createFortuneData(mZodiac);
			currentCocktail = createFortuneCocktailData(currentFortune
					.getCategory());
		}

		mIsShakeMode = true;

		Random rand = new Random((new Date()).getTime());

		if (DebugFlg.isDebugMode()) {
			mShakeFinishCount = 3;
		} else {
			// nextInt(7) returns 0 to 6, so a real session needs a target of 13 to 19; debug mode
			// uses 3.
			mShakeFinishCount = Math.abs(rand.nextInt(7)) + 13;
		}

	}

	/**
	 * 振動を終わる。
	 */
	void finishShaking() {
		DebugLog.v("finishShaking");
		mIsShakeMode = false;
		ShakerImageView view = (ShakerImageView) findViewById(R.id.imageViewShaker);
		view.finish();

		if (useSound == true) {
			ThreadPlaySound thread = new ThreadPlaySound(soundEffect,
					kSoundShakeEnd);
			thread.start();
			DebugLog.v("kSoundShakeEnd");
		}

		// Lucky mode leaves this activity underneath, so returning to it goes through onResume and
		// starts a new session. Fortune mode also calls finish(), so this activity is not returned
		// to.
		if (mShakeMode == VIEW_TYPE_LUCKY_COCKTAIL) {
			// 占いモードの時
			// 画面切り替え
			Intent intentGlassView = new Intent(ShakerActivity.this,
					DetailSwitcherActivity.class);
			intentGlassView.putExtra(AppIntent.ID, currentCocktail.getPrimaryKey());
			startActivityForResult(intentGlassView, SHOW_RESULT_REQUEST);
		} else if (mShakeMode == VIEW_TYPE_FORTUNE) {
			// 画面シェイクモードがBirthのとき
			Intent intentFortune = new Intent(ShakerActivity.this,
					FortuneResultActivity.class);
			intentFortune.putExtra(AppIntent.ID, currentCocktail.getPrimaryKey());
			intentFortune.putExtra(AppIntent.ZODIAC, mZodiac);
			startActivityForResult(intentFortune, SHOW_RESULT_REQUEST);
			finish();

		}

	}

	void stopShakingBySwitchView() {
		// This only stops counting; it does not stop the view's animation or launch a result.
		if (mIsShakeMode) {
			mIsShakeMode = false;
		}
	}

	public Cocktail createFortuneTellingData() {
		Cocktail cocktail = null;
		FortuneQueryCocktailDB queryDB = new FortuneQueryCocktailDB();
		ArrayList<Cocktail> allCocktailData = null;
		allCocktailData = DataBaseManager.getInstance().selectDatabase(this,
				queryDB);
		if (allCocktailData.size() > 0) {
			int cocktailIndex = 0;
			// With a name, the index is deterministic for that name and date. It adds the unsigned
			// UTF-8 byte values, adds getYear (years since 1900), multiplies by the month (1 to
			// 12), and divides by the weekday. For example, a byte sum of 300 plus 120 is 420,
			// times 3 is 1260, divided by 4 is 315.
			if (targetName.length() > 0) {
				try {
					// byte配列に変換
					byte[] utf8Str = targetName.getBytes("UTF-8");
					// byte値を順に加算
					for (byte b : utf8Str) {
						cocktailIndex += (b & 0xff);
					}

					// 日
					Calendar calendar = Calendar.getInstance();
					Date days = calendar.getTime();
					cocktailIndex += days.getYear();
					cocktailIndex *= (days.getMonth() + 1);
					// 0だとエラーになるので暫定的に
					int divZero = days.getDay();
					// getDay returns 0 on Sunday, so on that day the division is skipped.
					if (divZero != 0) {
						cocktailIndex /= divZero;
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					DebugLog.e("UnsupportedEncodingException", "ERROR! createFortuneTellingData "
							+ e.getMessage());
				}
			} else {
				// Without a name, a random non-negative index is drawn instead.
				Random rand = new Random((new Date()).getTime());
				cocktailIndex = Math.abs(rand.nextInt(Integer.MAX_VALUE));
			}

			// The index is reduced into the list's range. An empty result list leaves cocktail
			// null.
			cocktailIndex %= allCocktailData.size();
			cocktail = allCocktailData.get(cocktailIndex);
		}

		return cocktail;

	}

	/**
	 * Gets a fortune cocktail data (from the specified category).
	 *
	 * @param inCategory
	 *            The category
	 * @return The cocktail data
	 */
	public Cocktail createFortuneCocktailData(int inCategory) {
		Cocktail cocktail = null;

		ArrayList<Cocktail> allCocktailData = null;

		// Sets the category
		allCocktailData = DataBaseManager.getInstance()
				.selectDatabaseFromCategory(this, inCategory);

		if (allCocktailData.size() > 0) {
			int cocktailIndex = 0;
			// The result is the same for a given category, zodiac and day: YEAR × (MONTH+1) /
			// (mZodiac + DAY_OF_MONTH) mod size. For example, 2000 × 5 = 10000, divided by (3 + 7)
			// gives 1000, and 1000 mod 7 is 6.
			Calendar calendar = GregorianCalendar.getInstance();
			int days = calendar.get(Calendar.DAY_OF_MONTH);
			cocktailIndex += calendar.get(Calendar.YEAR);
			cocktailIndex *= (calendar.get(Calendar.MONTH) + 1);
			// Set the index
			if (days != 0) {
				cocktailIndex /= (mZodiac + days);
			}
			cocktailIndex %= allCocktailData.size();
			cocktail = allCocktailData.get(cocktailIndex);
		}

		// This returns null when the category has no cocktails.
		return cocktail;
	}

}// end class
