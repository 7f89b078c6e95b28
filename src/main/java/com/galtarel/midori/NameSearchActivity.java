/*
 * Runs a cocktail search by name: each change to the search field queries the database with the
 * current text and replaces the list's adapter with the results. The superclass builds the layout
 * and the list and shows all cocktails at first. The field starts with input type TYPE_NULL, so
 * focus alone opens no keyboard. A click schedules a task 200 ms later that switches the field to
 * text input and toggles the keyboard, and any focus change hides the keyboard. setCaption and
 * createQueryDatabaseFromChangeText are protected, so a subclass can change the heading and the
 * query.
 */
package com.galtarel.midori;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.galtarel.database.DataBaseManager;
import com.galtarel.database.NameSelectQueryCocktailDB;
import com.galtarel.database.QueryCocktailDB;

/**
 * 名前検索画面のアクティビティです。
 */
public class NameSearchActivity extends SearchActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass sets the layout and mListViewCocktail, and setCaption and
        // updateSearchResult below depend on both.
        super.onCreate(savedInstanceState);
        
        setCaption();
        
        // 検索文字列コントロール
        EditText editText = (EditText) this.findViewById(R.id.editTextSearch);
        
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit, including clearing the field, runs a full query with the whole
                // current text.
                updateSearchResult();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        
        //フォーカスが変わったらソフトウェアキーボードを非表示にします。
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs on gaining focus and on losing focus alike.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
        
        editText.setOnClickListener(new View.OnClickListener() {
            // One listener instance serves all clicks, so this field keeps the last clicked view
            // for the delayed task.
            private View mView;
            
            @Override
            public void onClick(View view) {
                // mView is assigned after scheduling. The task runs on the UI thread 200 ms later,
                // after this method has set it; the null check covers the case where it is not.
                view.postDelayed(new Runnable() {
                    
                    @Override
                    public void run() {
                        // ソフトキーボードを表示する
                        
                        if(mView!=null) {
                            ((EditText)mView).setInputType(InputType.TYPE_CLASS_TEXT);
                            InputMethodManager imm = (InputMethodManager)mView.getContext()
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            // toggleSoftInput flips the keyboard's visibility, so the outcome
                            // depends on whether the keyboard is already shown.
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);                            
                        }
                    }
                    
                }, 200);
                
                mView = view;
            }
        });
        
        //ソフトキーボードを非表示にします
        editText.setInputType(InputType.TYPE_NULL);
    }

    /**
     * キーボードの値を変更した場合の処理です。 カクテルリストを変更します。
     */
    protected void updateSearchResult() {
        // 検索文字列コントロール
        EditText editText = (EditText) this.findViewById(R.id.editTextSearch);
        
        // Going through the protected factory lets a subclass swap the query while reusing this
        // flow.
        QueryCocktailDB queryDB = createQueryDatabaseFromChangeText(editText.getText().toString());
        
        // 検索結果を取得する
        mListCocktail = DataBaseManager.getInstance().selectDatabase(
                this, queryDB);

        // カクテルアダプタ
        CocktailListAdapter adapterCocktail = new CocktailListAdapter(this,
                        R.layout.cocktail, this.mListCocktail);

        // リストビューにアダプタを適用
        this.mListViewCocktail.setAdapter(adapterCocktail);
    }
    
    /**
     * 文字列への入力結果からQueryCocktailDBを作成します。
     * @param changedText　入力結果文字列
     * @return QueryCocktailDBを返します。
     */
    protected QueryCocktailDB createQueryDatabaseFromChangeText(String changedText){
        // 検索メソッドを使用します。
        QueryCocktailDB queryDB = new NameSelectQueryCocktailDB(changedText, 0);
        return queryDB;
    }
    
    /**
     * キャプションを設定します。
     */
    protected void setCaption(){
        // 見出しテキスト
        TextView textViewName = (TextView) this.findViewById(R.id.textViewName);
        // Sets the heading text in the layout.
        textViewName.setText(R.string.TITLE_NAMESEARCH);
    }

    @Override
    protected int getContentViewID() {
        // Layout that the superclass passes to setContentView.
        return R.layout.namesearch;
    }

    @Override
    protected int getListItemID() {
        return R.layout.cocktail;
    }

    @Override
    protected int getListViewID() {
        // The superclass wires this list, and updateSearchResult refills it.
        return R.id.listViewNameSearch;
    }
}
