-- Sample English-Somali dictionary database (content of the Play asset pack "on_demand_db").
-- ActivityDBType builds the app's database file from this script on first run
-- (DictionaryUtils.installDatabase). One statement per line; "--" lines are comments.
-- words.word is the English headword (first letter upper case); words.meaning is the Somali
-- meaning, several senses separated by ", ". words.catgry is the 0-based position of the
-- Category row in serial order. User-list times are set relative to the install time.

CREATE TABLE words (_id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT NOT NULL, meaning TEXT DEFAULT '', speciality INTEGER DEFAULT 0, catgry TEXT, idioms TEXT DEFAULT '0', preps TEXT DEFAULT '0', verbs TEXT DEFAULT '0', equi TEXT, add_update INTEGER DEFAULT -1, wordid INTEGER);
CREATE INDEX words_word ON words(word);
CREATE INDEX words_meaning ON words(meaning);
CREATE INDEX words_equi ON words(equi);
CREATE TABLE shihab_derived (id1 INTEGER, id2 INTEGER, word TEXT);
CREATE TABLE Category (word TEXT, meaning TEXT, serial INTEGER);
CREATE TABLE quotes (_id INTEGER PRIMARY KEY AUTOINCREMENT, quote TEXT, author TEXT, bookmark INTEGER DEFAULT 0);
CREATE TABLE EB (_id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT, meaning TEXT, add_update INTEGER DEFAULT -1);
CREATE TABLE wn_history_new (_id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT, b_meaning TEXT, ins_time INTEGER, session_id INTEGER DEFAULT -1);
CREATE TABLE wn_lwp_new (_id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT, b_meaning TEXT, ins_time INTEGER);
CREATE TABLE wn_word_of_day (_id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT, b_meaning TEXT, ins_time INTEGER);
CREATE TABLE bsession (_id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT, ins_time INTEGER);
CREATE TABLE usertbl (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT);
CREATE TABLE wrd_matching (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, time INTEGER, score INTEGER, level INTEGER, duration INTEGER, total INTEGER, found INTEGER, status TEXT);
CREATE TABLE wrd_search (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, time INTEGER, topic INTEGER DEFAULT 0, difficult_level INTEGER, duration INTEGER, help_enabled INTEGER, number_of_word INTEGER);

-- Categories: serial gives the order, words.catgry holds the position ('0' = Animals ...).
INSERT INTO Category (word, meaning, serial) VALUES ('Animals', 'xayawaan', 0), ('Family', 'qoys', 1), ('Food', 'cunto', 2), ('Body', 'jidh', 3), ('Colours', 'midabbo', 4), ('Numbers', 'tirooyin', 5), ('Nature', 'dabeecad', 6), ('School', 'dugsi', 7);

