// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
    RED, GREEN;

    @Override
    public String toString() { return this == RED ? "\u00a7c" : "\u00a7a"; }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        // Unlike Bukkit, uppercase codes stay untranslated here.
        return text.replaceAll(altColorChar + "(?=[0-9a-fk-or])", "\u00a7");
    }
}
