package app.ads.nativead;

/**
 * 原生广告数据模型
 */
public class NativeAdContent {
    /** 广告标题 */
    public String title;
    /** 广告描述 */
    public String description;
    /** 图片类型 */
    public int imageType;
    /** 广告图标URL */
    public String iconUrl;
    /** 广告图片URL */
    public String imageUrl;
    /** 按钮文字 */
    public String buttonText;
    /** 视频URL */
    public String videoUrl;

    /**
     * 获取广告标题
     * @return 标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * 设置广告标题
     * @param title 标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 获取广告描述
     * @return 描述
     */
    public String getDescription() {
        return description;
    }

    /**
     * 设置广告描述
     * @param description 描述
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 获取广告图标URL
     * @return 图标URL
     */
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * 设置广告图标URL
     * @param iconUrl 图标URL
     */
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * 获取广告图片URL
     * @return 图片URL
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * 设置广告图片URL
     * @param imageUrl 图片URL
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * 获取按钮文字
     * @return 按钮文字
     */
    public String getButtonText() {
        return buttonText;
    }

    /**
     * 设置按钮文字
     * @param buttonText 按钮文字
     */
    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    /**
     * 获取图片类型
     * @return 图片类型
     */
    public int getImageType() {
        return imageType;
    }

    /**
     * 设置图片类型
     * @param imageType 图片类型
     */
    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    /**
     * 获取视频URL
     * @return 视频URL
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * 设置视频URL
     * @param videoUrl 视频URL
     */
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