-- Animals
INSERT INTO words (word, meaning, speciality, catgry) VALUES ('Camel', 'geel, awr', 1, '0'), ('Dog', 'eey', 0, '0'), ('Cat', 'bisad', 0, '0'), ('Horse', 'faras', 0, '0'), ('Lion', 'libaax', 1, '0'), ('Bird', 'shimbir', 0, '0'), ('Cow', 'sac', 0, '0'), ('Fish', 'kalluun', 0, '0'), ('Donkey', 'dameer', 0, '0'), ('Elephant', 'maroodi', 0, '0'), ('Hyena', 'waraabe', 0, '0');
-- Family
INSERT INTO words (word, meaning, speciality, catgry) VALUES ('Mother', 'hooyo', 1, '1'), ('Father', 'aabbe, aabo', 1, '1'), ('Brother', 'walaal', 0, '1'), ('Sister', 'walaal', 0, '1'), ('Son', 'wiil', 0, '1'), ('Daughter', 'gabadh', 0, '1'), ('Child', 'ilmo, cunug', 0, '1'), ('Grandmother', 'ayeeyo', 0, '1'), ('Grandfather', 'awoowe', 0, '1'), ('Family', 'qoys', 0, '1');
-- Food
INSERT INTO words (word, meaning, speciality, catgry) VALUES ('Water', 'biyo', 1, '2'), ('Milk', 'caano', 1, '2'), ('Bread', 'rooti, kibis', 0, '2'), ('Meat', 'hilib', 0, '2'), ('Rice', 'bariis', 0, '2'), ('Tea', 'shaah', 0, '2'), ('Food', 'cunto', 1, '2'), ('Sugar', 'sonkor', 0, '2'), ('Salt', 'cusbo', 0, '2'), ('Egg', 'ukun', 0, '2'), ('Banana', 'moos', 0, '2'), ('Honey', 'malab', 0, '2');
-- Body
INSERT INTO words (word, meaning, speciality, catgry) VALUES ('Head', 'madax', 1, '3'), ('Eye', 'il, indho', 0, '3'), ('Hand', 'gacan', 1, '3'), ('Foot', 'cag', 0, '3'), ('Heart', 'wadne', 0, '3'), ('Nose', 'san', 0, '3'), ('Ear', 'dheg', 0, '3'), ('Tooth', 'ilig', 0, '3'), ('Hair', 'timo', 0, '3'), ('Mouth', 'af', 0, '3');
-- Colours
INSERT INTO words (word, meaning, speciality, catgry) VALUES ('Red', 'cas, casaan', 0, '4'), ('White', 'cad', 0, '4'), ('Black', 'madow', 0, '4'), ('Green', 'cagaar', 0, '4'), ('Blue', 'buluug', 0, '4'), ('Yellow', 'huruud', 0, '4');
-- Numbers
INSERT INTO words (word, meaning, speciality, catgry) VALUES ('One', 'kow, hal', 0, '5'), ('Two', 'laba', 0, '5'), ('Three', 'saddex', 0, '5'), ('Four', 'afar', 0, '5'), ('Five', 'shan', 0, '5'), ('Six', 'lix', 0, '5'), ('Seven', 'toddoba', 0, '5'), ('Eight', 'siddeed', 0, '5'), ('Nine', 'sagaal', 0, '5'), ('Ten', 'toban', 0, '5');
-- Nature
INSERT INTO words (word, meaning, speciality, catgry) VALUES ('Sun', 'qorrax', 1, '6'), ('Moon', 'dayax', 1, '6'), ('Star', 'xiddig', 0, '6'), ('Rain', 'roob', 0, '6'), ('Sea', 'bad, badda', 0, '6'), ('Tree', 'geed', 1, '6'), ('Mountain', 'buur', 0, '6'), ('River', 'webi', 0, '6'), ('Fire', 'dab', 0, '6'), ('Wind', 'dabayl', 0, '6'), ('Sky', 'cir, samo', 0, '6'), ('Earth', 'dhul', 0, '6');
-- School
INSERT INTO words (word, meaning, speciality, catgry) VALUES ('Book', 'buug', 1, '7'), ('School', 'dugsi, iskuul', 1, '7'), ('Teacher', 'macallin', 0, '7'), ('Student', 'arday', 0, '7'), ('Pen', 'qalin', 0, '7'), ('Paper', 'warqad', 0, '7'), ('Lesson', 'cashar', 0, '7'), ('Language', 'luqad, af', 0, '7');
-- Verbs (imperative form, as Somali dictionaries list them)
INSERT INTO words (word, meaning, speciality, verbs) VALUES ('Eat', 'cun', 1, '1'), ('Drink', 'cab', 1, '1'), ('Go', 'tag', 1, '1'), ('Come', 'kaalay, imow', 0, '1'), ('Write', 'qor', 0, '1'), ('Read', 'akhri', 0, '1'), ('See', 'arag', 0, '1'), ('Sleep', 'seexo, hurdo', 0, '1'), ('Run', 'orod', 0, '1'), ('Sit', 'fadhiiso', 0, '1'), ('Speak', 'hadal', 0, '1'), ('Give', 'sii', 0, '1'), ('Buy', 'iibso', 0, '1');
-- Prepositions (Somali expresses them with location nouns)
INSERT INTO words (word, meaning, preps) VALUES ('Above', 'kor', '1'), ('Below', 'hoos', '1'), ('Inside', 'gudaha', '1'), ('Outside', 'dibadda', '1'), ('Between', 'dhex', '1'), ('With', 'la', '1');
-- Expressions
INSERT INTO words (word, meaning, speciality, idioms) VALUES ('Thank you', 'mahadsanid', 1, '1'), ('Good morning', 'subax wanaagsan', 0, '1'), ('Goodbye', 'nabadgelyo', 0, '1'), ('Welcome', 'soo dhowow', 0, '1'), ('How are you', 'sidee tahay, iska warran', 0, '1');
-- Other common words
INSERT INTO words (word, meaning, speciality) VALUES ('Good', 'wanaagsan, fiican', 1), ('Big', 'weyn', 1), ('Small', 'yar', 1), ('New', 'cusub', 0), ('Peace', 'nabad', 1), ('Love', 'jacayl', 1), ('Work', 'shaqo', 1), ('Money', 'lacag', 1), ('Door', 'albaab', 0), ('House', 'guri', 1), ('City', 'magaalo', 0), ('Road', 'waddo, jid', 0), ('Country', 'dal, waddan', 0), ('Name', 'magac', 0), ('Day', 'maalin', 1), ('Night', 'habeen', 1), ('Morning', 'subax', 0), ('Year', 'sannad', 0), ('Gold', 'dahab', 0), ('Government', 'dowlad', 0), ('Man', 'nin', 0), ('Woman', 'naag, haweeney', 0), ('Friend', 'saaxiib', 1), ('Today', 'maanta', 1), ('Tomorrow', 'berri', 1), ('Yesterday', 'shalay', 0), ('Yes', 'haa', 1), ('No', 'maya', 1);
-- A word with no meaning yet (the lists skip meaning='').
INSERT INTO words (word, meaning) VALUES ('Dictionary', '');
INSERT INTO words (word, meaning) VALUES ('Abate', 'yarayn, dejin'), ('Aberrant', 'ka leexday caadada'), ('Abstruse', 'adag in la fahmo'), ('Acumen', 'garasho degdeg ah'), ('Adamant', 'madax adag'), ('Admonish', 'canaanan'), ('Aesthetic', 'quruxda la xiriira'), ('Alacrity', 'firfircooni'), ('Ambivalent', 'labalabeyn'), ('Ameliorate', 'hagaajin'), ('Anomaly', 'wax aan caadi ahayn'), ('Antipathy', 'nacayb');

