/* Stand-in for the Bukkit API (not served by any registry here): only the members the plug-in calls. */
package org.bukkit;

public final class ChatColor {

    /** The character that starts a colour or format code in Minecraft's text. */
    public static final char COLOR_CHAR = '\u00A7';
    private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";

    private ChatColor() {
    }

    /** Replaces altColorChar by COLOR_CHAR wherever a colour or format code follows it. */
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == altColorChar && CODES.indexOf(chars[i + 1]) >= 0) {
                chars[i] = COLOR_CHAR;
                chars[i + 1] = Character.toLowerCase(chars[i + 1]);
            }
        }
        return new String(chars);
    }
}
