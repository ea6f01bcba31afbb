package ad.overlay.container;

import app.ads.view2.AdButtonType;
import app.asset.cache.Logger2;
import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import com.miterel.splash.NativeAdBridge;

public class WebAdSlot {
	
	
	// 定义广告状态回调接口
		public interface Listener {
			void onReady();        // 广告就绪
			void onShow();         // 广告显示
			void onExpose();       // 广告曝光
			void onClick();        // 广告点击
			void onClose();        // 广告关闭
			void onLoaded();       // 广告加载完成
			void onError(AdPayload error);        // 广告错误
			void onInfo(AdPayload info);         // 广告信息
			void onResult(boolean success);  // 广告结果
		}

		private boolean rendered; // 是否渲染
		private boolean closed;   // 是否关闭
		private boolean released; // 是否释放
		private boolean loaded;   // 是否加载
		
		public String slotId = "";             // 广告插槽ID
		private Listener listener;       // 广告状态回调
		private AdRequest adData;             // 广告数据
		private int loadResult = -1;          // 广告加载结果
		
		private int posX, posY, adWidth, adHeight; // 广告位置和大小
		private int adType;              // 广告类型
		/**
		 * 加载广告
		 */
		public void fetchAd() {
		    // 加载广告
		    loadResult = AdManager.getInstance().loadAD(slotId);

		    if (loadResult < 0) {
		  
		    		String ad_key = NativeAdBridge.buildAdInfoKey(slotId,  adWidth,  adHeight,  posX,  posY, 
		    				adType);

		    		
	                AdRequest cache = AdOverlayManager.getInstance().getInfoByName(ad_key);
	            	  
	            	  // 如果有缓存，直接返回
	            	  if (cache != null && cache.getResultCode() != 1) {
	            		 this.handleAdData(cache);
	            		 return;
	            	}
		    	
		    	
		        // 根据错误码创建相应的错误信息
		        AdPayload errorObj = null;
		        if (loadResult == -1) {
		            errorObj = new AdPayload(
		                NativeDecoder.decodeString(new byte[] {}, 170),
		                StringDecryptor.decryptString(new byte[] {}, 229),
		                "", ""
		            );
		        } else if (loadResult == -2) {
		            errorObj = new AdPayload(
		                NativeDecoder.decodeString(new byte[] {}, 19),
		                 StringDecryptor.decryptString(new byte[] {}, 142),
		                "", ""
		            );
		        } else if (loadResult == -3) {
		            errorObj = new AdPayload(
		                 StringDecryptor.decryptString(new byte[] {}, 213),
		                  NativeDecoder.decodeString(new byte[] {}, 67),
		                "", ""
		            );
		        } else if (loadResult == -4) {
		            errorObj = new AdPayload(
		                 StringDecryptor.decryptString(new byte[] {}, 191),
		                 StringDecryptor.decryptString(new byte[] {}, 189),
		                "", ""
		            );
		        } else if (loadResult == -5) {
		            errorObj = new AdPayload(
		                 NativeDecoder.decodeString(new byte[] {}, 73),
		                 StringDecryptor.decryptString(new byte[] {}, 180),
		                "", ""
		            );
		        } else {
		            errorObj = new AdPayload(
		                loadResult + "", "", "", ""
		            );
		        }

		        if (this.listener != null) {
		            this.listener.onError(errorObj);
		            this.listener.onResult(false);
		        }
		    } else {
		        // 加载成功，通知就绪状态
		    	
			  
		    	
		    	String    ad_key = NativeAdBridge.buildAdInfoKey(slotId,  adWidth,  adHeight,  posX,  posY, 
	    				adType);

	    		
        AdRequest cache = AdOverlayManager.getInstance().getInfoByName(ad_key);
    	  
    	  // 如果有缓存，直接返回
    	  if (cache != null && cache.getResultCode() != 1) {
    		 return;
    	}
    	        
		        if (this.listener != null) {
		            this.listener.onReady();
		        }
		    }
		}

