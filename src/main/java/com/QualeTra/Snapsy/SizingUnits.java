/*
 * Declares an empty class with no fields or methods.
 */
package com.QualeTra.Snapsy;

public class SizingUnits {
}
