/*
 * One-method callback interface whose implementers define what exitApp does.
 */
package com.evsadex.mojirdoa.Interfaces;

public interface ExitApp {
    // Callback Method ....
    void exitApp();
}
