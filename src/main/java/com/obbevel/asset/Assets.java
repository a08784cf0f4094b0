/*
 * Holds every texture, region, animation, music track and sound effect for the ball game screens
 * in public static fields, which rendering code reads directly. Loading happens in two phases.
 * First, gameload queues each file path with AssetManagerData and finishes by calling
 * loadGameMusic, which picks one background track at random. Then, once the queued files are
 * available, load fetches each one back by the same path string. It also cuts fixed-size regions
 * from the top-left corner of each texture and builds the frame animations. The two phases share
 * only the path strings and the static getMusicName, so a path changed in one must be changed
 * identically in the other.
 */
package com.obbevel.asset;

import android.util.SparseArray;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.sydelor.Data.AssetManagerData;

import java.util.Random;

/**
 * All members are static, so one set of assets is shared by every caller in the process, and a
 * second run of load replaces the references for all of them at once.
 */
public class Assets {

    /**
     * Main background loaded from data/background_gamenote.jpg; backgroundRegion covers only its
     * top-left 1024x720 pixels.
     */
    public static Texture background;
    public static TextureRegion backgroundRegion;

    /**
     * Plain ball from data/ic.png, which gameload queues on its own line because the ic-series
     * loops start at 2.
     */
    public static Texture ballnormal;
    public static TextureRegion ballnormalRegion;

    //红色球展开
    public static Texture red1;
    public static TextureRegion red1Region;
    public static Texture red2;
    public static TextureRegion red2Region;
    public static Texture red3;
    public static TextureRegion red3Region;
    public static Texture red4;
    public static TextureRegion red4Region;
    public static Texture red5;
    public static TextureRegion red5Region;
    public static Texture red6;
    public static TextureRegion red6Region;
    public static Texture red7;
    public static TextureRegion red7Region;
    public static Texture red8;
    public static TextureRegion red8Region;

    /**
     * Null until load runs, then eight red ball frames; the frame timing is traced where load
     * builds it.
     */
    public static Animation redmoveAnimation = null;

    //冰球展开
    public static Texture ic2;
    /**
     * Cut from ic2 (data/ic2.png), not from a texture named ic, so the base regions run icRegion,
     * ic3Region up to ic7Region and there is no ic2Region.
     */
    public static TextureRegion icRegion;
    public static Texture ic2_1;
    public static TextureRegion ic2_1Region;
    public static Texture ic2_2;
    public static TextureRegion ic2_2Region;

    /**
     * Each ic group from 3 to 7 follows the ic2 layout: a base texture plus _1 and _2 variants,
     * every region cut to 54x70 like ballnormal.
     */
    public static Texture ic3;
    public static TextureRegion ic3Region;
    public static Texture ic3_1;
    public static TextureRegion ic3_1Region;
    public static Texture ic3_2;
    public static TextureRegion ic3_2Region;

    public static Texture ic4;
    public static TextureRegion ic4Region;
    public static Texture ic4_1;
    public static TextureRegion ic4_1Region;
    public static Texture ic4_2;
    public static TextureRegion ic4_2Region;

    public static Texture ic5;
    public static TextureRegion ic5Region;
    public static Texture ic5_1;
    public static TextureRegion ic5_1Region;
    public static Texture ic5_2;
    public static TextureRegion ic5_2Region;
    
    public static Texture ic6;
    public static TextureRegion ic6Region;
    public static Texture ic6_1;
    public static TextureRegion ic6_1Region;
    public static Texture ic6_2;
    public static TextureRegion ic6_2Region;

    public static Texture ic7;
    public static TextureRegion ic7Region;
    public static Texture ic7_1;
    public static TextureRegion ic7_1Region;
    public static Texture ic7_2;
    public static TextureRegion ic7_2Region;

    /**
     * Winter background from data/background_winter.jpg; its region keeps only the top-left
     * 512x512 pixels.
     */
    public static Texture bgwinter;
    public static TextureRegion bgwinterRegion;

    //爆炸展开
    public static Texture explode1;
    public static TextureRegion explode1Region;
    public static Texture explode2;
    public static TextureRegion explode2Region;
    public static Texture explode3;
    public static TextureRegion explode3Region;
    public static Texture explode4;
    public static TextureRegion explode4Region;
    public static Texture explode5;
    public static TextureRegion explode5Region;
    public static Texture explode6;
    public static TextureRegion explode6Region;

    /**
     * Built by load from four explode regions only, because gameload queues just explode1 to
     * explode4.
     */
    public static Animation explodeAnimation;

    //辩论赛界面
    public static Texture debatebackground;
    public static Texture debatefreemodebackground;
    public static Texture ballquick;
    public static Texture ballslow;
    public static Texture ballrepeat;
    public static Texture ballrandom;
    public static Texture ballclear;
    public static Texture topbarbackground;
    public static Texture debatevoice1;
    public static Texture debatevoice2;
    public static Texture debatepause_1;
    public static Texture debatepause_2;
    public static Texture debatepause_3;
    public static Texture debatereset_1;
    public static Texture debatereset_2;
    public static Texture debatereset_3;
    /**
     * sliderbarTexture comes from the seek_bg file and sliderbackgroundTexture from the sudu_bg
     * file. The left pair uses the reduce images and the right pair the add images, with 1 for not
     * pressed and 2 for pressed.
     */
    public static Texture sliderbarTexture;
    public static Texture sliderbackgroundTexture;
    public static Texture sliderbarleft1;
    public static Texture sliderbarleft2;
    public static Texture sliderbarright1;
    public static Texture sliderbarright2;

    public static TextureRegion sliderbarleft1Region;
    public static TextureRegion sliderbarleft2Region;
    public static TextureRegion sliderbarright1Region;
    public static TextureRegion sliderbarright2Region;
    public static TextureRegion sliderbackgroundTextureRegion;
    public static TextureRegion sliderbaRegion;
    /**
     * Both background regions are 1024 wide but differ in height: 140 for debate_bg and 122 for
     * debate_bg_freemode.
     */
    public static TextureRegion debate_bg;
    public static TextureRegion debate_bg_freemode;
    public static TextureRegion voice_up;
    public static TextureRegion voice_down;
    public static TextureRegion pause_up;
    public static TextureRegion pause_down;
    public static TextureRegion pause_unable;
    public static TextureRegion reset_up;
    public static TextureRegion reset_down;
    public static TextureRegion reset_unable;

