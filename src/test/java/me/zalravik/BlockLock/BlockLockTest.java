/*
 * Tests the plug-in end to end through the console host. Each test starts it with an empty plugins
 * folder, fires event lines, and checks three things: the messages the player got, whether the
 * event was cancelled, and the owner saved in config.yml. The x coordinate of each line picks a
 * separate block, so one test can hold several claims side by side.
 */
package me.zalravik.BlockLock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import host.ConsoleHost;
import java.io.File;
import java.util.List;
import org.bukkit.Server;
import org.bukkit.util.config.Configuration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Starts the plug-in as the stand-in host does and fires event lines through its PluginManager. */
class BlockLockTest
{
  /**
   * These match what the stub ChatColor prints for GREEN and RED, so the expected texts can be
   * built here without the plug-in's classes.
   */
  static final String GREEN = "\u00A7a", RED = "\u00A7c";
  /** Each protected material with the name its messages give; the first three can be opened. */
  static final String[][] PROTECTED = { { "CHEST", "chest" }, { "FURNACE", "furnace" }, { "BURNING_FURNACE", "furnace" }, { "SIGN", "sign" }, { "SIGN_POST", "sign" }, { "WALL_SIGN", "sign" } };

  /**
   * JUnit gives each test its own empty folder, so claims never leak between tests but do survive
   * a second start() within one test.
   */
  @TempDir
  File plugins;
  Server server;

  @BeforeEach
  void start() throws Exception {
    // A new Server brings a new PluginManager, so a second start() drops the first listeners and
    // only config.yml carries claims over.
    server = new Server();
    ConsoleHost.enable(getClass().getClassLoader(), server, plugins);
  }

  /**
   * The list holds messages in the order sent, then "cancelled" last if the event was cancelled.
   */
  List<String> fire(String line) {
    return ConsoleHost.fire(server, line);
  }

  /** The owner saved in config.yml for x,y,z,world, as a later start reads it. */
  String owner(String key) {
    // Reads the file, not the plug-in's live config, so a claim shows here only once the listener
    // has saved it.
    Configuration config = new Configuration(new File(plugins, "BlockLock/config.yml"));
    config.load();
    return config.getString(key);
  }

  @Test
  void startRegistersListenersAndKeepsClaimsAcrossStarts() throws Exception {
    assertEquals(List.of("alice: " + GREEN + "This chest has been protected under your name!"), fire("place alice bl.protect CHEST 10 64 -5 world"));
    start();
    // Runs after the restart, so the refusals come from the owner reloaded from config.yml.
    assertEquals("cancelled", fire("break bob - CHEST 10 64 -5 world").get(2));
    assertEquals("cancelled", fire("right bob - CHEST 10 64 -5 world").get(2));
  }

  @Test
  void placingClaimsOnlyProtectedBlocksWithPermission() {
    for (int x = 0; x < PROTECTED.length; x++) {
      // Row 3, for example, places SIGN at 3,0,0,w and expects "This sign has been protected…" and
      // the key "3,0,0,w".
      assertEquals(List.of("alice: " + GREEN + "This " + PROTECTED[x][1] + " has been protected under your name!"), fire("place alice bl.protect " + PROTECTED[x][0] + " " + x + " 0 0 w"));
      assertEquals("alice", owner(x + ",0,0,w"));
    }
    // Without bl.protect, or on STONE, nothing is sent, nothing is cancelled and no key is
    // written.
    assertEquals(List.of(), fire("place bob - CHEST 1 1 1 w"));
    assertEquals(List.of(), fire("place bob bl.protect STONE 2 2 2 w"));
    assertNull(owner("1,1,1,w"));
    assertNull(owner("2,2,2,w"));
  }

  @Test
  void breakGuardLetsOwnerAndAdminBreakAndRefusesOthers() {
    for (int x = 0; x < PROTECTED.length; x++) {
      fire("place alice bl.protect " + PROTECTED[x][0] + " " + x + " 0 0 w");
      List<String> refused = fire("break bob - " + PROTECTED[x][0] + " " + x + " 0 0 w");
      // Index 0 is left unchecked; the ownership message is expected at 1 and "cancelled" at 2.
      assertEquals(List.of("bob: " + RED + "This " + PROTECTED[x][1] + " belongs to: " + GREEN + "alice", "cancelled"), refused.subList(1, 3));
      assertEquals("alice", owner(x + ",0,0,w"));
    }
    assertEquals(List.of("alice: " + RED + "You removed your protected chest!"), fire("break alice bl.break CHEST 0 0 0 w"));
    assertNull(owner("0,0,0,w"));
    // carol holds only bl.admin and removes alice's claim, which the message names.
    assertEquals(List.of("carol: " + RED + "You removed " + GREEN + "alice" + RED + "'s protected furnace!"), fire("break carol bl.admin FURNACE 1 0 0 w"));
    assertNull(owner("1,0,0,w"));
    // An unclaimed chest breaks freely: no message and no cancel.
    assertEquals(List.of(), fire("break bob - CHEST 9 9 9 w"));
  }

  @Test
  void openGuardLetsOwnerAndAdminOpenAndRefusesOthers() {
    // Only the first three rows can be opened, so signs are left out here.
    for (int x = 0; x < 3; x++) {
      fire("place alice bl.protect " + PROTECTED[x][0] + " " + x + " 0 0 w");
      List<String> refused = fire("right bob - " + PROTECTED[x][0] + " " + x + " 0 0 w");
      assertEquals(List.of("bob: " + RED + "This " + PROTECTED[x][1] + " belongs to: " + GREEN + "alice", "cancelled"), refused.subList(1, 3));
    }
    assertEquals(List.of("alice: " + RED + "You opened your chest!"), fire("right alice bl.access CHEST 0 0 0 w"));
    assertEquals(List.of("carol: " + RED + "You opened a furnace that belongs to " + GREEN + "alice"), fire("right carol bl.admin FURNACE 1 0 0 w"));
  }

  @Test
  void ownerNeedsBreakOrAccessPermissionUnlessAdmin() {
    fire("place alice bl.protect CHEST 0 0 0 w");
    assertEquals("cancelled", fire("right alice - CHEST 0 0 0 w").get(2));
    assertEquals("cancelled", fire("break alice - CHEST 0 0 0 w").get(2));
    assertEquals("alice", owner("0,0,0,w"));
    // A size of 1 means one message and no cancel, so bl.admin alone is enough for the owner.
    assertEquals(1, fire("right alice bl.admin CHEST 0 0 0 w").size());
    assertEquals(1, fire("break alice bl.admin CHEST 0 0 0 w").size());
    assertNull(owner("0,0,0,w"));
  }

  @Test
  void openGuardSkipsSignsLeftClicksAndAir() {
    fire("place alice bl.protect SIGN 0 0 0 w");
    fire("place alice bl.protect CHEST 1 0 0 w");
    assertEquals(List.of(), fire("right bob - SIGN 0 0 0 w"));
    assertEquals(List.of(), fire("left bob - CHEST 1 0 0 w"));
    // This line has no coordinates, so fire builds a null block and a RIGHT_CLICK_AIR action.
    assertEquals(List.of(), fire("right bob - AIR"));
  }
}
