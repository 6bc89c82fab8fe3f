/*
 * Represents one magazine entry and tracks whether it is a favorite, keeping the inFavorites flag
 * and membership in the shared static favorites list in step. Its constructor queries
 * MainActivity.myDB, so entries can only be built once that database helper exists.
 */
package com.prirorio.worldmagazines;

import java.util.ArrayList;
import java.util.List;

public class Content {
    int id;
    String name;
    String mUrl;
    String wUrl;
    int photo;
    boolean inFavorites = false;

    public static List<Content> favorites = new ArrayList<>();

    public Content(int id, String name, String mUrl, String wUrl, int photo) {
        this.id = id;
        this.name = name;
        this.mUrl = mUrl;
        this.wUrl = wUrl;
        this.photo = photo;

        if(MainActivity.myDB.isThere(id)) {
            inFavorites = true;
            favorites.add(this);
        }
    }

    public boolean isFav(){
        return inFavorites;
    }

    public void addFav() {
        inFavorites = true;
        favorites.add(this);
    }
    public void removeFav() {
        inFavorites = false;
        favorites.remove(this);
    }
}
