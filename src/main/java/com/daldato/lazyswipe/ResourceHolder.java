/*
 * Final public class with no members, fields or methods declared.
 */
package com.daldato.lazyswipe;

public final class ResourceHolder {
}
