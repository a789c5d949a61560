package me.zendelin.main;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.bukkit.StandInServer;
import org.junit.Before;
import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

public class GamemodeMainTest {

    private static final File MESSAGES = new File("plugins/Gamemode_Manager/Message.yml");
    private static final String USAGE = "to Steve: \u00a76/gamemode <survivial|creative|adventure|spectator> [Player] \u00a7r";
    private static final String NOT_0_TO_3 = "to Steve: \u00a76/gamemode <0|1|2|3> [Player] \u00a7r";

    @Before
    public void freshServerFolder() {
        // A leftover edited file, such as the one the last test writes, would change the messages
        // the other tests expect.
        MESSAGES.delete();
    }

    /** Serves the lines with Steve, granted System.Gamemode, and Alex online; gives what is printed between enable and disable. */
    private static List<String> serve(String... lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(("join Steve\nperm Steve System.Gamemode\njoin Alex\n" + String.join("\n", lines)).getBytes(UTF_8)));
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            StandInServer.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        List<String> all = asList(printed.toString("UTF-8").split("\n"));
        // The first and last printed lines are the enable and disable messages, so only the lines
        // between them are command output.
        assertTrue(all.get(0).endsWith("erfolgreich aktiviert.") && all.get(all.size() - 1).endsWith("deaktiviert."));
        return all.subList(1, all.size() - 1);
    }

    @Test
    public void noArgumentsSendsUsage() throws Exception {
        assertEquals(asList(USAGE), serve("Steve /gamemode"));
    }

    @Test
    public void numberSetsOwnMode() throws Exception {
        String[] modes = {"SURVIVAL", "Survivial", "CREATIVE", "Creative", "ADVENTURE", "Adventure", "SPECTATOR", "Spectator"};
        for (int number = 0; number < 4; number++) {
            // For number n, modes[2n] is the GameMode the stub Player prints and modes[2n+1] is
            // the word in the chat message, so 2 gives ADVENTURE and Adventure.
            assertEquals(asList("game mode of Steve: " + modes[2 * number], "to Steve: \u00a76Du bist nun im " + modes[2 * number + 1] + " Mode"),
                    serve("Steve /gamemode " + number));
        }
    }

    @Test
    public void nameOtherNumberOrThreeArgumentsChangeNothing() throws Exception {
        // Three commands yield only two lines, so one of them prints nothing, and none of them
        // sets a game mode.
        assertEquals(asList(NOT_0_TO_3, NOT_0_TO_3), serve("Steve /gamemode creative", "Steve /gamemode 7", "Steve /gamemode 1 Alex more"));
    }

    @Test
    public void numberAndPlayerSetsThatPlayersMode() throws Exception {
        // "alex" reaches Alex because the stub Bukkit keeps players in a case-insensitive map. The
        // number 4 gives NOT_0_TO_3, while the unknown player Herobrine gives USAGE.
        assertEquals(asList("game mode of Alex: CREATIVE", "to Alex: \u00a76Du bist nun im Creative Mode", NOT_0_TO_3, USAGE),
                serve("Steve /gamemode 1 alex", "Steve /gamemode 4 Alex", "Steve /gamemode 1 Herobrine"));
    }

    @Test
    public void playerWithoutPermissionOrConsoleIsRefused() throws Exception {
        // Alex gets the refusal and then an uncoloured usage line, the console gets only that
        // line, and neither sets a game mode.
        assertEquals(asList("to Alex: \u00a7cDu hast nicht die ben\u00f6tigten Rechte. F\u00fcr diese Aktion ben\u00f6tigst du den Rang: "
                + "\u00a7d\u00a7lAdmin \u00a7coder die Permission \u00a7d\u00a7lSystem.Gamemode", "to Alex: /gamemode <0|1|2|3> [Player]",
                "to CONSOLE: /gamemode <0|1|2|3> [Player]"), serve("Alex /gamemode 1", "CONSOLE /gamemode 1"));
    }

    @Test
    public void editedMessageIsReadAndKeptAfterRestart() throws Exception {
        // This run sends no commands, so it only writes Message.yml with its defaults, giving the
        // next step a file to edit.
        serve();
        Files.write(MESSAGES.toPath(), new String(Files.readAllBytes(MESSAGES.toPath()), UTF_8).replace("im Creative Mode", "kreativ").getBytes(UTF_8));
        assertEquals(asList("game mode of Steve: CREATIVE", "to Steve: \u00a76Du bist nun kreativ"), serve("Steve /gamemode 1"));
        Map<String, Object> written = new Yaml().<Map<String, Map<String, Object>>>load(new String(Files.readAllBytes(MESSAGES.toPath()), UTF_8)).get("Message");
        assertEquals("&6Du bist nun kreativ", written.get("gamemode_creative_message"));
        // The restart kept the edited value and wrote back all nine message keys, neither dropping
        // nor adding any.
        assertEquals(9, written.size());
    }
}
