package com.evsadex.mojirdoa.Others;

/**
 * These fields are public and, except key_splash_home, non-final, so any class can reassign them
 * app-wide.
 */
public class AppConfig {

    // Define String FlagDoa ....
    public static String flag_doa = "doa";

    //Define String of tblName
    public static String tbl_joshankabir = "tbl_joshankabir";
    public static String tbl_tavassol = "tbl_tavassol";
    public static  String tbl_esteghase = "tbl_esteghase";

    // Define Key CallSplash Home ...
    public static final int key_splash_home = 90;

}
