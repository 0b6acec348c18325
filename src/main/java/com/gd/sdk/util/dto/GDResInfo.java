/*
 * Holds the game code and platform that GDLib.getResInfo reads from string resources; the values
 * are set only in the constructor.
 */
package com.gd.sdk.util.dto;

public class GDResInfo {
    private String gameCode;
    private String platform;

    public GDResInfo(String gameCode,String platform){
        this.gameCode=gameCode;
        this.platform=platform;
    }

    public String getGameCode() {
        return gameCode;
    }

    public String getPlatform() {
        return platform;
    }
}
