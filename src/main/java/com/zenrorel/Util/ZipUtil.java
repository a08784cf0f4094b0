/*
 * Extracts ZIP archives into a target directory. The InputStream, raw resource, asset and file
 * path overloads all feed the stream-based uncompressZIP, while uncompressChZIP opens the archive
 * with Apache Ant's ZipFile and decodes entry names as GBK. Both build each output path as
 * mainPath + "/" + entry name and pass it to checkInside first, which throws if the canonical path
 * leaves mainPath and so stops the extraction. The public methods report failure by returning
 * false, and all are static synchronized, so only one of them runs at a time.
 */
package com.zenrorel.Util;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;

import org.apache.tools.zip.ZipFile;

public class ZipUtil {

	/**
	 * Log tag, used when the zip file path does not exist.
	 */
	private static final String TAG = "klr.utils.ziputil";
	
	/**
	 * uncompressing the resource zip
	 */
	public synchronized static boolean uncompressZIP(InputStream ins, String mainPath) {
		
    	BufferedOutputStream dest = null;
        ZipInputStream zin = null;
        
        try {
        	// One 1 KB buffer is reused to copy every entry.
        	byte[] buffer = new byte[1024];
            zin = new ZipInputStream(ins);
            // getNextEntry returns null at the end of the archive, so an empty archive skips the
            // loop and returns true.
            ZipEntry manzip = zin.getNextEntry();
            
            while (manzip != null) {
                String name = manzip.getName();
                name = mainPath + "/" + name;
                // An entry such as "../x" resolves outside mainPath, so checkInside throws an
                // IOException, which is caught below and returns false; entries written before it
                // remain on disk.
                checkInside(mainPath, new File(name));
                // Here directories are created only from entries whose names end in "/", so a file
                // entry needs its folder entry to come earlier; otherwise FileOutputStream throws
                // FileNotFoundException and the method returns false.
                if (!manzip.getName().endsWith("/")) {
                    FileOutputStream fos = new FileOutputStream(new File(name));
                    dest = new BufferedOutputStream(fos);
                    int count;
                    // read returns -1 at the end of the current entry, not at the end of the
                    // archive.
                    while ((count = zin.read(buffer)) != -1) {
                        dest.write(buffer, 0, count);
                    }
                    dest.flush();
                    dest.close();
                    // Cleared so the finally block does not close this stream a second time.
                    dest = null;
                } else {
                    File subdir = new File(name);
                    subdir.mkdirs();
                }

                zin.closeEntry();
                manzip = zin.getNextEntry();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Because the return sits in finally, a failure while closing yields false even when
            // every entry was extracted.
            try {
                if (zin != null)
                    zin.close();
                if (dest != null)
                    dest.close();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }

        }

        return true;

    }
	
	public synchronized static boolean uncompressZIP(Context context, int res_zip_id, String mainPath) {
		// The resource stream is closed by the delegate's finally block, since closing a
		// ZipInputStream also closes the stream it wraps.
		InputStream ins = context.getResources().openRawResource(res_zip_id);
		return uncompressZIP(ins, mainPath);
	}
	
	public synchronized static boolean uncompressZIP(Context context, String res_zip_name, String mainPath) {
		AssetManager am = context.getAssets();
		InputStream is = null;
		
		// A missing asset returns false without logging.
		try {
			is = am.open(res_zip_name);
		} catch (IOException e) {
			return false;
		}
		
		return uncompressZIP(is, mainPath);
	}
	
	public synchronized static boolean uncompressZIP(String zipfile, String mainPath) {
		File file = new File(zipfile);		
		if (!file.exists()) {
			Log.e(TAG, "zip file not found");
			return false;
		}
		
		try {
			FileInputStream fins = new FileInputStream(file);
			return uncompressZIP(fins, mainPath);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	
	public synchronized static boolean uncompressChZIP(String zipfile, String mainpath) {
		try {
			// Returns true only if the private helper completes without throwing.
			ZipFile zipFile  = new ZipFile(zipfile, "GBK");
			uncompressChZIP(zipFile, mainpath);
			return true;
		} catch (ZipException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	public synchronized static boolean uncompressChZIP(File zipfile, String mainpath) {
		try {
			ZipFile zipFile  = new ZipFile(zipfile, "GBK");
			uncompressChZIP(zipFile, mainpath);
			return true;
		} catch (ZipException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	private synchronized static void uncompressChZIP(ZipFile zipFile, String mainpath) throws ZipException, IOException {
		// Holds the byte count of each chunk read.
		int count = -1;
        String outpath  = ""; 
		Enumeration<?>entries = zipFile.getEntries();
		try {
		
		while (entries.hasMoreElements()) {
			org.apache.tools.zip.ZipEntry entry = (org.apache.tools.zip.ZipEntry)entries.nextElement();
			// Directory entries are created after the path check and skip the copy step.
			if (entry.isDirectory()) {
				outpath = mainpath + "/" +entry.getName();
	            File file  =  new File(outpath);
	            checkInside(mainpath, file);
	            if (!file.exists()) {
	            	file.mkdirs();
	            }
	            continue;
			}
			
			InputStream is = zipFile.getInputStream(entry);	         
            BufferedInputStream bis = new  BufferedInputStream(is);
            BufferedOutputStream bos = null;
            try {
            outpath = mainpath + "/" + entry.getName();
            File file  =  new  File(outpath);
            checkInside(mainpath, file);
            // Parent folders are made on demand, so file entries do not depend on the order of
            // entries in the archive.
            File parent = file.getParentFile();
           
            if (parent != null && !parent.exists()) {
            	parent.mkdirs();    
            }
            
            FileOutputStream fos = new  FileOutputStream(file);
            // Bytes are written straight to fos; bos is used only to flush and to close fos.
            bos  =  new  BufferedOutputStream(fos, BUFFER);
            
            byte[] buf  = new  byte[BUFFER];
            while ((count = bis.read(buf,  0 , BUFFER)) !=  - 1) {
            	fos.write(buf,  0 , count);
            }
            
            bos.flush();
            } finally {
            	// The nested finally closes bis even if closing bos throws.
            	try {
            		if (bos != null) bos.close();
            	} finally {
            		bis.close();
            	}
            }
            
		}
		} finally {
		// Closed even when a check or a copy throws; the exception then reaches the public
		// wrapper, which returns false.
		zipFile.close();
		}
		
		
	}
	
	private static void checkInside(String mainPath, File file) throws IOException {
		// Canonical paths resolve "." and "..". Example: with mainPath "/data/x", the entry "../y"
		// gives "/data/y", which neither equals "/data/x" nor starts with the prefix "/data/x/",
		// so it throws. The trailing separator also rejects "/data/xy/z".
		String base = new File(mainPath + "/").getCanonicalPath();
		String target = file.getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		if (!target.equals(base) && !target.startsWith(prefix)) {
			throw new IOException("zip entry outside of target folder: " + file.getPath());
		}
	}
	
	/**
	 * Chunk size used by the Apache Ant extraction path.
	 */
	private static final int BUFFER  =  4096;
}
