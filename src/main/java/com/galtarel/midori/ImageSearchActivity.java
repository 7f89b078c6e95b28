/*
 * Builds the visual search screen, where three buttons each open a single-choice dialog for base,
 * color and image, and the chosen combination drives a cocktail query shown in the list. onCreate
 * loads each picker list from the database with a "not specified" entry at index 0, copies the
 * names into dialog item lists, and wires the buttons. A dialog choice stores the index and calls
 * callBackActionMain, which relabels that button, recolors all three buttons and, when asked,
 * rebuilds the list adapter from a fresh query. The three selected indices are the shared state:
 * onSaveInstanceState saves them and onCreate restores them.
 */
package com.galtarel.midori;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.galtarel.database.Cocktail;
import com.galtarel.database.CocktailItem;
import com.galtarel.database.DataBaseManager;
import com.galtarel.database.ImageSearchQueryCocktailDB;
import com.galtarel.database.SubDBType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ビジュアル検索画面のアクティビティです。
 */
public class ImageSearchActivity extends SearchActivity {
    /** ベース選択のピッカーItemのデータ配列です。 */
    ArrayList<CocktailItem> basePickerDataArray;
    /** カラー選択のピッカーItemのデータ配列です。 */
    ArrayList<CocktailItem> colorPickerDataArray;
    /** イメージ選択のピッカーItemのデータ配列です。 */
    ArrayList<CocktailItem> imagePickerDataArray;
    
    /** ベース選択のダイアログのItemのデータ配列です。 */
    ArrayList<CharSequence> arrayBase;
    /** カラー選択のダイアログのItemのデータ配列です。 */
    ArrayList<CharSequence> arrayColor;
    /** イメージ選択のダイアログのItemのデータ配列です。 */
    ArrayList<CharSequence> arrayImage;
    
    /** ベース選択ボタンです。 */
    Button mButtonBase;
    /** カラー選択ボタンです。 */
    Button mButtonColor;
    /** イメージ選択画面ボタンです。 */
    Button mButtonImage;
    
    /** 選択されたベースです。 */
    int selectedBaseIndex;
    /** 選択されたカラーです。 */
    int selectedColorIndex;
    /** 選択されたイメージです。 */
    int selectedImageIndex;

    /*
     * データディクショナリー
     */
    Map<String, Cocktail> dataDic;
    ArrayList<String> dataDicKey;
    ArrayList<String> indexTitles;
    
    /** 選択されたベースのステート保存キーです。 */
    private static final String STR_SELECTEDBASEINDEX = "STR_SELECTEDBASEINDEX";
    /** 選択されたカラーのステート保存キーです。 */
    private static final String STR_SELECTEDCOLORINDEX = "STR_SELECTEDCOLORINDEX";
    /** 選択されたイメージのステート保存キーです。 */
    private static final String STR_SELECTEDIMAGEINDEX = "STR_SELECTEDIMAGEINDEX";

