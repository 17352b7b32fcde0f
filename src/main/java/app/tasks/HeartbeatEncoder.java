/*
 * Callable whose kind picks the job. Kind 0 runs nativeFind with offset 0 and limit 0. Any other
 * kind drains the heartbeats held by a HeartbeatController's storage and deletes them. It then
 * returns them as a JSON document, gzipped and then Base64 encoded, as a string.
 */
package app.tasks;

import heartbeat.HeartbeatController;
import heartbeat.HeartbeatResult;
import heartbeat.HeartbeatStorage;

import android.util.Base64OutputStream;

import io.objectbox.query.Query;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartbeatEncoder implements Callable<Object> {
	public final int kind;
	public final Object payload;

	public HeartbeatEncoder(int kind, Object payload) {
		this.kind = kind;
		this.payload = payload;
	}
	public  Object call() throws IOException, JSONException {
		switch (kind) {
			case 0: {
				Query q = (Query) payload;
				return q.nativeFind(q.w, q.s.c().t, 0, 0);
			}
			default: {
				HeartbeatController encode = (HeartbeatController) payload;
				// Locks the controller so the read and the delete form one step. MultiTask locks
				// the same object when storing a heartbeat, so a store cannot land between them.
				synchronized (encode) {
					HeartbeatStorage store = (HeartbeatStorage) encode.storageProvider.get();
					ArrayList list = store.getAllHeartbeats();
					// Deletion happens before encoding, so if anything later in this block throws,
					// the storage is already empty.
					store.deleteAllHeartbeats();

					JSONArray beats = new JSONArray();
					for (int i = 0; i < list.size(); i++) {
						HeartbeatResult beat = (HeartbeatResult) list.get(i);

						JSONObject heart = new JSONObject();
						heart.put("agent", beat.getAgent());
						heart.put("dates", new JSONArray(beat.getDates()));
						beats.put(heart);
					}

					// Result shape: {"heartbeats":[{"agent":...,"dates":[...]}],"version":"2"}. An
					// empty store still produces this object with an empty heartbeats array.
					JSONObject beat = new JSONObject();
					beat.put("heartbeats", beats);
					beat.put("version", "2");

					// gzip the JSON, then Base64-encode it (flags 11)
					ByteArrayOutputStream outStream = new ByteArrayOutputStream();
					// The nested resources close innermost first. Gzip finishes its trailer, then
					// the Base64 stream flushes its last encoded bytes, and only after both is
					// outStream read.
					try (Base64OutputStream base64Stream = new Base64OutputStream(outStream, 11)) {
						try (OutputStream gzipStream = new GZIPOutputStream(base64Stream)) {
							gzipStream.write(beat.toString().getBytes("UTF-8"));
						}
					}
					// Base64 output is ASCII, so reading the bytes as UTF-8 returns the encoded
					// text unchanged.
					return outStream.toString("UTF-8");
				}
			}
		}
	}

}
