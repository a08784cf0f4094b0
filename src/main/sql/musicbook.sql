-- The app's SQLite database (res/raw/musicbook_backup, built from this file by tools/make_db.py).
-- Tables and columns are those the code reads and writes; rows are the few the code needs to run
-- plus the sample books and pieces of the sample data pack (stubs/sdcard/FloorData1).
-- The columns SplashActivity adds with ALTER TABLE when missing (User logindata/stuid/IsDeleted,
-- StatisticsInfo playtime/upload/bookName/stuId/sType) are declared here with the same types.
-- The tables the settings panel backs up (ExportDataBase) other than User begin with their key, which
-- the backup leaves out; the restore reads the other columns by their place in this order.

CREATE TABLE User (User_id TEXT, UserName TEXT, Sex TEXT, Looks TEXT,
  Level TEXT DEFAULT '幼儿园', Designation TEXT, Score INTEGER DEFAULT 0, all_pass INTEGER DEFAULT 0,
  PrimaryTask_id INTEGER DEFAULT 0, isSelect TEXT DEFAULT '0', user_cate TEXT,
  logindata datetime, stuid varchar(100) default 0, IsDeleted int default 0);
CREATE TABLE User_Level (id INTEGER PRIMARY KEY, User_level TEXT, User_designation TEXT, User_limit INTEGER);
CREATE TABLE MusicType (MusicType_id INTEGER PRIMARY KEY, TypeName TEXT);
CREATE TABLE Organization (Organization_id INTEGER PRIMARY KEY, OrganizationName TEXT, OrganizationType TEXT,
  ImageAddress TEXT, Exam TEXT, Type TEXT DEFAULT '0', Level TEXT);
CREATE TABLE MusicInfo (Music_id INTEGER PRIMARY KEY, MusicName TEXT, MusicLevel TEXT, FiveAddress TEXT,
  IsView TEXT DEFAULT '0', MusicType_id INTEGER, Organization_id INTEGER, Author TEXT, Authorlatter TEXT,
  Type TEXT, IsPrimaryNecessary TEXT DEFAULT '1');
CREATE TABLE MusicCollection (Record_id INTEGER PRIMARY KEY AUTOINCREMENT, User_id INTEGER, Music_id INTEGER,
  musicType_id INTEGER, distinctwsl TEXT);
CREATE TABLE Historyrecord (H_id INTEGER PRIMARY KEY AUTOINCREMENT, Music_id INTEGER, User_id INTEGER, MusicType_id INTEGER);
CREATE TABLE PianoMusic (music_id INTEGER, music_name TEXT, music_level INTEGER, music_type TEXT, music_path TEXT,
  MusicType_id INTEGER);
CREATE TABLE pianoRecord (Record_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, music_id INTEGER,
  music_level INTEGER, music_type TEXT, music_name TEXT, music_path TEXT, MusicType_id INTEGER);
CREATE TABLE SystemSet (User_id INTEGER, MetronomeBtn TEXT, MetronomeSpeed TEXT, MusicImage TEXT, NotesSize TEXT,
  Theme TEXT, ModelSet TEXT, Exercise TEXT, Exam TEXT, ExercisePlaySet TEXT);
CREATE TABLE StatisticsInfo (Statistics_id INTEGER PRIMARY KEY AUTOINCREMENT, User_id INTEGER, MusicName TEXT,
  MaxCombo INTEGER, ErrorCount INTEGER, Accuracy REAL, YMDTime TEXT, YearMonth TEXT, Day TEXT, Music_id INTEGER,
  Task_id INTEGER, midi TEXT, examorpratices TEXT, param TEXT, score TEXT, MusicType_id INTEGER,
  playtime varchar(50), upload int, bookName varchar(50), stuId varchar(100), sType int);
CREATE TABLE Statis_exam (Record_id INTEGER PRIMARY KEY AUTOINCREMENT, Accuracy REAL, Music_id INTEGER,
  User_id INTEGER, musicType_id INTEGER);
CREATE TABLE NoteManager (Note_id INTEGER PRIMARY KEY AUTOINCREMENT, SpecialType_id INTEGER, Music_id INTEGER,
  NoteTitle TEXT, NoteContent TEXT, User_id INTEGER);
CREATE TABLE Task (Task_id INTEGER PRIMARY KEY AUTOINCREMENT, MusicKnowed_id INTEGER, SpecialType_id INTEGER,
  User_id INTEGER, TaskName TEXT, TaskLevel TEXT, TaskDes TEXT, PlayTime TEXT, PlayTime2 TEXT,
  TaskState INTEGER DEFAULT 0, Accuracy INTEGER, Music_id INTEGER, PlayCount INTEGER, IsMain INTEGER DEFAULT 0,
  Task INTEGER DEFAULT 0, Active INTEGER DEFAULT 0, Clips_id INTEGER, MusicCount INTEGER, MusicType_id INTEGER,
  Repeat INTEGER, barregion TEXT);
