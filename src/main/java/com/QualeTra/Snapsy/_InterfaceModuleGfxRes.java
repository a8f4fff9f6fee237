/*
 * Single-method contract: implementers do their setup when init() runs.
 */
package com.QualeTra.Snapsy;

public interface _InterfaceModuleGfxRes {
    void init();
}
