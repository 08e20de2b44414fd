/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.duapps.scene.monitor;

class Placeholder {
}
