/*
 * Empty interface with no members; implementing it adds no behavior.
 */
package com.duapps.search.ui.view;

public interface SearchAdMarker {
}
