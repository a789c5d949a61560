// Stands in for a Bukkit server, which no registry here serves: it runs the plug-in named in plugin.yml.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class StandInServer {

    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception {
        Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        Map<String, Map<String, String>> commands = (Map<String, Map<String, String>>) description.get("commands");
        Bukkit.players.clear();
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null && !line.trim().equals("stop"); ) {
            String[] words = line.trim().split(" +");
            Player player = Bukkit.getPlayer(words[words.length == 3 && words[0].equals("perm") ? 1 : 0]);
            CommandSender sender = words[0].equals("CONSOLE") ? Bukkit.getConsoleSender() : player;
            if (words.length == 2 && words[0].equals("join")) {
                Bukkit.players.put(words[1], new Player(words[1]));
            } else if (player != null && words[0].equals("perm")) {
                player.permissions.add(words[2]);
            } else if (sender != null && words.length > 1 && words[1].startsWith("/")) {
                String label = words[1].substring(1);
                if (!commands.containsKey(label)) {
                    sender.sendMessage("Unknown command");
                    continue;
                }
                try {
                    // A new, empty Command is passed on every call, unlike Bukkit, which passes
                    // the plug-in's registered command with its name and usage.
                    if (!plugin.onCommand(sender, new Command(), label, Arrays.copyOfRange(words, 2, words.length))) {
                        sender.sendMessage(commands.get(label).get("usage").replace("<command>", label));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    sender.sendMessage("An internal error occurred while attempting to perform this command");
                }
            }
        }
        plugin.onDisable();
    }
}
