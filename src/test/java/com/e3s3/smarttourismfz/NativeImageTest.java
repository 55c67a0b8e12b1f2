/*
 * Checks the OpenCVUtil calls on a striped PNG drawn anew in a temporary folder before each test.
 * Each operation writes its result to a file there and returns 0 on success or -1 on failure.
 * assertInfo calls imageInfo, which must return 0 before the static getters it fills are read, so
 * that order is required. Pixel checks compare source and output images read back with ImageIO.
 */
package com.e3s3.smarttourismfz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pc.opencvutil.OpenCVUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's native library opencvfunc (src/main/jni, built by the build for this machine) behind OpenCVUtil, on
 * real pictures. Robolectric's runner, as the app's other tests: the library binds to one class loader.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeImageTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private String picture;

	/** A 640x480 picture: white, with black stripes 10 pixels wide. */
	@Before
	public void drawPicture() throws Exception {
		BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 640, 480);
		g.setColor(Color.BLACK);
		// Stripes start every 20 pixels, so x 0–9 is black and 10–19 white; x 105 lies in the
		// black stripe 100–109.
		for (int x = 0; x < 640; x += 20) {
			g.fillRect(x, 0, 10, 480);
		}
		picture = new File(dir.getRoot(), "stripes.png").getPath();
		ImageIO.write(image, "png", new File(picture));
	}

	@Test
	public void zoomWritesThePictureAtTheAskedSizeOrScaleInColourOrGrey() throws Exception {
		String out = out("zoom.jpg");
		assertEquals(0, OpenCVUtil.imageZoom(picture, out, 120, 90, false));
		assertInfo(out, 120, 90, 3);
		// Scale 0.25 of 640x480 gives 160x120, and the grey flag gives one channel against three
		// for colour.
		assertEquals(0, OpenCVUtil.imageZoom(picture, out, 0.25, true));
		assertInfo(out, 160, 120, 1);

		String low = out("low.jpg");
		String high = out("high.jpg");
		assertEquals(0, OpenCVUtil.imageZoom(picture, low, 0.5, 10, false));
		assertEquals(0, OpenCVUtil.imageZoom(picture, high, 0.5, 95, false));
		assertInfo(low, 320, 240, 3);
		// Both files are 320x240, so only quality sets size: quality 10 must give the smaller
		// file.
		assertTrue("quality 10 not smaller than 95", new File(low).length() < new File(high).length());
	}

	@Test
	public void blurChangesOnlyItsRegionAndRotateTurnsThePictureAQuarter() throws Exception {
		String blurred = out("blurred.png");
		// The region is the left half, x 0–319; x 105 sits at a stripe edge and must change, while
		// row 200 from x 320 on must not.
		assertEquals(0, OpenCVUtil.imageGaussianBlur(picture, blurred, 0, 0, 320, 480));
		BufferedImage before = ImageIO.read(new File(picture));
		BufferedImage after = ImageIO.read(new File(blurred));
		assertNotEquals(before.getRGB(105, 200), after.getRGB(105, 200));
		for (int x = 320; x < 640; x++) {
			assertEquals(before.getRGB(x, 200), after.getRGB(x, 200));
		}

		String turned = out("turned.png");
		assertEquals(0, OpenCVUtil.imageRomate(picture, turned));
		// A quarter turn swaps the sizes to 480x640; output (0, y) must equal source (y, 479),
		// e.g. (0, 5) black from x 5 and (0, 15) white from x 15.
		assertInfo(turned, 480, 640, 3);
		assertEquals(before.getRGB(5, 479), ImageIO.read(new File(turned)).getRGB(0, 5));
		assertEquals(before.getRGB(15, 479), ImageIO.read(new File(turned)).getRGB(0, 15));
	}

	@Test
	public void aMissingPictureOrPathGivesMinusOneAndNoBitmap() throws Exception {
		String missing = out("missing.jpg");
		assertEquals(-1, OpenCVUtil.imageInfo(missing));
		assertEquals(-1, OpenCVUtil.imageZoom(missing, out("a.jpg"), 10, 10, false));
		assertEquals(-1, OpenCVUtil.imageGaussianBlur(missing, out("b.jpg"), 0, 0, 5, 5));
		assertEquals(-1, OpenCVUtil.imageRomate(missing, out("c.jpg")));
		// The context overload returns a bitmap, null for a missing picture; a null output path
		// also gives -1.
		assertNull(OpenCVUtil.imageZoom(RuntimeEnvironment.getApplication(), missing, 10, 10, 100));
		assertEquals(-1, OpenCVUtil.imageZoom(picture, null, 10, 10, false));
	}

	private String out(String name) {
		return new File(dir.getRoot(), name).getPath();
	}

	private static void assertInfo(String path, int width, int height, int channels) {
		assertEquals(0, OpenCVUtil.imageInfo(path));
		assertEquals(width, OpenCVUtil.getmWidth());
		assertEquals(height, OpenCVUtil.getmHeight());
		assertEquals(channels, OpenCVUtil.getmChannels());
		assertEquals(new File(path).length(), OpenCVUtil.getmFileSize());
		// E.g. 120 × 90 × 3 = 32400 for the colour zoom.
		assertEquals(width * height * channels, OpenCVUtil.getmTotalSize());
	}
}