    //readygo界面
    public static Texture readygoleft;
    public static Texture readygoright;

    //gameover界面
    public static Texture gameoverleft;
    public static Texture gameoverright;

    //金币动画
    public static Texture[] coin_texture;
    public static TextureRegion[] coin;

    //金球翻滚
    public static Texture goldturnover1;
    public static TextureRegion goldturnover1Region;
    public static Texture goldturnover2;
    public static TextureRegion goldturnover2Region;
    public static Texture goldturnover3;
    public static TextureRegion goldturnover3Region;
    public static Texture goldturnover4;
    public static TextureRegion goldturnover4Region;

    /**
     * Four 43x43 frames at 0.5 s each, so one pass lasts 2 s.
     */
    public static Animation goldturnoverAnimation = null;

    //星星动画
    public static Texture star;

    //生命值
    public static Texture blood_empty;
    public static Texture blood_full;
    public static Texture blood_half;

    public static TextureRegion bloodempty;
    public static TextureRegion bloodhalf;
    public static TextureRegion bloodfull;

    //debate界面分数
    public static Texture[] number;
    public static TextureRegion[] score_number;

    //时间数字
    public static Texture[] number_time;
    public static TextureRegion[] time_number;

    //计时器
    public static Texture[] clocker;
    /**
     * clock_image is cut to 39x41 from data/debateclock.png.
     */
    public static Texture clockimage;
    public static TextureRegion clock_image;

    //声音资源音乐
    public static Music backgroundMusic = null;
    public static Sound hitballMusic = null;
    public static Sound readygoMusic = null;
    public static Sound gameoverMusic = null;
    public static Sound zailaiMusic = null;

    /**
     * Maps keys 0 to 9 to file names under raw/. loadGameMusic fills it, and repeated calls
     * overwrite the same ten keys instead of adding entries.
     */
    public static SparseArray<String> bgMusicMap = new SparseArray<String>();
    /**
     * File name of the track picked by the latest loadGameMusic call; load builds the
     * backgroundMusic path from it. If it changes between the two calls, load asks for a path that
     * was never queued; before any call it is null, and Java string concatenation turns the path
     * into raw/null.
     */
    public static String getMusicName = null;

    //************暂停界面
    public static Texture pausewindow;
    public static TextureRegion pausewindowRegion;

    //************结果界面
    public static Texture resultwindow;
    public static TextureRegion resultwindowRegion;

    /**
     * Each button has an up texture from its 01 file and a down texture from its 02 file, all cut
     * to 104x42; the menu pair is read from the hitball_home files.
     */
    public static Texture continuebutton_up;
    public static TextureRegion continuebuttonRegion_up;
    public static Texture continuebutton_down;
    public static TextureRegion continuebuttonRegion_down;


    public static Texture restarbutton_up;
    public static TextureRegion restarbuttonRegion_up;
    public static Texture restarbutton_down;
    public static TextureRegion restarbuttonRegion_down;

    public static Texture menubutton_up;
    public static TextureRegion menubuttonRegion_up;
    public static Texture menubutton_down;
    public static TextureRegion menubuttonRegion_down;

    //*************小球爆炸动画
    public static Texture[] mineballs;
    /**
     * Public, like the ice arrays below, so callers can reach single move or explode frames as
     * well as the Animation fields.
     */
    public static TextureRegion[] mineballsRegion;
    public static Texture[] mineexplodeballs;
    public static TextureRegion[] mineexplodeRegion;

    public static Texture[] iceballs;
    public static TextureRegion[] iceballsRegion;
    public static Texture[] iceexplodeballs;
    public static TextureRegion[] iceexplodeRegion;

    /**
     * These gold, quick, repeat and random arrays are private, so outside this class their frames
     * are reachable only through the matching Animation fields.
     */
    private static Texture[] goldballs;
    private static TextureRegion[] goldsballsRegion;
    private static Texture[] goldsexplodeballs;
    private static TextureRegion[] goldsexplodeRegion;

    private static Texture[] quickballs;
    private static TextureRegion[] quicksballsRegion;
    private static Texture[] quicksexplodeballs;
    private static TextureRegion[] quicksexplodeRegion;

    private static Texture[] repeatballs;
    private static TextureRegion[] repeatsballsRegion;
    private static Texture[] repeatsexplodeballs;
    private static TextureRegion[] repeatsexplodeRegion;

    private static Texture[] randomballs;
    private static TextureRegion[] randomballsRegion;
    private static Texture[] randomexplodeballs;
    private static TextureRegion[] randomexplodeRegion;

    /**
     * Every move animation has eight frames at 0.5 s (a 4 s pass), and every explode animation
     * four frames at 0.3 s (a 1.2 s pass). When getKeyFrame is called without looping, an explode
     * at state time 2.0 s stays on its last frame.
     */
    public static Animation icemoveAnimation = null;
    public static Animation iceExplodeAnimation = null;

    public static Animation goldmoveAnimation;
    public static Animation goldExplodeAnimation;

    public static Animation repeatmoveAnimation;
    public static Animation repeatExplodeAnimation;

    public static Animation quickmoveAnimation;
    public static Animation quickExplodeAnimation;

    public static Animation randommoveAnimation;
    public static Animation randomExplodeAnimation;

    public static Animation minemoveAnimation = null;
    public static Animation mineExplodeAnimation = null;

    /**
     * Item textures: the seven small ones get 50x50 regions in load, while the _big variants and
     * ball_fork are kept as whole textures.
     */
    public static Texture ball_biggift;
    public static TextureRegion ball_biggiftRegion;

    public static Texture ball_miss;
    public static TextureRegion ball_missRegion;

    public static Texture ball_deathrush;
    public static TextureRegion ball_deathrushRegion;

    public static Texture ball_rush;
    public static TextureRegion ball_rushRegion;

    public static Texture ball_newlife;
    public static TextureRegion ball_newlifeRegion;

    public static Texture ball_glodadd;
    public static TextureRegion ball_glodaddRegion;

