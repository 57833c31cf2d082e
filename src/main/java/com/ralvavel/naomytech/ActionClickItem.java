/*
 * One no-argument callback; whatever runClick needs must live in the implementing object.
 */
package com.ralvavel.naomytech;

/**
 * An action held back until an ad is closed, or run at once when there is none.
 */
public interface ActionClickItem {
    void runClick();
}
