package org.bukkit.command;

/** Stand-in: a command that plugin.yml lists, run by its executor. */
public class Command {

    private TabExecutor executor;

    public void setExecutor(TabExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        return executor.onCommand(sender, this, label, args);
    }
}
