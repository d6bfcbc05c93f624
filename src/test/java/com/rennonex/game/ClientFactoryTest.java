/*
 * Checks how ClientFactory turns a game id into a client. createConfig resolves the id, or an
 * optional second id, to a client class name. createClient then builds that class as a
 * SessionHandler. The factory is shared by the tests and built with null, and both calls also get
 * null for their extra arguments, so creating a client here must work without them. The tests
 * cover one game's class and number, the package of each lobby id, substitution by the second id,
 * and an unknown id.
 */
package com.rennonex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rennonex.core2.PairListener;
import com.rennonex.core2.SessionHandler;
import com.rennonex.slot.client.ClientSlotApplet;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The host creates a game's client by the game id, as SlotAppletAdapter does, and the game answers through its hooks. */
@RunWith(RobolectricTestRunner.class)
public class ClientFactoryTest {

    private final ClientFactory factory = new ClientFactory(null);

    /**
     * Config first, then client: the class name in the config decides what createClient builds.
     */
    private SessionHandler create(String gameId, PairListener listener) {
        return factory.createClient(factory.createConfig(gameId, null), null, listener);
    }

    @Test
    public void createsTheGamesAppletByItsIdAndItAnswersWithItsNumber() throws Exception {
        PairListener listener = (key, value) -> { };
        SessionHandler client = create("sizzlinghot", listener);
        assertEquals("com.rennonex.slot.client.sizzlinghot.SizzlingHotClient", client.getClass().getName());
        assertTrue(client instanceof ClientSlotApplet);
        // getGameId is looked up on the concrete class and opened with setAccessible, so it need
        // not be public. Its boxed result must equal Integer 54, so it returns an int-typed value.
        Method gameId = client.getClass().getDeclaredMethod("getGameId");
        gameId.setAccessible(true);
        assertEquals(54, gameId.invoke(client));
    }

    /** Each game's job starts here: its id names its package, whose applet the framework runs. */
    @Test
    public void everyGameOfTheLobbyHasItsAppletInItsPackage() {
        String[] ids = { "africansimba", "beetlemania", "bookofradeluxe", "columbus", "dazzlingdiamonds",
                "dolphinspearl", "fairyqueen", "fruitsandroyals", "fruitsandsevens", "fruitsensation", "goldenark",
                "goldensevens", "gorilla", "justjewelsdeluxe", "katana", "lordoftheocean", "luckylady", "mayanmoons",
                "megajoker", "mermaidspearl", "mysticsecrets", "pharaohstomb", "plentyontwenty", "powerstars",
                "queenofheartsdeluxe", "reelking", "roaringforties", "rumpelwildspins", "secretelixir", "sizzlinggems",
                "sizzlinghot", "theroyals", "ultrahot", "xtrahot" };
        // Each id is the assertion message, so a failure names the game. The null listener shows
        // that creation accepts having no listener.
        for (String id : ids) {
            SessionHandler client = create(id, null);
            assertTrue(id, client instanceof ClientSlotApplet);
            assertEquals(id, "com.rennonex.slot.client." + id, client.getClass().getPackage().getName());
        }
    }

    @Test
    public void aRequestedGameRunsInsteadAndAnUnknownGameGivesNoClient() {
        // When a second id is given, it wins: the config names that game's class instead of the
        // first id's.
        assertEquals("com.rennonex.slot.client.ultrahot.UltraHotClient",
                factory.createConfig("sizzlinghot", "ultrahot").clientClass);
        // An unknown id still gives a config, but with a null class name, and createClient turns
        // that into a null client.
        assertNull(factory.createConfig("nosuchgame", null).clientClass);
        assertNull(create("nosuchgame", null));
    }
}
