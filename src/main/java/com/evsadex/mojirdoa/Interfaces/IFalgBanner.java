/*
 * Callback interface handing a single boolean flag to implementers via onSetFlag.
 */
package com.evsadex.mojirdoa.Interfaces;

public interface IFalgBanner {
    // Callback method
    void onSetFlag(boolean _falg_banner);
}