-- Search key for fuzzy suggestions and the id the derived-forms table joins on (id1 + 333 = wordid).
UPDATE words SET equi = lower(word), wordid = _id + 1000;
-- Derived forms of a word (id1 + 333 = its wordid): id2 is the group, 1 noun, 2 verb, 3 adjective,
-- 4 adverb. The verb list reads the id2 = 2 rows, one per verb, and counts them against a strip
-- letter as its page compares the head words, so each starts with its head word's capital.
INSERT INTO shihab_derived (id1, id2, word) SELECT w.wordid - 333, f.column2, f.column3 FROM (VALUES ('Eat', 2, 'Eats'), ('Eat', 1, 'eater'), ('Eat', 3, 'edible'), ('Drink', 2, 'Drinks'), ('Drink', 1, 'drinker'), ('Drink', 3, 'drinkable'), ('Go', 2, 'Goes'), ('Go', 1, 'goer'), ('Come', 2, 'Comes'), ('Come', 1, 'coming'), ('Write', 2, 'Writes'), ('Write', 1, 'writer'), ('Write', 1, 'writing'), ('Write', 3, 'written'), ('Read', 2, 'Reads'), ('Read', 1, 'reader'), ('Read', 3, 'readable'), ('See', 2, 'Sees'), ('See', 1, 'sight'), ('See', 3, 'visible'), ('Sleep', 2, 'Sleeps'), ('Sleep', 1, 'sleeper'), ('Sleep', 3, 'sleepy'), ('Sleep', 4, 'sleepily'), ('Run', 2, 'Runs'), ('Run', 1, 'runner'), ('Sit', 2, 'Sits'), ('Sit', 1, 'seat'), ('Speak', 2, 'Speaks'), ('Speak', 1, 'speaker'), ('Speak', 1, 'speech'), ('Speak', 3, 'spoken'), ('Give', 2, 'Gives'), ('Give', 1, 'giver'), ('Buy', 2, 'Buys'), ('Buy', 1, 'buyer')) f JOIN words w ON w.word = f.column1;

