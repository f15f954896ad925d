package example;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import standin.Launcher;

/** Starts the stand-in host with every mod on the class path, as a client would, and runs each line of standard input as an operator's command. */
public final class Example {
    private Example() {
    }

    public static void main(String[] args) throws IOException {
        // Starts with the client dist, so client-only setup runs as well.
        Launcher.start(Dist.CLIENT);
        ServerPlayer player = Launcher.addPlayer("Dev", 4);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Reads until end of input (readLine returns null); blank lines are skipped and print
        // nothing.
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.isBlank()) {
                continue;
            }
            // The message counts are taken before the command runs, so that only the messages this
            // command produces are printed below.
            int chat = player.chat.size();
            int actionBar = player.actionBar.size();
            Launcher.runCommand(player, line.trim());
            // Runs 20 ticks after each command, so that results which appear on later ticks are
            // included in what gets printed.
            Launcher.tick(20);
            System.out.println("> " + line.trim());
            // subList covers only the messages added since the counts were taken; both chat and
            // action-bar text are printed through getString.
            player.chat.subList(chat, player.chat.size()).forEach(message -> System.out.println("  chat: " + message.getString()));
            player.actionBar.subList(actionBar, player.actionBar.size()).forEach(message -> System.out.println("  action bar: " + message.getString()));
            // Prints the player's current dimension id and position to one decimal place, which
            // shows whether a command moved them.
            System.out.printf("  in %s at %.1f %.1f %.1f%n", player.level().dimension().location(), player.getX(), player.getY(), player.getZ());
        }
    }
}
