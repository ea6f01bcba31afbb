/*
 * A route entry that pairs scheme, host and path patterns with a target class, handler,
 * interceptors, flags and priority, filled in through chained setters such as configure,
 * initTarget, setup and withIntent. matches tests a Uri against the three patterns as regular
 * expressions after replacing their parameter placeholders. matchUri goes through the same three
 * parts and copies named parameter values out of the Uri into a Bundle. Both rely on checkPart and
 * its per-part cache, whose slots 0, 1 and 2 stand for scheme, host and path.
 */
package app.navigation.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.Oo.o.Oo.NativeDecoder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.common.text.StringDecryptor;
import activity.result.fragment.RouteInterceptor;
import activity.result.fragment.RouteHandler;
import app.navigation.router.support.ActivityHost;
import app.navigation.router.support.Logger2;
import app.navigation.router.factory.CardFactory;

/**
 * 路由条目
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class DeepLink {
    public static String paramDelimiter; //Pattern的Key
    /**
     * The decoded delimiter is kept in paramDelimiter because it is reused as a regex for
     * replaceAll and split, while PARAM_PATTERN finds one placeholder at a time.
     */
    public static Pattern PARAM_PATTERN = Pattern.compile(paramDelimiter = NativeDecoder.decodeString(new byte[]{}, 146));
    /**
     * One slot each for scheme, host and path; null means not yet checked.
     */
    public Boolean[] matchCache = new Boolean[3];
    public static int PRIORITY_LOW = 1;
    public static int PRIORITY_NORMAL = 2;
    public static int PRIORITY_MEDIUM = 5;
    public static int PRIORITY_HIGH = 6;

    public boolean enabled;

    public String label;
    @Nullable
    public CardFactory<?> cardFactory;
    public Object data;
    public boolean strict;
    public ItemValue itemValue;
    public RouteHandler listener;
    @Nullable
    public String[] paramNames;
    public int maxCount;
    @Nullable
    public Class<? extends RouteInterceptor>[] interceptors;
    public int flags;
    public boolean exported;
    public int level;

    @NonNull
    public String schemePattern;
    @NonNull
    public String hostPattern;
    @NonNull
    public String pathPattern;
    public String className;

    public int type;
    public Intent intent;
    public Class<?> targetClass;

    public DeepLink(int type) {
        this.type = type;
    }

    public static DeepLink create(int type) {
        return new DeepLink(type);
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isExported() {
        return exported;
    }

    @Nullable
    public String[] getParamNames() {
        return paramNames;
    }


    @Nullable
    public ItemValue getItemValue() {
        return itemValue;
    }

    public Object getData() {
        return data;
    }

    public int getFlags() {
        return flags;
    }

    public RouteHandler getListener() {
        return listener;
    }

    public Intent getIntent() {
        return intent;
    }

    public Class<? extends RouteInterceptor>[] getInterceptors() {
        return interceptors;
    }

    public DeepLink initTarget(Class<?> targetType, ItemValue viewType, String viewName, CardFactory<?> factory, int linkFlags, int priorityLevel) {
        this.targetClass = targetType;
        this.itemValue = viewType;
        this.label = viewName;
        this.cardFactory = factory;
        this.flags = linkFlags;
        this.level = priorityLevel;
        return this;
    }
    public DeepLink setup(Class<? extends RouteInterceptor> handlerClass, ItemValue viewType, int linkFlags, boolean isExported, int priorityLevel) {
        this.targetClass = handlerClass;
        this.itemValue = viewType;
        this.flags = linkFlags;
        this.exported = isExported;
        this.level = priorityLevel;
        return this;
    }

    public DeepLink withIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    /**
     * The three patterns are normalized here so that matches can compare them with Uri parts
     * normalized the same way; the priority argument is stored in maxCount, not level.
     */
    public DeepLink configure(String scheme, String host, String path, Class<?> type, ItemValue itemId, Class<? extends RouteInterceptor>[] middleware, String[] params, int priority, int tag, boolean active) {
        this.schemePattern = ActivityHost.normalize(scheme);
        this.hostPattern = ActivityHost.normalize(host);
        this.pathPattern = ActivityHost.normalize(path);
        this.targetClass = type;
        this.itemValue = itemId;
        this.interceptors = middleware;
        this.paramNames = params;
        this.maxCount = priority;
        this.flags = tag;
        this.enabled = active;
        return this;
    }

    public boolean hasAnyPattern() {
        return ActivityHost.isNotEmpty(schemePattern) ||
                ActivityHost.isNotEmpty(hostPattern) ||
                ActivityHost.isNotEmpty(pathPattern);
    }

    public boolean matches(Uri uri) {
        String scheme = ActivityHost.normalize(uri.getScheme());
        String host = ActivityHost.normalize(uri.getHost());
        String path = ActivityHost.normalize(uri.getPath());
        // Each part with placeholders has them swapped for a decoded replacement before matching,
        // and a part without them is used as its own regex. String.matches needs the whole part to
        // match.
        String sS = checkPart(0, schemePattern) ? schemePattern.replaceAll(paramDelimiter, StringDecryptor.decryptString(new byte[]{}, 12)) : schemePattern;
        String hS = checkPart(1, hostPattern) ? hostPattern.replaceAll(paramDelimiter, NativeDecoder.decodeString(new byte[]{}, 138)) : hostPattern;
        String pS = checkPart(2, pathPattern) ? pathPattern.replaceAll(paramDelimiter, StringDecryptor.decryptString(new byte[]{}, 37)) : pathPattern;

        // A Uri missing its scheme, host or path never matches.
        return scheme != null && scheme.matches(sS) &&
                host != null && host.matches(hS) &&
                path != null && path.matches(pS);
    }

    // Caches per part whether it contains parameter placeholders; once false it stays false
    public final boolean checkPart(int index, String part) {
        // Only a cached false short-circuits; a true result is computed again on every call.
        if (matchCache[index] != null && !matchCache[index]) return false;
        return matchCache[index] = PARAM_PATTERN.matcher(part).find();
    }

    /**
     * Uri parts are passed unnormalized here, unlike in matches, and evaluation stops at the first
     * part that fails.
     */
    public boolean matchUri(Uri uri, Bundle resultParams) {
        return matchSegment(0, schemePattern, uri.getScheme(), resultParams) &&
                matchSegment(1, hostPattern, uri.getHost(), resultParams) &&
                matchSegment(2, pathPattern, uri.getPath(), resultParams);
    }

    /**
     * 参数规则分解
     */
    public final boolean matchSegment(
            int index,
            @NonNull String key,
            @Nullable String value,
            Bundle result) {
        // A part without placeholders, or a Uri without that part, yields no parameters and counts
        // as a match, so this method only extracts values and does not filter.
        if (!checkPart(index, key)) return true;
        if (value == null) return true;
        Bundle tempParams = new Bundle();
        //partPairKey 包含首部
        String partPairKey = NativeDecoder.decodeString(new byte[]{}, 77) + key + StringDecryptor.decryptString(new byte[]{}, 71);
        //partPairUri 包含首部
        String partPairUri = StringDecryptor.decryptString(new byte[]{}, 194) + value + StringDecryptor.decryptString(new byte[]{}, 33);
        // The wrapped key is split at its placeholders into literal pieces; with pieces A, B and
        // C, the loop captures the text between A and B, then between B and C, then needs the
        // remaining Uri text to equal C.
        String[] args = partPairKey.split(paramDelimiter);

        for (int i = 0; i < args.length; i++) {
            if (i + 1 < args.length) {
                String arg = args[i];

                // argSuffix starts at the placeholder that follows this literal piece.
                String argSuffix = partPairKey.substring(arg.length());
                if (partPairUri.startsWith(arg)) {
                    String argValue = partPairUri.substring(arg.length());

                    Matcher matcher = PARAM_PATTERN.matcher(argSuffix);
                    String paramSubstr = matcher.find() ? matcher.group() : "";


                    // Two decoded markers are removed from the found placeholder to leave the bare
                    // parameter name.
                    String r = paramSubstr.replace(NativeDecoder.decodeString(new byte[]{}, 105), "");
                    String paramName = r.replace(StringDecryptor.decryptString(new byte[]{}, 205), "");

                    // The value ends at the first occurrence of the next literal piece, so a value
                    // that contains that piece is cut short.
                    int paramRightIndex = argValue.indexOf(args[i + 1]);
                    String paramContent = argValue.substring(0, paramRightIndex);//paramContent=value

                    // An empty name stops the loop and the segment fails.
                    if (ActivityHost.isEmpty(paramName)) break;
                    tempParams.putString(paramName, paramContent);

                    // Both strings move forward in step, so the next pass starts at the next
                    // literal piece on each side.
                    partPairKey = argSuffix.substring(paramSubstr.length());
                    partPairUri = argValue.substring(paramRightIndex);
                    continue;
                }
            } else if (partPairUri.equals(partPairKey)) {
                Logger2.getItemResultLive().logEvent(StringDecryptor.decryptString(new byte[]{}, 247), key, value, tempParams);
                // Values are gathered in tempParams and copied to result only on success, so a
                // failed segment leaves result untouched.
                result.putAll(tempParams);
                return true;//Equal
            }

            break;
        }
        // Reached when a literal prefix is not found, a name is empty, or the final text differs.
        Logger2.getItemResultLive().logFailure(StringDecryptor.decryptString(new byte[]{}, 141), key, value);
        return false;
    }

    public boolean isStrict() {
        return strict;
    }

    public int getType() {
        return type;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Tries className, then targetClass, then listener, and returns null if none is set.
     */
    public String getDisplayName() {
        String path;
        if (className != null) {
            // The text after the last decoded separator is used; if the separator is missing,
            // lastIndexOf gives -1 and the whole name is kept.
            path = className.substring(className.lastIndexOf(NativeDecoder.decodeString(new byte[]{}, 124)) + 1);
        } else if (targetClass != null) {
            path = targetClass.getSimpleName();
        } else if (listener != null) {

            // The listener's full runtime class name is trimmed in the same way as className.
            path = listener.getClass().getName().substring(listener.getClass().getName().lastIndexOf(NativeDecoder.decodeString(new byte[]{}, 242)) + 1);

        } else {
            path = null;
        }
        return path;
    }

    public String getLabel() {
        return label;
    }

    public String getClassName() {
        return className;
    }

    @Nullable
    public CardFactory getCardFactory() {
        return cardFactory;
    }

}
