/*
 * Wraps one shared OkHttp client in a lazily created singleton and offers synchronous and
 * asynchronous GET and POST helpers that report results as HttpResponse objects. GET helpers first
 * merge a parameter map into the URL through buildUrl. POST helpers build a RequestBody with a
 * fixed media type and then either run it on the caller's thread through postSync or postBody, or
 * pass it to enqueuePost. The asynchronous helpers attach a tag to each request so that
 * cancelByTag can later find and cancel it among the dispatcher's calls.
 */
package app.net;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import app.asset.cache.Logger2;
import app.common.text.StringDecryptor;
import app.net.HttpClient.Callback2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpClientManager {
	/**
	 * Built once in the private constructor and shared by every request this class sends.
	 */
	private OkHttpClient client;
	/**
	 * Written into the response when an asynchronous call reaches onFailure, so callers can tell
	 * transport errors apart from HTTP status codes.
	 */
	public static int FAILURE_CODE = -1;
	private static HttpClientManager instance;
	private RequestConfig config;
	/**
	 * Guards creation of the singleton in getInstance.
	 */
	private static ReentrantLock lock = new ReentrantLock();
	private static String TAG = "HttpClientManager";

	/**
	 * Common asynchronous POST path for postAsync and postJsonAsync: it logs the URL and body,
	 * builds a tagged POST request and enqueues it. The callback runs on OkHttp's dispatcher
	 * thread, not on the caller's thread. With a null callback the result is only logged. Any
	 * exception thrown while building or enqueuing is swallowed, and the callback is then never
	 * invoked.
	 */
	private void enqueuePost(String url, RequestBody body, Callback2 callback,
			String tag) {
		Logger2.logInfo(TAG, StringDecryptor.decryptString(new byte[]{}, 151) + url
				+ StringDecryptor.decryptString(new byte[]{}, 56) + body.toString());
		try {
			Request requet = new Request.Builder().url(url).post(body).tag(tag)
					.build();

			final Callback2 callback2 = callback;
			// One response object per call, filled in by whichever of onFailure or onResponse
			// runs.
			final HttpResponse response = new HttpResponse();
			this.client.newCall(requet).enqueue(new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					Logger2.logInfo(HttpClientManager.TAG, NativeDecoder.decodeString(new byte[]{}, 210)
							+ e.toString());
					if (callback2 != null) {
						// On failure only the code and message are set, so content keeps its
						// default empty string.
						response.setCode(HttpClientManager.FAILURE_CODE);
						response.setMessage(e.getMessage());
						callback2.onResponse(response);
					}
				}
				@Override
				public void onResponse(Call call, Response r) throws IOException {
					Logger2.logInfo(HttpClientManager.TAG, NativeDecoder.decodeString(new byte[]{}, 205) + r.toString());
					if (callback2 != null) {
						response.setCode(r.code());
						response.setMessage(r.message());
						// string() reads and consumes the whole response body as text, so it can
						// be read only once.
						response.setContent(r.body().string());
						callback2.onResponse(response);
					}
				}
			});
		} catch (Exception e) {
		}
	}

	public static String getTag() {
		return HttpClientManager.TAG;
	}

	/**
	 * Builds the client with timeouts in seconds taken from RequestConfig, and with NO_PROXY so
	 * the system proxy settings are bypassed.
	 */
	private HttpClientManager() {
		try {
			this.config = new RequestConfig();
			this.client = new OkHttpClient.Builder()
					.connectTimeout(this.config.readTimeout, TimeUnit.SECONDS)
					.readTimeout(this.config.writeTimeout, TimeUnit.SECONDS)
					.writeTimeout(this.config.connectTimeout, TimeUnit.SECONDS)
					.proxy(java.net.Proxy.NO_PROXY).build();
		} catch (Exception e) {
		}
	}

	// Appends the given parameters to the base URL as a query string.
	private String buildUrl(String baseUrl, Map<String, String> data) {
		// A null map returns the base URL unchanged, and an empty map gives the same text because
		// the loop never runs.
		if (data == null) {
			return baseUrl;
		} else {
			StringBuilder sBuilder = new StringBuilder(baseUrl);
			boolean b = true;
			for (Map.Entry<String, String> entry : data.entrySet()) {
				// Only the first entry, and only when the base URL does not already contain the
				// marker string checked here, gets the first separator; every other entry gets the
				// second one. Keys and values are appended without URL-encoding, in the map's
				// iteration order. For example, {a=1, b=2} on a URL without the marker gives base
				// + first separator + "a" + pair separator + "1" + second separator + "b" + pair
				// separator + "2".
				if(b && !baseUrl.contains(StringDecryptor.decryptString(new byte[]{}, 174))) {
					b = false;
					sBuilder.append(NativeDecoder.decodeString(new byte[]{}, 140));
					sBuilder.append(entry.getKey());
					sBuilder.append(NativeDecoder.decodeString(new byte[]{}, 71));
					sBuilder.append(entry.getValue());
					continue;
				}
				sBuilder.append(StringDecryptor.decryptString(new byte[]{}, 227));
				sBuilder.append(entry.getKey());
				sBuilder.append(NativeDecoder.decodeString(new byte[]{}, 208));
				sBuilder.append(entry.getValue());
			}
			return sBuilder.toString();
		}
	}

	/**
	 * Lazy creation with a check on both sides of the lock; the second check stops two threads
	 * that both saw null from each building a client.
	 */
	public static HttpClientManager getInstance() {
		if (instance == null) {
			lock.lock();
			if (instance == null) {
				instance = new HttpClientManager();
			}
			lock.unlock();
		}
		return instance;
	}

	/**
	 * A null or empty tag does nothing. Otherwise it scans both running and queued calls and
	 * cancels each one whose request tag equals the given string, logging each cancellation.
	 */
	public void cancelByTag(String tag) {
		if (TextUtils.isEmpty(tag)) {
			return;
		} else {
			for (Call call : this.client.dispatcher().runningCalls()) {
				if (tag.equals(call.request().tag())) {
					call.cancel();
					Logger2.logInfo(TAG, NativeDecoder.decodeString(new byte[]{}, 176) + tag);
				}
			}

			for (Call call : this.client.dispatcher().queuedCalls()) {
				if (tag.equals(call.request().tag())) {
					call.cancel();
					Logger2.logInfo(TAG, NativeDecoder.decodeString(new byte[]{}, 52)
							+ tag);
				}
			}
		}
	}

	/**
	 * Asynchronous GET that also sets headers and returns the text body in content. Each header
	 * value is URL-encoded before it is set, and header() replaces any earlier value for the same
	 * name. A null header value makes URLEncoder throw; the exception is printed, nothing is
	 * enqueued and the callback is never called.
	 */
	public void getAsyncWithHeaders(String url, Map<String, String> data,
			Map<String, String> headers, Callback2 callback, String tag) {
		try {
			Request.Builder requestBuilder = new Request.Builder()
					.url(this.buildUrl(url, data)).tag(tag).get();
			if (headers != null) {
				Iterator<Map.Entry<String, String>> iter = headers.entrySet().iterator();
				while (iter.hasNext()) {
					Map.Entry<String, String> pairs = iter.next();
					requestBuilder.header(pairs.getKey(), URLEncoder.encode(pairs.getValue(),
							StringDecryptor.decryptString(new byte[]{}, 145)));
				}
			}
			Request requet = requestBuilder.build();
			final Callback2 callback2 = callback;
			final HttpResponse response = new HttpResponse();
			this.client.newCall(requet).enqueue(new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					Logger2.logInfo(HttpClientManager.TAG,
							StringDecryptor.decryptString(new byte[]{}, 59) + e.toString());
					if (callback2 != null) {
						response.setCode(HttpClientManager.FAILURE_CODE);
						response.setMessage(e.getMessage());
						callback2.onResponse(response);
					}
				}
				@Override
				public void onResponse(Call call, Response r) throws IOException {
					Logger2.logInfo(HttpClientManager.TAG, NativeDecoder.decodeString(new byte[]{}, 193)
							+ r.toString());
					if (callback2 != null) {
						response.setCode(r.code());
						response.setMessage(r.message());
						response.setContent(r.body().string());
						callback2.onResponse(response);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Blocks the calling thread until the call completes. The raw body bytes go into body. On any
	 * exception it logs at debug level and returns the response with whatever was set before the
	 * failure, which is code 500 if execute() itself threw.
	 */
	public HttpResponse postSync(String url, RequestBody body) {
		Logger2.logInfo(TAG, NativeDecoder.decodeString(new byte[]{}, 53) + url
				+ StringDecryptor.decryptString(new byte[]{}, 112) + body.toString());
		Request request = new Request.Builder().url(url).post(body).build();
		HttpResponse response = new HttpResponse();
		try {
			Response r = this.client.newCall(request).execute();
			response.setCode(r.code());
			response.setMessage(r.message());
			// bytes() is used here, so content stays at its default empty string.
			response.setBody(r.body().bytes());
		} catch (Exception e) {
			Logger2.logDebug(TAG, e.getMessage());
		}
		return response;
	}

	/**
	 * Wraps the byte array with a fixed media type and delegates to postSync, so the reply arrives
	 * in body, not in content.
	 */
	public HttpResponse postBytesSync(String url, byte[] data) {
		RequestBody body = RequestBody.create(MediaType.parse(NativeDecoder.decodeString(new byte[]{}, 103)), data);
		return this.postSync(url, body);
	}

	/**
	 * Same as postSync, but stores the reply as text in content. postForm, postString, postBytes
	 * and postStringSync all go through here.
	 */
	public HttpResponse postBody(String url, RequestBody body) {
		Logger2.logInfo(TAG, NativeDecoder.decodeString(new byte[]{}, 79) + url
				+ NativeDecoder.decodeString(new byte[]{}, 123) + body.toString());
		Request request = new Request.Builder().url(url).post(body).build();
		HttpResponse response = new HttpResponse();
		try {
			Response r = this.client.newCall(request).execute();
			response.setCode(r.code());
			response.setMessage(r.message());
			response.setContent(r.body().string());
		} catch (Exception e) {
			Logger2.logDebug(TAG, e.getMessage());
		}
		return response;
	}

	public HttpResponse postForm(String url, Map<String, String> source) {
		Map<String, String> data = null;
		// A null map is replaced by an empty one, giving an empty form body.
		if (source == null) {
			data = new HashMap<>();
		} else {
			data = source;
		}

		FormBody.Builder builder = new FormBody.Builder();
		for (Map.Entry<String, String> entry : data.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			// Entries whose key or value is null or empty are dropped, not sent as blank fields.
			if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
				builder.add(key, value);
			}
		}

		RequestBody body = builder.build();
		return this.postBody(url, body);
	}

	/**
	 * Differs from postJsonAsync only in the media type given to the body.
	 */
	public void postAsync(String url, String postData, Callback2 callback, String tag) {
		RequestBody body = RequestBody.create(MediaType.parse(NativeDecoder.decodeString(new byte[]{}, 69)), postData);
		this.enqueuePost(url, body, callback, tag);
	}

	public void postJsonAsync(String url, String postData, Callback2 callback, String tag) {
		RequestBody body = RequestBody.create(MediaType.parse(NativeDecoder.decodeString(new byte[]{}, 177)), postData);
		this.enqueuePost(url, body, callback, tag);
	}

	/**
	 * Synchronous GET with no query parameters; the reply comes back as raw bytes.
	 */
	public HttpResponse getBytes(String url) {
		return this.getBytesWithParams(url, null);
	}

	/**
	 * On exception the stack trace is printed and the response returns with its default code 500
	 * unless setCode already ran.
	 */
	public HttpResponse getBytesWithParams(String url, Map<String, String> data) {
		Request request = new Request.Builder().url(this.buildUrl(url, data)).get().build();
		HttpResponse response = new HttpResponse();
		try {
			Response r = this.client.newCall(request).execute();
			response.setCode(r.code());
			response.setMessage(r.message());
			response.setBody(r.body().bytes());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * Tagged asynchronous GET that delivers the reply as raw bytes in body.
	 */
	public void getAsyncTaggedBytes(String url, Map<String, String> data, Callback2 callback, String tag) {
		try {
			Request request = new Request.Builder().url(this.buildUrl(url, data)).tag(tag).get().build();
			final Callback2 callback2 = callback;
			final HttpResponse response = new HttpResponse();
			this.client.newCall(request).enqueue(new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
						Logger2.logInfo(HttpClientManager.TAG, StringDecryptor.decryptString(new byte[]{}, 87) + e.toString());
						if (callback2 != null) {
							response.setCode(HttpClientManager.FAILURE_CODE);
							response.setMessage(e.getMessage());
							callback2.onResponse(response);
						}
				}
				@Override
				public void onResponse(Call call, Response r)
						throws IOException {
					Logger2.logInfo(HttpClientManager.TAG, NativeDecoder.decodeString(new byte[]{}, 22) + r.toString());
					if (callback2 != null) {
						response.setCode(r.code());
						response.setMessage(r.message());
						response.setBody(r.body().bytes());
						callback2.onResponse(response);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Synchronous GET with no query parameters; the reply comes back as text.
	 */
	public HttpResponse getString(String url) {
		return this.getStringWithParams(url, null);
	}


	/**
	 * Same flow as getBytesWithParams, but the reply is read as text into content.
	 */
	public HttpResponse getStringWithParams(String url, Map<String, String> data) {
		Request request = new Request.Builder().url(this.buildUrl(url, data)).get().build();
		HttpResponse response = new HttpResponse();
		try {
			Response r = this.client.newCall(request).execute();
			response.setCode(r.code());
			response.setMessage(r.message());
			response.setContent(r.body().string());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * Tagged asynchronous GET with text content; it behaves like getAsyncWithHeaders without any
	 * headers.
	 */
	public void getAsyncTagged(String url, Map<String, String> data, final Callback2 callback, String tag) {
		try {
			Request request = new Request.Builder().url(this.buildUrl(url, data)).tag(tag).get().build();
			final Callback2 callback2 = callback;
			final HttpResponse response = new HttpResponse();
			this.client.newCall(request).enqueue(new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					Logger2.logInfo(HttpClientManager.TAG, NativeDecoder.decodeString(new byte[]{}, 28) + e.toString());
					if (callback2 != null) {
						response.setCode(HttpClientManager.FAILURE_CODE);
						response.setMessage(e.getMessage());
						callback2.onResponse(response);
					}
				}
				@Override
				public void onResponse(Call call, Response r)
						throws IOException {
					Logger2.logInfo(HttpClientManager.TAG, StringDecryptor.decryptString(new byte[]{}, 119) + r.toString());
					if (callback2 != null) {
						response.setCode(r.code());
						response.setMessage(r.message());
						response.setContent(r.body().string());
						callback2.onResponse(response);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fixed media type, then postBody, so the reply is text in content.
	 */
	public HttpResponse postString(String url, String data) {
		RequestBody body = RequestBody.create(MediaType.parse(NativeDecoder.decodeString(new byte[]{}, 243)), data);
		return this.postBody(url, body);
	}

	/**
	 * Posts raw bytes through postBody, so unlike postBytesSync the reply is read as text into
	 * content.
	 */
	public HttpResponse postBytes(String url, byte[] data) {
		RequestBody body = RequestBody.create(MediaType.parse(NativeDecoder.decodeString(new byte[]{}, 201)), data);
		return this.postBody(url, body);
	}

	/**
	 * Goes through postBody like postString, differing only in the media type.
	 */
	public HttpResponse postStringSync(String url, String data) {
		RequestBody body = RequestBody.create(MediaType.parse(StringDecryptor.decryptString(new byte[]{}, 197)), data);
		return this.postBody(url, body);
	}
}
