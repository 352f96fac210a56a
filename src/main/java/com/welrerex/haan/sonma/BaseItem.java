/*
 * An empty common type for the entries that StrategyStore.items holds.
 */
package com.welrerex.haan.sonma;

public class BaseItem {
}
