/*
 * Shows one cocktail, looked up by the ID passed in the intent, as a swipeable FlickGallery of
 * pages with a name title and a favourite button above it. onCreate loads the cocktail and then
 * builds a SubViewAdapter. The adapter's constructor fills the activity's shared mShowDetail
 * table, and its getView inflates each page layout and fills it from the cocktail. Tapping the
 * favourite button steps through the favourite levels, writes the new level to the user info
 * database and keeps mCocktail in step. Subclasses change the pages by overriding
 * createSubViewAdapter and the adapter's createSubViewIds, and react to page changes through
 * onItemSelected.
 */
package com.galtarel.midori;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtarel.database.Cocktail;
import com.galtarel.database.DataBaseManager;
import com.galtarel.database.SelectIDQueryCocktailDB;
import com.galtarel.database.UserInfo;
import com.galtarel.database.UserInfoDatabase;

import java.util.HashMap;

import jp.co.telvivio.customui.FlickGallery;
import jp.co.telvivio.customui.ResizeTextView;
import jp.co.telvivio.customui.SwitchImageButton;

public class DetailSwitcherActivity extends Activity implements AdapterView.OnItemSelectedListener {
	// 表示に使うカクテルデータ
	protected Cocktail mCocktail;
	// サブ画面内部にあるViewごとのフラグを保持するテーブル
	// →　画面切り替えによるViewの再作成などで消失するデータをここに保管し、再表示して復元する
	// KeyはリソースID、Valueはすでにグローバルインスタンス化されたかどうか
	protected HashMap<Integer,Boolean> mShowDetail = null;

	/**
	 * リザルトが表示されたときに呼び出されます。
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// 画面サイズを考慮したサイズ取得
		ResizeTextView textViewName = (ResizeTextView)findViewById( R.id.textViewName );
		// The text is fitted on every resume rather than in onCreate, so it is recomputed after
		// onCreate has set the name and again each time the screen returns.
		textViewName.setFitTextSize();
	}

	/**
	 * アクティビティの初めて起動された時に実行されます。
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//レイアウトの設定
		setContentView(R.layout.detailswitcher);

		// カクテルデータの取得
		int id = getIntent().getIntExtra(AppIntent.ID, 0);
		// getIntExtra returns the default 0 when no ID extra was sent; in that branch no view is
		// set up and mCocktail stays null.
		if (id == 0){
			assert false;
		}else{

			// The query holds a single ID, and get(0) takes the first row of the result, so the
			// result must contain at least one cocktail.
			SelectIDQueryCocktailDB queryDB = new SelectIDQueryCocktailDB(new int[] {id});
			mCocktail =
				DataBaseManager.getInstance().selectDatabase(
						this, queryDB).get(0);

			// UntilityView を作成するクラスを取得
			// 一枚の画像ではそのまま使用できる
			// サブ画面が複数になる / 画像切り換えがある場合も変更するので、オーバーライド可能
			SubViewAdapter adapter = createSubViewAdapter();
			// The cocktail must be stored before the adapter is attached, because the page init
			// methods read the adapter's mCocktail when the gallery first asks for views.
			adapter.setCocktail(mCocktail);	// カクテルデータを登録する
			// Viewの設定
			FlickGallery gallery = (FlickGallery)findViewById(R.id.cocktailGallery);
			gallery.setAdapter(adapter);
			// The base onItemSelected is empty; subclasses override it to react when the visible
			// page changes.
			gallery.setOnItemSelectedListener(this);

			// カクテル名称表示部分の設定
			TextView textViewName = (TextView)findViewById( R.id.textViewName );
			textViewName.setText(mCocktail.getName());

			// お気に入り部分の設定を行う
			SwitchImageButton imageButton = (SwitchImageButton)findViewById(R.id.imageButtonFavorite);
			// The four images are indexed 0 to 3 and are selected by the cocktail's favourite
			// level.
			imageButton.setSwitchImageResource(new int[] {
					R.xml.favoritebutton0, R.xml.favoritebutton1, R.xml.favoritebutton2, R.xml.favoritebutton3
			});
			imageButton.setCurrentIndex(mCocktail.getFavoriteLevel());
			imageButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SwitchImageButton imageButton = (SwitchImageButton)v;
					// nextImage advances the picture on the button, and changeFavoriteLevel then
					// computes the stored level independently from mCocktail.
					imageButton.nextImage();
					changeFavoriteLevel();
				}
			});
		}
	}

	/**
	 * サブ画面を作成するためのクラスを取得する
	 * @return サブ画面を作成するためのクラス(SubViewAdapter)
	 */
	public SubViewAdapter createSubViewAdapter(){
		// Called from onCreate, so an override in a subclass decides which adapter and which pages
		// the gallery gets.
		return (new SubViewAdapter(this));
	}