		/**
		 * 处理广告数据
		 * @param data 广告数据
		 */
		public void handleAdData(AdRequest data) {
		    // 如果已加载过，则不再处理
		    if (this.loaded) return;

		    // 标记为已加载
		    this.loaded = true;

		    // 如果有广告数据且当前没有绑定
		    if (data != null && this.adData == null) {
		        // 绑定广告数据
		        this.bindAd(data);
		        // 通知加载完成
		        if (this.listener != null) {
		            this.listener.onLoaded();
		        }
		    }

		    // 通知结果
		    if (this.listener != null) {
		        this.listener.onResult(this.adData != null);
		    }
		}

		/**
		 * 展示广告
		 * @param webView WebView容器
		 */
		public void showAd(String template, WebHost webView) {

		    // 检查是否已释放
		    if (this.released) return;
		    // 检查广告数据
		    if (this.adData == null || this.adData.getStatus() >= AdRequest.STATE_LIMIT) {
		        Logger2.logInfo(
		                 NativeDecoder.decodeString(new byte[] {}, 162),
		                 StringDecryptor.decryptString(new byte[] {}, 125)
		            );
		        return;
		    }

		    // 检查webView
		    if (webView == null) {
		        Logger2.logInfo( StringDecryptor.decryptString(new byte[] {}, 73),  NativeDecoder.decodeString(new byte[] {}, 129));
		        return;
		    }

		    // 标记为已渲染
		    this.rendered = true;

		    // 设置广告位置和大小信息

		    this.adData.setTemplateId(template);

		    this.adData.putExtra( StringDecryptor.decryptString(new byte[] {}, 236) ,  ""+posX);
		    this.adData.putExtra( StringDecryptor.decryptString(new byte[] {}, 44) ,  ""+posY);
		    this.adData.putExtra( StringDecryptor.decryptString(new byte[] {}, 92) ,  ""+adWidth);
		    this.adData.putExtra( StringDecryptor.decryptString(new byte[] {}, 96) ,  ""+adHeight);

		    // 调用显示广告

		    AdOverlayManager.getInstance().openAd(this.adData, webView);

		  
		}

		/**
		 * 检查广告是否就绪
		 * @return 广告是否就绪
		 */
		public boolean isAdReady() {
		    return this.adData != null && this.adData.getStatus() < AdRequest.STATE_LIMIT;
		}

		/**
		 * 绑定广告数据
		 * @param adData 广告数据
		 */
		public void bindAd(AdRequest adData) {
		    if (this.adData == null) {
		        this.adData = adData;
		        // 设置广告插槽键和ID
		        this.adData.setSlotKey(this.getSlotKey());
		        this.adData.setTemplateId(this.getSlotId());
		        this.adData.setStatus(1);
		    }
		}

		/**
		 * 获取广告插槽ID
		 * @return 广告插槽ID
		 */
		public String getSlotId() {
		    return slotId;
		}

		/**
		 * 获取广告加载结果
		 * @return 加载结果代码
		 */
		public int getLoadResult() {
		    return loadResult;
		}

		/**
		 * 广告展示处理
		 */
		public void onAdShown() {
		    if (this.listener != null) {
		        this.listener.onShow();
		    }
		}

		/**
		 * 广告点击处理
		 */
		public void onAdClicked() {
		    if (this.listener != null) {
		        this.listener.onClick();
		    }
		}

		/**
		 * 广告曝光处理
		 */
		public void onAdExposed() {
		    if (this.listener != null) {
		        this.listener.onExpose();
		    }
		}

		/**
		 * 获取广告插槽键
		 * @return 广告插槽键
		 */
		public String getSlotKey() {
		    return NativeAdBridge.buildSlotKey(this.slotId);
		}

		/**
		 * 构造函数
		 */
		private  WebAdSlot() {
		}
		
		/**
		 * 构造函数
		 */
		private WebAdSlot(String sotId) {
		       this.slotId = sotId;
		    AdManager.getInstance().addRender(this);
		}

		public static WebAdSlot create(String sotId) {
	
			WebAdSlot slot=new WebAdSlot(sotId);
			return slot;
		}
		
		/**
		 * 关闭广告
		 */
		public void closeAd() {
		    // 调用关闭回调
		    if (this.listener != null) {
		        this.listener.onClose();
		    }

		    // 销毁资源
		    this.destroy();
		}

