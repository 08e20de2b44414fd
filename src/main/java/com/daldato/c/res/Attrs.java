/*
 * Declares an empty final class with no members beyond the default constructor.
 */
package com.daldato.c.res;

public final class Attrs {
}