	/**
	 * 画像選択時のイベントリスナ(implementsで追加)
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * お気に入りレベルの変更を行う
	 */
	private void changeFavoriteLevel()
	{
		// The level advances by one and wraps to 0 past the maximum; with a maximum of 3, level 3
		// becomes 4, which is reset to 0.
		int level = mCocktail.getFavoriteLevel()+1;
		if (level > AppSettings.dFavoriteRankMax) level = 0;

		// ユーザ情報データベースに書き込む
		UserInfoDatabase userInfoDB = new UserInfoDatabase(this);
		UserInfo userInfo = new UserInfo(UserInfo.kFavorite, mCocktail.getPrimaryKey(), level);
		// mCocktail is updated only after the database write reports success, so the in-memory
		// level always matches a stored one.
		if (userInfoDB.writeUserInfoData(userInfo)){
			// 反映に成功したらローカルのデータも更新する
			mCocktail.setFavoriteLevel(level);
		}
	}

	/**
	 * アクティビティの終了時に実行されます。
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * ギャラリーに割り当てるViewを作成するためのAdapter
	 * Viewの数や内容に変更があるViewで使用可能にするためにインナークラスとする
	 *
	 */
	public class SubViewAdapter extends BaseAdapter
	{
		/**
		 * Protected so that subclass getView overrides can inflate their own pages.
		 */
		protected LayoutInflater				mLayoutInflater = null;	// 子Viewを作成するためのクラス
		private	Context							mContext;				// コンテキスト
		private int[]							mSubViewIds;			// 作成するViewのID
		private Cocktail						mCocktail;				// 表示するカクテルを保持
		/**
		 * コンストラクタ
		 * @param context コンテキスト
		 */
		public SubViewAdapter(Context context)
		{
			// クラス内で使用する変数を初期化
			mContext		= context;
			// createSubViewIds is overridable and is called from the constructor, so a subclass
			// override decides which pages this adapter builds; each new adapter also replaces the
			// activity's mShowDetail table.
			mSubViewIds		= createSubViewIds();

			// 表示用テーブルの初期化
			mShowDetail = new HashMap<Integer,Boolean>(mSubViewIds.length);
			// Every layout id starts as false, the key getView sets to true.
			for (int subIndex = 0; subIndex < mSubViewIds.length; subIndex++)
				mShowDetail.put(mSubViewIds[subIndex], false);

			// Viewを作成するファクトリを作成
			mLayoutInflater = (LayoutInflater)context.getSystemService(LAYOUT_INFLATER_SERVICE);
		}

		public int[] createSubViewIds(){
			// すべてのViewを作成する
			return (new int[] {
					R.layout.glassview,
					R.layout.detailview,
					R.layout.materialview,
			});
		}

		/**
		 * position must lie between 0 and getCount() - 1, or the array access throws.
		 */
		public int  getSubViewID(int position){
			return mSubViewIds[position];
		}
		/**
		 * Replaces the page list only; mShowDetail keeps the keys created in the constructor.
		 */
		public void setSubViewIDs(int[] subViews) {
			mSubViewIds = subViews;
		}

		/**
		 * 子Viewの数を返す
		 */
		@Override
		public int getCount() {
			return mSubViewIds.length;
		}
		/**
		 * 子Viewに対応するオブジェクトを返す.
		 * ※ここでは内容は単純に Index を指定する
		 */
		@Override
		public Object getItem(int position) {
			// The item is simply the position index, and getItemId returns the same number.
			return position;
		}
		/**
		 * アイテムのIDを返す
		 */
		@Override
		public long getItemId(int position) {
			return position;
		}
		/**
		 * 指定された位置 (position) に対応するビューを取得する。
		 * 表示するViewのデータがすべて初期化されるため、重い初期化処理を行う場合は工夫をするとよい
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// View がなければ作成する.
			if(convertView == null){
				// レイアウトを作成
				convertView = mLayoutInflater.inflate(mSubViewIds[position], null);
				// 対応するIDごとに中身を作成
				switch (mSubViewIds[position]) {
				// The layout ID chooses the init method; a layout ID with no case here is shown
				// exactly as inflated.
				case R.layout.glassview:
					initGlassView(convertView);
					break;
				case R.layout.detailview:
					initDetailView(convertView);
					break;
				case R.layout.materialview:
					initMaterialView(convertView);
					break;
				default:
					break;
				}
				// グローバルなフラグを変更
				mShowDetail.put(mSubViewIds[position], true);
			}
			// A recycled convertView is returned unchanged, so a page keeps the content it was
			// given when it was first inflated, and the flag is set only on that first inflation.
			return convertView;
		}

		// Viewに割り当てるデータを保管する変数存在えられなくするため、グローバルな変数を設定するためにはこの２つのメソッドを使って下さい。
		public void setCocktail(Cocktail cocktail) {mCocktail = cocktail;}
		public Cocktail getCocktail() {return mCocktail;}
		// 画面を作成するために必要なコンテキストを取得する
		public Context getContext() {return mContext;}

		/**
		 * グラスの内容を保持するViewを初期化する
		 *
		 * @param view グラスViewに含まれる子Viewクラス
		 */
		protected void initGlassView(View view)
		{
			// リソース名より画像を取得するためにリソース名を作成する
			String cocktailImageName =
				getPackageName()+":drawable/cocktail_"+mCocktail.getPrimaryKey();
			// リソース名からリソースIDを取得
			int cocktailImageId = DetailSwitcherActivity.this.getResources().getIdentifier(cocktailImageName, null, null);

			// 画像を設定
			ImageView cocktailImage = (ImageView)view.findViewById(R.id.cocktailImageView);
			// getIdentifier returns 0 when no drawable is named cocktail_ followed by the primary
			// key; for example, key 12 looks for "cocktail_12", and if it is absent the image
			// falls back to cocktail_1.
			if (cocktailImageId == 0){
				// デバッグ用に数字番号の画像をあてがう
				cocktailImage.setImageResource(R.drawable.cocktail_1);
			}else{
				cocktailImage.setImageResource(cocktailImageId);
			}
		}

