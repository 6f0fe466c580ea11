// Stand-in for Realm Java's RealmConfiguration (io.realm): names the store's file.
package io.realm;

public final class RealmConfiguration {

    private final String mName;

    private RealmConfiguration(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public static final class Builder {

        private String mName = "default.realm";

        /**
         * Takes any name, null or empty too, unlike Realm, which throws on those.
         */
        public Builder name(String name) {
            mName = name;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(mName);
        }
    }
}
