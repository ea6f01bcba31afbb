/*
 * Wraps the shared HttpClientManager singleton with GET and POST helpers. Blocking methods return
 * an HttpResponse; the InBackground variants run the same blocking call on the TaskExecutor and
 * hand its result to the callback on the main thread, while get(url, callback) and postJsonAsync
 * leave the asynchrony to the manager. The RequestConfig is read only by buildHeaders and
 * getConfig, and none of the request methods here passes it on.
 */
package app.net;

import android.text.TextUtils;
import android.util.Log;

import com.Oo.o.Oo.NativeDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.asset.cache.MainThreadRunner;
import app.common.text.StringDecryptor;
import app.task.TaskExecutor;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class HttpClient
{
	private OkHttpClient okHttpClient;
	private RequestConfig config;

	/**
	 * Both constructors call initClient, which only makes sure the manager singleton exists before
	 * the first request.
	 */
	public HttpClient()
	{
		this.config = new RequestConfig();
		initClient();
	}

	public HttpClient(RequestConfig paramRequestConfig)
	{
		this.config = paramRequestConfig;
		initClient();
	}

	/**
	 * Each entry is appended as prefix, key, separator, value, in the map's iteration order. Only
	 * the first entry can get the first prefix, and only when url does not already contain it;
	 * every other entry gets the second prefix. Example: a url lacking the first prefix with
	 * k1=v1, k2=v2 yields url + prefix1 + k1 + sep1 + v1 + prefix2 + k2 + sep2 + v2. Null or empty
	 * params return url unchanged.
	 */
	public static String appendParams(String url, Map<String, String> params)
	{
		if (params == null)
			return url;
		StringBuilder localStringBuilder = new StringBuilder(url);
		int i = 1;
		Iterator localIterator = params.entrySet().iterator();
		while (true)
		{
			if (!localIterator.hasNext())
				return localStringBuilder.toString();
			Map.Entry localEntry = (Map.Entry) localIterator.next();
			// i stays 1 until the first prefix is written, so if url already holds it, every entry
			// takes the second prefix.
			if (i != 0) {
				String str = StringDecryptor.decryptString(new byte[]{}, 176);
				if (!url.contains(str)) {
					localStringBuilder.append(str);
					localStringBuilder.append(localEntry.getKey());
					localStringBuilder.append(NativeDecoder.decodeString(new byte[]{}, 84));
					localStringBuilder.append(localEntry.getValue());
					i = 0;
					continue;
				}
			}
			localStringBuilder.append(StringDecryptor.decryptString(new byte[]{}, 147));
			localStringBuilder.append(localEntry.getKey());
			localStringBuilder.append(NativeDecoder.decodeString(new byte[]{}, 1));
			localStringBuilder.append(localEntry.getValue());
		}
	}

	/**
	 * Logs the url and a description of the body, then posts synchronously; postForm bypasses this
	 * method and is not logged.
	 */
	private HttpResponse doPost(String paramString, RequestBody paramRequestBody)
	{
		String str = StringDecryptor.decryptString(new byte[]{}, 147) + paramString
				+ NativeDecoder.decodeString(new byte[]{}, 193)
				+ paramRequestBody.toString();
		Log.i(NativeDecoder.decodeString(new byte[]{}, 130), str);
		return HttpClientManager.getInstance().postBody(paramString, paramRequestBody);
	}

	private void initClient()
	{
		HttpClientManager.getInstance();
	}

	/**
	 * Configured headers are added in key-set order, then one fixed header goes last; add() keeps
	 * duplicates instead of replacing them.
	 */
	public Headers buildHeaders()
	{
		Headers.Builder localBuilder = new Headers.Builder();
		Iterator localIterator = this.config.getHeaders().keySet().iterator();
		while (true)
		{
			if (!localIterator.hasNext())
			{
				localBuilder.add(NativeDecoder.decodeString(new byte[]{}, 157), StringDecryptor.decryptString(new byte[]{}, 82));
				return localBuilder.build();
			}
			String str = (String)localIterator.next();
			localBuilder.add(str, this.config.getHeaders().get(str));
		}
	}

	/**
	 * The wrapper skips a null callback, so callers may pass null; every callback-taking method
	 * here behaves the same way.
	 */
	public void get(String url, final Callback2 callback)
	{
		HttpClientManager.getInstance().getAsyncTagged(url, null, new Callback2()
		{
			public void onResponse(HttpResponse paramTesthttpresponse)
			{
				if (callback != null)
					callback.onResponse(paramTesthttpresponse);
			}
		}, "");
	}

	public void getAsyncWithParams(String url, Map<String, String> paramMap, Callback2 callback)
	{
		get(appendParams(url, paramMap), callback);
	}

	public RequestConfig getConfig()
	{
		return this.config;
	}

	public HttpResponse postJson(String url, String json)
	{
		RequestBody localRequestBody = RequestBody.create(MediaType.parse(NativeDecoder.decodeString(new byte[]{}, 73)), json);
		return doPost(url, localRequestBody);
	}

	public void postJsonAsync(String url, String json, final Callback2 callback)
	{
		HttpClientManager.getInstance().postJsonAsync(url, json, new Callback2()
		{
			public void onResponse(HttpResponse paramTesthttpresponse)
			{
				if (callback != null)
					callback.onResponse(paramTesthttpresponse);
			}
		}, "");
	}

	public HttpResponse postJsonMap(String url, Map<String, String> paramMap)
	{
		return postJson(url, new JSONObject(paramMap).toString());
	}

	/**
	 * The blocking post runs on the executor's cached pool, and the callback then runs on the main
	 * thread.
	 */
	public void postJsonMapInBackground(final String paramString, final Map<String, String> paramMap, final Callback2 callback)
	{
		TaskExecutor.getInstance().execute(new Runnable()
		{
			public void run()
			{
				final HttpResponse res = postJsonMap(paramString, paramMap);

				MainThreadRunner.runOnMainThread(new Runnable()
				{
					public void run()
					{
						if (callback != null)
							callback.onResponse(res);
					}
				});
			}
		});
	}

	public void postJsonInBackground(final String paramString1, final String paramString2, final Callback2 callback)
	{
		TaskExecutor.getInstance().execute(new Runnable()
		{
			public void run()
			{
				final HttpResponse res = postJson(paramString1, paramString2);

				MainThreadRunner.runOnMainThread(new Runnable()
				{
					public void run()
					{
						if (callback != null)
							callback.onResponse(res);
					}
				});
			}
		});
	}

	/**
	 * A null map is treated as empty, giving an empty form body; entries with a null or empty key
	 * or value are dropped silently.
	 */
	public HttpResponse postForm(String paramString, Map<String, String> paramMap)
	{
		if (paramMap == null)
			paramMap = new HashMap<String, String>();
		FormBody.Builder localBuilder = new FormBody.Builder();
		Iterator<?> localIterator = paramMap.entrySet().iterator();
		while (true)
		{
			if (!localIterator.hasNext())
			{
				HttpResponse res = HttpClientManager.getInstance()
						.postBody(paramString, localBuilder.build());
				return res;
			}
			Map.Entry localEntry = (Map.Entry) localIterator.next();
			String str1 = (String) localEntry.getKey();
			String str2 = (String) localEntry.getValue();
			if ((!TextUtils.isEmpty(str1)) && (!TextUtils.isEmpty(str2)))
				localBuilder.add(str1, str2);
		}
	}

	public void postFormInBackground(final String paramString, final Map<String, String> paramMap, final Callback2 callback)
	{
		TaskExecutor.getInstance().execute(new Runnable()
		{
			public void run()
			{
				final HttpResponse res = postForm(paramString, paramMap);

				MainThreadRunner.runOnMainThread(new Runnable()
				{
					public void run()
					{
						if (callback != null)
							callback.onResponse(res);
					}
				});
			}
		});
	}

	public HttpResponse postText(String url, String paramString)
	{
		RequestBody localRequestBody = RequestBody.create(MediaType.parse(NativeDecoder.decodeString(new byte[]{}, 96)), paramString);
		return doPost(url, localRequestBody);
	}

	/**
	 * getBytes() uses the platform default charset, and null data throws before any request is
	 * made.
	 */
	public HttpResponse postBinary(String url, String data)
	{
		RequestBody localRequestBody = RequestBody.create(MediaType.parse(NativeDecoder.decodeString(new byte[]{}, 198)), data.getBytes());
		return doPost(url, localRequestBody);
	}

	/**
	 * Any Exception from the manager becomes a new default HttpResponse, so failures reach the
	 * caller as a response object rather than as a throw.
	 */
	public HttpResponse getWithParams(String url, Map<String, String> paramMap)
	{
		try
		{
			return HttpClientManager.getInstance().getStringWithParams(url, paramMap);
		}
		catch (Exception localException)
		{
			return new HttpResponse();
		}
	}

	public HttpResponse get(String url)
	{
		return getWithParams(url, null);
	}

	public static abstract interface Callback2
	{
		public abstract void onResponse(HttpResponse paramTesthttpresponse);
	}
}
