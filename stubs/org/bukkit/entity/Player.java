// Stands in for the Bukkit API, which no registry here serves: a game-mode change is printed.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

    public final Set<String> permissions = new HashSet<>();

    public Player(String name) {
        super(name);
    }

    public boolean hasPermission(String node) {
        return permissions.contains(node);
    }

    public void setGameMode(GameMode mode) {
        System.out.println("game mode of " + name + ": " + mode);
    }
}
