package app.image.request;

import com.bumptech.glide.request.RequestOptions;

/** The request options type of the app's Glide module (as Glide's annotation processor writes it). */
public final class RequestOptionsWrapper extends RequestOptions {
}
