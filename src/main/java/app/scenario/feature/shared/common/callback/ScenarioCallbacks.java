package app.scenario.feature.shared.common.callback;

/** The scenario callback of the push wake activities: its name in the scenario log and its log tag. */
public final class ScenarioCallbacks {
    private static final String NAME = "push_wake";

    private ScenarioCallbacks() {
    }

    public static String getCallbackName() {
        return NAME;
    }

    public static final class Tag {
        private Tag() {
        }

        public static String activityTag() {
            return NAME + "_activity";
        }
    }
}
