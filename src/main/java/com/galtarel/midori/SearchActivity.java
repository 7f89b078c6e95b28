/*
 * Holds what the cocktail search screens share. onCreate sets the subclass's layout, finds its
 * list, loads every cocktail and shows them through a CocktailListAdapter. Tapping a row records
 * its primary key in prevSelect and opens DetailSwitcherActivity with that key. When that activity
 * returns, onActivityResult queries the cocktail by the key and copies its favorite level into the
 * matching row. Subclasses must give the layout and list IDs; the row layout defaults to
 * R.layout.cocktail.
 */
package com.galtarel.midori;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galtarel.database.Cocktail;
import com.galtarel.database.DataBaseManager;
import com.galtarel.database.SelectIDQueryCocktailDB;
import com.galtarel.database.SelectQueryCocktailDB;

import java.util.ArrayList;

/**
 *
 * カクテルの検索を行うアクティビティのスーパークラスです。
 * 
 *
 */
public abstract class SearchActivity extends Activity {
    
    /** カクテル詳細スイッチャーアクティビティを呼び出すときのリクエストコードです。 */
    protected final static int RESULT_DETAILSWITCHER = 1;
    
    /** 選択された項目を保持します。 */
    protected int prevSelect = 0;
    
    /**
     * Cocktails behind the initial adapter; subclasses may replace the list with search results.
     */
    protected ArrayList<Cocktail> mListCocktail = null;

    protected ListView mListViewCocktail = null;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // メインレイアウトを設定します。
        this.setContentView(getContentViewID());
        
        // 選択項目を消去します。
        prevSelect = 0;
        
        //カクテル一覧のListViewを取得します。
        mListViewCocktail = (ListView) this.findViewById(getListViewID());

        //カクテルリスト
        this.mListCocktail = initCocktailList();

        //アイテムクリック時処理を定義します
        mListViewCocktail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // AdapterViewをListViewにキャストして取得
                ListView listView = (ListView) parent;

                // リストビューからカクテルアダプタを取得
                CocktailListAdapter adapterCocktail = (CocktailListAdapter) listView.getAdapter();

                // カクテルアダプタから選択されている項目のカクテルを取得
                Cocktail cocktail = adapterCocktail.getItem(position);
                
                //カクテル詳細スイッチャーに移ります。
                //カクテルのIDを送信します。
                Intent intentGlassView = new Intent(view.getContext(), DetailSwitcherActivity.class);
                intentGlassView.putExtra(AppIntent.ID, cocktail.getPrimaryKey());
                // Remembered so onActivityResult can reload this cocktail after the detail screen
                // closes.
                prevSelect = cocktail.getPrimaryKey();
                // RESULT_DETAILSWITCHER is the request code that onActivityResult checks.
                startActivityForResult(intentGlassView, RESULT_DETAILSWITCHER);
            }

        });
        
        // カクテルアダプタ
        CocktailListAdapter adapterCocktail = new CocktailListAdapter(this,this.getListItemID(),mListCocktail);
        
        // リストビューにアダプタを適用
        mListViewCocktail.setAdapter(adapterCocktail);
    }
    
    /**
     * Layout ID for setContentView. The layout must contain the list named by getListViewID.
     */
    protected abstract int getContentViewID();
    
    protected abstract int getListViewID();
    
    /**
     * Row layout for the initial adapter; subclasses can override it.
     */
    protected int getListItemID(){
        return R.layout.cocktail;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case RESULT_DETAILSWITCHER:
            {
                // prevSelect is 0 until a row is tapped, so the query then asks for ID 0.
                int[] ids = {prevSelect};
                SelectIDQueryCocktailDB queryDB = new SelectIDQueryCocktailDB(ids);
                ArrayList<Cocktail> listCocktail = DataBaseManager.getInstance().selectDatabase(this, queryDB);
                // An empty result leaves the list as it is.
                if (listCocktail.size() > 0) {
                    this.updateCocktailList(listCocktail.get(0));
                }
                break;
            }
            default:
                break;
        }
    }
    
    /**
     * カクテルの表示リストをアップデートします。
     * 
     * @param inCocktail 更新するカクテルデータ
     */
    protected void updateCocktailList(Cocktail inCocktail) {

        // 更新するカクテルを持ってくる
        int searchID = inCocktail.getPrimaryKey();
        
        // リストビューのアダプタを取得する
        CocktailListAdapter adapter = (CocktailListAdapter) mListViewCocktail.getAdapter();

        // Scans the adapter's rows in order. Only the first row with the same key is touched, and
        // only its favorite level changes.
        int listNum = adapter.getCount();

        // 当該アイテムまでループ
        for (int i = 0; i < listNum; i++) {
            if (adapter.getItem(i).getPrimaryKey() == searchID) {
                adapter.getItem(i).setFavoriteLevel(inCocktail.getFavoriteLevel());
                // notifyDataSetChanged redraws the rows with the new level.
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }
    
    /**
     * カクテルリストを初期化します。
     * @return カクテルリストを返します。
     */
    protected ArrayList<Cocktail> initCocktailList(){
        // 全レシピを取得するクエリです。
        SelectQueryCocktailDB queryDB = new SelectQueryCocktailDB();
        // 全レシピを取得します。
        return DataBaseManager.getInstance().selectDatabase(this, queryDB);
    }
}