-- English senses (WordNet style) read by the Home sections: pos 0 noun, 1 verb, 2 adjective, 3 adverb;
-- examples joined by "::"; synonyms and antonyms comma separated.
CREATE TABLE wn_sense (word TEXT, pos INTEGER, gloss TEXT, examples TEXT, synonyms TEXT, antonyms TEXT);
CREATE INDEX wn_sense_word ON wn_sense(word);
INSERT INTO wn_sense (word, pos, gloss, examples, synonyms, antonyms) VALUES ('Eat', 1, 'take in solid food', 'she was eating a banana::we eat rice at night', 'feed, dine', ''), ('Eat', 1, 'have a meal', 'we ate at home', 'dine', ''), ('Drink', 1, 'take in liquids', 'drink some water', 'sip', ''), ('Drink', 0, 'a liquid that is taken in', 'a cold drink', 'beverage', ''), ('Go', 1, 'move away from the place where you are', 'we go to school every day', 'leave, travel', 'come'), ('Come', 1, 'move toward the speaker or a place', 'come to my house', 'arrive', 'go'), ('Read', 1, 'look at written words and understand them', 'read a book', 'study', ''), ('Write', 1, 'put words on paper', 'write a letter', 'record', 'read'), ('Run', 1, 'move fast on foot', 'the children run to school', 'race, dash', 'walk'), ('Sleep', 1, 'rest with the eyes closed', 'the baby sleeps at night', 'rest', 'wake'), ('Sleep', 0, 'the state of rest at night', 'a good sleep', 'rest', ''), ('Good', 2, 'having the right qualities', 'a good book::good food', 'fine, nice', 'bad'), ('Good', 0, 'moral excellence', 'the good in people', 'goodness', 'evil'), ('Big', 2, 'above the usual size', 'a big house', 'large, great', 'small'), ('Small', 2, 'below the usual size', 'a small child', 'little', 'big'), ('New', 2, 'not existing before', 'a new road', 'fresh', 'old'), ('Day', 0, 'the time of light between sunrise and sunset', 'a sunny day', 'daytime', 'night'), ('Night', 0, 'the time of darkness between sunset and sunrise', 'the moon at night', 'darkness', 'day'), ('Water', 0, 'the clear liquid of rain, rivers and the sea', 'a glass of water', 'rain', 'fire'), ('Water', 1, 'give water to plants or animals', 'water the tree', '', ''), ('House', 0, 'a building where people live', 'a big house', 'home', ''), ('Book', 0, 'pages of writing bound together', 'a good book', 'volume', ''), ('Book', 1, 'arrange to have something', 'book a room', 'reserve', ''), ('Love', 0, 'a strong feeling of care', 'a mother''s love', 'affection', 'hate'), ('Love', 1, 'have a strong feeling of care for', 'I love my family', 'adore', 'hate'), ('Peace', 0, 'the state of no war or trouble', 'peace in the country', 'calm', 'war'), ('Man', 0, 'an adult male person', 'a tall man', 'gentleman', 'woman'), ('Woman', 0, 'an adult female person', 'a kind woman', 'lady', 'man'), ('Black', 2, 'of the colour of the night sky', 'black hair', 'dark', 'white'), ('White', 2, 'of the colour of milk or snow', 'a white cloud', 'light', 'black'), ('Mother', 0, 'a female parent', 'my mother cooks', 'mum', 'father'), ('Father', 0, 'a male parent', 'my father works', 'dad', 'mother'), ('Friend', 0, 'a person you know and like', 'a good friend', 'companion', 'enemy'), ('Above', 3, 'at a higher place', 'the sky above', 'over', 'below'), ('Below', 3, 'at a lower place', 'the river below', 'under', 'above'), ('Today', 3, 'on this day', 'I read today', 'now', 'yesterday'), ('Speak', 1, 'say words', 'speak the language', 'talk', '');