    public static Texture ball_defenplus20p;
    public static TextureRegion ball_defenplus20pRegion;

    public static Texture ball_newlife_big;
    public static Texture ball_deathrush_big;
    public static Texture ball_rush_big;
    public static Texture ball_fork;

    /**
     * Creates a new Texture from an internal file on each call, outside the AssetManagerData
     * queue, so each call uploads another copy that the caller must dispose. Neither gameload nor
     * load uses it.
     */
    public static Texture getTexture(String path) {
        return new Texture(Gdx.files.internal(path));
    }

    /**
     * Only queues files and fetches none of them, so the static fields keep their old values until
     * load runs again. ClearAssetManager is called before anything is queued. loadGameMusic is
     * called last, so getMusicName is set before load needs it.
     */
    public static void gameload() {
        AssetManagerData.ClearAssetManager();
        //加载背景
        AssetManagerData.LoadAsset("data/background_gamenote.jpg", Texture.class);
        AssetManagerData.LoadAsset("data/background_winter.jpg", Texture.class);

        //加载球
        AssetManagerData.LoadAsset("data/ic.png", Texture.class);
        // Queues redball1.png to redball8.png; load reads back exactly these eight.
        for (int i = 1; i <= 8; i++) {
            AssetManagerData.LoadAsset("data/redball" + i + ".png", Texture.class);
        }
        // Queues ic2.png to ic7.png; ic.png is queued separately above because this numbering
        // starts at 2.
        for (int i = 2; i <= 7; i++) {
            AssetManagerData.LoadAsset("data/ic" + i + ".png", Texture.class);
        }
        // Two variants per number: for i = 3 and ii = 2 the path is data/ic3_2.png, and the nested
        // loops queue 6 x 2 = 12 files in all.
        for (int i = 2; i <= 7; i++) {
            for (int ii = 1; ii <= 2; ii++) {
                AssetManagerData.LoadAsset("data/ic" + i + "_" + ii + ".png", Texture.class);
            }
        }
        // Only four explode frames are queued, which is why load builds explodeAnimation from four
        // regions.
        for (int i = 1; i <= 4; i++) {
            AssetManagerData.LoadAsset("data/explode" + i + ".png", Texture.class);
        }
        // Each ball kind from here on has eight move frames numbered 1 to 8 and four explode
        // frames numbered 1 to 4. load stores them from index 0, so index i holds file i + 1.
        for (int i = 1; i <= 8; i++) {
            AssetManagerData.LoadAsset("data/icemove" + i + ".png", Texture.class);
        }
        for (int i = 1; i <= 4; i++) {
            AssetManagerData.LoadAsset("data/iceexplode" + i + ".png", Texture.class);
        }
        for (int i = 1; i <= 8; i++) {
            AssetManagerData.LoadAsset("data/goldballmove" + i + ".png", Texture.class);
        }
        for (int i = 1; i <= 4; i++) {
            AssetManagerData.LoadAsset("data/goldexplode" + i + ".png", Texture.class);
        }
        // The mine frames follow the same eight-plus-four layout and are read back by load under
        // the minemove and mineexplode names.
        for (int i = 1; i <= 8; i++) {
            AssetManagerData.LoadAsset("data/minemove" + i + ".png", Texture.class);
        }
        for (int i = 1; i <= 4; i++) {
            AssetManagerData.LoadAsset("data/mineexplode" + i + ".png", Texture.class);
        }
        // Quick, repeat and random frames use the same 1-to-8 and 1-to-4 numbering that load's
        // (i+1) path arithmetic expects.
        for (int i = 1; i <= 8; i++) {
            AssetManagerData.LoadAsset("data/quickballmove" + i + ".png", Texture.class);
        }
        for (int i = 1; i <= 4; i++) {
            AssetManagerData.LoadAsset("data/quickexplode" + i + ".png", Texture.class);
        }
        for (int i = 1; i <= 8; i++) {
            AssetManagerData.LoadAsset("data/repeatballmove" + i + ".png", Texture.class);
        }
        for (int i = 1; i <= 4; i++) {
            AssetManagerData.LoadAsset("data/repeatexplode" + i + ".png", Texture.class);
        }
        for (int i = 1; i <= 8; i++) {
            AssetManagerData.LoadAsset("data/randomballmove" + i + ".png", Texture.class);
        }
        for (int i = 1; i <= 4; i++) {
            AssetManagerData.LoadAsset("data/randomexplode" + i + ".png", Texture.class);
        }

        //加载辩论赛界面素材
        AssetManagerData.LoadAsset("data/debatebotton.png", Texture.class);
        AssetManagerData.LoadAsset("data/debatefreemodebotton.png", Texture.class);
        AssetManagerData.LoadAsset("data/topbarbackground.png", Texture.class);
        AssetManagerData.LoadAsset("data/debatevoice1.png", Texture.class);
        AssetManagerData.LoadAsset("data/debatevoice2.png", Texture.class);
        AssetManagerData.LoadAsset("data/pausesmall_1.png", Texture.class);
        AssetManagerData.LoadAsset("data/pausesmall_2.png", Texture.class);
        AssetManagerData.LoadAsset("data/pausesmall_3.png", Texture.class);
        AssetManagerData.LoadAsset("data/resetsmall_1.png", Texture.class);
        AssetManagerData.LoadAsset("data/resetsmall_2.png", Texture.class);
        AssetManagerData.LoadAsset("data/resetsmall_3.png", Texture.class);


        //SeekBar
        AssetManagerData.LoadAsset("data/gamenote_jiepaiqi_seek_bg.png", Texture.class);
        AssetManagerData.LoadAsset("data/gamenote_jiepaiqi_sudu_bg.png", Texture.class);
        AssetManagerData.LoadAsset("data/gamenote_add_nopress.png", Texture.class);
        AssetManagerData.LoadAsset("data/gamenote_add_press.png", Texture.class);
        AssetManagerData.LoadAsset("data/gamenote_reduce_nopress.png", Texture.class);
        AssetManagerData.LoadAsset("data/gamenote_reduce_press.png", Texture.class);


        //readygo界面
        AssetManagerData.LoadAsset("data/readygoleft.png", Texture.class);
        AssetManagerData.LoadAsset("data/readygoright.png", Texture.class);

        //gameover界面
        AssetManagerData.LoadAsset("data/gameoverleft.png", Texture.class);
        AssetManagerData.LoadAsset("data/gameoverright.png", Texture.class);

        //金币动画
        for (int i = 1; i <= 5; i++)
            AssetManagerData.LoadAsset("data/coin"+i+".png", Texture.class);


        //金球翻滚
        for (int i = 1; i <= 4; i++)
            AssetManagerData.LoadAsset("data/goldturnover"+i+".png", Texture.class);

        //星星动画
        AssetManagerData.LoadAsset("data/starstar8.png", Texture.class);


        //生命值
        AssetManagerData.LoadAsset("data/bloodempty.png", Texture.class);
        AssetManagerData.LoadAsset("data/bloodfill.png", Texture.class);
        AssetManagerData.LoadAsset("data/bloodhalf.png", Texture.class);


        //debate界面分数
        for (int i = 0; i < 10; i++)
            AssetManagerData.LoadAsset("data/debatenumber"+i+".png", Texture.class);

        //时间数字
        for (int i = 0; i < 10; i++)
            AssetManagerData.LoadAsset("data/timenumber"+i+".png", Texture.class);

        //计时器
        AssetManagerData.LoadAsset("data/debateclock.png", Texture.class);

        //*************暂停界面
        AssetManagerData.LoadAsset("data/hitball_pause_window.png",Texture.class);

        //************结果界面
        AssetManagerData.LoadAsset("data/hitball_resultwindow.png",Texture.class);

        // The 01 file of each button becomes its up state in load, and the 02 file its down state.
        AssetManagerData.LoadAsset("data/hitball_continue01.png",Texture.class);
        AssetManagerData.LoadAsset("data/hitball_continue02.png",Texture.class);
        AssetManagerData.LoadAsset("data/hitball_restart01.png",Texture.class);
        AssetManagerData.LoadAsset("data/hitball_restart02.png",Texture.class);
        AssetManagerData.LoadAsset("data/hitball_home01.png",Texture.class);
        AssetManagerData.LoadAsset("data/hitball_home02.png",Texture.class);


        //*********道具
        AssetManagerData.LoadAsset("data/ball_biggift.png",Texture.class);
        AssetManagerData.LoadAsset("data/ball_miss.png",Texture.class);
        AssetManagerData.LoadAsset("data/ball_deathrush.png",Texture.class);
        AssetManagerData.LoadAsset("data/ball_rush.png",Texture.class);
        AssetManagerData.LoadAsset("data/ball_newlife.png",Texture.class);
        AssetManagerData.LoadAsset("data/ball_glodadd.png",Texture.class);
        AssetManagerData.LoadAsset("data/ball_defenplus20p.png",Texture.class);
        AssetManagerData.LoadAsset("data/ball_newlife_big.png",Texture.class);
        AssetManagerData.LoadAsset("data/ball_deathrush_big.png",Texture.class);
        AssetManagerData.LoadAsset("data/ball_rush_big.png",Texture.class);
        AssetManagerData.LoadAsset("data/ball_fork.png",Texture.class);

        // Queues the randomly chosen background track and the four sound effects, so one gameload
        // call covers both images and audio.
        loadGameMusic();
    }

