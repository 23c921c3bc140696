/*
 * Model of one breaking news entry, filled through setters without checks: audio id and URL, image
 * URL and MD5, a load flag and a time string, plus text lines kept in the order addLine receives
 * them.
 */
package com.mirabex.tunekast3.models;

import java.util.ArrayList;
import java.util.List;

public class BreakingNewsItem {

    private String audioId;
    private String audioUrl;
    private String imageUrl;
    private String imageMd5;
    private boolean loadComplete;
    private String time;
    /**
     * Final and created empty, so lines only grow through addLine.
     */
    private final List<String> lines = new ArrayList<String>();

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageMd5(String imageMd5) {
        this.imageMd5 = imageMd5;
    }

    public void setLoadComplete(boolean loadComplete) {
        this.loadComplete = loadComplete;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void addLine(String line) {
        lines.add(line);
    }
}
