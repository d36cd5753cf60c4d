package com.lorvonix.cleanmaster.listener;

/**
 * Told by the selecting adapters each time an item's selection toggles.
 */
public interface ShowSelectCheckListener {
    void selectCheck();
}
