package ad.overlay.container;

import java.util.ArrayList;
import java.util.List;

/** A listener of the hub that writes down what it hears: "status <n>" for a status, the kind's name for an answer. */
public class StepRecorder implements AdManager.AdParamCallback {
    public final List<String> steps = new ArrayList<>();

    @Override
    public void onStatusChanged(AdRequest request, int status) {
        steps.add("status " + status);
    }

    @Override
    public void onAdClicked(AdRequest request) {
    }

    @Override
    public void onNativeLoaded(AdRequest request) {
    }

    @Override
    public void onResponse(AdRequest request, EventKind kind, AdPayload payload) {
        steps.add(kind.name());
    }
}
