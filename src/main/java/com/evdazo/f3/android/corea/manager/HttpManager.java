/*
 * Posts JSON or raw bytes through one shared OkHttp client and hands each outcome to a
 * ResultCallback on the main thread. OkHttp's worker thread turns the reply into text, a Gson
 * object or an error. deliver then queues the callback on the main-looper Handler under the
 * caller's tag. Because the request and the queued delivery share that tag, cancelTag can stop
 * in-flight calls and drop pending deliveries together.
 */
package com.evdazo.f3.android.corea.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.Gson;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class HttpManager {

	private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
	private static final MediaType BYTES = MediaType.parse("application/octet-stream");
	private static final OkHttpClient CLIENT = new OkHttpClient();
	private static final Handler HANDLER = new Handler(Looper.getMainLooper());
	private static final Gson GSON = new Gson();

	public static abstract class ResultCallback<T> {

		/**
		 * Captured from the concrete subclass, so new ResultCallback<String>() {...} gives String.
		 * A subclass whose superclass is not parameterized fails this cast when it is constructed.
		 */
		final Type mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

		public abstract void onError(Request request, Exception e);

		public abstract void onResponse(T response);
	}

	public static void postAsync(String url, String json, ResultCallback callback, Object tag) {
		post(url, RequestBody.create(JSON, json), callback, tag);
	}

	public static void postAsync(String url, byte[] data, ResultCallback callback, Object tag) {
		post(url, RequestBody.create(BYTES, data), callback, tag);
	}

	/**
	 * 取消该tag的请求；已收到但尚未交给主线程的结果也不再回调。
	 */
	public static void cancelTag(Object tag) {
		CLIENT.cancel(tag);
		// With a null tag, removeCallbacksAndMessages drops every pending callback and message on
		// the shared handler.
		HANDLER.removeCallbacksAndMessages(tag);
	}

	private static void post(String url, RequestBody body, final ResultCallback callback, final Object tag) {
		final Request request = new Request.Builder().url(url).post(body).tag(tag).build();
		final Call call = CLIENT.newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Request req, IOException e) {
				deliver(call, tag, callback, request, e, null);
			}

			@Override
			public void onResponse(Response response) {
				Object result = null;
				Exception error = null;
				try {
					// The body is read before the status check so that a non-2xx reply's text goes
					// into the error, e.g. "HTTP 500: " followed by the body.
					String text = response.body().string();
					if (!response.isSuccessful()) {
						error = new IOException("HTTP " + response.code() + ": " + text);
					} else if (callback.mType == String.class) {
						result = text;
					} else {
						result = GSON.fromJson(text, callback.mType);
					}
				} catch (Exception e) {
					error = e;
				}
				deliver(call, tag, callback, request, error, result);
			}
		});
	}

	private static void deliver(final Call call, Object tag, final ResultCallback callback, final Request request,
			final Exception error, final Object result) {
		// postAtTime with the current uptime runs as soon as possible, but it carries tag as the
		// token that removeCallbacksAndMessages matches.
		HANDLER.postAtTime(new Runnable() {
			@Override
			public void run() {
				// Covers a cancel that came after this Runnable was queued, or a delivery posted
				// after cancelTag had already cleared the queue.
				if (call.isCanceled()) {
					return;
				}
				if (error != null) {
					callback.onError(request, error);
				} else {
					callback.onResponse(result);
				}
			}
		}, tag, SystemClock.uptimeMillis());
	}
}