-- Quotes (public domain); NULL or '' author is shown as "Unknown".
INSERT INTO quotes (quote, author, bookmark) VALUES ('Knowledge is power.', 'Francis Bacon', 1), ('The unexamined life is not worth living.', 'Socrates', 0), ('To be, or not to be: that is the question.', 'William Shakespeare', 0), ('All that glisters is not gold.', 'William Shakespeare', 0), ('I think, therefore I am.', 'René Descartes', 0), ('A journey of a thousand miles begins with a single step.', 'Lao Tzu', 1), ('With malice toward none, with charity for all.', 'Abraham Lincoln', 0), ('It is a truth universally acknowledged, that a single man in possession of a good fortune, must be in want of a wife.', 'Jane Austen', 0), ('Early to bed and early to rise, makes a man healthy, wealthy and wise.', 'Benjamin Franklin', 0), ('Music is the universal language of mankind.', 'Henry Wadsworth Longfellow', 0), ('Hope is the thing with feathers that perches in the soul.', 'Emily Dickinson', 0), ('The pen is mightier than the sword.', 'Edward Bulwer-Lytton', 0), ('The only thing we have to fear is fear itself.', 'Franklin D. Roosevelt', 0), ('Where there is a will, there is a way.', NULL, 0), ('Haste makes waste.', NULL, 0);