		/**
		 * 簡単な説明を保持するViewを初期化する
		 *
		 * @param view グラスViewに含まれる子Viewクラス
		 */
		protected void initDetailView(View view)
		{
			TextView baseTextView = (TextView)view.findViewById(R.id.baseTextView);
			TextView tasteTextView = (TextView)view.findViewById(R.id.tasteTextView);
			ImageView alcLevelImageView = (ImageView)view.findViewById(R.id.glassImageView);
			TextView imageTextView = (TextView)view.findViewById(R.id.imageTextView);

			// 基本情報の設定
			baseTextView.setText(mCocktail.getBaseName());

			// 味の設定
			tasteTextView.setText(mCocktail.getTasteName());

			// アルコール成分の設定
			// アルコール度数からアルコールの強さを設定する
			int alcLevel = 1;
			// The thresholds are checked from the highest down: a percentage at or above level 3
			// gives 3, else at or above level 2 gives 2, and anything lower keeps 1.
			if (mCocktail.getPercentage() >= AppSettings.dAlcoholLevel3) alcLevel = 3;
			else if (mCocktail.getPercentage() >= AppSettings.dAlcoholLevel2) alcLevel = 2;

			// カクテルが連想させる画像一覧を設定
			StringBuilder imageListName = new StringBuilder();
			final int imageNum = mCocktail.getImageArray().length;
			// Each image name goes on its own line, with a separator after the last one as well;
			// an empty array leaves the text blank.
			for (int i = 0; i < imageNum; i++){
				imageListName.append(mCocktail.getImageArray()[i]);
				imageListName.append(System.getProperty("line.separator"));
			}
			imageTextView.setText(imageListName);

			// リソース名より画像を取得するためにリソース名を作成する
			String alcLevelImageName =
				getPackageName()+":drawable/recipealclevel_"+alcLevel;
			// リソース名からリソースIDを取得
			int alcLevelImageId = DetailSwitcherActivity.this.getResources().getIdentifier(alcLevelImageName, null, null);
			// alcLevel is always 1, 2 or 3, so the resource name is recipealclevel_1,
			// recipealclevel_2 or recipealclevel_3.
			alcLevelImageView.setImageResource(alcLevelImageId);

			// パッケージ紹介画面を呼び出すボタンを設定する
			ImageButton imageViewWebSite = (ImageButton)view.findViewById(R.id.imageButtonWebSite);
			// The button sends an ACTION_VIEW intent for a web address, and the system chooses the
			// app that opens it.
			imageViewWebSite.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Web画面を呼び出す
					Uri uri = Uri.parse("http://www.liqueur-site.example/");
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					DetailSwitcherActivity.this.startActivity(intent);
				}
			});
		}

		/**
		 * カクテルのつくり方、分量などを保持するViewを初期化する
		 *
		 * @param view グラスViewに含まれる子Viewクラス
		 */
		protected void initMaterialView(View view)
		{
			// ビルドの表示設定
			TextView technicTextView = (TextView)view.findViewById(R.id.technicTextView);
			technicTextView.setText(mCocktail.getBuildName());
			// レシピの表示設定
			TextView materialTextView = (TextView)view.findViewById(R.id.materialTextView);

			StringBuilder materialListName = new StringBuilder();
			// 設定を取得して最適なレシピをつくる
			SharedPreferences settings =
				PreferenceManager.getDefaultSharedPreferences(mContext);
			// The unit comes from the default preferences, with AppSettings.getDefaultUnit used
			// when it has never been set.
			int unit =
				settings.getInt(AppSettings.UNIT, AppSettings.getDefaultUnit(mContext));
			// Only UNIT_ML selects the millilitre recipe; any other stored value shows the ounce
			// recipe.
			if (unit == AppSettings.UNIT_ML){
				final int materialNum = mCocktail.getRecipeArray().length;
				for (int i = 0; i < materialNum; i++)
				{
					materialListName.append(mCocktail.getRecipeArray()[i]);
					materialListName.append(System.getProperty("line.separator"));
				}
			}
			else
			{
				final int materialNum = mCocktail.getRecipeOZArray().length;
				for (int i = 0; i < materialNum; i++)
				{
					materialListName.append(mCocktail.getRecipeOZArray()[i]);
					materialListName.append(System.getProperty("line.separator"));
				}
			}

			materialTextView.setText(materialListName);
		}
	}

}
