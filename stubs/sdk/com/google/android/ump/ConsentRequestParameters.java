// Stand-in for the User Messaging Platform (consent) SDK, which no registry serves: offline every request fails.
package com.google.android.ump;

public final class ConsentRequestParameters {
    private ConsentRequestParameters() {}

    public static final class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) { return this; }

        public ConsentRequestParameters build() { return new ConsentRequestParameters(); }
    }
}
