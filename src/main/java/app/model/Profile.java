/*
 * Holds a name and an email, set through the nested builder's chained with-methods and copied into
 * a new Profile by build. Fields not given to the builder stay null, and the setters may change
 * them afterwards.
 */
package app.model;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;

public class Profile {
    private String name;
    private String email;

    public Profile(ProfileBuilder builder) {
        this.name = builder.name;
        this.email = builder.email;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Prints the name and the email, each after a piece from a decoder call and followed by a
     * single quote, ending with a closing brace.
     */
    @Override
    public String toString() {
        return NativeDecoder.decode(new byte[]{}, 153) +
                name + "'" + StringDecryptor.decode(new byte[]{}, 120) + email + "'}";
    }

    public static class ProfileBuilder {
        private String name;
        private String email;

        public ProfileBuilder withName(String name) {
            this.name = name;
            return this;
        }

        public ProfileBuilder withEmail(String email) {
            this.email = email;
            return this;
        }

        public String getEmail() {
            return email;
        }

        public String getName() {
            return name;
        }

        public Profile build(){
            return  new Profile(this);
        }
    }

}
