/*
 * Immutable holder for the splash sale screen's active flag, built from the "splashiap" JSON
 * object; ConfigInApp sets it true when the key is absent.
 */
package com.views.purchase;

public class ConfigSplashInApp {
    private boolean misActive;
    private ConfigSplashInApp(Builder builder) {
        misActive = builder.getIsActive();
    }
    public boolean getisActive() {
        return misActive;
    }
    public static class Builder {
        private boolean isActive;
        /**
         * isActive starts false, since intDefault sets nothing.
         */
        public Builder() {
            intDefault();
        }

        private void intDefault() {

        }
        public ConfigSplashInApp Build() {
            return new ConfigSplashInApp(this);
        }

        public boolean getIsActive() {
            return isActive;
        }

        public Builder setIsActive(boolean isActive) {
            this.isActive = isActive;
            return this;
        }
    }
}
