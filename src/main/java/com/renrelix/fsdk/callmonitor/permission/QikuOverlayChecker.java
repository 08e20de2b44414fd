/*
 * Keeps the base canDrawOverlays check unchanged; getInstance picks it by manufacturer below API
 * 23.
 */
package com.renrelix.fsdk.callmonitor.permission;

public final class QikuOverlayChecker extends OverlayPermissionChecker {
}
