/*
 * Holds a priority, three strings and an enabled flag, built through the nested builder and copied
 * field by field into a new Options by the constructor. The builder's with-methods return the
 * builder itself so calls can be chained before build. Any value left unset keeps the builder
 * default of -1 for priority, null for the strings and false for the flag. After building, the
 * setters can still change the Options.
 */
package app.model;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;

public class Options {
    private int priority = -1;
    private String title;
    private String subtitle;
    private String footer;

    private boolean enabled =false;


    /**
     * Copies all five builder fields, so the initial values on the fields above are always
     * replaced by the builder's values, whose defaults are the same.
     */
    public Options(OptionsBuilder builder) {

        this.priority = builder.priority;
        this.title = builder.title;
        this.enabled = builder.enabled;
        this.subtitle = builder.subtitle;
        this.footer = builder.footer;
    }

    public String getTitle() {
        return title;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getFooter() {
        return footer;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Prints priority and enabled without quotes and follows each of the three strings with a
     * single quote, each value placed after a piece from a decoder call, ending with a closing
     * brace.
     */
    @Override
    public String toString() {
        return NativeDecoder.decode(new byte[]{}, 184) + priority +
                NativeDecoder.decode(new byte[]{}, 229) + title + "'" +
                StringDecryptor.decode(new byte[]{}, 154) + enabled +
                StringDecryptor.decode(new byte[]{}, 70) + subtitle + "'" +
                StringDecryptor.decode(new byte[]{}, 100) + footer + "'}";
    }

    /**
     * Collects values for an Options; each with-method stores one field and returns this for
     * chaining, and the getters let the values be read before build.
     */
    public static class OptionsBuilder {
        private int priority = -1;
        private String title;
        private String subtitle;
        private String footer;

        private boolean enabled =false;

        public OptionsBuilder withSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public OptionsBuilder withPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public OptionsBuilder withFooter(String footer) {
            this.footer = footer;
            return this;
        }

        public String getFooter() {
            return footer;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public OptionsBuilder withEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;

        }

        public String getTitle() {
            return title;
        }

        public OptionsBuilder withTitle(String title) {
            this.title = title;
            return this;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public int getPriority() {
            return priority;
        }

        /**
         * Creates a new Options from the builder's current values. Build does not reset the
         * builder, so calling it again yields another independent object with the same values.
         * Later with-calls do not reach an Options that is already built.
         */
        public Options build(){
            return  new Options(this);
        }
    }
}
