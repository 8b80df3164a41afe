/*
 * Immutable settings for the in-game sale screen, built with Builder from the "insideiap" JSON
 * object: an active flag, a first delay, a duration in minutes between shows and a total show
 * limit. Config turns duration into milliseconds through convertTimeMili and uses total as the cap
 * on countshow. The fields are private and set only by the constructor.
 */
package com.views.purchase;

public class ConfigInsideInApp {
    private boolean misActive;
    private int mdelayfist;
    private int mduration;
    private int mtotal;

    private ConfigInsideInApp(Builder builder) {
        misActive = builder.getIsActive();
        mdelayfist = builder.getDelayfist();
        mduration = builder.getDuration();
        mtotal = builder.getTotal();
    }

    public boolean getisActive() {
        return misActive;
    }

    public int getdelayfist() {
        return mdelayfist;
    }

    public int getduration() {
        return mduration;
    }

    public int gettotal() {
        return mtotal;
    }

    public static class Builder {
        private boolean isActive;
        private int delayfist;
        private int duration;
        private int total;

        /**
         * Fields start at Java defaults, false and 0; intDefault sets nothing, so any value not
         * set stays at those.
         */
        public Builder() {
            intDefault();
        }

        private void intDefault() {

        }

        /**
         * Copies the builder's current values, so the builder can be changed and built again
         * without affecting earlier instances.
         */
        public ConfigInsideInApp Build() {
            return new ConfigInsideInApp(this);
        }

        public boolean getIsActive() {
            return isActive;
        }

        public Builder setIsActive(boolean isActive) {
            this.isActive = isActive;
            return this;
        }

        public int getDelayfist() {
            return delayfist;
        }

        public Builder setDelayfist(int delayfist) {
            this.delayfist = delayfist;
            return this;
        }

        public int getDuration() {
            return duration;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public int getTotal() {
            return total;
        }

        public Builder setTotal(int total) {
            this.total = total;
            return this;
        }

    }
}
