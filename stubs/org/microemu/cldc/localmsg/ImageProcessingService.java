/*
 * Runs the scaling with AWT and ImageIO. fit shrinks the picture by one factor so that both limits
 * hold, and it never enlarges. encode applies the asked JPEG quality only when it lies from 1 to
 * 100. Under a kB limit the picture shrinks to four fifths and is encoded again, until it fits or
 * is 16 pixels wide or less. The counter keeps apart the names of files scaled in the same
 * millisecond.
 */
package org.microemu.cldc.localmsg;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.MemoryCacheImageOutputStream;

import com.nokia.mid.s40.codec.DataDecoder;
import com.nokia.mid.s40.codec.DataEncoder;

/**
 * Stand-in for the phone's image scaling service (localmsg://nokia.image-processing, "Scale"):
 * reads the named picture from the phone's file system, scales it down to fit the asked width and
 * height (a limit of zero or less is no limit) or the asked size in kB, and writes it as JPEG of
 * the asked quality into the folder "scaled" of the stand-in folder (PhoneFiles.dir()). The reply
 * names the new file.
 */
final class ImageProcessingService extends LocalService {
	private static int counter;

	void handle(String event, DataDecoder in, Vector replies) throws IOException {
		if (!event.equals("Scale")) {
			return;
		}
		long transId = in.getInteger(2);
		String source = in.getString(11);
		int maxW = -1, maxH = -1, maxKb = -1;
		in.getStart(15);
		while (in.listHasMoreItems()) {
			String name = in.getName();
			int value = (int) in.getInteger(5);
			if (name.equals("max_hres")) {
				maxW = value;
			} else if (name.equals("max_vres")) {
				maxH = value;
			} else if (name.equals("max_kb")) {
				maxKb = value;
			}
		}
		in.getEnd(15);
		in.getString(10); // aspect
		int quality = (int) in.getInteger(2);

		String status;
		String url = "";
		try {
			if (!source.startsWith("file:///")) {
				source = "file:///" + source;
			}
			byte[] data = PhoneFiles.read(source);
			BufferedImage image = data == null ? null : ImageIO.read(new ByteArrayInputStream(data));
			if (image == null) {
				status = "InvalidFile";
			} else {
				byte[] jpeg = encode(fit(image, maxW, maxH), quality);
				while (maxKb > 0 && jpeg.length > maxKb * 1024 && image.getWidth() > 16) {
					image = fit(image, image.getWidth() * 4 / 5, image.getHeight() * 4 / 5);
					jpeg = encode(image, quality);
				}
				synchronized (ImageProcessingService.class) {
					counter++;
					url = PhoneFiles.dir() + "scaled/scaled" + System.currentTimeMillis() + "_" + counter + ".jpg";
				}
				PhoneFiles.write(url, jpeg);
				status = "Complete";
			}
		} catch (IOException e) {
			status = "Failed";
		}

		DataEncoder out = reply("Scale");
		out.put(2, "trans_id", transId);
		out.put(10, "status", status);
		out.put(11, "url", url);
		replies.addElement(end(out));
	}

	private static BufferedImage fit(BufferedImage image, int maxW, int maxH) {
		int w = image.getWidth(), h = image.getHeight();
		double scale = 1.0;
		if (maxW > 0 && w > maxW) {
			scale = Math.min(scale, (double) maxW / w);
		}
		if (maxH > 0 && h > maxH) {
			scale = Math.min(scale, (double) maxH / h);
		}
		int nw = Math.max(1, (int) Math.round(w * scale));
		int nh = Math.max(1, (int) Math.round(h * scale));
		BufferedImage scaled = new BufferedImage(nw, nh, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = scaled.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(image, 0, 0, nw, nh, null);
		g.dispose();
		return scaled;
	}

	private static byte[] encode(BufferedImage image, int quality) throws IOException {
		Iterator writers = ImageIO.getImageWritersByFormatName("jpeg");
		ImageWriter writer = (ImageWriter) writers.next();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		MemoryCacheImageOutputStream out = new MemoryCacheImageOutputStream(bytes);
		try {
			writer.setOutput(out);
			ImageWriteParam param = writer.getDefaultWriteParam();
			if (quality > 0 && quality <= 100) {
				param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
				param.setCompressionQuality(quality / 100f);
			}
			writer.write(null, new IIOImage(image, null, null), param);
		} finally {
			writer.dispose();
			out.close();
		}
		return bytes.toByteArray();
	}
}
