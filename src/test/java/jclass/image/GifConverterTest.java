package jclass.image;

import static org.junit.Assert.*;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.MemoryImageSource;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;

public class GifConverterTest {

	@Test
	public void writesAGifThatReadsBackToTheSamePixels() throws Exception {
		int w = 40, h = 30;
		int[] palette = {0xffff0000, 0xff00ff00, 0xff0000ff, 0xffffffff};
		int[] pixels = new int[w * h];
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
				pixels[y * w + x] = palette[(x / 3 + y * y / 7) % palette.length];
		Image img = Toolkit.getDefaultToolkit().createImage(new MemoryImageSource(w, h, pixels, 0, w));

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A MemoryImageSource delivers its pixels on this thread, so convert() is done on return.
		new GifConverter(img, out).convert();

		BufferedImage back = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
		assertEquals(w, back.getWidth());
		assertEquals(h, back.getHeight());
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
				assertEquals("pixel " + x + "," + y, pixels[y * w + x], back.getRGB(x, y));
	}
}
