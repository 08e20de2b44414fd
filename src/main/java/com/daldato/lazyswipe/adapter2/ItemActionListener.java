package com.daldato.lazyswipe.adapter2;

/**
 * Asked by a fan grid whether its items may be deleted, and told when one is.
 */
public interface ItemActionListener {
    boolean isDeleteEnabled();

    void onItemDelete(int position);
}
