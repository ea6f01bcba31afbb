/*
 * Pairs an id with a display label; the nested static helpers return an empty string for value,
 * label and key whatever instance is passed.
 */
package app.model.typed;

public interface Identifiable {
    Object getId();

    String getLabel();

    final class IdentifiableDefaults {
        public static Object emptyValue(Identifiable identifiable) {
            return "";
        }

        public static Object emptyLabel(Identifiable identifiable) {
            return "";
        }

        public static Object emptyKey(Identifiable identifiable) {
            return "";
        }
    }
}
