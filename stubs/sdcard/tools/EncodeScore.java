/*
 * Encodes the sample score texts of the stand-in data pack into qupu.en files for the stand-in
 * native library (stubs/native/Decryption.c), the reverse of what xx.fjnuit.Core.jiemi undoes:
 * substitution, byte subtraction of key0, PBEWithMD5AndDES with key1 (zero salt, 10 iterations),
 * then the stand-in's XOR keystream. The keys are the stand-in's own (same values as in
 * Decryption.c), not the vendor's.
 *
 * Run from the project root:  java stubs/sdcard/tools/EncodeScore.java
 * Every stubs/sdcard/tools/scores/<dir>/<name>.txt (UTF-8, one record per line) becomes
 * stubs/sdcard/FloorData1/<dir>/<name>/qupu.en (GBK text with CRLF lines, encoded); a <name>.tz.txt
 * becomes stubs/sdcard/FloorData1/<dir>/<name>.tz.
 */
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class EncodeScore {
    static final String KEY0 = "StandInAdd";
    static final String KEY1 = "StandInPbeKey";
    static final String FROM = "0123456789"; // stringFromJNI1
    static final String TO = "7306295184";   // stringFromJNI2
    static final int SEED = 0x2F6B;

    public static byte[] encode(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            int k = TO.indexOf(c);
            sb.append(k >= 0 ? FROM.charAt(k) : c);
        }
        byte[] data = sb.toString().getBytes(Charset.forName("GBK"));
        byte[] key = KEY0.getBytes(Charset.forName("GBK"));
        for (int i = 0; i < data.length; i++) {
            data[i] -= key[(i + 1) % key.length];
        }
        Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
        cipher.init(Cipher.ENCRYPT_MODE,
                SecretKeyFactory.getInstance("PBEWithMD5AndDES").generateSecret(new PBEKeySpec(KEY1.toCharArray())),
                new PBEParameterSpec(new byte[8], 10));
        byte[] out = cipher.doFinal(data);
        long state = SEED;
        for (int i = 0; i < out.length; i++) {
            state = (state * 1103515245L + 12345L) & 0xFFFFFFFFL;
            out[i] ^= (byte) ((state >> 16) & 0xFF);
        }
        return out;
    }

    public static void main(String[] args) throws Exception {
        Path src = Paths.get("stubs/sdcard/tools/scores");
        Path dest = Paths.get("stubs/sdcard/FloorData1");
        List<Path> texts;
        try (Stream<Path> s = Files.walk(src)) {
            texts = s.filter(p -> p.toString().endsWith(".txt")).collect(Collectors.toList());
        }
        for (Path p : texts) {
            Path rel = src.relativize(p);
            String name = rel.getFileName().toString().replaceAll("\\.txt$", "");
            Path dir = dest.resolve(rel).getParent().resolve(name);
            List<String> lines = Files.readAllLines(p, StandardCharsets.UTF_8);
            String text = String.join("\r\n", lines) + "\r\n";
            // <name>.tz.txt (the imitation game's note files) becomes <name>.tz beside, not a folder.
            Path out = name.endsWith(".tz") ? dir : dir.resolve("qupu.en");
            Files.createDirectories(out.getParent());
            Files.write(out, encode(text));
            System.out.println(out);
        }
    }
}
