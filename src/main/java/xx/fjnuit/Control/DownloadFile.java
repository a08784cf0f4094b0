package xx.fjnuit.Control;

/**
 * Plain field holder for download progress; int fields cap sizes at 2^31-1 bytes, about 2 GB.
 */
public class DownloadFile {
	public int downloadID;//要下载文件的id
	public int downloadSize;//已下载大小
	public int downloadState;//下载状态
	public int totalSize;//总共文件大小
}
