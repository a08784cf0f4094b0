/*
 * Decrypts an encrypted stave file into text and offers small file helpers for reading, writing
 * and listing files. jiemi runs the whole chain: Decryption reads the file bytes, decryption
 * undoes the password-based cipher, decryption1 shifts each byte back with a second key, and
 * tihuan swaps ten characters for ten others. All keys and both character sets come from
 * parameterjni, not from the file. toString and tobytes always use GBK, so the text and keys must
 * be GBK-compatible. getstave and duqu read files as GBK text or raw bytes, and write_wenben
 * writes text out.
 */
package xx.fjnuit.Core;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import xx.fjnuit.Decryption.Decryption;
import xx.fjnuit.Decryption.parameterjni;
import xx.fjnuit.Global.global;

public class jiemi {
    //解密方法
    public String jiemi(String jiamilujing) {
        String strDat = "";
        parameterjni parameterjni = new parameterjni();
        // The native string is split on commas: index 1 keys the cipher step and index 0 keys the
        // byte shift, so it needs at least two parts.
        String str = parameterjni.stringFromJNI();
        String[] canshu = str.split(",");
        Decryption d = new Decryption();
        byte[] getStave_guiyi = d.getDecryptionByte(jiamilujing);
        try {
            byte[] dat3 = decryption(getStave_guiyi, canshu[1]);
            String dat4 = decryption1(dat3, canshu[0]);
            // The order matters: each step undoes a different layer, so running them in another
            // order gives garbage. Any exception leaves strDat as "", which is what callers then
            // get.
            strDat = tihuan(dat4, parameterjni.stringFromJNI1().toCharArray(), parameterjni.stringFromJNI2().toCharArray());
        } catch (Exception e) {
            e.printStackTrace();
            BuglyLog.w("jiemi", "global.lujing:" + global.lujing);
            CrashReport.postCatchedException(e);//上传到Bugly
        }

        return strDat;

    }

