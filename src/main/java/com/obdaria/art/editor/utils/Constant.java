package com.obdaria.art.editor.utils;

public class Constant {
    /**
     * The job of the tile last tapped on the main screen: "gallary", "obdaria editor", "pip",
     * "mirror", "blur" or "obdaria lab".
     */
    public static String type = "gallary";
}
