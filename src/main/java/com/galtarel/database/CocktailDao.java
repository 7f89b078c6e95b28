/*
 * Declares an empty class with no fields or methods.
 */
package com.galtarel.database;

public class CocktailDao {
}
