/*
 * Mod entry point: onInitialize calls each command, gameplay, networking and registry setup hook
 * once, in the order written, and then subscribes to the command registration event. The Brigadier
 * commands are added inside that callback because a dispatcher exists only when the event fires,
 * and they are added again on each firing.
 */
package me.welrirex.untitled;

import me.welrirex.untitled.commands.ClashStartCommand;
import me.welrirex.untitled.commands.ClashStopCommand;
import me.welrirex.untitled.commands.CreditCommand;
import me.welrirex.untitled.commands.DeckCommand;
import me.welrirex.untitled.commands.GiveCardCommand;
import me.welrirex.untitled.commands.GiveEmoteCommand;
import me.welrirex.untitled.commands.TestEmoteCommand;
import me.welrirex.untitled.commands.TowerHealthCommand;
import me.welrirex.untitled.entities.ModEntities;
import me.welrirex.untitled.gameplay.DeckManager;
import me.welrirex.untitled.gameplay.ElixirManager;
import me.welrirex.untitled.gameplay.EntityGlowHandler;
import me.welrirex.untitled.gameplay.ItemCleanupHandler;
import me.welrirex.untitled.gameplay.MovementLockHandler;
import me.welrirex.untitled.gameplay.PlacementHandler;
import me.welrirex.untitled.gameplay.SaturationManager;
import me.welrirex.untitled.gameplay.TimerManager;
import me.welrirex.untitled.items.ModItems;
import me.welrirex.untitled.network.ServerNetworking;
import me.welrirex.untitled.sounds.ModSounds;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Untitled implements ModInitializer {

  public static final String MOD_ID = "untitled";
  /**
   * Shared logger named after MOD_ID; the same "untitled" string is the namespace in the client
   * model resource paths.
   */
  public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

  @Override
  public void onInitialize() {
    // ClashStartCommand and ClashStopCommand register through their own no-argument hooks, not
    // through the dispatcher callback below.
    ClashStartCommand.register();
    ClashStopCommand.register();
    DeckManager.init();
    PlacementHandler.init();
    MovementLockHandler.init();
    ElixirManager.init();
    TimerManager.init();
    SaturationManager.init();
    EntityGlowHandler.init();
    ItemCleanupHandler.init();
    ServerNetworking.register();
    ModEntities.registerModEntities();
    ModItems.registerModItems();
    ModSounds.registerModSounds();

    // The lambda runs on each firing with that firing's dispatcher and registry access; only
    // CreditCommand also receives the registration environment.
    CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
      TowerHealthCommand.register(dispatcher, registryAccess);
      GiveCardCommand.register(dispatcher, registryAccess);
      DeckCommand.register(dispatcher, registryAccess);
      GiveEmoteCommand.register(dispatcher, registryAccess);
      TestEmoteCommand.register(dispatcher, registryAccess);
      CreditCommand.register(dispatcher, registryAccess, environment);
    });
  }
}
