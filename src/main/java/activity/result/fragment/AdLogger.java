package activity.result.fragment;

import androidx.fragment.app.Fragment;

import com.didi.drouter.router.Result;

/** What a page request answered: the fragment its route made, if any, and a line telling the outcome. */
public final class AdLogger {
    private final Result result;

    AdLogger(Result result) {
        this.result = result;
    }

    public Fragment getFragment() {
        return result.getFragment();
    }

    public String getRequestId() {
        return result.getRequest().getNumber();
    }

    public String getMessage() {
        return result.getRequest().getUri() + " " + result.getRouterClass();
    }
}
