/*
 * Mutable record of one downloadable file's id, name, sizes and download/display state.
 */
package xx.fjnuit.Control;

public class AllPdfFile {
	public int id;//文件id
	public int size;//总共文件大小
	public int downloadSize = 0;//已下载大小
	public int downloadState;//下载状态
	public String isdownload;
	public String name;
	public int isshow = 0;
	public String pictruename;
}