    public void write_wenben(String lujing, String wenben) {
        // FileWriter without append mode replaces any existing file content with wenben.
        String txtpath = lujing;
        BufferedWriter btn = null;
        try {
            btn = new BufferedWriter(new FileWriter(txtpath));
            //写入
            btn.write(wenben);
            //清空輸出
            btn.flush();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (btn != null) {
                try {
                    btn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 转换为二进制的方法
     *
     * @param key
     * @return
     */
    public byte[] tobytes(String key) {
        byte[] buf = null;
        try {

            // On an encoding failure buf stays null, and decryption1 would then fail on
            // key.length.
            buf = key.getBytes("GBK");// key
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return buf;
    }

    /**
     * 破解方法
     *
     * @param key_
     */
    public String decryption1(byte[] sec_str, String key_) {
        // Changes sec_str in place, so the caller's array holds the shifted bytes afterwards.
        byte[] key = tobytes(key_);
        int keyLen = key.length;
        for (int i = 0; i < sec_str.length; i++) {
            // The key is offset by one: with a 3-byte key, byte 0 uses key[1], byte 1 uses key[2]
            // and byte 2 uses key[0]. Sums above 127 wrap around in the byte.
            sec_str[i] += key[(i + 1) % keyLen];
        }
        return toString(sec_str);
    }

    /**
     * byte[] 转化为String
     *
     * @param bytes
     * @return
     */
    public String toString(byte[] bytes) {
        String str = "";
        try {
            str = new String(bytes, "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }

    public byte[] decryption(byte[] stave, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");//进入目标加密的方法
        // The password characters from the key string become the PBE secret; the salt and the
        // iteration count of 10 must match what the data was encrypted with.
        SecretKey key2 = SecretKeyFactory.getInstance("PBEWithMD5AndDES").generateSecret(new PBEKeySpec(key.toCharArray()));//密钥
        PBEParameterSpec para = new PBEParameterSpec(new byte[]{0, 0, 0, 0, 0, 0, 0, 0}, 10);//密钥转化（盐值占位）
        cipher.init(Cipher.ENCRYPT_MODE, key2, para);
        cipher.init(Cipher.DECRYPT_MODE, key2, para);
        // The last init call sets the cipher to decrypt mode, so doFinal decrypts the whole array;
        // a wrong key or bad padding throws here.
        byte[] str_deal = cipher.doFinal(stave);
        return str_deal;
    }


    public String tihuan(String str, char[] a, char[] b) {
        char[] test = str.toCharArray();

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < test.length; i++) {
            // Each character is checked against a[0] through a[9] in turn, and the first match is
            // replaced by b at the same index. Both arrays need at least ten entries, or a
            // character matching none of the earlier ones reaches a missing index and throws.
            if (test[i] == a[0])
                sb.append(b[0]);
            else if (test[i] == a[1])
                sb.append(b[1]);
            else if (test[i] == a[2])
                sb.append(b[2]);
            else if (test[i] == a[3])
                sb.append(b[3]);
            else if (test[i] == a[4])
                sb.append(b[4]);
            else if (test[i] == a[5])
                sb.append(b[5]);
            else if (test[i] == a[6])
                sb.append(b[6]);
            else if (test[i] == a[7])
                sb.append(b[7]);
            else if (test[i] == a[8])
                sb.append(b[8]);
            else if (test[i] == a[9])
                sb.append(b[9]);
            else
                sb.append(test[i]);
        }
        return sb.toString();
    }

    public List<String> FileList(String lujign) {
        List<String> ls = new ArrayList<String>();//以指定后缀结尾的文件
        // The search covers the process's working directory, and the lujign argument is used only
        // as the name suffix.
        File file = new File(".");//当前目录
        File[] allfile = file.listFiles();
        for (int i = 0; i < allfile.length; i++) {
            File fs = allfile[i];
            if (fs.isFile()) {//判断fs是否为文件。
                String str = fs.getName();
                // Only plain file names are collected; a suffix of ".txt" keeps "a.txt" and skips
                // a folder with that ending.
                if (str.endsWith(lujign)) {
                    ls.add(str);
                }
            }


        }
        return ls;
    }


    /**
     * 获取五线谱
     *
     * @param lujing
     * @return
     */
    public String getstave(String lujing) {
        String str = "";

        FileInputStream fis;
        StringBuffer b = new StringBuffer();
        try {
            fis = new FileInputStream(lujing);
            try {
                InputStreamReader isr = new InputStreamReader(fis, "GBK");
                Reader in = new BufferedReader(isr);// 用临时变量来读
                try {
                    int ch;
                    // Reads one GBK-decoded character at a time until read returns -1; any failure
                    // leaves the result as "".
                    while ((ch = in.read()) > -1) {
                        b.append((char) ch);
                    }
                    in.close();
                    str = b.toString();//Allstave
                    fis.close();//关闭文件流
                    isr.close();//关闭文件流
                } catch (IOException e) {
                    e.printStackTrace();
                } // 读取文件里的内容到临时变量里
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }//以字符和数据流方式读取

        return str;
    }

    /**
     * 读取dat文件的方法
     *
     * @param lujing
     * @return
     * @throws IOException
     */
    public byte[] duqu(String lujing) throws IOException {//读数据用
        FileInputStream fisDat = new FileInputStream(lujing);
        ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
        byte[] data = new byte[1024];
        int len;

        // Copies the file in 1024-byte chunks, writing only the len bytes read each time, so the
        // last partial chunk adds no stray bytes.
        while ((len = fisDat.read(data)) != -1) {//读到文件末尾为止
            arrayOutputStream.write(data, 0, len);//arrayOutputStream写入data中保存的数
        }
        byte[] buffer = arrayOutputStream.toByteArray();
        arrayOutputStream.close();
        fisDat.close();
        return buffer;
    }

}