-- User lists: times in ms, a few minutes before the install.
INSERT INTO bsession (word, ins_time) VALUES ('Morning study', CAST(strftime('%s','now') AS INTEGER) * 1000 - 3000000), ('Travel words', CAST(strftime('%s','now') AS INTEGER) * 1000 - 1200000);
INSERT INTO wn_history_new (word, b_meaning, ins_time, session_id) VALUES ('Morning', 'subax', CAST(strftime('%s','now') AS INTEGER) * 1000 - 4300000, -1), ('Good', 'wanaagsan, fiican', CAST(strftime('%s','now') AS INTEGER) * 1000 - 4200000, -1), ('Day', 'maalin', CAST(strftime('%s','now') AS INTEGER) * 1000 - 4100000, -1), ('Mother', 'hooyo', CAST(strftime('%s','now') AS INTEGER) * 1000 - 4000000, -1), ('Eat', 'cun', CAST(strftime('%s','now') AS INTEGER) * 1000 - 3900000, -1), ('Rain', 'roob', CAST(strftime('%s','now') AS INTEGER) * 1000 - 3800000, -1), ('Sun', 'qorrax', CAST(strftime('%s','now') AS INTEGER) * 1000 - 3700000, -1), ('Tree', 'geed', CAST(strftime('%s','now') AS INTEGER) * 1000 - 3600000, -1), ('River', 'webi', CAST(strftime('%s','now') AS INTEGER) * 1000 - 3500000, -1), ('Name', 'magac', CAST(strftime('%s','now') AS INTEGER) * 1000 - 3400000, -1), ('Night', 'habeen', CAST(strftime('%s','now') AS INTEGER) * 1000 - 3300000, -1), ('Language', 'luqad, af', CAST(strftime('%s','now') AS INTEGER) * 1000 - 3200000, -1), ('School', 'dugsi, iskuul', CAST(strftime('%s','now') AS INTEGER) * 1000 - 3100000, -1), ('Water', 'biyo', CAST(strftime('%s','now') AS INTEGER) * 1000 - 2900000, 1), ('Book', 'buug', CAST(strftime('%s','now') AS INTEGER) * 1000 - 2700000, 1), ('Teacher', 'macallin', CAST(strftime('%s','now') AS INTEGER) * 1000 - 2500000, 1), ('Road', 'waddo, jid', CAST(strftime('%s','now') AS INTEGER) * 1000 - 1100000, 2), ('City', 'magaalo', CAST(strftime('%s','now') AS INTEGER) * 1000 - 1000000, 2), ('Peace', 'nabad', CAST(strftime('%s','now') AS INTEGER) * 1000 - 600000, -1), ('House', 'guri', CAST(strftime('%s','now') AS INTEGER) * 1000 - 300000, -1), ('Friend', 'saaxiib', CAST(strftime('%s','now') AS INTEGER) * 1000 - 120000, -1);
INSERT INTO wn_lwp_new (word, b_meaning, ins_time) VALUES ('Milk', 'caano', CAST(strftime('%s','now') AS INTEGER) * 1000 - 2000000), ('Camel', 'geel, awr', CAST(strftime('%s','now') AS INTEGER) * 1000 - 1500000), ('Sun', 'qorrax', CAST(strftime('%s','now') AS INTEGER) * 1000 - 900000), ('Thank you', 'mahadsanid', CAST(strftime('%s','now') AS INTEGER) * 1000 - 500000), ('Love', 'jacayl', CAST(strftime('%s','now') AS INTEGER) * 1000 - 200000);
INSERT INTO wn_word_of_day (word, b_meaning, ins_time) VALUES ('Moon', 'dayax', CAST(strftime('%s','now') AS INTEGER) * 1000 - 2400000), ('Tree', 'geed', CAST(strftime('%s','now') AS INTEGER) * 1000 - 1800000), ('Money', 'lacag', CAST(strftime('%s','now') AS INTEGER) * 1000 - 1300000), ('Tomorrow', 'berri', CAST(strftime('%s','now') AS INTEGER) * 1000 - 700000);

-- Game players and scores.
INSERT INTO usertbl (name) VALUES ('Amina'), ('Yusuf');
INSERT INTO wrd_matching (user_id, time, score, level, duration, total, found, status) VALUES (1, CAST(strftime('%s','now') AS INTEGER) * 1000 - 2600000, 120, 1, 95, 9, 8, 'A  ''Superb!!'''), (2, CAST(strftime('%s','now') AS INTEGER) * 1000 - 1600000, 70, 1, 110, 9, 5, 'B- ''Good'''), (1, CAST(strftime('%s','now') AS INTEGER) * 1000 - 400000, 150, 2, 180, 16, 12, 'A- ''Excellent!''');
INSERT INTO wrd_search (user_id, time, topic, difficult_level, duration, help_enabled, number_of_word) VALUES (1, CAST(strftime('%s','now') AS INTEGER) * 1000 - 2200000, 0, 5, 140, 0, 0), (2, CAST(strftime('%s','now') AS INTEGER) * 1000 - 1400000, 0, 5, 205, 0, 0), (1, CAST(strftime('%s','now') AS INTEGER) * 1000 - 800000, 1, 5, 176, 0, 0);

-- History of the day: events by day (dd-MM); title = year, detail = what happened.
CREATE TABLE events (day TEXT, title TEXT, detail TEXT);
INSERT INTO events (day, title, detail) VALUES
('01-01', '1958', 'The European Economic Community comes into being.'),
('26-06', '1960', 'British Somaliland becomes independent.'),
('01-07', '1960', 'Somalia becomes independent and the two territories unite as the Somali Republic.'),
('20-07', '1969', 'Apollo 11 lands on the Moon.'),
('24-10', '1945', 'The United Nations Charter comes into force.'),
('10-12', '1948', 'The Universal Declaration of Human Rights is adopted.'),
('21-10', '1972', 'The Latin script is adopted as the official way to write Somali.');
