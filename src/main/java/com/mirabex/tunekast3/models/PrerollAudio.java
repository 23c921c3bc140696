/*
 * Write-only model of a preroll clip: id, interval held as a long, MD5 and URL, each set on its
 * own without checks.
 */
package com.mirabex.tunekast3.models;

public class PrerollAudio {

    private String audioId;
    private long audioInterval;
    private String audioMd5;
    private String audioUrl;

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public void setAudioInterval(long audioInterval) {
        this.audioInterval = audioInterval;
    }

    public void setAudioMd5(String audioMd5) {
        this.audioMd5 = audioMd5;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }
}
