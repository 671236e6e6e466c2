/*
 * Holds settings as package-visible fields that CountdownView reads directly. The defaults are 12
 * sp black text, the suffixes 天, : and :, centred suffixes, and hours, minutes and seconds shown.
 * The Builder writes into one instance, and build() returns that same instance. A Builder reused
 * after build() therefore changes the config it already handed out.
 */
package com.torrato.aomeijia.ui.recommended.view.countDownTime;

/**
 * How a CountdownView shows its time: text sizes (sp) and colours, the suffix after each field,
 * where suffixes sit (0 top, 1 centre, 2 bottom of the time text) and which fields are shown.
 */
public class DynamicConfig {

    float timeTextSize = 12;
    int timeTextColor = 0xFF000000;
    float suffixTextSize = 12;
    int suffixTextColor = 0xFF000000;
    String suffixDay = "天";
    String suffixHour = ":";
    String suffixMinute = ":";
    /**
     * CountdownView treats any value other than 0 or 2 as centred.
     */
    int suffixGravity = 1;
    /**
     * With days off, the hour field holds the total hours, for example 51 for two days and three
     * hours. With days on, the hours wrap at 24.
     */
    boolean showDay;
    boolean showHour = true;
    boolean showMinute = true;
    boolean showSecond = true;
    /**
     * Turning this on also sets the countdown tick to 10 ms and puts a dot after the seconds.
     */
    boolean showMillisecond;

    public static class Builder {
        /**
         * The single instance that every setter writes to and that build() returns.
         */
        private final DynamicConfig config = new DynamicConfig();

        public Builder setTimeTextSize(float size) {
            config.timeTextSize = size;
            return this;
        }

        public Builder setTimeTextColor(int color) {
            config.timeTextColor = color;
            return this;
        }

        public Builder setSuffixTextSize(float size) {
            config.suffixTextSize = size;
            return this;
        }

        public Builder setSuffixTextColor(int color) {
            config.suffixTextColor = color;
            return this;
        }

        public Builder setSuffixDay(String suffix) {
            config.suffixDay = suffix;
            return this;
        }

        public Builder setSuffixHour(String suffix) {
            config.suffixHour = suffix;
            return this;
        }

        public Builder setSuffixMinute(String suffix) {
            config.suffixMinute = suffix;
            return this;
        }

        public Builder setSuffixGravity(int gravity) {
            config.suffixGravity = gravity;
            return this;
        }

        public Builder setShowDay(boolean show) {
            config.showDay = show;
            return this;
        }

        public Builder setShowHour(boolean show) {
            config.showHour = show;
            return this;
        }

        public Builder setShowMinute(boolean show) {
            config.showMinute = show;
            return this;
        }

        public Builder setShowSecond(boolean show) {
            config.showSecond = show;
            return this;
        }

        public Builder setShowMillisecond(boolean show) {
            config.showMillisecond = show;
            return this;
        }

        public DynamicConfig build() {
            return config;
        }
    }
}
