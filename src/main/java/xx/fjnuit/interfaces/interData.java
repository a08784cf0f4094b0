package xx.fjnuit.interfaces;

/**
 * Articulation codes 1 to 10 that are passed as plain ints to mainData.forbidden; each value must
 * stay distinct.
 */
public interface interData {
    public final static int IS_TENUTO = 1; // 跳音 跳五声
    public final static int IS_HOPSCOTCH = 2; // 顿音 跳四声
    public final static int IS_SCRAPING = 3; // 刮音 跳八声
    public final static int IS_ECHO = 4; // 回音 跳七声
    public final static int IS_MORDENT = 5; // 倚音 跳高低
    public final static int IS_TRILL = 6; // 颤音 跳十度
    public final static int IS_REPEATEDLY = 7; // 连弓 跳九度
    public final static int IS_DS_REPEATEDLY = 8; // 两低为连弓 跳钟变宫
    public final static int IS_DC_REPEATEDLY = 9; // 两高为连弓 跳清角
    public final static int IS_TORTOISE = 10; // 乌龟 跳海底鹰
}
