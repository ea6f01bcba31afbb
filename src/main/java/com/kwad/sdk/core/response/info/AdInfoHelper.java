/*
 * Static helpers that read values out of an AdInfo response model, or out of an AdTemplate through
 * AdTemplateHelper, and turn them into flags, labels, URLs, millisecond durations and display
 * text. Most methods read one nested field. The material methods share one flow: getMaterialType
 * first normalizes the server material type, then materialFeatureList is searched for featureType
 * 1, 2 or 3 entries, with a fixed order of fallbacks. Missing or out-of-range server values are
 * replaced with fixed defaults or with strings from NativeDecoder and StringDecryptor. URL getters
 * pass raw URLs through UrlUtils.processUrl with a Context taken from ServiceProvider, and
 * isAdPushAllowed compares against the last push time from FileUtils.
 */
package com.kwad.sdk.core.response.info;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.api.model.KSAdInfoData;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.AdVideoInfo;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppConfigService;
import com.kwad.sdk.service.api.ContextService;
import com.kwad.sdk.utils.FileUtils;
import com.kwad.sdk.utils.ListUtils;
import com.kwad.sdk.utils.OrientationUtils;
import com.kwad.sdk.utils.StringUtils;
import com.kwad.sdk.utils.UrlUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * Holds no fields and every method is static, so no call order is required. Callers must pass an
 * AdInfo whose nested info objects are filled in, because most getters read through them without
 * null checks.
 */
public final class AdInfoHelper {

	public static String getDownloadFilePath(AdInfo adInfo) {
		return adInfo.downloadFilePath;
	}

	/**
	 * Returns the list's first element as is, even if that element is null. Only an empty list
	 * gives a freshly built MaterialFeature, so callers can read fields from the result without a
	 * null check.
	 */
	public static AdInfo.AdMaterialInfo.MaterialFeature getFirstMaterialFeature(@NonNull AdInfo adInfo) {
		List<AdInfo.AdMaterialInfo.MaterialFeature> list = adInfo.adMaterialInfo.materialFeatureList;
		if (ListUtils.isNotEmpty(list)) {
			return list.get(0);
		}
		return new AdInfo.AdMaterialInfo.MaterialFeature();
	}

	/**
	 * Unlike getFirstMaterialFeature, also replaces a null first element with a new
	 * MaterialFeature, so the result is never null. Because list.size() is called directly,
	 * materialFeatureList itself must be non-null.
	 */
	@NonNull
	public static AdInfo.AdMaterialInfo.MaterialFeature getFirstMaterialFeatureOrEmpty(@NonNull AdInfo adInfo) {
		List<AdInfo.AdMaterialInfo.MaterialFeature> list = adInfo.adMaterialInfo.materialFeatureList;
		AdInfo.AdMaterialInfo.MaterialFeature materialFeature = list.size() > 0 ? list.get(0) : null;
		if (materialFeature == null) {
			materialFeature = new AdInfo.AdMaterialInfo.MaterialFeature();
		}

		return materialFeature;
	}


	/**
	 * Takes no input. The result depends only on StringDecryptor with fixed arguments.
	 */
	public static String getStaticText() {
		return StringDecryptor.decrypt(new byte[]{}, 110);
	}

	/**
	 * Scans materialFeatureList in order, skips null entries, and returns the first featureType 1
	 * entry that has a non-empty materialUrl. If nothing matches, it logs a warning and returns a
	 * new MaterialFeature, so the video URL, size, duration and photo-id getters never receive
	 * null.
	 */
	@NonNull
	public static AdInfo.AdMaterialInfo.MaterialFeature getPrimaryMaterialFeature(@NonNull AdInfo adInfo) {
		List<AdInfo.AdMaterialInfo.MaterialFeature> list = adInfo.adMaterialInfo.materialFeatureList;
		for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : list) {
			if (materialFeature == null) {
				continue;
			}
			// A type-1 entry with an empty URL is passed over, so a later type-1 entry with a URL
			// is chosen instead.
			if (materialFeature.featureType == 1 && !TextUtils.isEmpty(materialFeature.materialUrl)) {
				return materialFeature;
			}
		}

