package download.worker;

/** A finished download, posted on the event bus: its task id, and its file (null when it failed). */
public class DownloadProgress {
    private final long taskId;
    private final String path;

    public DownloadProgress(long taskId, String path) {
        this.taskId = taskId;
        this.path = path;
    }

    public Long getItemValue() {
        return taskId;
    }

    public String getPath() {
        return path;
    }

    public boolean isSuccess() {
        return path != null;
    }
}
