/*
 * Marker subtype of Item that adds no methods; AppItem implements it.
 */
package com.daldato.lazyswipe.provider.item;

public interface SwipeItem extends Item {

}
