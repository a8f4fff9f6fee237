/*
 * Static holder through which code reaches an _ExternalActionsInterface implementation.
 */
package com.QualeTra.Snapsy;

public class _ExternalActionsReference {
    public static _ExternalActionsInterface externalActionsReference;
}
