package org.bukkit;

/** Stand-in: a chat colour, whose text is its colour code. */
public enum ChatColor {
    WHITE('f');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
