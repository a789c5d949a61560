// Stands in for the Bukkit API, which no registry here serves: a message is printed with whom it went to.
package org.bukkit.command;

public class CommandSender {

    protected final String name;

    public CommandSender(String name) {
        this.name = name;
    }

    public void sendMessage(String message) {
        System.out.println("to " + name + ": " + message);
    }
}
