/* Stand-in for the Bukkit API (not served by any registry here): only the members the plug-in calls. */
package org.bukkit;

public enum Material {
    AIR, ARROW, BANNER, BARRIER, BOOK, BOOK_AND_QUILL, DIAMOND, EMERALD, EMERALD_BLOCK, FEATHER, GOLD_INGOT, LEVER, PAPER,
    REDSTONE_BLOCK
}
