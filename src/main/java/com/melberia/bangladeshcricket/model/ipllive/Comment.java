/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.melberia.bangladeshcricket.model.ipllive;

public class Comment {
}
