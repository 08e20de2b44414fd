/*
 * Empty package-private class with no fields or methods.
 */
package com.daldato.lazyswipe.dialog;

class PlaceholderHolder {
}
