package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/** Stand-in: whoever runs a command; it keeps the messages it receives. */
public class CommandSender {

    public final List<String> messages = new ArrayList<>();

    public void sendMessage(String message) {
        messages.add(message);
    }
}
