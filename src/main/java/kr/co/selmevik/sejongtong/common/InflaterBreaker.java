/*
 * Compresses and decompresses raw deflate data, with no zlib header or checksum. Each instance
 * shares one buffer, Deflater, Inflater and output stream across its calls. Each method resets
 * these in finally, so the instance can be reused, but calls on one instance must not overlap.
 */
package kr.co.selmevik.sejongtong.common;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public class InflaterBreaker {
	private static int BUFF_SIZE = 4096;
	private final int BREAKAGE_DEF = 1000;
	private final byte[] buf = new byte[BUFF_SIZE];
	private final Inflater inf = new Inflater(true);
	private final Deflater def = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
	private final ByteArrayOutputStream baos = new ByteArrayOutputStream();

	public byte[] compress(byte[] input) {
		try {
			def.setInput(input);
			def.finish();
			int total = 0;

			while (!def.finished()) {
				int bytesWritten = def.deflate(buf);
				total += bytesWritten;
				baos.write(buf, 0, bytesWritten);
			}
			byte[] rc = new byte[total];
			System.arraycopy(baos.toByteArray(), 0, rc, 0, total);
			return rc;
		} finally {
			def.reset(); baos.reset();
		}
	}

	public byte[] decompress(byte[] input) throws DataFormatException {
		try {
			inf.setInput(input);
			int total = 0, consecutiveZeros=0;
			// inflate returns 0 when it needs more input, and no more arrives because all input
			// was set at once, so truncated data would loop forever. After 1000 zero results in a
			// row, the loop stops and returns the bytes produced so far.
			while (!inf.finished()) {
				int bytesWritten = inf.inflate(buf);
				total += bytesWritten;
			
				if(bytesWritten==0) {
					if(++consecutiveZeros > BREAKAGE_DEF) {
						SLog.i("BREAKAGE_DEF consecutive 0's returned from\tInflater.inflate... breaking");
						break;
					}
				} else {
					consecutiveZeros=0;
				}
				baos.write(buf, 0, bytesWritten);
			}
			byte[] rc = new byte[total];
			System.arraycopy(baos.toByteArray(), 0, rc, 0, total);
			return rc;
		} finally {
			inf.reset(); baos.reset();
		}
	}

}
