/*
 * Lets a player switch their own or another online player's game mode by number, with every
 * message and the required permission read from a YAML file. The cfg field is loaded when the
 * plugin object is built, onEnable fills in default message keys and writes them back to disk, and
 * onCommand reads those keys on each command. A command passes two gates in turn: the sender must
 * be a player, then hold the permission named in the file. After that the argument count picks the
 * path: none shows usage, one changes the sender, two change a named player.
 */
package me.zendelin.main;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class GamemodeMain extends JavaPlugin {

    /**
     * Loaded from a path relative to the server's working directory, before onEnable runs, so
     * defaults added later only fill keys the file lacks.
     */
    public FileConfiguration cfg = YamlConfiguration.loadConfiguration(new File("plugins/Gamemode_Manager", "Message.yml"));

    @Override
    public void onEnable() {

        Bukkit.getConsoleSender().sendMessage("\u00a7aDas Gamemode Manager Plugin (Version 2.0) von " + "\u00a7bYT: https://www.video.example/c/PluginAuthor" + " \u00a7awurde erfolgreich aktiviert.");

        // With copyDefaults on, the later save writes default values for missing keys, while
        // values already in the file are kept.
        cfg.options().copyDefaults(true);

        // The "Message." prefix nests every key under one YAML section, so onCommand reads paths
        // such as "Message.usage_message".
        cfg.addDefault("Message." + "usage_message", "&6/gamemode <survivial|creative|adventure|spectator> [Player] &r");

        cfg.addDefault("Message." + "keine_Zahl_zwischen_0_und_3", "&6/gamemode <0|1|2|3> [Player] &r");

        cfg.addDefault("Message." + "Prefix", "&e&lGamemode Manager &8| &r");

        cfg.addDefault("Message." + "KeineRechte", "&cDu hast nicht die ben\u00f6tigten Rechte. F\u00fcr diese Aktion ben\u00f6tigst du den Rang: &d&lAdmin &coder die Permission &d&lSystem.Gamemode");

        // This value is the permission node onCommand checks, so editing it in the file changes
        // who may use the command.
        cfg.addDefault("Message." + "Permission", "System.Gamemode");

        cfg.addDefault("Message." + "gamemode_survival_message", "&6Du bist nun im Survivial Mode");

        cfg.addDefault("Message." + "gamemode_creative_message", "&6Du bist nun im Creative Mode");

        cfg.addDefault("Message." + "gamemode_adventure_message", "&6Du bist nun im Adventure Mode");

        cfg.addDefault("Message." + "gamemode_spectator_message", "&6Du bist nun im Spectator Mode");

        try {
            // Saved to the same path the field loaded from; if saving fails the trace is printed
            // and the in-memory defaults are still used.
            cfg.save("plugins/Gamemode_Manager/Message.yml");
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Only players pass this point, because the casts and mode changes below need a Player.
        if (!(sender instanceof Player)) {
            return false;
        }
        Player player = (Player) sender;

        // The node name is run through colour-code translation before the check, and a sender
        // without it gets the denial text and a false return.
        if (!player.hasPermission(ChatColor.translateAlternateColorCodes('&', cfg.getString("Message.Permission")))) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("Message.KeineRechte")));
            return false;
        }

        // With no arguments the usage text is sent, none of the later branches match, and the
        // method returns true.
        if (args.length == 0) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("Message.usage_message")));
        }

        if (args.length == 1) {

            int number;
            try {
                // Non-numeric text such as "creative" becomes -1, and out-of-range numbers such as
                // 5 pass through unchanged, so both reach the default case.
                number = Integer.parseInt(args[0]);
            } catch (NumberFormatException e) {
                // Non-numeric input falls through to the default case
                number = -1;
            }

            switch (number) {

                case 0:

                    player.setGameMode(GameMode.SURVIVAL);
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("Message.gamemode_survival_message")));
                    break;
                case 1:
                    player.setGameMode(GameMode.CREATIVE);
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("Message.gamemode_creative_message")));
                    break;
                case 2:
                    player.setGameMode(GameMode.ADVENTURE);
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("Message.gamemode_adventure_message")));
                    break;
                case 3:
                    player.setGameMode(GameMode.SPECTATOR);
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("Message.gamemode_spectator_message")));
                    break;
                default:
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("Message.keine_Zahl_zwischen_0_und_3")));
                    break;

            }

        }

        if (args.length == 2) {

            int number;
            try {
                number = Integer.parseInt(args[0]);
            } catch (NumberFormatException e) {
                // Non-numeric input falls through to the default case
                number = -1;
            }
            // The first argument is the mode and the second is the name, and only online players
            // can be found.
            Player target = Bukkit.getPlayer(args[1]);

            // Target player is not online
            if (target == null) {
                // An unknown name stops here with the usage text, before any mode is set.
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("Message.usage_message")));
                return true;
            }

            // The confirmation goes to the target, not the sender, but an invalid number is
            // reported to the sender.
            switch (number) {

                case 0:
                    target.setGameMode(GameMode.SURVIVAL);
                    target.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("Message.gamemode_survival_message")));
                    break;
                case 1:
                    target.setGameMode(GameMode.CREATIVE);
                    target.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("Message.gamemode_creative_message")));
                    break;
                case 2:
                    target.setGameMode(GameMode.ADVENTURE);
                    target.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("Message.gamemode_adventure_message")));
                    break;
                case 3:
                    target.setGameMode(GameMode.SPECTATOR);
                    target.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("Message.gamemode_spectator_message")));
                    break;
                default:
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("Message.keine_Zahl_zwischen_0_und_3")));
                    break;

            }
        }
        // More than two arguments match no branch, so nothing changes and no message is sent.
        return true;
    }

    @Override
    public void onDisable(){

        // Sent to the console only, with the same colour codes as the enable message.
        Bukkit.getConsoleSender().sendMessage("\u00a7aDas Gamemode Manager Plugin von " + "\u00a7bYT: https://www.video.example/c/PluginAuthor" + " \u00a7awurde deaktiviert.");

    }



}
