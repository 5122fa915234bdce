/*
 * Reads a stream to its end through a 1 KB copy loop, either into another stream or into a byte
 * array, and parses a whole stream as one JSON object; read and the JSON method both go through
 * copyStream.
 */
package com.galvelor.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONObject;

/**
 * Reads and copies streams.
 */
public class StreamTool {

	/**
	 * Reads the stream to its end and returns all its bytes.
	 */
	public static byte[] read(InputStream inputStream) throws Exception {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		// The byte array grows as copyStream writes, so the stream's length need not be known up
		// front.
		copyStream(inputStream, outputStream);
		return outputStream.toByteArray();
	}

	/**
	 * Copies the stream to its end into outputStream. Neither stream is closed.
	 */
	public static void copyStream(InputStream inputStream, OutputStream outputStream) throws Exception {
		// Each read returns up to 1024 bytes and only the first len are written, so a short last
		// read of, say, 300 bytes writes exactly 300.
		byte[] buffer = new byte[1024];
		int len;
		while ((len = inputStream.read(buffer)) != -1) {
			outputStream.write(buffer, 0, len);
		}
	}

	public static JSONObject inputStream2JSONObject(InputStream inputStream) throws Exception {
		// The bytes are decoded with the platform's default charset before JSONObject parses them;
		// a body that isn't one JSON object makes the constructor throw.
		return new JSONObject(new String(read(inputStream)));
	}
}
