/*
 * Declares an empty final class with no fields, methods or state.
 */
package com.renrelix.fsdk;

public final class SdkResourceRoot {
}