    /*
     * Android lifecycle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass sets the content view from getContentViewID and fills the list with all
        // cocktails, so the findViewById calls below only work after this call.
        super.onCreate(savedInstanceState);

        // Index 0 in every picker list is the "not specified" entry, so starting at zero means no
        // filter on any of the three.
        selectedBaseIndex = 0;
        selectedColorIndex = 0;
        selectedImageIndex = 0;

        // Each list gets its "not specified" item before the database items, which keeps a dialog
        // position equal to the list index that callBackActionMain reads later.
        basePickerDataArray = this.pickerDataFromDB(SubDBType.kBase);
        colorPickerDataArray = this.pickerDataFromDB(SubDBType.kColor);
        imagePickerDataArray = this.pickerDataFromDB(SubDBType.kImage);

        arrayBase = new ArrayList<CharSequence>();
        arrayColor = new ArrayList<CharSequence>();
        arrayImage = new ArrayList<CharSequence>();

        int arrayCountBase = basePickerDataArray.size();
        int i;

        // Names are copied in list order so that item i of arrayBase labels item i of
        // basePickerDataArray; the color and image loops below follow the same rule.
        for (i = 0; i < arrayCountBase; i++) {
            arrayBase.add(basePickerDataArray.get(i).getName());
        }

        int arrayCountColor = colorPickerDataArray.size();

        for (i = 0; i < arrayCountColor; i++) {
            arrayColor.add(colorPickerDataArray.get(i).getName());
        }

        int arrayCountImage = imagePickerDataArray.size();

        for (i = 0; i < arrayCountImage; i++) {
            arrayImage.add(imagePickerDataArray.get(i).getName());
        }

        // ベース選択ボタン
        mButtonBase = (Button) this.findViewById(R.id.buttonSelectBase);
        mButtonBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new builder on each click pre-checks the current selectedBaseIndex, so
                // reopening the dialog shows the last choice.
                final AlertDialog.Builder baseBuilder = new AlertDialog.Builder(ImageSearchActivity.this);

                // ダイアログのタイトルを設定
                baseBuilder.setTitle(R.string.SELECT_BASE_ITEM_DEFALT);

                // 選択肢とイベントリスナーを設定
                baseBuilder.setSingleChoiceItems(arrayBase.toArray(new CharSequence[0]), selectedBaseIndex,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                selectedBaseIndex = which; // 選択されたベースをメンバ変数に記憶する
                                // Relabels only the base button, but the list is requeried with
                                // all three current choices.
                                callBackActionMain(SubDBType.kBase, true);
                                // Dismissing here closes the dialog on a single tap, since the
                                // dialog has no OK button.
                                dialog.dismiss();
                            }
                        });
                baseBuilder.show();
            }

        });

        // カラー選択ボタン
        mButtonColor = (Button) this.findViewById(R.id.buttonSelectColor);
        mButtonColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the base button, keyed on selectedColorIndex and the color lists.
                final AlertDialog.Builder colorBuilder = new AlertDialog.Builder(ImageSearchActivity.this);

                // ダイアログのタイトルを設定
                colorBuilder.setTitle(R.string.SELECT_COLOR_ITEM_DEFALT);

                // 選択肢とイベントリスナーを設定
                colorBuilder.setSingleChoiceItems(arrayColor.toArray(new CharSequence[0]), selectedColorIndex,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                selectedColorIndex = which; // 選択されたカラーをメンバ変数に記憶する
                                callBackActionMain(SubDBType.kColor, true);
                                dialog.dismiss();
                            }
                        });
                colorBuilder.show();
            }

        });

        // イメージ選択ボタン
        mButtonImage = (Button) this.findViewById(R.id.buttonSelectImage);
        mButtonImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow again for the image choice.
                final AlertDialog.Builder imageBuilder = new AlertDialog.Builder(ImageSearchActivity.this);

                // ダイアログのタイトルを設定
                imageBuilder.setTitle(R.string.SELECT_IMAGE_ITEM_DEFALT);

                // 選択肢とイベントリスナーを設定
                imageBuilder.setSingleChoiceItems(arrayImage.toArray(new CharSequence[0]), selectedImageIndex,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                selectedImageIndex = which; // 選択されたイメージをメンバ変数に記憶する
                                callBackActionMain(SubDBType.kImage, true);
                                dialog.dismiss();
                            }
                        });
                imageBuilder.show();

            }
        });

        /*
         * onCreateの呼び出し時は端末の傾きや言語設定の変更などでステートの復元であるか、 そうではないかのどちらかです。
         * savedInstanceStateが有効(null以外)の間はステートの復元を行います
         */
        if (savedInstanceState != null) {
            // Bundle.getInt returns 0 for a missing key, which falls back to "not specified". Each
            // restored index must still be below the size of its picker list, because
            // callBackActionMain reads the lists with get.
            selectedBaseIndex = savedInstanceState.getInt(STR_SELECTEDBASEINDEX);
            selectedColorIndex = savedInstanceState.getInt(STR_SELECTEDCOLORINDEX);
            selectedImageIndex = savedInstanceState.getInt(STR_SELECTEDIMAGEINDEX);

            // Only the last call passes true, so the list is queried once after all three labels
            // are restored. For example, restored indices base 2, color 0 and image 1 give the
            // base button the name of item 2, the color button its default prompt and the image
            // button the name of item 1, followed by one query with those choices.
            callBackActionMain(SubDBType.kBase, false);
            callBackActionMain(SubDBType.kColor, false);
            callBackActionMain(SubDBType.kImage, true);
        } else {
            // 初回の呼び出しでボタンの文字色を設定する
            updateButtonTextColor();
        }
    }

    /**
     * ビジュアル検索画面で何か選択された場合の処理です。 選択されたベース・カラー・イメージでボタンの表示を更新し、
     * 必要に応じてリストビューを更新する
     * 
     * @param inSelectedType
     *            選択されたsubType
     * @param updateList
     *            リストビューを更新する場合はtrueを送る
     */
    private void callBackActionMain(SubDBType inSelectedType, boolean updateList) {
        // 選択されたsubIDを受け取る
        CocktailItem selectedBase = basePickerDataArray.get(selectedBaseIndex);
        CocktailItem selectedColor = colorPickerDataArray.get(selectedColorIndex);
        CocktailItem selectedImage = imagePickerDataArray.get(selectedImageIndex);
        String imageName = "";

        // Only the button for inSelectedType is relabelled. Index 0 shows the default prompt
        // string rather than the "not specified" item's name.
        switch (inSelectedType) {
            case kBase:
                if (selectedBaseIndex > 0) {
                    mButtonBase.setText(selectedBase.getName());
                } else {
                    mButtonBase.setText(R.string.SELECT_BASE_ITEM_DEFALT);
                }
                break;
            case kColor:
                if (selectedColorIndex > 0) {
                    mButtonColor.setText(selectedColor.getName());
                } else {
                    mButtonColor.setText(R.string.SELECT_COLOR_ITEM_DEFALT);
                }
                break;
            case kImage:
                if (selectedImageIndex > 0) {
                    mButtonImage.setText(selectedImage.getName());
                } else {
                    mButtonImage.setText(R.string.SELECT_IMAGE_ITEM_DEFALT);
                }
                break;
            default:
                break;
        }

        // The image filter goes by name rather than key, and it stays an empty string when the
        // selected item's key is not positive, as for the "not specified" item with key 0. Base
        // and color are passed as raw keys, so 0 reaches the query for them.
        if (selectedImage.getPrimaryKey() > 0) {
            imageName = selectedImage.getName();
        }

        // ボタンの色を設定する
        this.updateButtonTextColor();

        // リストビューを更新する
        if (updateList) {
            // リストview
            ListView listView = (ListView) this.findViewById(R.id.listViewImageSearch);

            // The query object bundles the base key, the color key and the image name.
            // DataBaseManager runs it, and the result replaces the list's adapter, so the rows
            // shown before are discarded.
            ImageSearchQueryCocktailDB queryDB = new ImageSearchQueryCocktailDB(selectedBase.getPrimaryKey(),
                    selectedColor.getPrimaryKey(), imageName);

            // 検索結果を取得する
            ArrayList<Cocktail> listCocktail = DataBaseManager.getInstance().selectDatabase(
                    this, queryDB);

            // カクテルアダプタ
            CocktailListAdapter adapterCocktail = new CocktailListAdapter(this, R.layout.cocktail, listCocktail);

            // リストビューにアダプタを適用
            listView.setAdapter(adapterCocktail);
        }
    }

    /**
     * DBからPickerに投入する為のarrayを生成します。配列の先頭は「指定なし」です。
     * 
     * @param inDBType
     *            PickerのDBタイプ
     * @return 生成したリスト
     */
    private ArrayList<CocktailItem> pickerDataFromDB(SubDBType inDBType) {
        // 事前サイズ指定します。
        ArrayList<CocktailItem> cocktailItems = new ArrayList<CocktailItem>(32);
        // 指定なしを追加します。
        cocktailItems.add(new CocktailItem(0, this.getString(R.string.PICKER_ITEM_NOTSPECIFY)));
        // DBから該当のsubDBに属したアイテムリストを取得します。
        List<CocktailItem> queryArray = DataBaseManager.getInstance().selectSubDatabase(
                this, inDBType);
        // 取得結果を追加コピーします。
        cocktailItems.addAll(queryArray);
        // Index 0 is always the "not specified" item with key 0, and the database items follow in
        // the order selectSubDatabase returns them, so an index i above 0 is database item i-1.
        // The initial capacity of 32 only presizes the list; more items still fit.
        return cocktailItems;
    }

    /**
     * ボタンの文字色を設定します。
     */
    private void updateButtonTextColor() {
        // Every button is checked on each call, not just the one that changed. Index 0 gets the
        // not-selected color and any other index gets the selected color.
        if (selectedBaseIndex == 0) {
            mButtonBase.setTextColor(getResources().getColor(R.color.imageSelectButton_NotSelected));
        } else {
            mButtonBase.setTextColor(getResources().getColor(R.color.imageSelectButton_Selected));
        }

        if (selectedColorIndex == 0) {
            mButtonColor.setTextColor(getResources().getColor(R.color.imageSelectButton_NotSelected));
        } else {
            mButtonColor.setTextColor(getResources().getColor(R.color.imageSelectButton_Selected));
        }

        if (selectedImageIndex == 0) {
            mButtonImage.setTextColor(getResources().getColor(R.color.imageSelectButton_NotSelected));
        } else {
            mButtonImage.setTextColor(getResources().getColor(R.color.imageSelectButton_Selected));
        }
    }

    /*
     * 端末の傾きや言語設定の変更などが発生した時に 現在のセッションで使用されている状態を再開時に復元するためにデータを保存します。
     * このバンドル（マップ形式のデータ）には、何度でも復元可能というわけではなくデータ常駐量はごく少数に留めるべきです。
     * Activityの回帰不能な離脱のようなケースでマップに保存したような
     * 状態を永続化させたい場合本メソッドでは不適切です。代わりにActivity.onPause()をオーバライドします。
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves only the three indices. onCreate rebuilds the picker lists from the database and
        // reads the indices back under the same keys.
        super.onSaveInstanceState(outState);

        outState.putInt(STR_SELECTEDBASEINDEX, selectedBaseIndex);
        outState.putInt(STR_SELECTEDCOLORINDEX, selectedColorIndex);
        outState.putInt(STR_SELECTEDIMAGEINDEX, selectedImageIndex);
    }

    /**
     * The superclass passes this layout to setContentView in its onCreate.
     */
    @Override
    protected int getContentViewID() {
        return R.layout.imagesearch;
    }

    /**
     * Row layout that the superclass uses for the initial adapter.
     */
    @Override
    protected int getListItemID() {
        return R.layout.cocktail;
    }

    /**
     * The superclass finds, fills and listens to this list; callBackActionMain looks up the same
     * ID when it replaces the adapter.
     */
    @Override
    protected int getListViewID() {
        return R.id.listViewImageSearch;
    }
}
