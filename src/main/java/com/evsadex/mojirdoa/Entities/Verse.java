package com.evsadex.mojirdoa.Entities;

/**
 * One row of a doa's own table: its Arabic text, Persian translation and sound file name.
 */
public class Verse {

    private int id;
    private String ar;
    private String fa;
    private String sound;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAr() {
        return ar;
    }

    public void setAr(String ar) {
        this.ar = ar;
    }

    public String getFa() {
        return fa;
    }

    public void setFa(String fa) {
        this.fa = fa;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }
}
