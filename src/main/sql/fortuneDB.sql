-- The fortune database, built into the asset fortuneDB.sql at build time: a row for every
-- Date 1 to 31 and Constellation 1 to 12, in English and in Japanese, derived from a few phrases.
-- Columns in the order FortuneDatabase reads them; Cocktail is the category 1 to 5.
CREATE TABLE tblVersion(major INTEGER, minor INTEGER);
INSERT INTO tblVersion VALUES (1, 0);
CREATE TABLE tblFortuneEn(Date INTEGER, Constellation INTEGER, Horoscope TEXT, Cocktail INTEGER,
  LuckyColor TEXT, LuckyItem TEXT, Total INTEGER, Love INTEGER, Work INTEGER, Money INTEGER);
CREATE TABLE tblFortuneJp(Date INTEGER, Constellation INTEGER, Horoscope TEXT, Cocktail INTEGER,
  LuckyColor TEXT, LuckyItem TEXT, Total INTEGER, Love INTEGER, Work INTEGER, Money INTEGER);

CREATE TEMP TABLE phrase(n INTEGER, en TEXT, jp TEXT);
INSERT INTO phrase VALUES
  (0, 'A quiet day: small steps pay off.', '静かな一日。小さな一歩が実を結びます。'),
  (1, 'Someone close has good news for you.', '身近な人から良い知らせが届きそう。'),
  (2, 'Your ideas shine at work today.', '今日は仕事でアイデアが光ります。'),
  (3, 'Slow down and enjoy the evening.', '夜はゆっくり過ごしましょう。'),
  (4, 'A bold move brings luck.', '思い切った行動が幸運を呼びます。');
CREATE TEMP TABLE lucky(n INTEGER, color_en TEXT, item_en TEXT, color_jp TEXT, item_jp TEXT);
INSERT INTO lucky VALUES
  (0, 'Green', 'Umbrella', '緑', '傘'),
  (1, 'Red', 'Notebook', '赤', 'ノート'),
  (2, 'Blue', 'Key ring', '青', 'キーホルダー'),
  (3, 'Gold', 'Watch', '金', '腕時計'),
  (4, 'White', 'Scarf', '白', 'スカーフ'),
  (5, 'Purple', 'Postcard', '紫', 'はがき');

CREATE TEMP TABLE day AS WITH RECURSIVE d(n) AS (SELECT 1 UNION ALL SELECT n + 1 FROM d WHERE n < 31) SELECT n FROM d;
CREATE TEMP TABLE sign AS WITH RECURSIVE z(n) AS (SELECT 1 UNION ALL SELECT n + 1 FROM z WHERE n < 12) SELECT n FROM z;
CREATE TEMP TABLE row AS
  SELECT day.n AS d, sign.n AS z, (day.n + sign.n) % 5 AS p, (day.n * 7 + sign.n) % 6 AS l,
    (day.n + sign.n) % 5 + 1 AS category, (day.n * sign.n) % 5 + 1 AS total,
    (day.n + 2 * sign.n) % 5 + 1 AS love, (2 * day.n + sign.n) % 5 + 1 AS work,
    (day.n + 3 * sign.n) % 5 + 1 AS money
  FROM day, sign;

INSERT INTO tblFortuneEn SELECT d, z, phrase.en, category, color_en, item_en, total, love, work, money
  FROM row JOIN phrase ON phrase.n = row.p JOIN lucky ON lucky.n = row.l ORDER BY d, z;
INSERT INTO tblFortuneJp SELECT d, z, phrase.jp, category, color_jp, item_jp, total, love, work, money
  FROM row JOIN phrase ON phrase.n = row.p JOIN lucky ON lucky.n = row.l ORDER BY d, z;
