/*
 * Carries one doa as a plain bean: every field is set through its setter, and only the table name,
 * name, dark icon and verse count have getters to read them back.
 */
package com.evsadex.mojirdoa.Entities;

import java.io.Serializable;

/**
 * One row of tbl_doa. Serializable, since HomeActivity hands it to VersesActivity in an Intent.
 */
public class Doa implements Serializable {

    private int id;
    /**
     * Name of the table that holds this doa's verses; the first doa read from the database has
     * tbl_mojir.
     */
    private String tblname;
    private String name;
    private String des;
    private String light_ico;
    private String dark_ico;
    /**
     * Stored verse count; the first doa stores 12.
     */
    private int count_verses;

    public void setId(int id) {
        this.id = id;
    }

    public String getTblname() {
        return tblname;
    }

    public void setTblname(String tblname) {
        this.tblname = tblname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setLight_ico(String light_ico) {
        this.light_ico = light_ico;
    }

    public String getDark_ico() {
        return dark_ico;
    }

    public void setDark_ico(String dark_ico) {
        this.dark_ico = dark_ico;
    }

    public int getCount_verses() {
        return count_verses;
    }

    public void setCount_verses(int count_verses) {
        this.count_verses = count_verses;
    }
}
