/*
 * Downloads a URL into a file in a given directory, resuming from a partial temporary file when
 * the response headers mark the reply as partial. initPaths must run first to set cacheFile and
 * partFile; download reports to a RequestCallback asynchronously, while load blocks and returns an
 * HttpResponse. Both skip the request when cacheFile already exists and is non-empty, otherwise
 * send a header holding the partFile length, stream the body (unwrapping gzip when the headers say
 * so) into partFile at the matching offset, and rename partFile to cacheFile once its length
 * equals the expected total. Static helpers read compression, resumability and length from the
 * flattened response headers.
 */
package com.bytedance.sdk.component.download.file;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.net.http.Call2;
import com.bytedance.sdk.component.net.http.Callback2;
import com.bytedance.sdk.component.net.http.HttpRequest;
import com.bytedance.sdk.component.net.http.Headers2;
import com.bytedance.sdk.component.net.http.RequestConfig;
import com.bytedance.sdk.component.net.http.Response2;
import com.bytedance.sdk.component.network.HttpResponse;
import com.bytedance.sdk.component.download.log.NetLog;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.network.callback.RequestCallback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import app.common.text.StringDecryptor;

/**
 * 类 {@code CacheFileLoader} 是文件下载加载器，
 * 支持断点续传和压缩流
 */
 public  class CacheFileLoader extends BaseLoader{

	/**
	 * 下载完成的文件，或已存在文件
	 */
	public File cacheFile;
	/**
	 * 下载的临时文件，
	 * 当下载完成后，将改名为 cacheFile
	 */
	public File partFile;

	public CacheFileLoader(RequestConfig requestConfig) {
		super(requestConfig);
	}

	/**
	 * If path is an existing regular file it is deleted so the directory can be created there;
	 * partFile is cacheFile's name plus a suffix in the same directory, so the final renameTo
	 * stays within one directory.
	 */
	public void initPaths(String path, String cacheFile) {

		File dir = new File(path);
		if (dir.isFile()) {
			dir.delete();
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}

		this.cacheFile = new File(path, cacheFile);
		this.partFile = new File(path , cacheFile + StringDecryptor.decryptString(new byte[]{}, 79));
	}

	/**
	 * 检测 Http 请求的响应头，是否为压缩格式
	 */
	private static boolean checkGzipHeader(Map<String, String> headers) {
		// Header names are matched exactly as HashMap keys, and the value must equal the expected
		// token; a missing header gives null, which never equals it, so the result is false.
		String contentEncoding = headers.get(NativeDecoder.decodeString(new byte[]{}, 212));
		return TextUtils.equals(contentEncoding, StringDecryptor.decryptString(new byte[]{}, 70));
	}
	/**
	 * Raw-Map public wrapper; the map is passed on unchecked and must hold String keys and values.
	 */
	public static boolean isGzipEncoded(Map headers)
	{
		return checkGzipHeader(headers);
	}



	/**
	 * 检测 Http 请求的响应头，是否可以续传
	 */
	private static boolean isResumable(Map<String, String> responseHeaders) {

		// Any one of three signals counts as resumable: either of two headers equal to a fixed
		// value, or a third header whose value starts with a fixed prefix.
		if (TextUtils.equals(responseHeaders.get(StringDecryptor.decryptString(new byte[]{}, 180)), StringDecryptor.decryptString(new byte[]{}, 151))) {
			return true;
		}
		if (TextUtils.equals(responseHeaders.get(StringDecryptor.decryptString(new byte[]{}, 246)), NativeDecoder.decodeString(new byte[]{}, 142))) {
			return true;
		}

		String contentRange = responseHeaders.get(StringDecryptor.decryptString(new byte[]{}, 71));
		// An empty value under the first key falls back to a second key before the prefix test.
		if (TextUtils.isEmpty(contentRange)) {
			contentRange = responseHeaders.get(StringDecryptor.decryptString(new byte[]{}, 94));
		}
		if (contentRange != null && contentRange.startsWith(StringDecryptor.decryptString(new byte[]{}, 226))) {
			return true;
		}

		return false;
	}
	/**
	 * 检测 Http 请求的响应头，是否可以续传
	 */
	public static boolean isPartialContent(Map responseHeaders)
	{
		return isResumable(responseHeaders);
	}
	/**
	 * 解析 http 请求的响应头，获取长度
	 */
	private static long parseContentLength(Map<String, String> responseHeaders) {

		String contentSize = null;
		if (responseHeaders.containsKey(NativeDecoder.decodeString(new byte[]{}, 64))) {
			contentSize = responseHeaders.get(NativeDecoder.decodeString(new byte[]{}, 198));
		}
		else if (responseHeaders.containsKey(NativeDecoder.decodeString(new byte[]{}, 117)))
		{
			contentSize = responseHeaders.get(StringDecryptor.decryptString(new byte[]{}, 28));
		}
		// Missing or empty values mean an unknown length, reported as 0.
		if (TextUtils.isEmpty(contentSize)) {
			return 0;
		}
		long contentLength = 0;
		// A value that does not parse as a long is swallowed and also gives 0, e.g. "abc" yields 0
		// while "1024" yields 1024.
		try {
			if (contentSize != null) {
				contentLength = Long.valueOf(contentSize);
			}
			else
			{
				contentLength = 0;
			}
		} catch (Throwable e) {
		}
		return contentLength;
	}

	/**
	 * 解析 http 请求的响应头，获取长度
	 */
	public static long getContentLength(Map responseHeaders)
	{
		return parseContentLength(responseHeaders);
	}

	/**
	 * Each delete has its own try, so a failure on cacheFile still lets partFile be removed.
	 */
	private void deleteFiles() {
		try {
			cacheFile.delete();
		} catch (Throwable e) {
		}
		try {
			partFile.delete();
		} catch (Throwable e) {
		}
	}
	/**
	 * 删除下载完成的文件和临时文件
	 */
	public static void clearFiles(CacheFileLoader cacheFileLoader)
	{
		cacheFileLoader.deleteFiles();
	}

	public void download(RequestCallback callback) {

		// Both files are null until initPaths has run.
		if (cacheFile == null || partFile == null) {
			if (callback != null) {
				callback.onFailure(this, new IOException(NativeDecoder.decodeString(new byte[]{}, 31)));
			}
			return;
		}

		// A cache hit is only served when a callback exists; with a null callback the code goes on
		// to the network.
		if (cacheFile.exists() && cacheFile.length() != 0 && callback != null) {
			final long time = System.currentTimeMillis();
			// Synthetic success response with identical send and receive times, since no request
			// was made.
			HttpResponse response = new HttpResponse(true, 200, NativeDecoder.decodeString(new byte[]{}, 22), null, null, time, time);
			response.setFile(cacheFile);
			callback.onResponse(this, response);
			return;
		}

		// File.length returns 0 for a missing file, so a fresh download starts at offset 0.
		long partLength = partFile.length();
		if (partLength < 0) {
			partLength = 0;
		}

		HttpRequest.Builder builder = new HttpRequest.Builder();
		builder.tag(getTag());
		// The header value embeds the current partFile length, e.g. 5000 bytes already on disk
		// puts 5000 into it; it is added before prepare(builder) runs.
		this.addHeader(NativeDecoder.decodeString(new byte[]{}, 118), new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 69)).append(partLength).append(NativeDecoder.decodeString(new byte[]{}, 98)).toString());

		if (TextUtils.isEmpty(url)) {
			callback.onFailure(this, new IOException(NativeDecoder.decodeString(new byte[]{}, 190)));
			return;
		}

		try {
			builder.urlString(url);
		} catch (IllegalArgumentException e) {
			callback.onFailure(this, new IOException(NativeDecoder.decodeString(new byte[]{}, 3)));
			return;
		}

		prepare(builder);
		HttpRequest request = builder.get().build();

		// Copied into a final local so the anonymous callback can use the offset the request was
		// built with.
		final long startLength = partLength;
		UrlRequest.newRequest(request).enqueue(new Callback2() {

			@Override
			public void onFailure(Call2 call, IOException e) {
				// A transport failure deletes both files, so any partial progress is lost.
				if (callback != null) {
					callback.onFailure(CacheFileLoader.this, e);
				}
				clearFiles(CacheFileLoader.this);
			}

			@Override
			public void onResponse(Call2 call, Response2 rawResponse) throws IOException {

				// Without a callback the response is ignored and nothing is written.
				if (callback == null) {
					return;
				}

				// Headers are flattened into a map; a repeated name keeps only its last value.
				Map<String, String> headers = new HashMap<String, String>();
				if (rawResponse == null) {
					return;
				}
				Headers2 rawHeaders = rawResponse.headers();
				if (rawHeaders != null) {
					for (int i = 0; i < rawHeaders.size(); i++) {
						headers.put(rawHeaders.name(i), rawHeaders.value(i));
					}
				}
				HttpResponse response = new HttpResponse(rawResponse.isSuccessful(), rawResponse.code(), rawResponse.message(), headers, null, rawResponse.sentRequestAtMillis(), rawResponse.receivedResponseAtMillis());
				if (rawResponse.isSuccessful()) {
					// The body's own length is preferred; a value of 0 or less falls back to the
					// parsed header.
					long contentLength = rawResponse.body().contentLength();
					if (contentLength <= 0) {
						contentLength = getContentLength(headers);
					}

					//检测 是否为部分下载
					boolean isPatchContent = isPartialContent(headers);
					//是部分下载，就累加
					if (isPatchContent) {
						// For a partial reply the body length is added to the offset: startLength
						// 5000 with a 3000-byte body gives 8000, and the expected string built
						// below embeds 5000 and 7999; if the server's value does not contain it,
						// both files are deleted and the call fails.
						contentLength += startLength;

						//判断返回的缓存偏移量，是否正确
						String contentRange = headers.get(StringDecryptor.decryptString(new byte[]{}, 81));
						if ( TextUtils.isEmpty(contentRange) == false) {
							String tempRange = new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 33)).append(startLength).append(StringDecryptor.decryptString(new byte[]{}, 92)).append(contentLength - 1).toString();
							if (TextUtils.indexOf(contentRange, tempRange) == -1) {
								clearFiles(CacheFileLoader.this);
								callback.onFailure(CacheFileLoader.this, new IOException(new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 215)).append(tempRange).append(NativeDecoder.decodeString(new byte[]{}, 180)).append(contentRange).append(NativeDecoder.decodeString(new byte[]{}, 251)).append(partFile).append(StringDecryptor.decryptString(new byte[]{}, 90)).toString()));
								return;
							}
						}
					}

					// When partFile already holds the full length, it is renamed without reading
					// the body.
					if (contentLength > 0 && partFile.exists() && partFile.length() == contentLength) {
						if (partFile.renameTo(cacheFile)) {
							response.setFile(cacheFile);
							callback.onResponse(CacheFileLoader.this, response);
						}
						else
						{
							callback.onFailure(CacheFileLoader.this, new IOException(NativeDecoder.decodeString(new byte[]{}, 205)));
						}
					} else {

						RandomAccessFile randomAccessFile = null;
						long writeLength;
						try {
							randomAccessFile = new RandomAccessFile(partFile, StringDecryptor.decryptString(new byte[]{}, 235));
							// A partial reply appends at startLength; a full reply truncates the
							// file and rewrites from 0. If opening fails, writeLength falls back
							// to 0.
							if (isPatchContent) {
								randomAccessFile.seek(startLength);
								writeLength = startLength;
							} else {
								randomAccessFile.setLength(0);
								writeLength = 0;
							}
						} catch (Throwable e) {
							writeLength = 0;
						}

						InputStream inputStream = null;
						try {
							inputStream = rawResponse.body().byteStream();
							// The stream is wrapped only when the headers declare compression and
							// the client has not already wrapped it.
							if ( isGzipEncoded(headers) // 是否为压缩格式
									&&
									   !( inputStream instanceof GZIPInputStream ) //是否进行装配了压缩流
							   )
							{
								inputStream = new GZIPInputStream(inputStream);
							}

							final int bufferSize = 16 * 1024;
							byte[] buffer = new byte[bufferSize];
							// 缓冲区中尚未写入文件的字节数
							int bufferedLength = 0;
							long readLength = 0;
							int bufferLength;

							// Each read fills the buffer from bufferedLength onward, so bytes
							// accumulate across reads; the buffer is flushed when the running
							// total is a multiple of 16384 or reaches the expected remaining count
							// (contentLength - startLength). Example: reads of 10000 and 6384
							// reach 16384 and flush 16384 bytes at writeLength.
							while ((bufferLength = inputStream.read(buffer, bufferedLength, bufferSize - bufferedLength)) != -1)
							{
								bufferedLength += bufferLength;
								readLength += bufferLength;//读取的长度
								if (readLength % bufferSize == 0 || readLength == contentLength - startLength) {
									randomAccessFile.seek(writeLength);
									randomAccessFile.write(buffer, 0, bufferedLength);
									writeLength += bufferedLength;

									//重置变量
									bufferedLength = 0;
								}

							}
							// 写入缓冲区中剩余的数据
							if (bufferedLength > 0) {
								// Bytes still buffered at end of stream are written after the last
								// flushed position.
								randomAccessFile.seek(writeLength);
								randomAccessFile.write(buffer, 0, bufferedLength);
							}
							//判断是否符合要求
							if (isPatchContent == false) {
								// For a full download the file's own length becomes the expected
								// total, so the check below only requires a non-empty file.
								contentLength = partFile.length();
							}

							if (contentLength > 0 && partFile.exists() && partFile.length() == contentLength) {
								if (partFile.renameTo(cacheFile)) {
									response.setFile(cacheFile);
									callback.onResponse(CacheFileLoader.this, response);
								}
								else
								{
									callback.onFailure(CacheFileLoader.this, new IOException(NativeDecoder.decodeString(new byte[]{}, 222)));
								}
							} else {
								// The failure message ends with whether the two lengths matched.
								callback.onFailure(CacheFileLoader.this, new IOException(new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 8)).append(partFile.length() == contentLength).toString()));
							}

						} catch (Throwable e) {
							Logger2.error(e);
							callback.onFailure(CacheFileLoader.this, new IOException(e.getMessage()));
							// After a failed partial reply partFile is kept so a later call can
							// resume; after a failed full reply both files are removed.
							if (!isPatchContent) {
								clearFiles(CacheFileLoader.this);
							}
						} finally {
							// Streams are closed on every path, with close errors ignored.
							if (inputStream != null) {
								try {
									inputStream.close();
								} catch (Throwable e) {
								}
							}

							if (randomAccessFile != null) {
								try {
									randomAccessFile.close();
								} catch (Throwable e) {
								}
							}
						}

					}
				} else {
					// A non-success HTTP status is passed to onResponse as a response, leaving
					// both files untouched.
					callback.onResponse(CacheFileLoader.this, response);
				}
			}
		});
	}

	/**
	 * Blocking counterpart of download: returns null when paths are unset or url is empty, the
	 * server's code for a non-success status, and negative codes for local failures: -8 bad URL,
	 * -2 null response, -1 transport error, -7 offset mismatch, -6 and -5 rename failure, -4
	 * length mismatch, -3 error while writing.
	 */
	@Override
	public HttpResponse load() {

		if (cacheFile == null || partFile == null) {
			return null;
		}

		if (cacheFile.exists() && cacheFile.length() != 0) {
			final long time = System.currentTimeMillis();
			HttpResponse response = new HttpResponse(true, 200, StringDecryptor.decryptString(new byte[]{}, 204), null, null, time, time);
			response.setFile(cacheFile);
			return response;
		}

		long partLength = partFile.length();
		if (partLength < 0) {
			partLength = 0;
		}

		HttpRequest.Builder builder = new HttpRequest.Builder();
		builder.tag(getTag());
		this.addHeader(StringDecryptor.decryptString(new byte[]{}, 229), new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 159)).append(partLength).append(StringDecryptor.decryptString(new byte[]{}, 252)).toString());

		if (TextUtils.isEmpty(url)) {
			Logger2.warn(NativeDecoder.decodeString(new byte[]{}, 136), StringDecryptor.decryptString(new byte[]{}, 35));
			return null;
		}

		try {
			builder.urlString(url);
		} catch (IllegalArgumentException e) {
			String msg = StringDecryptor.decryptString(new byte[]{}, 197);
			Logger2.warn(NativeDecoder.decodeString(new byte[]{}, 180), msg);
            HttpResponse response = new HttpResponse(false, -8, msg, null, null, 0, 0);
            return response;
		}

		prepare(builder);
		HttpRequest request = builder.get().build();

		final long startLength = partLength;
		final Response2 rawResponse;
		try {
			// execute blocks the calling thread until headers arrive.
			rawResponse = UrlRequest.newRequest(request).execute();
			if (rawResponse == null || !rawResponse.isSuccessful())
			{
				int responseCode = rawResponse == null ? -2 : rawResponse.code();
				String responseMessage = rawResponse == null ? NativeDecoder.decodeString(new byte[]{}, 207) : rawResponse.message();
				HttpResponse response = new HttpResponse(false, responseCode, responseMessage, null, null, 0, 0);
				return response;
			}
		} catch (IOException e) {
			Logger2.error(e);
			// A transport failure deletes both files before reporting -1.
			deleteFiles();
			return new HttpResponse(false, -1, e.getMessage(), null, null, 0, 0);
		}

		Map<String, String> headers = new HashMap<String, String>();
		Headers2 rawHeaders = rawResponse.headers();
		if (rawHeaders != null) {
			for (int i = 0; i < rawHeaders.size(); i++) {
				headers.put(rawHeaders.name(i), rawHeaders.value(i));
			}
		}

		HttpResponse response = new HttpResponse(rawResponse.isSuccessful(), rawResponse.code(), rawResponse.message(), headers, null, rawResponse.sentRequestAtMillis(), rawResponse.receivedResponseAtMillis());
		long contentLength = rawResponse.body().contentLength();

		if (contentLength <= 0) {
			contentLength = parseContentLength(headers);
		}

		// The partFile length is read again here and used for the expected total and offset check,
		// while startLength drives the seek below.
		final long partLengthCache = partFile.length();

		//检测 是否为部分下载
		boolean isPatchContent = isResumable(headers);
		//是部分下载，就累加
		if (isPatchContent) {
			contentLength += partLengthCache;

			String
			//判断返回的缓存偏移量，是否正确
			contentRange = headers.get(StringDecryptor.decryptString(new byte[]{}, 49));
			if ( TextUtils.isEmpty(contentRange) == false) {
				String tempRange = new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 145)).append(partLengthCache).append(StringDecryptor.decryptString(new byte[]{}, 11)).append(contentLength - 1).toString();
				if (TextUtils.indexOf(contentRange, tempRange) == -1) {
					NetLog.log(NativeDecoder.decodeString(new byte[]{}, 46), new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 44)).append(tempRange).append(NativeDecoder.decodeString(new byte[]{}, 84)).append(contentRange).append(StringDecryptor.decryptString(new byte[]{}, 108)).append(partFile).append(StringDecryptor.decryptString(new byte[]{}, 195)).toString());
					deleteFiles();
					return new HttpResponse(false, -7, NativeDecoder.decodeString(new byte[]{}, 9), null, null, 0, 0);
				}
			}
		}

		// A partFile already at full length is renamed without reading the body.
		if (contentLength > 0 && partFile.exists() && partFile.length() == contentLength) {
			if (partFile.renameTo(cacheFile)) {
				response.setFile(cacheFile);
				return response;
			}
			else
			{
				String errMessage = StringDecryptor.decryptString(new byte[]{}, 87);
				NetLog.log(NativeDecoder.decodeString(new byte[]{}, 83), errMessage);
				return new HttpResponse(false, -6, NativeDecoder.decodeString(new byte[]{}, 35), null, null, 0, 0);
			}

		}



		RandomAccessFile randomAccessFile = null;
		long writeLength;
		try {
			randomAccessFile = new RandomAccessFile(partFile, NativeDecoder.decodeString(new byte[]{}, 220));
			if (isPatchContent) {
				randomAccessFile.seek(startLength);
				writeLength = startLength;
			} else {
				randomAccessFile.setLength(0);
				writeLength = 0;
			}
		} catch (Throwable e) {
			writeLength = 0;
		}

		InputStream inputStream = null;
		try {
			inputStream = rawResponse.body().byteStream();

			if ( isGzipEncoded(headers) // 是否为压缩格式
					&&
					!( inputStream instanceof GZIPInputStream ) //是否进行装配了压缩流
					)
			{
				inputStream = new GZIPInputStream(inputStream);
			}

			final int bufferSize = 16 * 1024;
			byte[] buffer = new byte[bufferSize];
			// 缓冲区中尚未写入文件的字节数
			int bufferedLength = 0;
			long readLength = 0;
			int bufferLength;

			while ((bufferLength = inputStream.read(buffer, bufferedLength, bufferSize - bufferedLength)) != -1)
			{
				bufferedLength += bufferLength;
				readLength  += bufferLength;//读取的长度
				if (readLength % bufferSize == 0 || readLength == contentLength - startLength) {
					randomAccessFile.seek(writeLength);
					randomAccessFile.write(buffer, 0, bufferedLength);
					writeLength += bufferedLength;

					//重置变量
					bufferedLength = 0;
				}

			}

			// 写入缓冲区中剩余的数据
			if (bufferLength != 0)
			{
				randomAccessFile.seek(writeLength);
				randomAccessFile.write(buffer, 0, bufferedLength);
			}



			//判断是否符合要求
			if (isPatchContent == false || startLength == 0) {
				contentLength = partFile.length();
			}

			if (contentLength > 0 && partFile.exists() && partFile.length() == contentLength) {
				if (partFile.renameTo(cacheFile)) {
					response.setFile(cacheFile);
					return response;
				}
				else
				{
					return new HttpResponse(false, -5, StringDecryptor.decryptString(new byte[]{}, 168), null, null, 0, 0);
				}
			} else {
				String errMessage = new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 228)).append(partFile.length() == contentLength).toString();
				NetLog.log(NativeDecoder.decodeString(new byte[]{}, 62), errMessage);
				return new HttpResponse(false, -4, errMessage, null, null, 0, 0);
			}

		} catch (Throwable e) {
			String errMessage = StringDecryptor.decryptString(new byte[]{}, 59);
			Logger2.error(e);
			// As in download, a partial file survives a write failure so a later call can resume
			// from it.
			if (!isPatchContent) {
				deleteFiles();
			}
			return new HttpResponse(false, -3, errMessage, null, null, 0, 0);
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Throwable e) {
				}
			}

			if (randomAccessFile != null) {
				try {
					randomAccessFile.close();
				} catch (Throwable e) {
				}
			}
		}
	}
}