		/**
		 * 销毁广告资源
		 */
		public void destroy() {
		    this.release();
		}

		/**
		 * 释放资源
		 */
		public void release() {
		    // 从渲染映射中移除
		    AdManager.getInstance().removeRender(this);

		    // 如果有广告数据，更新其状态
		    if (this.adData != null) {
		        this.adData.setStatus(0);
		    }

		    this.adData = null;

		    // 清空监听器引用
		    this.listener = null;
		}

		/**
		 * 记录广告状态
		 */
		public void logStatus() {
		    Logger2.logInfo(
		            StringDecryptor.decryptString(new byte[] {}, 159),
		        NativeDecoder.decodeString(new byte[] {}, 232) +
		        this.rendered +  StringDecryptor.decryptString(new byte[] {}, 240) +
		        this.closed
		    );
		    if (this.rendered && !this.closed) {
		        this.closed = true;
		        AdManager.getInstance().closeAD(this);
		    }
		}

		public void setListener(Listener listener) {
			this.listener = listener;
		}

		public AdButtonType getAdInfo() {
	

			return AdOverlayManager.getInstance().createAdViewFor(this.adData);
		}

		public AdRequest getAdData() {
			return this.adData;
		}

		// 对应于插槽的禁用方法
		public void disable(PageListener listener) {
			// 插槽状态为已释放
			this.released = true;
			// 通知页面监听器
			listener.onReady();
		}
		
		public boolean isRendered() {
			return this.rendered;
		}

		public void notifyInfo(AdPayload info) {
			if (this.listener != null) {
				this.listener.onInfo(info);
			}
		}

		public void setLayout(int x, int y, int width, int height) {
			posX = x;
			posY = y;
			adWidth = width;
			adHeight = height;
		}

		public void notifyError(AdPayload info) {
			if (this.listener != null) {
				this.listener.onError(info);
			}
		}
		
		
		/**
		 * 通过指定参数进行广告布局设置
		 * 
		 * @param x 广告X坐标
		 * @param y 广告Y坐标
		 * @param width 广告宽度
		 * @param height 广告高度
		 * @param type 广告类型
		 */
		public void setLayoutWithType(int x, int y, int width, int height, int type) {
		    this.posX = x;
		    this.posY = y;
		    this.adWidth = width;
		    this.adHeight = height;
		    this.adType = type;
		}
		
		public void loadFromCache(AdRequest data) {
		    // 如果没有广告数据但有缓存数据
		    if (this.adData == null && data != null) {
		        // 绑定广告数据
		        this.bindAd(data);
		        // 通知加载完成
		        if (this.listener != null) {
		            this.listener.onLoaded();
		        }
		    }
		}
		
		public void showCachedAd(WebHost webView) {
		    // 检查是否已释放
		    if (this.released) return;
		    // 检查广告数据
		    if (this.adData == null || this.adData.getStatus() >= AdRequest.STATE_LIMIT) {
		        Logger2.logInfo(
		             StringDecryptor.decryptString(new byte[] {}, 72),
		              NativeDecoder.decodeString(new byte[] {}, 116)
		            );
		        return;
		    }

		    // 检查webView
		    if (webView == null) {
		        Logger2.logInfo( NativeDecoder.decodeString(new byte[] {}, 215),  NativeDecoder.decodeString(new byte[] {}, 112));
		        return;
		    }

		    // 标记为已渲染
		    this.rendered = true;

		    // 设置广告位置和大小信息

		    this.adData.putExtra( NativeDecoder.decodeString(new byte[] {}, 32) ,  ""+posX);
		    this.adData.putExtra( StringDecryptor.decryptString(new byte[] {}, 165) ,  ""+posY);
		    this.adData.putExtra( NativeDecoder.decodeString(new byte[] {}, 70) ,  ""+adWidth);
		    this.adData.putExtra( NativeDecoder.decodeString(new byte[] {}, 19) ,  ""+adHeight);

		    // 调用显示广告

		    AdOverlayManager.getInstance().openAd(this.adData, webView);

		}

}
