import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.zip.ZipFile;

/**
 * For tools/placeholders.py: prints each character of args[1] as "C row|row|..." (16 rows of 16 pixels, '#' ink),
 * drawn in DroidSansFallback, the CJK font of the Robolectric native runtime jar args[0] that draws the screens
 * (a sign it lacks, such as + or -, in the machine's sans-serif font).
 * Run: java tools/Glyphs.java JAR TEXT
 */
public class Glyphs {
	public static void main(String[] args) throws Exception {
		ZipFile jar = new ZipFile(args[0]);
		Font font = Font.createFont(Font.TRUETYPE_FONT, jar.getInputStream(jar.getEntry("fonts/DroidSansFallback.ttf"))).deriveFont(16f);
		for (int c : args[1].codePoints().toArray()) {
			BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_BYTE_GRAY);
			Graphics2D g = image.createGraphics();
			g.setFont(font.canDisplay(c) ? font : new Font(Font.SANS_SERIF, Font.BOLD, 16));
			FontMetrics m = g.getFontMetrics();
			String ch = new String(Character.toChars(c));
			g.drawString(ch, (16 - m.stringWidth(ch)) / 2, m.getAscent() - (m.getAscent() + m.getDescent() - 16) / 2);
			StringBuilder out = new StringBuilder(ch + " ");
			for (int y = 0; y < 16; y++) {
				for (int x = 0; x < 16; x++) {
					out.append(image.getRaster().getSample(x, y, 0) > 100 ? '#' : '.');
				}
				out.append(y < 15 ? "|" : "");
			}
			System.out.println(out);
		}
	}
}
