/*
 * Declares an empty package-private class with no members.
 */
package com.daldato.outerads.ad.trigger;

class UnusedPlaceholder {}
