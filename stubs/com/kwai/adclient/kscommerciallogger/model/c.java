package com.kwai.adclient.kscommerciallogger.model;

import org.json.JSONObject;

/** Stand-in for the commercial logger's log record (obfuscated name c, not in the sources) and its builder a. */
public class c {
    public String Rf() {
        return null;
    }

    public static class a {
        public static a Rl() {
            return new a();
        }

        public static a Rm() {
            return new a();
        }

        public a b(BusinessType businessType) {
            return this;
        }

        public a b(SubBusinessType subBusinessType) {
            return this;
        }

        public a hA(String value) {
            return this;
        }

        public a hz(String value) {
            return this;
        }

        public a A(JSONObject value) {
            return this;
        }

        public c Rn() {
            return new c();
        }
    }
}
