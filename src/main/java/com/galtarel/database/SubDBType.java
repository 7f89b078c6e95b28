/*
 * Names four kinds of sub-database: base, taste, color and image.
 */
package com.galtarel.database;

public enum SubDBType {
	kBase,
	kTaste,
	kColor,
	kImage,
}