		LogCenter.w(NativeDecoder.decode(new byte[]{}, 162), NativeDecoder.decode(new byte[]{}, 200));
		return new AdInfo.AdMaterialInfo.MaterialFeature();
	}

	/**
	 * Same search as getPrimaryMaterialFeature, but for featureType 2 entries with a non-empty
	 * materialUrl. It also falls back to a logged warning and a new MaterialFeature.
	 */
	@NonNull
	public static AdInfo.AdMaterialInfo.MaterialFeature getSecondaryMaterialFeature(@NonNull AdInfo adInfo) {
		List<AdInfo.AdMaterialInfo.MaterialFeature> list = adInfo.adMaterialInfo.materialFeatureList;
		for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : list) {
			if (materialFeature == null) {
				continue;
			}
			if (materialFeature.featureType == 2 && !TextUtils.isEmpty(materialFeature.materialUrl)) {
				return materialFeature;
			}
		}

		LogCenter.w(StringDecryptor.decrypt(new byte[]{}, 0), StringDecryptor.decrypt(new byte[]{}, 22));
		return new AdInfo.AdMaterialInfo.MaterialFeature();
	}

	/**
	 * Reads the same primary feature as getVideoWidth. createVideoInfo uses it when the
	 * first-frame check fails.
	 */
	private static int getMaterialWidth(@NonNull AdInfo adInfo) {
		return getPrimaryMaterialFeature(adInfo).videoWidth;
	}

	private static int getMaterialHeight(@NonNull AdInfo adInfo) {
		return getPrimaryMaterialFeature(adInfo).videoHeight;
	}

	/**
	 * Video material (type 1) is measured on the primary feature, and every other type on the
	 * secondary feature. Portrait means strictly taller than wide, so 720x1280 is portrait while a
	 * square 720x720 is not; isVerticalVideo counts squares as vertical.
	 */
	public static boolean isMainFeaturePortrait(AdInfo adInfo) {
		AdInfo.AdMaterialInfo.MaterialFeature materialFeature;
		if (isVideoMaterial(adInfo)) {
			materialFeature = getPrimaryMaterialFeature(adInfo);
		} else {
			materialFeature = getSecondaryMaterialFeature(adInfo);
		}
		return materialFeature.videoHeight > materialFeature.videoWidth;
	}

	/**
	 * Checks only adBaseInfo and adMaterialInfo. Other nested infos, such as adConversionInfo or
	 * downloadSafeInfo, may still be null after this returns true.
	 */
	public static boolean isAdInfoValid(AdInfo adInfo) {
		return adInfo != null && adInfo.adBaseInfo != null && adInfo.adMaterialInfo != null;
	}

	/**
	 * Reads the same field as getRetainWindowText. adInsertScreenInfo must be present.
	 */
	public static String getDetailText(AdInfo adInfo) {
		return adInfo.adInsertScreenInfo.retainWindowText;
	}

	/**
	 * True only when the retain-window text of the template's AdInfo is non-empty. The template is
	 * resolved through AdTemplateHelper.getAdInfo.
	 */
	public static boolean hasDetailText(AdTemplate adTemplate) {
		return !TextUtils.isEmpty(getDetailText(AdTemplateHelper.getAdInfo(adTemplate)));
	}

	public static boolean isPrimaryFeaturePortrait(AdInfo adInfo) {
		AdInfo.AdMaterialInfo.MaterialFeature materialFeature = getPrimaryMaterialFeature(adInfo);
		return materialFeature.videoHeight > materialFeature.videoWidth;
	}

	public static long getCreativeId(@NonNull AdInfo adInfo) {
		return adInfo.adBaseInfo.creativeId;
	}

	/**
	 * A null adInfo gives 0. For a non-null adInfo, adBaseInfo must be present.
	 */
	public static int getCampaignType(@NonNull AdInfo adInfo) {
		return adInfo == null ? 0 : adInfo.adBaseInfo.campaignType;
	}

	/**
	 * A null adInfo gives 0 instead of throwing.
	 */
	public static int getOcpcActionType(@NonNull AdInfo adInfo) {
		return adInfo == null ? 0 : adInfo.ocpcActionType;
	}

	public static String getPreloadId(AdInfo adInfo) {
		return adInfo.adPreloadInfo.preloadId;
	}

	/**
	 * A null adInfo gives 0. Otherwise the value is read from adBaseInfo.
	 */
	public static int getIndustryFirstLevelId(@NonNull AdInfo adInfo) {
		return adInfo == null ? 0 : adInfo.adBaseInfo.industryFirstLevelId;
	}

	/**
	 * Returns false when adInfo or its downloadSafeInfo is missing, so only an explicit server
	 * flag enables pausing.
	 */
	public static boolean isDownloadPauseEnabled(AdInfo adInfo) {
		if (adInfo != null) {
			AdInfo.DownloadSafeInfo downloadSafeInfo = adInfo.downloadSafeInfo;
			if (downloadSafeInfo != null) {
				return downloadSafeInfo.downloadPauseEnable;
			}
		}

		return false;
	}

	public static String getSdkExtraData(@NonNull AdInfo adInfo) {
		return adInfo.adBaseInfo.sdkExtraData;
	}

	/**
	 * Delegates to formatWithPattern with a fixed pattern from NativeDecoder.
	 */
	@Deprecated
	public static String formatNumber(int value) {
		return formatWithPattern(value, NativeDecoder.decode(new byte[]{}, 25));
	}

	/**
	 * Puts the number between two fixed StringDecryptor strings by plain concatenation, with no
	 * locale or grouping applied.
	 */
	public static String formatCountWithSuffix(int value) {
		return StringDecryptor.decrypt(new byte[]{}, 207) + value + StringDecryptor.decrypt(new byte[]{}, 39);
	}

	/**
	 * A null pattern is replaced by a fixed NativeDecoder pattern. As with any String.format call,
	 * a pattern whose conversion does not accept an int throws an IllegalFormatException.
	 */
	public static String formatWithPattern(int value, String pattern) {
		return String.format(pattern == null ? NativeDecoder.decode(new byte[]{}, 3) : pattern, value);
	}

	/**
	 * Reads materialUrl from the primary feature. When no type-1 feature with a URL exists, the
	 * value comes from a new default MaterialFeature.
	 */
	public static String getVideoUrl(@NonNull AdInfo adInfo) {
		return getPrimaryMaterialFeature(adInfo).materialUrl;
	}

	/**
	 * Looks for a first frame in a cascade that depends on the material type. Types 2 and 3 try
	 * featureType 2, then 1, then 3. Type 1 tries 1, then 3. Type 8 tries only 3. Unknown type 0
	 * returns "" at once. These loops read each entry directly, so the list must hold no null
	 * elements here.
	 */
	public static String getVideoFirstFrame(@NonNull AdInfo adInfo) {
		switch (getMaterialType(adInfo)) {
			case 2:
			case 3:
				for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
					if (materialFeature.featureType == 2 && !TextUtils.isEmpty(materialFeature.firstFrame)) {
						return materialFeature.firstFrame;
					}
				}
				// fall through
			case 1:
				for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
					if (materialFeature.featureType == 1 && !TextUtils.isEmpty(materialFeature.firstFrame)) {
						return materialFeature.firstFrame;
					}
				}
				// fall through
			case 8:
				// Leaves the switch to reach the featureType 3 search below. Type 8 arrives here
				// directly; the other types arrive only after their earlier loops found nothing.
				break;
			default:
				return "";
		}

		for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
			if (materialFeature.featureType == 3 && !TextUtils.isEmpty(materialFeature.firstFrame)) {
				return materialFeature.firstFrame;
			}
		}
		return "";
	}

	/**
	 * Only material type 2 reads the duration from the secondary feature. Types 1, 3 and 8, and
	 * unknown types, read it from the primary feature.
	 */
	public static int getVideoDurationSeconds(@NonNull AdInfo adInfo) {
		if (getMaterialType(adInfo) == 2) {
			return getSecondaryMaterialFeature(adInfo).videoDuration;
		}
		return getPrimaryMaterialFeature(adInfo).videoDuration;
	}

	public static long getVideoDurationMs(@NonNull AdInfo adInfo) {
		// The long literal turns the multiplication into long arithmetic, so 15 seconds becomes
		// 15000 ms without int overflow for large durations.
		return getVideoDurationSeconds(adInfo) * 1000L;
	}

	public static int getVideoWidth(@NonNull AdInfo adInfo) {
		return getPrimaryMaterialFeature(adInfo).videoWidth;
	}

	public static int getVideoHeight(@NonNull AdInfo adInfo) {
		return getPrimaryMaterialFeature(adInfo).videoHeight;
	}

	public static long getPhotoId(@NonNull AdInfo adInfo) {
		return getPrimaryMaterialFeature(adInfo).photoId;
	}

	/**
	 * An empty or null server text is replaced by a fixed NativeDecoder string. downloadSafeInfo
	 * must be present.
	 */
	public static String getWebPageTipbarText(AdInfo adInfo) {
		String webPageTipbarText = adInfo.downloadSafeInfo.webPageTipbarText;
		if (TextUtils.isEmpty(webPageTipbarText)) {
			webPageTipbarText = NativeDecoder.decode(new byte[]{}, 179);
		}
		return webPageTipbarText;
	}

	public static boolean isWebPageTipbarEnabled(AdInfo adInfo) {
		return adInfo.downloadSafeInfo.webPageTipbarSwitch;
	}

	public static boolean isSecWindowPopEnabled(AdInfo adInfo) {
		return adInfo.downloadSafeInfo.secWindowPopSwitch;
	}

	public static boolean isSecWindowPopNoWifiEnabled(AdInfo adInfo) {
		return adInfo.downloadSafeInfo.secWindowPopNoWifiSwitch;
	}

	/**
	 * Returns -1 when complianceInfo is missing, so callers can tell an absent block from any
	 * server-supplied jump type.
	 */
	public static int getMaterialJumpType(AdInfo adInfo) {
		if (adInfo.downloadSafeInfo.complianceInfo == null) {
			return -1;
		}
		return adInfo.downloadSafeInfo.complianceInfo.materialJumpType;
	}

	public static boolean isTitleBarTextEnabled(@NonNull AdInfo adInfo) {
		// Three conditions must all hold: a complianceInfo block exists, the ad's operation type
		// is download (1), and titleBarTextSwitch is exactly 1.
		return adInfo.downloadSafeInfo.complianceInfo != null && isAdOperationDownload(adInfo) && adInfo.downloadSafeInfo.complianceInfo.titleBarTextSwitch == 1;
	}

	public static boolean isSupportKeepPlaying(AdInfo adInfo) {
		return adInfo.adConversionInfo.isSupportKeepPlaying;
	}


	public static long getKeepPlayingBackOffTime(AdInfo adInfo) {
		return adInfo.adConversionInfo.keepPlayingBackOffTime;
	}


	@Nullable
	public static String getPermissionInfo(AdInfo adInfo) {
		// A null adInfo gives null. A non-null adInfo must carry downloadSafeInfo.
		return adInfo != null ? adInfo.downloadSafeInfo.permissionInfo : null;
	}


	public static boolean isInterceptH5JumpAppMarket(AdInfo adInfo) {
		return adInfo.adConversionInfo.interceptH5JumpAppMkt;
	}

	public static int getInterceptH5JumpTimeout(AdInfo adInfo) {
		return adInfo.adConversionInfo.interceptH5JumpTimeOut;
	}

	@Nullable
	public static String getIntroductionInfo(AdInfo adInfo) {
		return adInfo != null ? adInfo.downloadSafeInfo.introductionInfo : null;
	}

	@Nullable
	public static String getIntroductionInfoUrl(AdInfo adInfo) {
		return adInfo != null ? adInfo.downloadSafeInfo.introductionInfoUrl : null;
	}

	@Nullable
	public static String getAppPrivacyUrl(AdInfo adInfo) {
		return adInfo != null ? adInfo.downloadSafeInfo.appPrivacyUrl : null;
	}

	@Nullable
	public static String getAppPermissionInfoUrl(AdInfo adInfo) {
		return adInfo != null ? adInfo.downloadSafeInfo.appPermissionInfoUrl : null;
	}

	@Nullable
	public static String getAppVersion(AdInfo adInfo) {
		return adInfo != null ? adInfo.adBaseInfo.appVersion : null;
	}

	/**
	 * A null adInfo gives 0 bytes.
	 */
	public static long getPackageSize(AdInfo adInfo) {
		return adInfo != null ? adInfo.adBaseInfo.packageSize : 0L;
	}

	/**
	 * appScore is stored in tenths, so 45 becomes 4.5F. A zero or negative score gives 0.0F.
	 */
	public static float getAppScoreValue(@NonNull AdInfo adInfo) {
		int appScore = adInfo.adBaseInfo.appScore;
		return appScore <= 0 ? 0.0F : appScore / 10.0F;
	}

	public static boolean isClientProofreadTimeEnabled(@NonNull AdInfo adInfo) {
		return adInfo.adBaseInfo.enableClientProofreadTime;
	}

	public static float getAppStarRating(@NonNull AdInfo adInfo) {
		float score = adInfo.adBaseInfo.appScore;
		// Buckets the tenths score into half stars with a floor of 3.0. Scores below 30 (including
		// 0) give 3.0, 30 to 34 give 3.5, 35 to 39 give 4.0, 40 to 44 give 4.5, and 45 and above
		// give 5.0. For example, 42 gives 4.5.
		return score < 30.0f ? 3.0f : score < 35.0f ? 3.5f : score < 40.0f ? 4.0f : score < 45.0f ? 4.5f : 5.0f;
	}


	@Nullable
	public static String getCorporationName(AdInfo adInfo) {
		return adInfo != null ? adInfo.adBaseInfo.corporationName : null;
	}

	/**
	 * A description that StringUtils.isNullString rejects is replaced by a fixed NativeDecoder
	 * string.
	 */
	public static String getAdSourceDescription(AdInfo adInfo) {
		if (StringUtils.isNullString(adInfo.adBaseInfo.adSourceDescription)) {
			return NativeDecoder.decode(new byte[]{}, 131);
		}

		return adInfo.adBaseInfo.adSourceDescription;
	}

	public static int getH5Type(@NonNull AdInfo adInfo) {
		return adInfo.adConversionInfo.h5Type;
	}

	/**
	 * The Context is null when no ContextService is registered; UrlUtils.processUrl then receives
	 * null. An empty h5Url returns "" without calling processUrl. Otherwise the URL is processed
	 * with the client-proofread-time flag.
	 */
	public static String getH5Url(@NonNull AdInfo adInfo) {
		ContextService contextService = ServiceProvider.get(ContextService.class);
		Context context = contextService == null ? null : contextService.getContext();
		return TextUtils.isEmpty(adInfo.adConversionInfo.h5Url) ? "" : UrlUtils.processUrl(context, adInfo.adConversionInfo.h5Url, isClientProofreadTimeEnabled(adInfo));
	}

	/**
	 * Unlike getH5Url, the deeplink URL is sent to UrlUtils.processUrl even when it is empty or
	 * null, so the result for those inputs depends on processUrl.
	 */
	public static String getDeeplinkUrl(@NonNull AdInfo adInfo) {
		Context context = null;
		ContextService contextService = ServiceProvider.get(ContextService.class);

		if (contextService != null) {
			context = contextService.getContext();
		}

		return UrlUtils.processUrl(context, adInfo.adConversionInfo.deeplinkUrl, isClientProofreadTimeEnabled(adInfo));
	}

	public static String getMarketUrl(@NonNull AdInfo adInfo) {
		return adInfo.adConversionInfo.marketUrl;
	}

	public static String getAppDownloadUrl(@NonNull AdInfo adInfo) {
		return adInfo.adConversionInfo.appDownloadUrl;
	}

	@Deprecated
	public static boolean isInnerAdType1(@NonNull AdInfo adInfo) {
		return adInfo.adStyleConfInfo.innerAdType == 1;
	}

	@Deprecated
	public static boolean isInnerAdType45(@NonNull AdInfo adInfo) {
		int innerAdType = adInfo.adStyleConfInfo.innerAdType;
		return innerAdType == 4 || innerAdType == 5;
	}

	@Deprecated
	public static boolean isInnerAdType3(@NonNull AdInfo adInfo) {
		return adInfo.adStyleConfInfo.innerAdType == 3;
	}

	@Deprecated
	public static boolean isInnerAdType7(@NonNull AdInfo adInfo) {
		return adInfo.adStyleConfInfo.innerAdType == 7;
	}

	/**
	 * True for universe live ads (live type 1 with a nonzero advertiser user id) or for
	 * innerAdType 7.
	 */
	public static boolean isLiveAd(@NonNull AdInfo adInfo) {
		return isUniverseLive(adInfo) || isInnerAdType7(adInfo);
	}

	public static int getWebUriSourceType(@NonNull AdInfo adInfo) {
		// A null adInfo gives 0. isDeeplinkWebSource checks the same field for the value 2.
		return adInfo == null ? 0 : adInfo.adConversionInfo.webUriSourceType;
	}

	public static boolean isDeeplinkWebSource(@NonNull AdInfo adInfo) {
		return adInfo.adConversionInfo.webUriSourceType == 2;
	}

	public static boolean isAppSecondConfirmationEnabled(AdInfo adInfo) {
		return adInfo.adConversionInfo.appSecondConfirmationSwitch;
	}

	public static boolean isH5SecondConfirmationEnabled(AdInfo adInfo) {
		return adInfo.adConversionInfo.h5SecondConfirmationSwitch;
	}

	@Nullable
	public static List<Integer> getSlideAngles(@NonNull AdInfo adInfo) {
		return adInfo.adMatrixInfo.adDataV2.dynamicAdStyleInfo.slideInfo.angle;
	}

	/**
	 * Requires all three identifiers to be non-empty. A null info object is invalid.
	 */
	public static boolean isSmallAppJumpValid(AdInfo.SmallAppJumpInfo smallAppJumpInfo) {
		if (smallAppJumpInfo == null) {
			return false;
		}
		return !TextUtils.isEmpty(smallAppJumpInfo.mediaSmallAppId) && !TextUtils.isEmpty(smallAppJumpInfo.originId)
				&& !TextUtils.isEmpty(smallAppJumpInfo.smallAppJumpUrl);
	}

	public static boolean isShowVideoAtH5(@NonNull AdInfo adInfo, boolean excludeDownload) {
		// With excludeDownload set, download-type ads are always rejected. The ad also needs a
		// nonzero showVideoAtH5 AB parameter and a processed H5 URL. Short-circuiting means the
		// ServiceProvider lookup inside getH5Url runs last.
		return !(excludeDownload && isAdOperationDownload(adInfo)) && adInfo.adBaseInfo.mABParams.showVideoAtH5 != 0
				&& !StringUtils.isNullString(getH5Url(adInfo));
	}

	/**
	 * Playable only when playableUrl is not blank after trimming, playableStyleInfo exists, and
	 * the style's orientation fits the current screen orientation. A missing adInfo or
	 * adConversionInfo gives false.
	 */
	public static boolean isPlayable(AdInfo adInfo) {
		if (adInfo != null) {
			AdInfo.AdConversionInfo adConversionInfo = adInfo.adConversionInfo;
			if (adConversionInfo != null) {
				String playableUrl = adConversionInfo.playableUrl;
				boolean hasPlayable = playableUrl != null && adConversionInfo.playableStyleInfo != null
						&& !TextUtils.isEmpty(playableUrl.trim());
				if (isPlayableOrientationSupported(adInfo) && hasPlayable) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns 0 when adInfo or adConversionInfo is missing.
	 */
	public static long getH5DeeplinkLimitedTimeMs(AdInfo adInfo) {
		if (adInfo != null) {
			AdInfo.AdConversionInfo adConversionInfo = adInfo.adConversionInfo;
			if (adConversionInfo != null) {
				return adConversionInfo.h5DeeplinkLimitedTimeMs;
			}
		}
		return 0L;
	}

	/**
	 * Returns 0 when adInfo or adConversionInfo is missing.
	 */
	public static long getPlayableDeeplinkLimitedTimeMs(AdInfo adInfo) {
		if (adInfo != null) {
			AdInfo.AdConversionInfo adConversionInfo = adInfo.adConversionInfo;
			if (adConversionInfo != null) {
				return adConversionInfo.playableDeeplinkLimitedTimeMs;
			}
		}
		return 0L;
	}

	public static boolean isPlayableOrientationSupported(AdInfo adInfo) {
		// playableOrientation 0 fits both orientations, 1 fits portrait only, and 2 fits landscape
		// only. Any other value, or a missing style, fits neither.
		return OrientationUtils.isOrientationPortrait() ? isPlayablePortraitSupported(adInfo) : isPlayableLandscapeSupported(adInfo);
	}

	private static boolean isPlayableLandscapeSupported(AdInfo adInfo) {
		if (adInfo != null) {
			AdInfo.AdConversionInfo adConversionInfo = adInfo.adConversionInfo;
			if (adConversionInfo != null) {
				AdInfo.PlayableStyleInfo playableStyleInfo = adConversionInfo.playableStyleInfo;
				if (playableStyleInfo != null) {
					int playableOrientation = playableStyleInfo.playableOrientation;
					return playableOrientation == 0 || playableOrientation == 2;
				}
			}
		}
		return false;
	}

	private static boolean isPlayablePortraitSupported(AdInfo adInfo) {
		if (adInfo != null) {
			AdInfo.AdConversionInfo adConversionInfo = adInfo.adConversionInfo;
			if (adConversionInfo != null) {
				AdInfo.PlayableStyleInfo playableStyleInfo = adConversionInfo.playableStyleInfo;
				if (playableStyleInfo != null) {
					int playableOrientation = playableStyleInfo.playableOrientation;
					return playableOrientation == 0 || playableOrientation == 1;
				}
			}
		}
		return false;
	}

	/**
	 * Null when adInfo or adConversionInfo is missing. The URL is returned unprocessed, unlike
	 * getH5Url.
	 */
	@Nullable
	public static String getPlayableUrl(AdInfo adInfo) {
		if (adInfo != null) {
			AdInfo.AdConversionInfo adConversionInfo = adInfo.adConversionInfo;
			if (adConversionInfo != null) {
				return adConversionInfo.playableUrl;
			}
		}
		return null;
	}

	@Nullable
	public static String getCallbackUrl(AdInfo adInfo) {
		if (adInfo != null) {
			AdInfo.AdConversionInfo adConversionInfo = adInfo.adConversionInfo;
			if (adConversionInfo != null) {
				return adConversionInfo.callbackUrl;
			}
		}
		return null;
	}

	@Nullable
	public static String getCallbackUrlInfo(AdInfo adInfo) {
		if (adInfo != null) {
			AdInfo.AdConversionInfo adConversionInfo = adInfo.adConversionInfo;
			if (adConversionInfo != null) {
				return adConversionInfo.callbackUrlInfo;
			}
		}
		return null;
	}

	@Nullable
	public static String getServerExt(AdInfo adInfo) {
		return adInfo != null ? adInfo.serverExt : null;
	}

	@Nullable
	public static String getAdExt(AdInfo adInfo) {
		// Null when adInfo or adConversionInfo is missing.
		return adInfo != null && adInfo.adConversionInfo != null ? adInfo.adConversionInfo.adExt : null;
	}

	/**
	 * Sound is enabled only for videoSoundType 2. Missing banner info gives false.
	 */
	public static boolean isBannerVideoSoundEnabled(AdInfo adInfo) {
		if (adInfo != null) {
			AdInfo.AdBannerInfo adBannerInfo = adInfo.adBannerInfo;
			if (adBannerInfo != null && adBannerInfo.videoSoundType == 2) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Types 0 and 1 both mean autoplay. Type 2 (Wi-Fi only) is reported by
	 * isBannerVideoAutoPlayOnWifi instead.
	 */
	public static boolean isBannerVideoAutoPlay(AdInfo adInfo) {
		if (adInfo != null) {
			AdInfo.AdBannerInfo adBannerInfo = adInfo.adBannerInfo;
			if (adBannerInfo != null) {
				int videoAutoPlayType = adBannerInfo.videoAutoPlayType;
				return videoAutoPlayType == 1 || videoAutoPlayType == 0;
			}
		}
		return false;
	}

	public static boolean isBannerVideoAutoPlayOnWifi(AdInfo adInfo) {
		if (adInfo != null) {
			AdInfo.AdBannerInfo adBannerInfo = adInfo.adBannerInfo;
			if (adBannerInfo != null && adBannerInfo.videoAutoPlayType == 2) {
				return true;
			}
		}
		return false;
	}

	public static int getBannerVideoAutoPlayType(AdInfo adInfo) {
		// Reads the raw type without null checks, so adBannerInfo must be present.
		return adInfo.adBannerInfo.videoAutoPlayType;
	}

	/**
	 * Feed sound, like banner sound, is enabled only for videoSoundType 2.
	 */
	public static boolean isFeedVideoSoundEnabled(AdInfo adInfo) {
		if (adInfo != null) {
			AdInfo.AdFeedInfo adFeedInfo = adInfo.adFeedInfo;
			if (adFeedInfo != null && adFeedInfo.videoSoundType == 2) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Draw ads enable sound for videoSoundType 1, not 2 as in the banner and feed checks.
	 */
	public static boolean isDrawVideoSoundEnabled(AdInfo adInfo) {
		if (adInfo != null) {
			AdInfo.AdDrawInfo adDrawInfo = adInfo.adDrawInfo;
			if (adDrawInfo != null && adDrawInfo.videoSoundType == 1) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Feed autoplay type 0 or 1 autoplays, 2 plays on Wi-Fi only, and 3 is reported as disabled by
	 * isFeedVideoAutoPlayDisabled.
	 */
	public static boolean isFeedVideoAutoPlay(AdInfo adInfo) {
		if (adInfo != null) {
			AdInfo.AdFeedInfo adFeedInfo = adInfo.adFeedInfo;
			if (adFeedInfo != null) {
				int videoAutoPlayType = adFeedInfo.videoAutoPlayType;
				return videoAutoPlayType == 1 || videoAutoPlayType == 0;
			}
		}
		return false;
	}

	public static boolean isFeedVideoAutoPlayOnWifi(AdInfo adInfo) {
		if (adInfo != null) {
			AdInfo.AdFeedInfo adFeedInfo = adInfo.adFeedInfo;
			if (adFeedInfo != null && adFeedInfo.videoAutoPlayType == 2) {
				return true;
			}
		}
		return false;
	}

	public static boolean isFeedVideoAutoPlayDisabled(AdInfo adInfo) {
		if (adInfo != null) {
			AdInfo.AdFeedInfo adFeedInfo = adInfo.adFeedInfo;
			if (adFeedInfo != null && adFeedInfo.videoAutoPlayType == 3) {
				return true;
			}
		}
		return false;
	}

	/**
	 * For types 2 and 3, the first featureType 2 entry with either field wins, and its materialUrl
	 * is preferred over its coverUrl. Then type-1 cover URLs are tried, then type-3 cover URLs.
	 * Unknown type 0 returns "".
	 */
	@Deprecated
	public static String getCoverUrl(@NonNull AdInfo adInfo) {
		switch (getMaterialType(adInfo)) {
			case 2:
			case 3:
				for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
					if (materialFeature.featureType == 2) {
						if (!TextUtils.isEmpty(materialFeature.materialUrl)) {
							return materialFeature.materialUrl;
						}

						if (!TextUtils.isEmpty(materialFeature.coverUrl)) {
							return materialFeature.coverUrl;
						}
					}
				}
				// fall through
			case 1:
				for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
					if (materialFeature.featureType == 1 && !TextUtils.isEmpty(materialFeature.coverUrl)) {
						return materialFeature.coverUrl;
					}
				}
				// fall through
			case 8:
				break;
			default:
				return "";
		}

		for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
			if (materialFeature.featureType == 3 && !TextUtils.isEmpty(materialFeature.coverUrl)) {
				return materialFeature.coverUrl;
			}
		}
		return "";
	}

	/**
	 * Only types 1, 2 and 3 produce a value; type 8 and unknown types return "". The type-1 step
	 * returns the first feature's blurBackgroundUrl as is, which may itself be empty or null.
	 */
	public static String getBlurBackgroundUrl(@NonNull AdInfo adInfo) {
		switch (getMaterialType(adInfo)) {
			case 2:
			case 3:
				for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
					if (materialFeature.featureType == 2 && !TextUtils.isEmpty(materialFeature.blurBackgroundUrl)) {
						return materialFeature.blurBackgroundUrl;
					}
				}
				// fall through
			case 1:
				return getFirstMaterialFeatureOrEmpty(adInfo).blurBackgroundUrl;
		}
		return "";
	}

	@NonNull
	public static List<String> getImageUrls(@NonNull AdInfo adInfo) {
		List<String> imageUrls = new ArrayList<>();

		switch (getMaterialType(adInfo)) {
			case 2:
			case 3:
				for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
					if (materialFeature.featureType == 2 && !TextUtils.isEmpty(materialFeature.materialUrl)) {
						imageUrls.add(materialFeature.materialUrl);
					}
				}
				return imageUrls;
		}

		return imageUrls;
	}

	@NonNull
	public static String getMainImageUrl(@NonNull AdInfo adInfo) {
		if (isVideoMaterial(adInfo)) {
			return getVideoUrl(adInfo);
		} else {
			List<String> imageUrls = getImageUrls(adInfo);
			if (imageUrls.size() > 0) {
				return imageUrls.get(0);
			}
			return "";
		}
	}

	public static boolean isVideoMaterial(@NonNull AdInfo adInfo) {
		return getMaterialType(adInfo) == 1;
	}

	/**
	 * True whenever a featureType 2 entry with a URL exists. Otherwise the answer depends on the
	 * featureType of a newly built MaterialFeature.
	 */
	public static boolean isSecondaryFeatureType(@NonNull AdInfo adInfo) {
		return getSecondaryMaterialFeature(adInfo).featureType == 2;
	}

	// Maps the server material type to the SDK's own type codes.
	public static int getMaterialType(AdInfo adInfo) {
		// Server value 5 becomes 3 and unlisted values become 0. The first-frame, cover, blur and
		// image-list lookups answer 0 with an empty result.
		switch (adInfo.adMaterialInfo.materialType) {
			case 1:
				return 1;
			case 2:
				return 2;
			case 5:
				return 3;
			case 8:
				return 8;
			default:
				return 0;
		}
	}

	public static boolean isVideoMaterialType(AdInfo adInfo) {
		// Checks the raw server value. Only 1 maps to 1, so this agrees with isVideoMaterial.
		return adInfo.adMaterialInfo.materialType == 1;
	}

	public static boolean isDerivativeMaterial(@NonNull AdInfo adInfo) {
		// Derivative material types 2 and 6 count. Every other value does not.
		int derivativeMaterialType = adInfo.adMaterialInfo.derivativeMaterialType;
		return derivativeMaterialType == 6 || derivativeMaterialType == 2;
	}

	public static int getActionBarType(AdInfo adInfo) {
		// A null adInfo gives 0. The end-card and confirm-card getters below apply the same rule.
		return adInfo == null ? 0 : adInfo.adStyleConfInfo.actionBarType;
	}

	public static int getEndCardType(AdInfo adInfo) {
		return adInfo == null ? 0 : adInfo.adStyleConfInfo.endCardType;
	}

	public static int getConfirmCardType(AdInfo adInfo) {
		return adInfo == null ? 0 : adInfo.adStyleConfInfo.confirmCardType;
	}

	public static int getActionBarCardType(AdInfo adInfo) {
		// Reads deep into adMatrixInfo.adDataV2 without checks, so every level must be present.
		return adInfo.adMatrixInfo.adDataV2.actionBarInfo.cardType;
	}

	public static boolean isNeedDeeplinkReplace(AdInfo adInfo) {
		return adInfo.adConversionInfo.needDeeplinkReplaceAdapta;
	}

	public static String getLiveStreamId(AdInfo adInfo) {
		return adInfo.adBaseInfo.liveStreamId;
	}

	public static String getProductName(@NonNull AdInfo adInfo) {
		return adInfo.adBaseInfo.productName;
	}

	@Nullable
	public static String getAppPackageName(AdInfo adInfo) {
		if (adInfo != null) {
			AdInfo.AdBaseInfo adBaseInfo = adInfo.adBaseInfo;
			if (adBaseInfo != null) {
				return adBaseInfo.appPackageName;
			}
		}
		return null;
	}

	public static boolean isBannerCarouselSupported(AdInfo adInfo) {
		return adInfo.adBannerInfo.isSupportCarousel;
	}

	public static boolean isExtraClickReward(@NonNull AdInfo adInfo) {
		// Download ads never get the extra click reward, whatever the server flag says.
		return !isAdOperationDownload(adInfo) && adInfo.adBaseInfo.extraClickReward;
	}

	public static boolean isExtraClickRewardEligible(@NonNull AdInfo adInfo) {
		// Also requires the reward point to fall strictly before the video end. A 10-second reward
		// on a 15-second video compares 10000 ms < 15000 ms and passes, while a 15-second reward
		// on the same video fails.
		return isExtraClickReward(adInfo) && getRewardTimeMs(adInfo) < getVideoDurationMs(adInfo);
	}

	public static boolean isAdvertiserFollowed(@NonNull AdInfo adInfo) {
		return adInfo.advertiserInfo.followed;
	}

	public static String getAdvertiserBrief(@NonNull AdInfo adInfo) {
		return adInfo.advertiserInfo.brief;
	}

	public static String getAdvertiserPortraitUrl(@NonNull AdInfo adInfo) {
		return adInfo.advertiserInfo.portraitUrl;
	}

	public static int getLiveStyle(@NonNull AdInfo adInfo) {
		return adInfo.adBaseInfo.liveStyle;
	}

	public static boolean isUniverseLive(@NonNull AdInfo adInfo) {
		// Needs live type 1 and a nonzero advertiser user id. A live type with no advertiser id is
		// not treated as universe live.
		return (adInfo.adBaseInfo.universeLiveType == 1) && (getAdvertiserUserId(adInfo) != 0L);
	}

	public static long getAdvertiserUserId(@NonNull AdInfo adInfo) {
		return adInfo.advertiserInfo.userId;
	}

	@Nullable
	public static String getFansCountText(@NonNull AdInfo adInfo) {
		int fansCount = adInfo.advertiserInfo.fansCount;
		if (fansCount >= 200 && fansCount < 10000) {
			return String.valueOf(fansCount);
		} else if (fansCount >= 10000) {
			DecimalFormat decimalFormat = new DecimalFormat(NativeDecoder.decode(new byte[]{}, 113));
			return decimalFormat.format(fansCount / 10000.0) + StringDecryptor.decrypt(new byte[]{}, 231);
		}

		return null;
	}

	public static AdProductInfo getAdProductInfo(AdInfo adInfo) {
		return adInfo.adProductInfo;
	}

	@Nullable
	public static SpannableString buildFansCountSpan(AdInfo adInfo, @ColorInt int color) {
		String fansText = AdInfoHelper.getFansCountText(adInfo);
		if (fansText != null) {
			String format = String.format(NativeDecoder.decode(new byte[]{}, 248), fansText);
			int indexOf = format.indexOf(fansText);
			if (indexOf >= 0) {
				SpannableString spannableString = new SpannableString(format);
				spannableString.setSpan(new ForegroundColorSpan(color), indexOf, indexOf + fansText.length(), 18);
				return spannableString;
			}
		}

		return null;
	}

	public static int getConversionType(AdInfo adInfo) {
		return adInfo.conversionType;
	}

	public static boolean isTkInteractEnabled(AdInfo adInfo) {
		return adInfo.tkInteractEnabled;
	}

	public static int getShowDelaySeconds(AdInfo adInfo) {
		return adInfo.showDelaySeconds;
	}

	public static int getMinRemainingSeconds(AdInfo adInfo) {
		return adInfo.minRemainingSeconds;
	}

	public static boolean isAdOperationDownload(@NonNull AdInfo adInfo) {
		// getAdOperationType already folds unknown values to 0, so only a server value of 1 counts
		// as download.
		return getAdOperationType(adInfo) == 1;
	}

	public static String getAdDescription(@NonNull AdInfo adInfo) {
		return adInfo.adBaseInfo.adDescription;
	}

	/**
	 * Picks one of three fixed NativeDecoder strings: one for a null adInfo, one for download ads
	 * and one for all other ads. A non-empty server description always takes precedence.
	 */
	public static String getAdActionDescription(@Nullable AdInfo adInfo) {
		if (adInfo == null) {
			return NativeDecoder.decode(new byte[]{}, 74);
		}
		String adActionDescription = adInfo.adBaseInfo.adActionDescription;
		if (!TextUtils.isEmpty(adActionDescription)) {
			return adActionDescription;
		} else if (isAdOperationDownload(adInfo)) {
			return NativeDecoder.decode(new byte[]{}, 45);
		} else {
			return NativeDecoder.decode(new byte[]{}, 57);
		}
	}

	public static String getAppName(@NonNull AdInfo adInfo) {
		return adInfo.adBaseInfo.appName;
	}

	private static String getRealAppName(@NonNull AdInfo adInfo) {
		return adInfo.adBaseInfo.realAppName;
	}

	public static String getAppDownloadCountDesc(@NonNull AdInfo adInfo) {
		return adInfo.adBaseInfo.appDownloadCountDesc;
	}

	@NonNull
	public static String getAppNameOrDefault(@NonNull AdInfo adInfo) {
		// Uses realAppName, not appName, and substitutes a fixed NativeDecoder string when it is
		// empty.
		String realAppName = getRealAppName(adInfo);
		if (TextUtils.isEmpty(realAppName)) {
			return NativeDecoder.decode(new byte[]{}, 223);
		}

		return realAppName;
	}

	@NonNull
	public static String getRawUserName(@NonNull AdInfo adInfo) {
		return adInfo.advertiserInfo.rawUserName;
	}

	public static String getAdAppIconUrl(@NonNull AdInfo adInfo) {
		String appIconUrl = adInfo.adBaseInfo.appIconUrl;
		// The app icon is used only for download ads whose icon URL is non-empty. Every other case
		// falls back to the advertiser portrait URL.
		return TextUtils.isEmpty(appIconUrl) || !isAdOperationDownload(adInfo) ? adInfo.advertiserInfo.portraitUrl : appIconUrl;
	}

	@NonNull
	public static String getAdTitle(@NonNull AdInfo adInfo) {
		String text;
		if (isAdOperationDownload(adInfo)) {
			text = getAppName(adInfo);
		} else {
			text = getProductName(adInfo);
		}
		if (TextUtils.isEmpty(text)) {
			text = adInfo.advertiserInfo.rawUserName;
		}
		if (TextUtils.isEmpty(text)) {
			text = StringDecryptor.decrypt(new byte[]{}, 148);
		}
		return text;
	}

	/**
	 * A registered AppConfigService that reports ad browse as disabled overrides everything.
	 * Without that service the check continues and needs both a processed H5 URL and
	 * enableAdBrowse equal to 1.
	 */
	public static boolean isAdBrowseEnabled(AdInfo adInfo) {
		AppConfigService appConfigService = ServiceProvider.get(AppConfigService.class);
		if (appConfigService != null && appConfigService.isAdBrowseDisabled()) {
			return false;
		}
		return !TextUtils.isEmpty(AdInfoHelper.getH5Url(adInfo)) && adInfo.adStyleInfo.adBrowseInfo.enableAdBrowse == 1;
	}

	@NonNull
	public static String getAdBrowseRewardDescription(@NonNull AdInfo adInfo) {
		String rewardDescription = adInfo.adStyleInfo.adBrowseInfo.rewardDescription;
		return TextUtils.isEmpty(rewardDescription) ? StringDecryptor.decrypt(new byte[]{}, 189) : rewardDescription;
	}

	/**
	 * A scene with ad style 2 that is neither innerAdType 7 nor a universe live ad always gets a
	 * fixed label, whatever the server sends. A null template gets a different fixed label.
	 * Otherwise the server's installAppLabel is used, or a third fixed string when that is empty.
	 */
	public static String getInstallAppLabel(AdTemplate adTemplate) {
		if (adTemplate != null) {
			SceneImpl adScene = adTemplate.mAdScene;
			if (adScene != null && adScene.getAdStyle() == 2 && !isInnerAdType7(AdTemplateHelper.getAdInfo(adTemplate)) && !isUniverseLive(AdTemplateHelper.getAdInfo(adTemplate))) {
				return StringDecryptor.decrypt(new byte[]{}, 242);
			}
		}

		if (adTemplate == null) {
			return StringDecryptor.decrypt(new byte[]{}, 201);
		}
		AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
		return TextUtils.isEmpty(adInfo.adBaseInfo.installAppLabel) ? StringDecryptor.decrypt(new byte[]{}, 191) : adInfo.adBaseInfo.installAppLabel;
	}


	public static String getSmallAppMediaId(AdInfo adInfo) {
		return adInfo.adConversionInfo.smallAppJumpInfo.mediaSmallAppId;
	}

	public static boolean isAggregateMiddlePageShowPath(AdTemplate adTemplate) {
		// Resolves the AdInfo through AdTemplateHelper and reads the switch from apiExpParam.
		return AdTemplateHelper.getAdInfo(adTemplate).adBaseInfo.apiExpParam.aggregateMiddlePageShowPathSwitch;
	}

	public static String getRewardWebTaskCloseTemplateId(AdTemplate adTemplate) {
		return AdTemplateHelper.getAdInfo(adTemplate).adMatrixInfo.adDataV2.rewardWebTaskCloseInfo.templateId;
	}

	public static AdInfo.CutRuleInfo getCutRuleInfo(AdInfo adInfo) {
		return adInfo.adSplashInfo.cutRuleInfo;
	}

	public static int getRetainWindowBasedAdShowCount(@NonNull AdInfo adInfo) {
		return adInfo.adInsertScreenInfo.retainWindowBasedAdShowCount;
	}

	public static int getRetainWindowDailyShowCount(@NonNull AdInfo adInfo) {
		return adInfo.adInsertScreenInfo.retainWindowDailyShowCount;
	}

	public static int getRetainWindowStyle(@NonNull AdInfo adInfo) {
		return adInfo.adInsertScreenInfo.retainWindowStyle;
	}

	public static String getRetainWindowText(@NonNull AdInfo adInfo) {
		return adInfo.adInsertScreenInfo.retainWindowText;
	}

	public static boolean isCycleAggregateEnabled(@NonNull AdInfo adInfo) {
		return adInfo.adInsertScreenInfo.cycleAggregateSwitch;
	}

	public static int getCycleAggregateInterval(@NonNull AdInfo adInfo) {
		return adInfo.adInsertScreenInfo.cycleAggregateInterval;
	}

	public static int getCycleAggregateStyle(@NonNull AdInfo adInfo) {
		return adInfo.adInsertScreenInfo.cycleAggregateStyle;
	}

	public static int getCycleAggregateDailyShowCount(@NonNull AdInfo adInfo) {
		return adInfo.adInsertScreenInfo.cycleAggregateDailyShowCount;
	}


	public static boolean hasPushTemplate(@NonNull AdInfo adInfo) {
		// An empty push templateId is logged at debug level and reported as no template.
		if (TextUtils.isEmpty(adInfo.adMatrixInfo.adDataV2.pushTKInfo.templateId)) {
			LogCenter.d(StringDecryptor.decrypt(new byte[]{}, 41), StringDecryptor.decrypt(new byte[]{}, 101));
			return false;
		}
		return true;
	}

	// Allowed when no push was shown yet or the configured interval (default 900 s) has passed.
	public static boolean isAdPushAllowed(@NonNull AdInfo adInfo) {
		// A closed push switch rejects at once, without reading the stored last push time.
		if (!adInfo.adStyleConfInfo.adPushSwitch) {
			return false;
		}

		boolean allowed = true;
		long lastPushTime = FileUtils.getLastAdPushTime();
		// A stored time of zero or less means no push has been recorded, so allowed stays true.
		if (lastPushTime > 0) {
			// The interval is in seconds and falls back to 900 when not positive. With the
			// default, a push 600000 ms ago fails against 900000 ms, and one 900001 ms ago passes
			// because the comparison is strict.
			long adPushIntervalTime = adInfo.adStyleConfInfo.adPushIntervalTime > 0 ? adInfo.adStyleConfInfo.adPushIntervalTime : 900L;
			allowed = System.currentTimeMillis() - lastPushTime > (adPushIntervalTime * 1000L);
		}

		LogCenter.d(StringDecryptor.decrypt(new byte[]{}, 147), StringDecryptor.decrypt(new byte[]{}, 145) + allowed);
		return allowed;
	}

	public static int getAdPushShowAfterTimeMs(@NonNull AdInfo adInfo) {
		// Converts seconds to milliseconds in int arithmetic, so 5 becomes 5000.
		return adInfo.adStyleConfInfo.adPushShowAfterTime * 1000;
	}

	public static boolean isOuterLiveWebEnabled(@NonNull AdInfo adInfo) {
		// Requires a universe live ad with a non-empty live template id from AdMatrixUtils, and
		// the style must not ask for the native live view.
		return isUniverseLive(adInfo) && !TextUtils.isEmpty(AdMatrixUtils.getVideoLiveTemplateId(adInfo)) && !isUseNativeForOuterLiveAd(adInfo);
	}

	private static boolean isUseNativeForOuterLiveAd(@NonNull AdInfo adInfo) {
		return adInfo.adStyleConfInfo.useNativeForOuterLiveAd;
	}

	public static long getCallbackAdvanceMs(@NonNull AdInfo adInfo) {
		return adInfo.adRewardInfo.callBackStrategyInfo.callBackAdvanceMs;
	}

	public static boolean isServerCheckEnabled(@NonNull AdInfo adInfo) {
		return adInfo.adRewardInfo.callBackStrategyInfo.serverCheckSwitch;
	}

	public static boolean isRewardAdvanceEnabled(AdInfo adInfo) {
		return adInfo.adRewardInfo.callBackStrategyInfo.rewardAdvanceSwitch;
	}

	public static boolean isFraudVerifyEnabled(@NonNull AdInfo adInfo) {
		return adInfo.adRewardInfo.rewardFraudVerifyInfo.fraudVerifySwitch;
	}

	public static long getFraudVerifyAdvanceMs(@NonNull AdInfo adInfo) {
		return adInfo.adRewardInfo.rewardFraudVerifyInfo.fraudVerifyAdvanceMs;
	}

	public static boolean isSplashSkipAvailable(@NonNull AdInfo adInfo) {
		// Only skip types 2 and 3 offer a skip.
		int skipType = adInfo.adSplashInfo.skipType;
		return (skipType == 2) || (skipType == 3);
	}

	public static boolean isSplashSkipAtEnd(@Nullable AdInfo adInfo) {
		// Skip-at-end is considered only when skipSecond is zero or more. After that, types 0 and
		// 2 qualify.
		if (!isSplashSkipSecondValid(adInfo)) {
			return false;
		}
		int skipType = adInfo.adSplashInfo.skipType;
		return (skipType == 0) || (skipType == 2);
	}

	public static boolean isSplashSkipSecondValid(@Nullable AdInfo adInfo) {
		return adInfo.adSplashInfo.skipSecond >= 0;
	}

	public static int getSkipShowTime(@NonNull AdInfo adInfo) {
		return adInfo.adRewardInfo.skipShowTime;
	}

	public static long getSkipShowTimeMs(@NonNull AdInfo adInfo) {
		// The long literal makes the seconds-to-milliseconds multiply use long arithmetic;
		// getRewardTimeMs does the same.
		return adInfo.adRewardInfo.skipShowTime * 1000L;
	}

	public static long getRewardTime(@NonNull AdInfo adInfo) {
		return adInfo.adRewardInfo.rewardTime;
	}

	public static long getRewardTimeMs(@NonNull AdInfo adInfo) {
		return adInfo.adRewardInfo.rewardTime * 1000L;
	}

	public static boolean isRewardEndCardEnabled(AdInfo adInfo) {
		return adInfo.adRewardInfo.rewardVideoEndCardSwitch;
	}

	/**
	 * A missing style config logs a warning and returns 1, so isRewardSkipConfirm then answers
	 * true.
	 */
	private static int getRewardSkipConfirmSwitch(@NonNull AdInfo adInfo) {
		AdInfo.AdStyleConfInfo styleConfInfo = adInfo.adStyleConfInfo;
		if (styleConfInfo != null) {
			return styleConfInfo.rewardSkipConfirmSwitch;
		} else {
			LogCenter.w(StringDecryptor.decrypt(new byte[]{}, 21), NativeDecoder.decode(new byte[]{}, 29));
			return 1;
		}
	}

	public static boolean isShakeEnabled(@NonNull AdInfo adInfo) {
		// False, with a warning, when nativeAdInfo or its shakeInfo is missing.
		AdInfo.NativeAdInfo nativeAdInfo = adInfo.adStyleConfInfo.nativeAdInfo;
		if (nativeAdInfo != null) {
			AdInfo.NativeAdShakeInfo shakeInfo = nativeAdInfo.shakeInfo;
			if (shakeInfo != null) {
				return shakeInfo.enableShake;
			}
		}

		LogCenter.w(StringDecryptor.decrypt(new byte[]{}, 243), StringDecryptor.decrypt(new byte[]{}, 215));
		return false;
	}

	public static int getShakeAcceleration(@NonNull AdInfo adInfo) {
		// Falls back to 2, with a warning, only when nativeAdInfo is missing. If nativeAdInfo
		// exists, its shakeInfo must also be present.
		AdInfo.NativeAdInfo nativeAdInfo = adInfo.adStyleConfInfo.nativeAdInfo;
		if (nativeAdInfo != null) {
			return nativeAdInfo.shakeInfo.acceleration;
		}

		LogCenter.w(NativeDecoder.decode(new byte[]{}, 63), StringDecryptor.decrypt(new byte[]{}, 147));
		return 2;
	}

	public static boolean isSplashCountdownShow(AdInfo adInfo) {
		// The countdown shows only when countdownShow is exactly 1. A missing adInfo or splash
		// info gives false.
		boolean countdownShow = false;
		if (adInfo != null) {
			AdInfo.AdSplashInfo adSplashInfo = adInfo.adSplashInfo;
			if (adSplashInfo != null && adSplashInfo.countdownShow == 1) {
				countdownShow = true;
			}
		}
		return countdownShow;
	}

	public static boolean isRewardSkipConfirm(@NonNull AdInfo adInfo) {
		// Any nonzero switch value asks for confirmation, including the fallback value 1.
		return getRewardSkipConfirmSwitch(adInfo) != 0;
	}

	public static long getFullScreenSkipShowTimeMs(@NonNull AdInfo adInfo) {
		// Converts seconds to milliseconds. Missing style config gives a 5000 ms default with a
		// warning.
		AdInfo.AdStyleConfInfo styleConfInfo = adInfo.adStyleConfInfo;
		if (styleConfInfo != null) {
			return styleConfInfo.fullScreenSkipShowTime * 1000L;
		}

		LogCenter.w(NativeDecoder.decode(new byte[]{}, 116), StringDecryptor.decrypt(new byte[]{}, 122));
		return 5000L;
	}

	public static boolean isFullScreenEndCardEnabled(AdInfo adInfo) {
		return adInfo.fullScreenVideoInfo.fullScreenEndCardSwitch;
	}

	public static long getCloseDelayMs(@NonNull AdInfo adInfo) {
		// Missing style config gives 0 ms with a warning. Otherwise closeDelaySeconds is
		// multiplied by 1000L.
		AdInfo.AdStyleConfInfo adStyleConfInfo = adInfo.adStyleConfInfo;
		if (adStyleConfInfo != null) {
			return adStyleConfInfo.closeDelaySeconds * 1000L;
		}

		LogCenter.w(StringDecryptor.decrypt(new byte[]{}, 67), StringDecryptor.decrypt(new byte[]{}, 85));
		return 0L;
	}

	public static int getShowPageType(@NonNull AdInfo adInfo) {
		return adInfo.adStyleConfInfo.adShowVideoH5Info.showPageType;
	}

	public static boolean isVideoAutoLoopAtH5(@NonNull AdInfo adInfo) {
		return adInfo.adStyleConfInfo.adShowVideoH5Info.videoAutoLoopAtH5;
	}

	public static boolean isVideoMutedAtH5(@NonNull AdInfo adInfo) {
		return adInfo.adStyleConfInfo.adShowVideoH5Info.videoMutedAtH5;
	}

	public static boolean isVideoClickAtH5(@NonNull AdInfo adInfo) {
		return adInfo.adStyleConfInfo.adShowVideoH5Info.videoClickAtH5;
	}

	public static long getPlayableCloseMs(@NonNull AdInfo adInfo) {
		// Same pattern as getCloseDelayMs: seconds times 1000L, or 0 with a warning when style
		// config is missing.
		AdInfo.AdStyleConfInfo adStyleConfInfo = adInfo.adStyleConfInfo;
		if (adStyleConfInfo != null) {
			return adStyleConfInfo.playableCloseSeconds * 1000L;
		}

		LogCenter.w(StringDecryptor.decrypt(new byte[]{}, 129), NativeDecoder.decode(new byte[]{}, 247));
		return 0L;
	}

	public static boolean isSplashImpressionChangeEnabled(@NonNull AdInfo adInfo) {
		return adInfo.adSplashInfo.impressionStatisticalChangeSwitch;
	}

	public static int getSplashImpressionLimitPercent(@NonNull AdInfo adInfo) {
		// The limit is a fraction in (0, 1]. Anything outside that range becomes the float-derived
		// 0.699999988079071, so the truncating cast yields 69, not 70. A valid 0.5 gives 50, and
		// 1.0 gives 100.
		double limitSize = adInfo.adSplashInfo.impressionLimitSize;
		if (limitSize <= 0.0 || limitSize > 1.0) {
			limitSize = 0.699999988079071;
		}
		return (int) (limitSize * 100);
	}

	public static boolean shouldShowLandingPage(@NonNull AdInfo webAdInfo) {
		// Download ads never show the landing page, even when isLandingPageEnabled is true.
		return !isAdOperationDownload(webAdInfo) && isLandingPageEnabled(webAdInfo);
	}

	public static boolean isLandingPageEnabled(@NonNull AdInfo webAdInfo) {
		// Needs showLandingPage equal to 1. A reward task template with task type 1 blocks the
		// page, and so does an extra click reward.
		return ((webAdInfo.adRewardInfo.showLandingPage == 1) && !(hasRewardTaskTemplate(webAdInfo) && (getRewardTaskType(webAdInfo) == 1))) && !isExtraClickReward(webAdInfo);
	}

	public static boolean isRewardVideoInteractEnabled(@NonNull AdInfo adInfo) {
		// Both the style switch and a non-empty interact templateId are required.
		return adInfo.adStyleConfInfo.rewardVideoInteractSwitch && (TextUtils.isEmpty(adInfo.adMatrixInfo.adDataV2.rewardVideoInteractInfo.templateId) != true);
	}

	public static int getRewardInteractIntervalShow(@NonNull AdInfo adInfo) {
		return adInfo.adMatrixInfo.adDataV2.rewardVideoInteractInfo.intervalShow;
	}

	public static int getRewardInteractDayMaxLimit(@NonNull AdInfo adInfo) {
		return adInfo.adMatrixInfo.adDataV2.rewardVideoInteractInfo.dayMaxLimit;
	}

	public static int getRewardInteractShowTime(@NonNull AdInfo adInfo) {
		return adInfo.adMatrixInfo.adDataV2.rewardVideoInteractInfo.showTime;
	}

	public static int getRewardInteractRewardTime(@NonNull AdInfo adInfo) {
		return adInfo.adMatrixInfo.adDataV2.rewardVideoInteractInfo.rewardTime;
	}

	public static boolean hasRewardTaskTemplate(@NonNull AdInfo adInfo) {
		// Only the templateId's presence matters. The task's show time, threshold and type are
		// read by separate getters.
		return !TextUtils.isEmpty(adInfo.adMatrixInfo.adDataV2.rewardVideoTaskInfo.templateId);
	}

	public static int getRewardTaskShowTime(@NonNull AdInfo adInfo) {
		return adInfo.adMatrixInfo.adDataV2.rewardVideoTaskInfo.showTime;
	}

	public static int getRewardTaskThresholdTime(@NonNull AdInfo adInfo) {
		return adInfo.adMatrixInfo.adDataV2.rewardVideoTaskInfo.thresholdTime;
	}

	public static int getRewardTaskType(@NonNull AdInfo adInfo) {
		return adInfo.adMatrixInfo.adDataV2.rewardVideoTaskInfo.taskType;
	}

	public static int getAdOperationType(@NonNull AdInfo adInfo) {
		// Server values 1 and 2 pass through. Every other value, including negatives, becomes 0.
		switch (adInfo.adBaseInfo.adOperationType) {
			case 1:
				return 1;
			case 2:
				return 2;
			default:
				return 0;
		}
	}

	public static int getEcpm(@NonNull AdInfo adInfo) {
		return adInfo.adBaseInfo.ecpm;
	}

	public static int getStatus(AdInfo adInfo) {
		return adInfo.status;
	}

	/**
	 * Status 0 maps to 1, statuses 1 to 4 map to 2, and 8 maps to 3. Any other status, or a null
	 * adInfo, maps to 0.
	 */
	public static int getDownloadStatusType(AdInfo adInfo) {
		if (adInfo != null) {
			switch (adInfo.status) {
				case 0:
					return 1;
				case 1:
				case 2:
				case 3:
				case 4:
					return 2;
				case 8:
					return 3;
				default:
					return 0;
			}
		}

		return 0;
	}

	public static String getOpenAppLabel(@Nullable AdInfo adInfo) {
		// The server label is used only when adInfo exists and the label is non-empty. Otherwise a
		// fixed NativeDecoder string is returned.
		return adInfo != null && !TextUtils.isEmpty(adInfo.adBaseInfo.openAppLabel) ? adInfo.adBaseInfo.openAppLabel : NativeDecoder.decode(new byte[]{}, 174);
	}

	public static String getLiveServiceToken(@NonNull AdInfo adInfo) {
		// Values rejected by StringUtils.isNullString become "", so callers get a non-null token.
		return StringUtils.isNullString(adInfo.adConversionInfo.liveServiceToken)
				? ""
				: adInfo.adConversionInfo.liveServiceToken;
	}

	public static long getLiveVisitorId(@NonNull AdInfo adInfo) {
		return adInfo.adConversionInfo.liveVisitorId;
	}

	/**
	 * Any parse failure, including a null or malformed config, is swallowed and gives false. An
	 * empty JSON object also gives false because its length is 0.
	 */
	public static boolean hasVideoPlayedNsConfig(AdInfo adInfo) {
		try {
			JSONObject config = new JSONObject(adInfo.adBaseInfo.videoPlayedNSConfig);
			return config.length() != 0;
		} catch (Throwable throwable) {
		}
		return false;
	}

	@Nullable
	public static List<Integer> getVideoPlayedNsList(@NonNull AdInfo adInfo) {
		String videoPlayedNS = adInfo.adBaseInfo.videoPlayedNS;
		List<Integer> playedList = new ArrayList<>();
		if (!TextUtils.isEmpty(videoPlayedNS)) {
			try {
				// The separator for split comes from NativeDecoder, decoded from this one-byte
				// array.
				byte[] encoded = new byte[1];
				encoded[0] = -100;
				String[] parts = videoPlayedNS.split(NativeDecoder.decode(encoded, 134));
				for (String part : parts) {
					int parseInt = Integer.parseInt(part);
					if (parseInt > 0) {
						playedList.add(Integer.valueOf(parseInt));
					}
				}
			} catch (Exception e) {
				LogCenter.printStackTrace(e);
			}
		}
		if (playedList.isEmpty()) {
			playedList.add(3);
		}
		return playedList;
	}

	public static int getDrawActionBarFirstTime(@NonNull AdInfo adInfo) {
		// A non-positive first entry falls back to 3 seconds.
		int[] times = getDrawActionBarTimeArray(adInfo);
		return times[0] > 0 ? times[0] : 3;
	}

	public static int getDrawActionBarSecondTime(@NonNull AdInfo adInfo) {
		int[] times = getDrawActionBarTimeArray(adInfo);
		// The times are cumulative. Configured gaps 2, 4, 0 give a first time of 2, a second of 6
		// and a third of 9, because the zero gap becomes 3.
		return getDrawActionBarFirstTime(adInfo) + (times[1] > 0 ? times[1] : 3);
	}

	public static int getDrawActionBarThirdTime(@NonNull AdInfo adInfo) {
		int[] times = getDrawActionBarTimeArray(adInfo);
		return getDrawActionBarSecondTime(adInfo) + (times[2] > 0 ? times[2] : 3);
	}

	@NonNull
	private static int[] getDrawActionBarTimeArray(@NonNull AdInfo adInfo) {
		// Starts from three gaps of 3 seconds each. An empty config, or fewer than three parts,
		// returns these defaults, and parts beyond the third are ignored.
		int[] times = {3, 3, 3};
		String drawActionBarTimes = adInfo.adBaseInfo.mABParams.drawActionBarTimes;
		if (TextUtils.isEmpty(drawActionBarTimes)) {
			return times;
		}
		try {
			String[] parts = drawActionBarTimes.split(NativeDecoder.decode(new byte[]{}, 32));
			if (parts.length < 3) {
				return times;
			}
			// Entries are overwritten one by one. With parts 4, x, 5, the first becomes 4 before
			// the parse exception, so the caught path returns {4, 3, 3}.
			times[0] = Integer.parseInt(parts[0]);
			times[1] = Integer.parseInt(parts[1]);
			times[2] = Integer.parseInt(parts[2]);
			return times;
		} catch (Exception e) {
			LogCenter.printStackTrace(e);
			return times;
		}
	}

	public static boolean isVerticalVideo(@NonNull AdInfo adInfo) {
		AdInfo.AdMaterialInfo.MaterialFeature materialFeature = getPrimaryMaterialFeature(adInfo);
		// Width less than or equal to height counts as vertical, so a square video is vertical
		// here, unlike in isPrimaryFeaturePortrait.
		return materialFeature.videoWidth <= materialFeature.videoHeight;
	}

	// Falls back to the cover image when the first frame or the video size is missing.
	@NonNull
	public static AdVideoInfo createVideoInfo(@NonNull AdInfo adInfo) {
		boolean usesCoverImage = false;
		String videoFirstFrame = getVideoFirstFrame(adInfo);
		int videoWidth = getVideoWidth(adInfo);
		int videoHeight = getVideoHeight(adInfo);
		// The cover path is taken when the first frame is missing or rejected by
		// StringUtils.isInvalidImageUrl, or when either primary dimension is 0.
		if (StringUtils.isNullString(videoFirstFrame) || StringUtils.isInvalidImageUrl(videoFirstFrame) || videoWidth == 0 || videoHeight == 0) {
			usesCoverImage = true;
			videoFirstFrame = getCoverUrl(adInfo);
			videoWidth = getMaterialWidth(adInfo);
			videoHeight = getMaterialHeight(adInfo);
		}

		LogCenter.d(NativeDecoder.decode(new byte[]{}, 2), NativeDecoder.decode(new byte[]{}, 237) + videoFirstFrame + StringDecryptor.decrypt(new byte[]{}, 241) + usesCoverImage + StringDecryptor.decrypt(new byte[]{}, 2));
		// The fourth argument is true in both paths. The fifth argument records whether the cover
		// fallback was used.
		return new AdVideoInfo(videoFirstFrame, videoWidth, videoHeight, true, usesCoverImage);
	}

	public static KSAdInfoData toKsAdInfoData(AdInfo adInfo) {
		// Fills a pooled KSAdInfoData through chained setters. Each setter reads adBaseInfo,
		// adMaterialInfo or advertiserInfo, so those must be present.
		KSAdInfoData data = KSAdInfoData.obtain();
		data.setAdDescription(AdInfoHelper.getAdDescription(adInfo))
				.setProductName(AdInfoHelper.getProductName(adInfo))
				.setAdSource(AdInfoHelper.getAdSourceDescription(adInfo))
				.setVideoUrl(getVideoUrl(adInfo))
				.setMaterialType(AdInfoHelper.getMaterialType(adInfo))
				.setAppIconUrl(getAdAppIconUrl(adInfo))
				.setAppName(getAppName(adInfo))
				.setImageList(getImageList(adInfo))
				.setVideoCoverImageUrl(getVideoCoverUrl(adInfo))
				.setInteractionType(AdInfoHelper.getAdOperationType(adInfo));
		// Setting the creative id is wrapped separately, so any Throwable there is swallowed and
		// the filled object is still returned.
		try {
			data.setCreativeId(AdInfoHelper.getCreativeId(adInfo));
		} catch (Throwable t) {
		}
		return data;
	}

	/**
	 * Builds the same list as getImageUrls: non-empty featureType 2 URLs for material types 2 and
	 * 3 only.
	 */
	private static List<String> getImageList(AdInfo adInfo) {
		List<String> imageList = new ArrayList<>();
		int materialType = getMaterialType(adInfo);
		if (materialType == 2 || materialType == 3) {
			for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
				if (materialFeature.featureType == 2 && !TextUtils.isEmpty(materialFeature.materialUrl)) {
					imageList.add(materialFeature.materialUrl);
				}
			}
		}
		return imageList;
	}

	private static String getVideoCoverUrl(AdInfo adInfo) {
		AdInfo.AdMaterialInfo.MaterialFeature primaryMaterialFeature = getPrimaryMaterialFeature(adInfo);
		// Returns null rather than "" when the primary feature has no cover URL.
		return !TextUtils.isEmpty(primaryMaterialFeature.coverUrl) ? primaryMaterialFeature.coverUrl : null;
	}

	public static boolean supportAutoDownload(@NonNull AdInfo adInfo) {
		// Only the exact value 1 enables third-party download support.
		return adInfo.adConversionInfo.supportThirdDownload == 1;
	}

	public static boolean isSplashEndCardCountDown(AdInfo adInfo) {
		return adInfo.adMatrixInfo.adDataV2.splashEndCardTKInfo.endCardShowCountDown;
	}

	public static int getSplashEndCardShowSecond(AdInfo adInfo) {
		return adInfo.adMatrixInfo.adDataV2.splashEndCardTKInfo.endCardShowSecond;
	}

	@NonNull
	public static String getSplashSkipTips(AdInfo adInfo) {
		// Starts from a fixed NativeDecoder default. The server skipTips replaces it only when
		// adInfo, its splash info and a non-empty tip are all present.
		String skipTips = NativeDecoder.decode(new byte[]{}, 237);
		if (adInfo != null && adInfo.adSplashInfo != null && adInfo.adSplashInfo.skipTips != null && !TextUtils.isEmpty(adInfo.adSplashInfo.skipTips)) {
			skipTips = adInfo.adSplashInfo.skipTips;
		}
		return skipTips;
	}

	@Deprecated
	public static boolean isMerchantLiveReservation(@NonNull AdTemplate adTemplate) {
		AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
		AdMatrixInfo.MerchantLiveReservationInfo merchantLiveReservationInfo = AdMatrixUtils.getMerchantLiveReservationInfo(adTemplate);
		boolean hasReservation = merchantLiveReservationInfo != null && !merchantLiveReservationInfo.isEmpty();
		return (hasReservation) && adInfo.adStyleConfInfo.innerAdType == 2;
	}
}