    /**
     * Fetches every asset queued by gameload and builds the regions and animations from them. It
     * can only run after gameload has queued these exact paths and the queue has been loaded.
     * Running it again creates new region and animation objects for every field and fetches the
     * textures again from AssetManagerData.
     */
    public static void load() {
        background = AssetManagerData.getAsset("data/background_gamenote.jpg", Texture.class);
        // TextureRegion(texture, width, height) starts at the texture's top-left corner, so this
        // region spans x 0 to 1023 and y 0 to 719 of the image.
        backgroundRegion = new TextureRegion(background, 1024, 720);

        ballnormal = AssetManagerData.getAsset("data/ic.png",Texture.class);
        // Assets.ballnormal is the static field assigned on the line above, so the fetch must come
        // first or the region would be built on null.
        ballnormalRegion = new TextureRegion(Assets.ballnormal,54,70);

        red1 = AssetManagerData.getAsset("data/redball1.png",Texture.class);
        red1Region = new TextureRegion(Assets.red1,106,88);
        red2 = AssetManagerData.getAsset("data/redball2.png",Texture.class);
        red2Region = new TextureRegion(Assets.red2,106,88);
        red3 = AssetManagerData.getAsset("data/redball3.png",Texture.class);
        red3Region = new TextureRegion(Assets.red3,106,88);
        red4 = AssetManagerData.getAsset("data/redball4.png",Texture.class);
        red4Region = new TextureRegion(Assets.red4,106,88);
        red5 = AssetManagerData.getAsset("data/redball5.png",Texture.class);
        red5Region = new TextureRegion(Assets.red5,106,88);
        red6 = AssetManagerData.getAsset("data/redball6.png",Texture.class);
        red6Region = new TextureRegion(Assets.red6,106,88);
        red7 = AssetManagerData.getAsset("data/redball7.png",Texture.class);
        red7Region = new TextureRegion(Assets.red7,106,88);
        red8 = AssetManagerData.getAsset("data/redball8.png",Texture.class);
        red8Region = new TextureRegion(Assets.red8,106,88);

        // Frames are added in file order, so animation index k shows redball(k+1).png.
        Array<TextureRegion> redballArray = new Array<TextureRegion>();
        redballArray.add(red1Region);
        redballArray.add(red2Region);
        redballArray.add(red3Region);
        redballArray.add(red4Region);
        redballArray.add(red5Region);
        redballArray.add(red6Region);
        redballArray.add(red7Region);
        redballArray.add(red8Region);
        // At 0.5 s per frame the eight frames take 4 s. At a state time of 1.2 s, getKeyFrame
        // picks index 2 (1.2 / 0.5 = 2.4, floored), which is red3Region.
        redmoveAnimation = new Animation(0.5f, redballArray);

        ic2 = AssetManagerData.getAsset("data/ic2.png",Texture.class);
        // The region is built from ic2 even though it is named icRegion; the _1 and _2 variants of
        // ic2 keep the ic2 prefix.
        icRegion = new TextureRegion(Assets.ic2,54,70);
        ic2_1 = AssetManagerData.getAsset("data/ic2_1.png",Texture.class);
        ic2_1Region = new TextureRegion(Assets.ic2_1,54,70);
        ic2_2 = AssetManagerData.getAsset("data/ic2_2.png",Texture.class);
        ic2_2Region = new TextureRegion(Assets.ic2_2,54,70);

        ic3 = AssetManagerData.getAsset("data/ic3.png",Texture.class);
        ic3Region = new TextureRegion(Assets.ic3,54,70);
        ic3_1 = AssetManagerData.getAsset("data/ic3_1.png",Texture.class);
        ic3_1Region = new TextureRegion(Assets.ic3_1,54,70);
        ic3_2 = AssetManagerData.getAsset("data/ic3_2.png",Texture.class);
        ic3_2Region = new TextureRegion(Assets.ic3_2,54,70);

        ic4 = AssetManagerData.getAsset("data/ic4.png",Texture.class);
        ic4Region = new TextureRegion(Assets.ic4,54,70);
        ic4_1 = AssetManagerData.getAsset("data/ic4_1.png",Texture.class);
        ic4_1Region = new TextureRegion(Assets.ic4_1,54,70);
        ic4_2 = AssetManagerData.getAsset("data/ic4_2.png",Texture.class);
        ic4_2Region = new TextureRegion(Assets.ic4_2,54,70);

        ic5 = AssetManagerData.getAsset("data/ic5.png",Texture.class);
        ic5Region = new TextureRegion(Assets.ic5,54,70);
        ic5_1 = AssetManagerData.getAsset("data/ic5_1.png",Texture.class);
        ic5_1Region = new TextureRegion(Assets.ic5_1,54,70);
        ic5_2 = AssetManagerData.getAsset("data/ic5_2.png",Texture.class);
        ic5_2Region = new TextureRegion(Assets.ic5_2,54,70);

        ic6 = AssetManagerData.getAsset("data/ic6.png",Texture.class);
        ic6Region = new TextureRegion(Assets.ic6,54,70);
        ic6_1 = AssetManagerData.getAsset("data/ic6_1.png",Texture.class);
        ic6_1Region = new TextureRegion(Assets.ic6_1,54,70);
        ic6_2 = AssetManagerData.getAsset("data/ic6_2.png",Texture.class);
        ic6_2Region = new TextureRegion(Assets.ic6_2,54,70);

        ic7 = AssetManagerData.getAsset("data/ic7.png",Texture.class);
        ic7Region = new TextureRegion(Assets.ic7,54,70);
        ic7_1 = AssetManagerData.getAsset("data/ic7_1.png",Texture.class);
        ic7_1Region = new TextureRegion(Assets.ic7_1,54,70);
        ic7_2 = AssetManagerData.getAsset("data/ic7_2.png",Texture.class);
        ic7_2Region = new TextureRegion(Assets.ic7_2,54,70);


        bgwinter = AssetManagerData.getAsset("data/background_winter.jpg",Texture.class);
        // Half the width of backgroundRegion and a smaller height, read from the top-left of the
        // winter image.
        bgwinterRegion = new TextureRegion(Assets.bgwinter,512,512);

        explode1 = AssetManagerData.getAsset("data/explode1.png",Texture.class);
        explode1Region = new TextureRegion(Assets.explode1,198,183);
        explode2 = AssetManagerData.getAsset("data/explode2.png",Texture.class);
        explode2Region = new TextureRegion(Assets.explode2,198,183);
        explode3 = AssetManagerData.getAsset("data/explode3.png", Texture.class);
        explode3Region = new TextureRegion(Assets.explode3, 198, 183);
        explode4 = AssetManagerData.getAsset("data/explode4.png",Texture.class);
        explode4Region = new TextureRegion(Assets.explode4,198,183);

        // Four frames in file order; explode1Region is shown first.
        Array<TextureRegion> explodesArray = new Array<TextureRegion>();
        explodesArray.add(Assets.explode1Region);
        explodesArray.add(Assets.explode2Region);
        explodesArray.add(Assets.explode3Region);
        explodesArray.add(Assets.explode4Region);
        // At 0.3 s per frame, a state time of 0.7 s gives index 2 (0.7 / 0.3 = 2.33, floored),
        // which is explode3Region.
        Assets.explodeAnimation = new Animation(0.3f,explodesArray);

        // These textures feed the debate_bg and debate_bg_freemode regions cut further down, so
        // they must be assigned before those regions are built.
        debatebackground = AssetManagerData.getAsset("data/debatebotton.png",Texture.class);
        debatefreemodebackground = AssetManagerData.getAsset("data/debatefreemodebotton.png",Texture.class);
        topbarbackground = AssetManagerData.getAsset("data/topbarbackground.png",Texture.class);

        debatevoice1 = AssetManagerData.getAsset("data/debatevoice1.png",Texture.class);
        debatevoice2 = AssetManagerData.getAsset("data/debatevoice2.png",Texture.class);
        debatepause_1 = AssetManagerData.getAsset("data/pausesmall_1.png",Texture.class);
        debatepause_2 = AssetManagerData.getAsset("data/pausesmall_2.png",Texture.class);
        debatepause_3 = AssetManagerData.getAsset("data/pausesmall_3.png",Texture.class);
        debatereset_1 = AssetManagerData.getAsset("data/resetsmall_1.png",Texture.class);
        debatereset_2 = AssetManagerData.getAsset("data/resetsmall_2.png",Texture.class);
        debatereset_3 = AssetManagerData.getAsset("data/resetsmall_3.png",Texture.class);

        //加载slider
        //SeekBar
        sliderbarTexture = AssetManagerData.getAsset("data/gamenote_jiepaiqi_seek_bg.png", Texture.class);
        sliderbackgroundTexture = AssetManagerData.getAsset("data/gamenote_jiepaiqi_sudu_bg.png", Texture.class);

        sliderbarleft1 = AssetManagerData.getAsset("data/gamenote_reduce_nopress.png", Texture.class);
        sliderbarleft1Region = new TextureRegion(Assets.sliderbarleft1,43,45);
        sliderbarleft2 = AssetManagerData.getAsset("data/gamenote_reduce_press.png", Texture.class);
        sliderbarleft2Region = new TextureRegion(Assets.sliderbarleft2,44,45);
        sliderbarright1 = AssetManagerData.getAsset("data/gamenote_add_nopress.png", Texture.class);
        sliderbarright1Region = new TextureRegion(Assets.sliderbarright1,44,45);
        sliderbarright2 = AssetManagerData.getAsset("data/gamenote_add_press.png", Texture.class);
        sliderbarright2Region = new TextureRegion(Assets.sliderbarright2,44,45);
        // The track region is 240x60 and the thumb region 38x35, cut from sliderbackgroundTexture
        // and sliderbarTexture respectively.
        sliderbackgroundTextureRegion = new TextureRegion(Assets.sliderbackgroundTexture,240,60);
        sliderbaRegion = new TextureRegion(Assets.sliderbarTexture,38,35);


        // Built only after every debate texture above has been assigned. The pause and reset
        // buttons also get an unable state from their _3 files, which the voice button lacks.
        debate_bg = new TextureRegion(Assets.debatebackground, 1024, 140);
        debate_bg_freemode = new TextureRegion(Assets.debatefreemodebackground, 1024, 122);
        voice_up = new TextureRegion(Assets.debatevoice1,71,72);
        voice_down = new TextureRegion(Assets.debatevoice2,71,72);
        pause_up = new TextureRegion(Assets.debatepause_1,71,72);
        pause_down = new TextureRegion(Assets.debatepause_2,71,72);
        pause_unable = new TextureRegion(Assets.debatepause_3,71,72);
        reset_up = new TextureRegion(Assets.debatereset_1,71,72);
        reset_down = new TextureRegion(Assets.debatereset_2,71,72);
        reset_unable = new TextureRegion(Assets.debatereset_3,71,72);

        //readygo界面
        readygoleft = AssetManagerData.getAsset("data/readygoleft.png",Texture.class);
        readygoright = AssetManagerData.getAsset("data/readygoright.png",Texture.class);

        //gameover界面
        gameoverleft = AssetManagerData.getAsset("data/gameoverleft.png",Texture.class);
        gameoverright = AssetManagerData.getAsset("data/gameoverright.png",Texture.class);

        //金币动画
        coin_texture = new Texture[5];
        coin_texture[0] = AssetManagerData.getAsset("data/coin1.png", Texture.class);
        coin_texture[1] = AssetManagerData.getAsset("data/coin2.png", Texture.class);
        coin_texture[2] = AssetManagerData.getAsset("data/coin3.png", Texture.class);
        coin_texture[3] = AssetManagerData.getAsset("data/coin4.png", Texture.class);
        coin_texture[4] = AssetManagerData.getAsset("data/coin5.png", Texture.class);
        coin = new TextureRegion[5];
        for (int i = 0; i < coin.length; i++) {
            coin[i] = new TextureRegion(Assets.coin_texture[i], 43, 43);
        }

        //金球翻滚
        goldturnover1 = AssetManagerData.getAsset("data/goldturnover1.png", Texture.class);
        goldturnover1Region = new TextureRegion(Assets.goldturnover1,43,43);
        goldturnover2 = AssetManagerData.getAsset("data/goldturnover2.png", Texture.class);
        goldturnover2Region = new TextureRegion(Assets.goldturnover2,43,43);
        goldturnover3 = AssetManagerData.getAsset("data/goldturnover3.png",Texture.class);
        goldturnover3Region = new TextureRegion(Assets.goldturnover3,43,43);
        goldturnover4 = AssetManagerData.getAsset("data/goldturnover4.png",Texture.class);
        goldturnover4Region = new TextureRegion(Assets.goldturnover4,43,43);

        // Four frames in file order, goldturnover1Region first.
        Array<TextureRegion> goldsTrunover = new Array<TextureRegion>();
        goldsTrunover.add(Assets.goldturnover1Region);
        goldsTrunover.add(Assets.goldturnover2Region);
        goldsTrunover.add(Assets.goldturnover3Region);
        goldsTrunover.add(Assets.goldturnover4Region);
        Assets.goldturnoverAnimation = new Animation(0.5f,goldsTrunover);

        //星星动画
        star = AssetManagerData.getAsset("data/starstar8.png",Texture.class);


        //生命值
        blood_empty = AssetManagerData.getAsset("data/bloodempty.png", Texture.class);
        blood_full = AssetManagerData.getAsset("data/bloodfill.png", Texture.class);
        blood_half = AssetManagerData.getAsset("data/bloodhalf.png", Texture.class);

        // All three states get the same 65x55 size, so one can replace another without a size
        // change.
        bloodempty = new TextureRegion(Assets.blood_empty,65,55);
        bloodhalf = new TextureRegion(Assets.blood_half,65,55);
        bloodfull = new TextureRegion(Assets.blood_full,65,55);

        //debate界面分数
        number = new Texture[10];
        score_number = new TextureRegion[10];
        for (int i = 0; i < score_number.length; i++) {
            number[i] = AssetManagerData.getAsset("data/debatenumber"+i+".png", Texture.class);
            score_number[i] = new TextureRegion(Assets.number[i], 20, 32);
        }

        //时间数字
        number_time = new Texture[10];
        time_number = new TextureRegion[10];
        for (int i = 0; i < time_number.length; i++) {
            number_time[i] = AssetManagerData.getAsset("data/timenumber"+i+".png", Texture.class);
            time_number[i] = new TextureRegion(Assets.number_time[i], 18, 25);
        }

        //计时器
        clockimage = AssetManagerData.getAsset("data/debateclock.png",Texture.class);
        clock_image = new TextureRegion(Assets.clockimage,39,41);

        //背景音乐
        Assets.backgroundMusic = AssetManagerData.getAsset("raw/"+getMusicName,Music.class);
        // These four paths must match the ones queued in loadGameMusic exactly.
        Assets.hitballMusic = AssetManagerData.getAsset("raw/bulletsound1.ogg",Sound.class);
        Assets.readygoMusic = AssetManagerData.getAsset("raw/ReadyGo.ogg",Sound.class);
        Assets.gameoverMusic = AssetManagerData.getAsset("raw/gameover.ogg", Sound.class);
        Assets.zailaiMusic = AssetManagerData.getAsset("raw/zailai.ogg",Sound.class);

        // The arrays are sized before the loops: 8 for move frames and 4 for explode frames. Each
        // loop bound comes from a texture array's length and also indexes the region array of the
        // same size.
        iceballs = new Texture[8];
        iceballsRegion = new TextureRegion[8];
        iceexplodeballs = new Texture[4];
        iceexplodeRegion = new TextureRegion[4];
        for (int i=0;i<iceballs.length;i++) {
            // (i+1) converts the 0-based index to the 1-based file number, so index 0 reads
            // icemove1.png.
            iceballs[i] = AssetManagerData.getAsset("data/icemove"+(i+1)+".png",Texture.class);
            iceballsRegion[i] = new TextureRegion(Assets.iceballs[i],103,98);
        }
        for (int i=0;i<iceexplodeballs.length;i++) {
            iceexplodeballs[i] = AssetManagerData.getAsset("data/iceexplode"+(i+1)+".png",Texture.class);
            iceexplodeRegion[i] = new TextureRegion(Assets.iceexplodeballs[i],198,183);
        }
        // A TextureRegion array goes to the varargs constructor, and the frames keep their index
        // order.
        icemoveAnimation = new Animation(0.5f,iceballsRegion);
        iceExplodeAnimation = new Animation(0.3f,iceexplodeRegion);

        mineballs = new Texture[8];
        mineballsRegion = new TextureRegion[8];
        mineexplodeballs = new Texture[4];
        mineexplodeRegion = new TextureRegion[4];
        for (int i=0;i<mineballs.length;i++) {
            mineballs[i] = AssetManagerData.getAsset("data/minemove"+(i+1)+".png",Texture.class);
            // Move frame sizes differ by ball kind: ice 103x98, mine 122x88, gold 91x91, quick
            // 110x91, repeat 150x92 and random 110x96.
            mineballsRegion[i] = new TextureRegion(Assets.mineballs[i],122,88);
        }
        for (int i=0;i<mineexplodeballs.length;i++) {
            mineexplodeballs[i] = AssetManagerData.getAsset("data/mineexplode"+(i+1)+".png",Texture.class);
            mineexplodeRegion[i] = new TextureRegion(Assets.mineexplodeballs[i],198,183);
        }
        minemoveAnimation = new Animation(0.5f,mineballsRegion);
        mineExplodeAnimation = new Animation(0.3f,mineexplodeRegion);

        // The gold, quick, repeat and random sets below fill private arrays, so their frames leave
        // this class only through the Animation fields built from them.
        goldballs = new Texture[8];
        goldsballsRegion = new TextureRegion[8];
        goldsexplodeballs = new Texture[4];
        goldsexplodeRegion = new TextureRegion[4];
        for (int i=0;i<goldballs.length;i++) {
            goldballs[i] = AssetManagerData.getAsset("data/goldballmove"+(i+1)+".png",Texture.class);
            goldsballsRegion[i] = new TextureRegion(Assets.goldballs[i],91,91);

        }
        for (int i=0;i<goldsexplodeballs.length;i++) {
            goldsexplodeballs[i] = AssetManagerData.getAsset("data/goldexplode"+(i+1)+".png",Texture.class);
            // The ice, mine, gold, quick and random explode regions are all cut to 198x183.
            goldsexplodeRegion[i] = new TextureRegion(Assets.goldsexplodeballs[i],198,183);
        }
        goldmoveAnimation = new Animation(0.5f,goldsballsRegion);
        goldExplodeAnimation = new Animation(0.3f, goldsexplodeRegion);

        quickballs = new Texture[8];
        quicksballsRegion = new TextureRegion[8];
        quicksexplodeballs = new Texture[4];
        quicksexplodeRegion = new TextureRegion[4];
        for (int i=0;i<quickballs.length;i++) {
            quickballs[i] = AssetManagerData.getAsset("data/quickballmove"+(i+1)+".png",Texture.class);
            quicksballsRegion[i] = new TextureRegion(Assets.quickballs[i],110,91);
        }
        for (int i=0;i<quicksexplodeballs.length;i++) {
            quicksexplodeballs[i] = AssetManagerData.getAsset("data/quickexplode"+(i+1)+".png",Texture.class);
            quicksexplodeRegion[i] = new TextureRegion(Assets.quicksexplodeballs[i],198,183);
        }
        quickmoveAnimation = new Animation(0.5f,quicksballsRegion);
        quickExplodeAnimation = new Animation(0.3f,quicksexplodeRegion);

        repeatballs = new Texture[8];
        repeatsballsRegion = new TextureRegion[8];
        repeatsexplodeballs = new Texture[4];
        repeatsexplodeRegion = new TextureRegion[4];
        for (int i=0;i<repeatballs.length;i++) {
            repeatballs[i] = AssetManagerData.getAsset("data/repeatballmove"+(i+1)+".png",Texture.class);
            repeatsballsRegion[i] = new TextureRegion(Assets.repeatballs[i],150,92);
        }
        for (int i=0;i<repeatsexplodeballs.length;i++) {
            repeatsexplodeballs[i] = AssetManagerData.getAsset("data/repeatexplode"+(i+1)+".png",Texture.class);
            // Repeat explode frames are 199x162, unlike the 198x183 used by every other explode
            // region in this method.
            repeatsexplodeRegion[i] = new TextureRegion(Assets.repeatsexplodeballs[i],199,162);
        }
        repeatmoveAnimation = new Animation(0.5f,repeatsballsRegion);
        repeatExplodeAnimation = new Animation(0.3f,repeatsexplodeRegion);

        randomballs = new Texture[8];
        randomballsRegion = new TextureRegion[8];
        randomexplodeballs = new Texture[4];
        randomexplodeRegion = new TextureRegion[4];
        for (int i=0;i<randomballs.length;i++) {
            randomballs[i] = AssetManagerData.getAsset("data/randomballmove"+(i+1)+".png",Texture.class);
            randomballsRegion[i] = new TextureRegion(Assets.randomballs[i],110,96);
        }
        for (int i=0;i<randomexplodeballs.length;i++) {
            randomexplodeballs[i] = AssetManagerData.getAsset("data/randomexplode"+(i+1)+".png",Texture.class);
            randomexplodeRegion[i] = new TextureRegion(Assets.randomexplodeballs[i],198,183);
        }
        randommoveAnimation = new Animation(0.5f,randomballsRegion);
        // Same timing as the other kinds: 0.5 s per move frame and 0.3 s per explode frame.
        randomExplodeAnimation = new Animation(0.3f,randomexplodeRegion);

        pausewindow = AssetManagerData.getAsset("data/hitball_pause_window.png",Texture.class);
        // The pause and result windows share the 401x306 size.
        pausewindowRegion = new TextureRegion(Assets.pausewindow,401,306);

        resultwindow = AssetManagerData.getAsset("data/hitball_resultwindow.png",Texture.class);
        resultwindowRegion = new TextureRegion(Assets.resultwindow,401,306);

        continuebutton_up = AssetManagerData.getAsset("data/hitball_continue01.png",Texture.class);
        // All six button regions are 104x42, so the up and down states of a button cover the same
        // area.
        continuebuttonRegion_up = new TextureRegion(Assets.continuebutton_up,104,42);
        continuebutton_down = AssetManagerData.getAsset("data/hitball_continue02.png",Texture.class);
        continuebuttonRegion_down = new TextureRegion(Assets.continuebutton_down,104,42);

        restarbutton_up = AssetManagerData.getAsset("data/hitball_restart01.png",Texture.class);
        restarbuttonRegion_up = new TextureRegion(Assets.restarbutton_up,104,42);
        restarbutton_down = AssetManagerData.getAsset("data/hitball_restart02.png",Texture.class);
        restarbuttonRegion_down = new TextureRegion(Assets.restarbutton_down,104,42);

        menubutton_up = AssetManagerData.getAsset("data/hitball_home01.png",Texture.class);
        menubuttonRegion_up = new TextureRegion(Assets.menubutton_up,104,42);
        menubutton_down = AssetManagerData.getAsset("data/hitball_home02.png",Texture.class);
        menubuttonRegion_down = new TextureRegion(Assets.menubutton_down,104,42);

        ball_biggift = AssetManagerData.getAsset("data/ball_biggift.png",Texture.class);
        // Each of the seven item regions below is 50x50 and taken from its texture's top-left
        // corner.
        ball_biggiftRegion = new TextureRegion(Assets.ball_biggift,50,50);

        ball_miss = AssetManagerData.getAsset("data/ball_miss.png",Texture.class);
        ball_missRegion = new TextureRegion(Assets.ball_miss,50,50);

        ball_deathrush = AssetManagerData.getAsset("data/ball_deathrush.png",Texture.class);
        ball_deathrushRegion = new TextureRegion(Assets.ball_deathrush,50,50);

        ball_rush = AssetManagerData.getAsset("data/ball_rush.png",Texture.class);
        ball_rushRegion = new TextureRegion(Assets.ball_rush,50,50);

        ball_newlife = AssetManagerData.getAsset("data/ball_newlife.png",Texture.class);
        ball_newlifeRegion = new TextureRegion(Assets.ball_newlife,50,50);

        ball_glodadd = AssetManagerData.getAsset("data/ball_glodadd.png",Texture.class);
        ball_glodaddRegion = new TextureRegion(Assets.ball_glodadd,50,50);

        ball_defenplus20p = AssetManagerData.getAsset("data/ball_defenplus20p.png",Texture.class);
        ball_defenplus20pRegion = new TextureRegion(Assets.ball_defenplus20p,50,50);
        // The _big items and ball_fork get no region, so callers draw the whole texture at its own
        // size.
        ball_newlife_big = AssetManagerData.getAsset("data/ball_newlife_big.png",Texture.class);
        ball_deathrush_big = AssetManagerData.getAsset("data/ball_deathrush_big.png",Texture.class);
        ball_rush_big = AssetManagerData.getAsset("data/ball_rush_big.png",Texture.class);
        ball_fork = AssetManagerData.getAsset("data/ball_fork.png",Texture.class);
    }