CREATE TABLE TaskFinish (Record_id INTEGER PRIMARY KEY AUTOINCREMENT, User_id INTEGER, Task_id INTEGER,
  FinishTime TEXT, music_id INTEGER, task_type TEXT, accuracy REAL, MusicType_id INTEGER);
CREATE TABLE TempTask (Temp_id INTEGER PRIMARY KEY AUTOINCREMENT, User_id INTEGER, Music_id INTEGER,
  IsComplete INTEGER DEFAULT 0, Type TEXT, MusicType_id INTEGER);
CREATE TABLE PrimaryTaskRecord (Record_id INTEGER PRIMARY KEY AUTOINCREMENT, User_id INTEGER, Task_id INTEGER,
  Music_id INTEGER, IsComplete INTEGER DEFAULT 0, comeFromDay TEXT, musicType_id INTEGER);
CREATE TABLE UpdataRecord (Record_id INTEGER PRIMARY KEY AUTOINCREMENT, User_id INTEGER, year TEXT, month TEXT,
  day TEXT, leve TEXT, musicType_id INTEGER);
CREATE TABLE menu (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT);
CREATE TABLE AlarmClock (id INTEGER PRIMARY KEY, switch TEXT, loop TEXT, time TEXT);
CREATE TABLE BooksLibrary (BooksName TEXT, BooksFace TEXT, BooksAddress TEXT, Type TEXT);
CREATE TABLE MusicKnowed (MusicKnowed_id INTEGER PRIMARY KEY AUTOINCREMENT, MusicKnowedName TEXT,
  Organization_id INTEGER, Content TEXT, PageNum INTEGER, MusicType_id INTEGER);
CREATE TABLE ecmusic (id INTEGER PRIMARY KEY AUTOINCREMENT, dic_keyword TEXT, meaning TEXT);
CREATE TABLE gamer (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, music_cate TEXT, coin INTEGER DEFAULT 0,
  highestscore_challenge INTEGER DEFAULT 0, manifesto TEXT, vp_challenge INTEGER DEFAULT 0,
  lv_challenge TEXT, vp_checkpoint INTEGER DEFAULT 0, lv_checkpoint TEXT);
CREATE TABLE gamedata (_id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, time INTEGER, time_show TEXT,
  week_of_month TEXT, score INTEGER, encrypt TEXT, music_cate TEXT);
-- the game centre's record tables (also built from assets/dbbuild2014728.txt when missing)
create table gamedata_challenge(_id integer primary key autoincrement, myname varchar(50), othername varchar(50), longdate integer, stringdate varchar(20), week_of_month varchar(10), ballon integer default 0, timelen varchar(20), money integer default 0, myscore integer default 0, otherscore integer default -1, gameresult integer default 0, prop1 integer default 0, prop2 integer default 0, prop3 integer default 0, prop4 integer default 0, prop5 integer default 0, prop6 integer default 0, prop7 integer default 0, prop8 integer default 0, encrypt text, music_cate integer default 0, type integer default 0);
create table gamedata_checkpoint(_id integer primary key autoincrement, myname varchar(50), othername varchar(50), longdate integer, stringdate varchar(20), week_of_month varchar(10), musicname varchar(50), gameresult integer default 0, perfect integer default 0, good integer default 0, error integer default 0, money integer default 0, myscore integer default 0, otherscore integer default -1, prop1 integer default 0, prop2 integer default 0, prop3 integer default 0, prop4 integer default 0, music_cate integer default 0, type integer default 0);
CREATE TABLE pianoupdatedata (id INTEGER PRIMARY KEY AUTOINCREMENT, music_type TEXT, update_number INTEGER DEFAULT 0);
CREATE TABLE elecupdatedata (id INTEGER PRIMARY KEY AUTOINCREMENT, music_type TEXT, update_number INTEGER DEFAULT 0);

-- Rows the code needs to run.
-- User_Level: User.Level holds these grade names; setUserLevel(int level) reads the row id = level - 1.
INSERT INTO User_Level (id, User_level, User_designation, User_limit) VALUES
  (0, '幼儿园', '初学乍练', 300), (1, '小学一年', '初出茅庐', 300), (2, '小学二年', '半生半熟', 300),
  (3, '小学三年', '似是而非', 300), (4, '中学一年', '初窥门径', 300), (5, '中学二年', '小试牛刀', 300),
  (6, '中学三年', '初露锋芒', 300), (7, '大学一年', '驾轻就熟', 300), (8, '大学二年', '得心应手', 300),
  (9, '大学三年', '游刃有余', 300), (10, '毕业生', '神乎其技', 300);
