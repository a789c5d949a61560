// Stands in for the Bukkit API, which no registry here serves.
package org.bukkit;

import java.util.Map;
import java.util.TreeMap;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class Bukkit {

    private static final CommandSender console = new CommandSender("CONSOLE");

    static final Map<String, Player> players = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public static CommandSender getConsoleSender() {
        return console;
    }

    public static Player getPlayer(String name) {
        return players.get(name);
    }
}