    /**
     * Fills bgMusicMap, draws one key with Random.nextInt(10), which returns 0 to 9 and so always
     * hits one of the ten keys, then queues only that track plus the four effects. Called twice
     * before load, it leaves the first track queued but unread, because load follows the newer
     * getMusicName.
     */
    public static void loadGameMusic() {
        // The keys run 0 to 9 with no gaps, so any value below the nextInt bound of 10 is a valid
        // key; adding a track also means raising that bound.
        bgMusicMap.put(0, "bg_ALiAnTe.mp3");
        bgMusicMap.put(1, "bg_LanJingLing.ogg");
        bgMusicMap.put(2, "bg_MianYangYuDaHuiLang.mp3");
        bgMusicMap.put(3, "bg_NuoTeLeSiGangWan.mp3");
        bgMusicMap.put(4, "bg_SheShouCunShiJi.mp3");
        bgMusicMap.put(5, "bg_ShuiXiaShiJie.mp3");
        bgMusicMap.put(6, "bg_WanJuCheng.mp3");
        bgMusicMap.put(7, "bg_WanJuGongChang.mp3");
        bgMusicMap.put(8, "bg_WanJuTa.mp3");
        bgMusicMap.put(9, "bg_YouXiShangCheng.mp3");
        // A new Random is made on each call, so the chosen track can differ between calls and
        // between runs.
        Random random = new Random();
        getMusicName = bgMusicMap.get(random.nextInt(10));
        // The background track is queued as Music under the raw/ prefix that load also uses.
        AssetManagerData.LoadAsset("raw/"+getMusicName,Music.class);
        // The effects are queued as Sound; load fetches them by these same four paths.
        AssetManagerData.LoadAsset("raw/bulletsound1.ogg", Sound.class);
        AssetManagerData.LoadAsset("raw/ReadyGo.ogg", Sound.class);
        AssetManagerData.LoadAsset("raw/gameover.ogg",Sound.class);
        AssetManagerData.LoadAsset("raw/zailai.ogg",Sound.class);
    }
}
