/*
 * Checks GifConverter by encoding images built from pixel arrays and reading the bytes back with
 * ImageIO, comparing every pixel. The image helper wraps an int array in a MemoryImageSource, and
 * assertReadsBack decodes the stream and compares size and ARGB values. Other tests reuse one
 * converter through setSource, expect failures of the stream or of image loading as IOException,
 * and make convertSynchronous wait for a producer on another thread. The last two test the
 * ByteString and Node helpers directly.
 */
package jclass.image;

import static org.junit.Assert.*;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.ImageConsumer;
import java.awt.image.MemoryImageSource;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import org.junit.Test;

public class GifConverterTest {

	/**
	 * Pixels are row major with scan width w, so pixel (x, y) sits at y * w + x, the index
	 * assertReadsBack also uses.
	 */
	private static Image image(int w, int h, int[] pixels) {
		return Toolkit.getDefaultToolkit().createImage(new MemoryImageSource(w, h, pixels, 0, w));
	}

	private static void assertReadsBack(ByteArrayOutputStream out, int w, int h, int[] pixels) throws Exception {
		// getRGB returns full ARGB ints, so the source pixels all carry alpha 0xff to compare
		// equal.
		BufferedImage back = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
		assertEquals(w, back.getWidth());
		assertEquals(h, back.getHeight());
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
				assertEquals("pixel " + x + "," + y, pixels[y * w + x], back.getRGB(x, y));
	}

	@Test
	public void writesAGifThatReadsBackToTheSamePixels() throws Exception {
		int w = 40, h = 30;
		int[] palette = {0xffff0000, 0xff00ff00, 0xff0000ff, 0xffffffff};
		int[] pixels = new int[w * h];
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
				pixels[y * w + x] = palette[(x / 3 + y * y / 7) % palette.length];

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A MemoryImageSource delivers its pixels on this thread, so convert() is done on return.
		new GifConverter(image(w, h, pixels), out).convert();
		assertReadsBack(out, w, h, pixels);
	}

	@Test
	public void anImageThatFillsTheCodeTableReadsBack() throws Exception {
		int[] pixels = new int[100 * 100];
		Random r = new Random(1);
		// Random greys repeat few sequences, so the 10000 pixels keep adding table entries until
		// the code table fills. Reading back then checks the output past that point.
		for (int i = 0; i < pixels.length; i++)
			pixels[i] = 0xff000000 | r.nextInt(200) * 0x010101;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new GifConverter(image(100, 100, pixels), out).convert();
		assertReadsBack(out, 100, 100, pixels);
	}

	@Test
	public void writes256ColorsThenAnotherImageWithTheSameConverter() throws Exception {
		// 256 distinct greys, the most a single GIF colour table can hold.
		int[] grays = new int[256];
		for (int i = 0; i < 256; i++)
			grays[i] = 0xff000000 | i * 0x010101;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GifConverter conv = new GifConverter(image(16, 16, grays), out);
		conv.convert();
		assertReadsBack(out, 16, 16, grays);

		int[] other = {0xffff0000, 0xff0000ff};
		// The stream is emptied so the second read sees only the second image's bytes.
		out.reset();
		conv.setSource(image(2, 1, other));
		conv.convert();
		assertReadsBack(out, 2, 1, other);
	}

	@Test(expected = IOException.class)
	public void aWriteFailureReachesTheCaller() throws Exception {
		// Every write throws, so convert has to pass the IOException on instead of finishing.
		OutputStream full = new OutputStream() {
			public void write(int b) throws IOException {
				throw new IOException("disk full");
			}
		};
		new GifConverter(image(1, 1, new int[] {0xff000000}), full).convert();
	}

	@Test(expected = IOException.class)
	public void anImageThatFailsToLoadReachesTheCaller() throws Exception {
		// The toolkit cannot decode these bytes, so loading fails and convertSynchronous must
		// report it as IOException.
		Image broken = Toolkit.getDefaultToolkit().createImage(new byte[] {1, 2, 3});
		new GifConverter(broken, new ByteArrayOutputStream()).convertSynchronous();
	}

	@Test(timeout = 10000)
	public void convertSynchronousReturnsWhenALastingWorkerDeliversTheImage() throws Exception {
		ExecutorService worker = Executors.newSingleThreadExecutor();
		int[] pixels = {0xffff0000, 0xff0000ff};
		// startProduction hands delivery to the worker thread and returns at once.
		// convertSynchronous therefore has to wait for pixels that arrive later, and the timeout
		// ends a wait that never returns.
		MemoryImageSource src = new MemoryImageSource(2, 1, pixels, 0, 2) {
			public void startProduction(ImageConsumer ic) {
				worker.execute(() -> super.startProduction(ic));
			}
		};
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new GifConverter(src, out).convertSynchronous();
		worker.shutdown();
		assertReadsBack(out, 2, 1, pixels);
	}

	@Test
	public void byteStringCloneAndSuffixKeepToItsSize() {
		ByteString bs = new ByteString((byte) 1);
		// A clone must compare equal to the original; after clear, the suffix is empty too.
		assertEquals(bs, bs.clone());
		bs.clear();
		assertTrue(bs.suffix().isEmpty());
	}

	@Test
	public void aNewMultiByteBranchIsFoundByItsWholeString() {
		// The root first gets a one-byte branch for 0, then the two-byte string {1, 2}. The code
		// set on the returned node must be found again by looking up the whole string.
		Node root = new Node();
		root.addByteString(new ByteString((byte) 0));
		ByteString s = new ByteString(new byte[] {1, 2});
		root.addByteString(s).code = 7;
		assertEquals(7, root.findByteString(s).code);
	}
}
