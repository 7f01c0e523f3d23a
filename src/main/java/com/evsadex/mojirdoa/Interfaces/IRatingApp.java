/*
 * Callback interface with one no-argument method, OnClickRating, for implementers.
 */
package com.evsadex.mojirdoa.Interfaces;

public interface IRatingApp {
    // Calback method
    void OnClickRating();
}
