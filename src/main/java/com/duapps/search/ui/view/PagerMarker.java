/*
 * Marker interface with no members to implement.
 */
package com.duapps.search.ui.view;

interface PagerMarker {
}