INSERT INTO MusicType (MusicType_id, TypeName) VALUES (0, '通用'), (1, '钢琴'), (2, '电子琴');
INSERT INTO AlarmClock (id, switch, loop, time) VALUES (0, '0', '0', '0');
INSERT INTO pianoupdatedata (music_type, update_number) VALUES ('1', 0);
INSERT INTO elecupdatedata (music_type, update_number) VALUES ('2', 0);

-- Sample books and pieces; their files are in stubs/sdcard/FloorData1 (FiveAddress and the
-- paths keep the pack's old name FloorData, which the code rewrites to FloorData1).
INSERT INTO Organization (Organization_id, OrganizationName, OrganizationType, ImageAddress, Exam, Type, Level) VALUES
  (1, '钢琴考级第一级', '1', '/FloorData/music/piano/kaoji1/cover.png', '钢琴考级', '0', NULL),
  (2, '儿童歌曲', '1', '/FloorData/music/piano/ertong/cover.png', NULL, '0', NULL),
  (3, '外国歌曲', '1', '/FloorData/music/piano/waiguo/cover.png', NULL, '0', NULL);
INSERT INTO MusicInfo (Music_id, MusicName, MusicLevel, FiveAddress, IsView, MusicType_id, Organization_id, Author, Authorlatter, Type, IsPrimaryNecessary) VALUES
  (1, '小星星', '入门', '/FloorData/music/piano/kaoji1', '0', 1, 1, '莫扎特', 'M', '考级曲目', '1'),
  (2, '欢乐颂', '入门', '/FloorData/music/piano/kaoji1', '0', 1, 1, '贝多芬', 'B', '考级曲目', '1'),
  (3, '两只老虎', '入门前', '/FloorData/music/piano/ertong', '0', 1, 2, '民歌', 'M', '儿童歌曲', '0'),
  (4, '茉莉花', '入门前', '/FloorData/music/piano/ertong', '0', 1, 2, '民歌', 'M', '儿童歌曲', '0'),
  (5, '铃儿响叮当', '初级1', '/FloorData/music/piano/waiguo', '0', 1, 3, '皮尔彭特', 'P', '外国歌曲', '0'),
  (6, '玛丽有只小羊', '初级1', '/FloorData/music/piano/waiguo', '0', 1, 3, '梅森', 'M', '外国歌曲', '0');
-- Level-exam pieces (kaoshimoshi_xuanqu): four categories per level, music_path relative to the SD card.
INSERT INTO PianoMusic (music_id, music_name, music_level, music_type, music_path, MusicType_id) VALUES
  (1, '小星星', 1, '基本练习', 'FloorData/music/piano/kaoji1', 1),
  (3, '两只老虎', 1, '技巧性练习曲', 'FloorData/music/piano/ertong', 1),
  (4, '茉莉花', 1, '中国乐曲', 'FloorData/music/piano/ertong', 1),
  (2, '欢乐颂', 1, '外国乐曲', 'FloorData/music/piano/kaoji1', 1),
  (5, '铃儿响叮当', 1, '外国乐曲', 'FloorData/music/piano/waiguo', 1);
-- music dictionary (DictionaryActivity): a few terms
INSERT INTO ecmusic (dic_keyword, meaning) VALUES
  ('adagio', '柔板，慢速'),
  ('allegro', '快板'),
  ('allegretto', '小快板'),
  ('andante', '行板'),
  ('crescendo', '渐强'),
  ('diminuendo', '渐弱'),
  ('forte', '强 (f)'),
  ('piano', '弱 (p)'),
  ('legato', '连奏，圆滑地'),
  ('staccato', '断奏，跳音'),
  ('tempo', '速度'),
  ('ritardando', '渐慢');

-- Knowledge pages (zhishiguanlimulu -> zhishichakan) of book 4, whose tile in the 考级 tab opens
-- them; the book holds no pieces: its one MusicInfo row, which lists the tile, is of type 0 (通用),
-- which no piece list shows. Content is the page image under the SD card
-- (stubs/sdcard/FloorData1/music/knowed).
INSERT INTO Organization (Organization_id, OrganizationName, OrganizationType, ImageAddress, Exam, Type, Level) VALUES
  (4, '乐理知识', '1', '/FloorData/music/knowed/cover.png', '钢琴考级', '0', NULL);
INSERT INTO MusicInfo (Music_id, MusicName, FiveAddress, MusicType_id, Organization_id, Type) VALUES
  (50, '乐理知识', '/FloorData/music/knowed', 0, 4, '乐理知识');
INSERT INTO MusicKnowed (MusicKnowed_id, MusicKnowedName, Organization_id, Content, PageNum, MusicType_id) VALUES
  (1, '音符与休止符', 4, '/FloorData1/music/knowed/yuefa/1.png', 1, 0),
  (2, '节拍与小节', 4, '/FloorData1/music/knowed/yuefa/2.png', 2, 0),
  (3, '调号与音阶', 4, '/FloorData1/music/knowed/yuefa/3.png', 3, 0);
