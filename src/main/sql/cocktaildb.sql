-- The cocktail database, built into the asset cocktaildb.sql at build time.
-- The lookup tables keep the id in column 0 and the name in column 1.
CREATE TABLE tblBase(No INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE tblBuild(No INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE tblTaste(No INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE tblColor(No INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE tblImage(No INTEGER PRIMARY KEY, name TEXT);
-- fortune: the birthday fortune's category (1 to 5).
CREATE TABLE tblCocktail(No INTEGER PRIMARY KEY, name TEXT, base INTEGER, build INTEGER,
  percentage INTEGER, taste INTEGER, color INTEGER, fortune INTEGER, available INTEGER);
-- hiragana and katakana hold the reading with small kana written large, as convertKeyword
-- folds a keyword; image is a comma list of tblImage names; recipe and recipe_oz comma lists.
CREATE TABLE tblRecipe(No INTEGER PRIMARY KEY, name TEXT, hiragana TEXT, katakana TEXT,
  image TEXT, recipe TEXT, recipe_oz TEXT);

INSERT INTO tblBase VALUES (1, 'Gin'), (2, 'Vodka'), (3, 'Rum'), (4, 'Liqueur');
INSERT INTO tblBuild VALUES (1, 'Shake'), (2, 'Build'), (3, 'Stir');
INSERT INTO tblTaste VALUES (1, 'Sweet'), (2, 'Dry'), (3, 'Sour');
INSERT INTO tblColor VALUES (1, 'Green'), (2, 'Red'), (3, 'Blue'), (4, 'Clear');
INSERT INTO tblImage VALUES (1, 'Forest'), (2, 'Sunset'), (3, 'Ocean'), (4, 'Night'), (5, 'Spring');

INSERT INTO tblCocktail VALUES
  (1, 'Forest Fizz', 1, 1, 12, 3, 1, 1, 1),
  (2, 'Red Harbor', 2, 2, 8, 1, 2, 2, 1),
  (3, 'Midnight Sea', 3, 1, 22, 2, 3, 3, 1),
  (4, 'Chai Cloud', 4, 2, 6, 1, 4, 4, 1),
  (5, 'Morning Jewel', 1, 3, 25, 2, 4, 5, 1),
  (6, 'Sunset Chaser', 3, 2, 10, 1, 2, 1, 1),
  (7, 'Blue Shore', 2, 1, 15, 3, 3, 2, 1),
  (8, 'Kitten Kiss', 4, 1, 18, 1, 2, 3, 1);

INSERT INTO tblRecipe VALUES
  (1, 'フォレスト・フィズ', 'ふおれすとふいず', 'フオレストフイズ', 'Forest,Spring',
   'Gin 45ml,Melon liqueur 15ml,Lemon juice 15ml,Soda 60ml', 'Gin 1.5oz,Melon liqueur 0.5oz,Lemon juice 0.5oz,Soda 2oz'),
  (2, 'レッド・ハーバー', 'れつどはーばー', 'レツドハーバー', 'Sunset',
   'Vodka 30ml,Cranberry juice 90ml', 'Vodka 1oz,Cranberry juice 3oz'),
  (3, 'ミッドナイト・シー', 'みつどないとしー', 'ミツドナイトシー', 'Ocean,Night',
   'Dark rum 45ml,Blue curacao 15ml,Lime juice 10ml', 'Dark rum 1.5oz,Blue curacao 0.5oz,Lime juice 0.3oz'),
  (4, 'チャイ・クラウド', 'ちやいくらうど', 'チヤイクラウド', 'Night',
   'Coffee liqueur 30ml,Milk tea 90ml', 'Coffee liqueur 1oz,Milk tea 3oz'),
  (5, 'モーニング・ジュエル', 'もーにんぐじゆえる', 'モーニングジユエル', 'Spring,Forest',
   'Gin 50ml,Dry vermouth 10ml', 'Gin 1.7oz,Dry vermouth 0.3oz'),
  (6, 'サンセット・チェイサー', 'さんせつとちえいさー', 'サンセツトチエイサー', 'Sunset,Ocean',
   'White rum 30ml,Orange juice 60ml,Grenadine 10ml', 'White rum 1oz,Orange juice 2oz,Grenadine 0.3oz'),
  (7, 'ブルー・ショア', 'ぶるーしよあ', 'ブルーシヨア', 'Ocean',
   'Vodka 30ml,Blue curacao 15ml,Grapefruit juice 45ml', 'Vodka 1oz,Blue curacao 0.5oz,Grapefruit juice 1.5oz'),
  (8, 'キトゥン・キッス', 'きとうんきつす', 'キトウンキツス', 'Spring',
   'Peach liqueur 30ml,Cranberry juice 30ml,Lemon juice 15ml', 'Peach liqueur 1oz,Cranberry juice 1oz,Lemon juice 0.5oz');
