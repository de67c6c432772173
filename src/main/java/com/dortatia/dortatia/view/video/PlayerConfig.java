package com.dortatia.dortatia.view.video;

/**
 * Playback settings of a video view: loop the video, keep the position when playback stops
 * and starts again, and leave audio focus alone (other sound keeps playing).
 */
public class PlayerConfig {

    public final boolean isLooping;
    public final boolean savingProgress;
    public final boolean disableAudioFocus;

    private PlayerConfig(Builder builder) {
        this.isLooping = builder.isLooping;
        this.savingProgress = builder.savingProgress;
        this.disableAudioFocus = builder.disableAudioFocus;
    }

    public static class Builder {
        private boolean isLooping;
        private boolean savingProgress;
        private boolean disableAudioFocus;

        public Builder setLooping() {
            isLooping = true;
            return this;
        }

        public Builder savingProgress() {
            savingProgress = true;
            return this;
        }

        public Builder disableAudioFocus() {
            disableAudioFocus = true;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
