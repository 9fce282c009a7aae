/*
 * Holds one user's artist name answer; ArtistNameCoreImpl fills it and stores it by uid.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.artist;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.Vector;

/**
 * 艺名信息
 */
public class ArtistNameInfo {
    public long uid;
    public String artistName;
    public Uint32 artistNameDate;
    public String artistStyle;
    public String guild;
    public Vector<String> styleList;
    public boolean bArtistStyleEditable;
}
