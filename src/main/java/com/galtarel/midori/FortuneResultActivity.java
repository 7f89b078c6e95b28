/*
 * Reuses the cocktail detail screen as a fortune result, with a fortune page in place of the glass
 * page. The zodiac sign from the intent is read after the base onCreate has attached a
 * FortuneSubViewAdapter. When the gallery first builds the fortune page, initFortuneView asks the
 * application once for the FortuneData and fills in the lucky item, colour, advice text and four
 * rows of rank images. Selecting the first page replays the recipe page animation when that view
 * is present.
 */
package com.galtarel.midori;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtarel.midori.fortunedata.FortuneData;

public class FortuneResultActivity extends DetailSwitcherActivity
{
	/**
	 * Null until the fortune page is first built, then reused, so rebuilding the page shows the
	 * same fortune.
	 */
	private FortuneData mFortuneData = null;		// 表示される情報
	private int 		mZodiac = 0;		// 検索する星座
	private Animation   mRecipeAnimation;
	
	/**
	 * サブ画面を作成するためのクラスを取得する
	 * @return サブ画面を作成するためのクラス(SubViewAdapter)
	 */
	@Override
	public SubViewAdapter createSubViewAdapter(){
		return (new FortuneSubViewAdapter(this));
	}
	
	/**
	 * 結果ViewのRankResouceをセットする
	 * @param view
	 * @param rankControl
	 * @param rank
	 * @param maxRank
	 */
	protected void setRankResource(View view, String rankControl, int rank, int maxRank)
	{
		// Rank images are found by resource name, for example fortuneRankView1_1 up to
		// fortuneRankView1_5; with rank 3 and maxRank 5, images 1 to 3 get level 1 and images 4 to
		// 5 get level 0.
		for (int rankIndex = 1; rankIndex <= maxRank; rankIndex++){
			String imageControlName = getPackageName()+":id/"+rankControl+"_"+rankIndex;
			int imageControlId =
				getResources().getIdentifier(imageControlName, null, null);
			ImageView control = (ImageView)view.findViewById(imageControlId);
			// Images that cannot be found in this view are skipped, so a layout may hold fewer
			// images than maxRank.
			if (control != null){
				if (rankIndex <= rank){
					control.setImageLevel(1);
				}else{
					control.setImageLevel(0);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// super.onCreate attaches the adapter before mZodiac is set here. mZodiac is read later,
		// in initFortuneView, when the fortune page is built.
		super.onCreate(savedInstanceState);
		
		// 星座を取得する
		mZodiac = getIntent().getIntExtra(AppIntent.ZODIAC, 0);
		
		// 名前表示の変更
		TextView textViewName = (TextView)findViewById( R.id.textViewName );
		textViewName.setText(mCocktail.getName());
		
		// アニメーションの取得
		mRecipeAnimation = AnimationUtils.loadAnimation(this, R.anim.recipe_page);
		
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position,long id) 
	{
		// The base implementation is empty.
		super.onItemSelected(parent, v, position, id);
		
		// アニメーションがかかっている場合はアニメーションをつける
		View viewRecipe = parent.findViewById(R.id.imageViewRecipePage);
		if (viewRecipe != null){
			if (position == 0){
				viewRecipe.startAnimation(mRecipeAnimation);
			}
		}
	}
	
	/**
	 * アドプターのクラス 
	 */
	public class FortuneSubViewAdapter extends SubViewAdapter
	{
		public FortuneSubViewAdapter(Context context)
		{
			super(context);
		}

		/**
		 * The glass page of the base adapter is replaced by the fortune result page; the other two
		 * pages stay the same.
		 */
		@Override
		public int[] createSubViewIds(){
			// 表示するViewを変更する
			return (new int[] {
					R.layout.fortune_result,
					R.layout.detailview,
					R.layout.materialview,
			});
		}

		/**
		 * Unlike the base getView, this version marks the page in mShowDetail on every call,
		 * including calls that return a recycled view.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// View がなければ作成する.
			if(convertView == null){
				// レイアウトを作成
				convertView = mLayoutInflater.inflate(getSubViewID(position), null);
				// 対応するIDごとに中身を作成
				switch (getSubViewID(position)) {
				case R.layout.fortune_result:
					initFortuneView(convertView);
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
			}
			// グローバルなフラグを変更
			mShowDetail.put(getSubViewID(position), true);
			return convertView;
		}
		
		/**
		 * 占い用のViewを作成する
		 * @param view
		 */
		protected void initFortuneView(View view)
		{
			// リソース名より画像を取得するためにリソース名を作成する
			String imageName = getPackageName()+":drawable/cocktail_"+mCocktail.getPrimaryKey();
			int imageId = getResources().getIdentifier(imageName, null, null);
			CocktailApplication app = (CocktailApplication)getApplication();
			// The fortune data is created once for this activity from the application, using the
			// zodiac read in onCreate.
			if (mFortuneData == null) mFortuneData = app.createFortuneData(mZodiac);
			
			TextView textViewLuckyItem = (TextView)view.findViewById(R.id.textViewLuckyItem);
			TextView textViewLuckyColor = (TextView)view.findViewById(R.id.textViewLuckyColor);
			TextView textViewAdvice = (TextView)view.findViewById(R.id.textViewAdvice);
			ImageView imageViewCocktail = (ImageView)view.findViewById(R.id.imageViewCocktail);
			
			textViewLuckyItem.setText(mFortuneData.getLuckyItem());
			textViewLuckyColor.setText(mFortuneData.getLuckyColor());
			String addImage = "";
			// Categories 1 to 5 each choose a format string filled with the cocktail name and
			// appended to the result text; any other category appends nothing.
			switch (mFortuneData.getCategory()) {
			case 1:	// 今日の運勢
				addImage = String.format(getString(R.string.TITLE_BIRTH_SHAKE_FORTUNE_ADDIMAGE_TOTAL), mCocktail.getName());
				break;
			case 2:		// 恋愛運
				addImage = String.format(getString(R.string.TITLE_BIRTH_SHAKE_FORTUNE_ADDIMAGE_LOVE), mCocktail.getName());
				break;
			case 3:		// お仕事運
				addImage = String.format(getString(R.string.TITLE_BIRTH_SHAKE_FORTUNE_ADDIMAGE_JOB), mCocktail.getName());
				break;
			case 4:
				addImage = String.format(getString(R.string.TITLE_BIRTH_SHAKE_FORTUNE_ADDIMAGE_LELAX), mCocktail.getName());
				break;
			case 5:
				addImage = String.format(getString(R.string.TITLE_BIRTH_SHAKE_FORTUNE_ADDIMAGE_ACTIVE), mCocktail.getName());
				break;
			default:
				break;
			}
			String advice = mFortuneData.getFortuneResult() + addImage;
			textViewAdvice.setText(advice);
			
			// The same fallback as the glass page: when no drawable is named after the primary
			// key, cocktail_1 is shown.
			if (imageId == 0){
				// デバッグ用に数字番号の画像をあてがう
				imageViewCocktail.setImageResource(R.drawable.cocktail_1);
			}else{
				imageViewCocktail.setImageResource(imageId);
			}
			// ランクを設定する
			setRankResource(view, "fortuneRankView1", mFortuneData.getTotal(), 5);
			setRankResource(view, "fortuneRankView2", mFortuneData.getLove(), 5);
			setRankResource(view, "fortuneRankView3", mFortuneData.getJob(), 5);
			setRankResource(view, "fortuneRankView4", mFortuneData.getMoney(), 5);
		}
	}
}
