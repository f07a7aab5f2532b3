/*
 * Runs the client-side setup once at startup: it loads resource packs, declares the network
 * payload types and attaches their receivers. It then binds a renderer factory to each listed
 * entity type, registers two model layers, sets up the card item renderer and hooks emote drawing
 * into the HUD. Payload types are declared before the receivers, so those receivers find their
 * types already known to Fabric. Duplicate payload IDs are caught one at a time, which lets the
 * remaining setup continue if this runs twice or if common code declared the same IDs.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.Untitled;
import me.welrirex.untitled.client.network.CenterMessageNetworking;
import me.welrirex.untitled.client.network.ClashNetworking;
import me.welrirex.untitled.client.network.DeckGuiNetworking;
import me.welrirex.untitled.client.network.ElixirNetworking;
import me.welrirex.untitled.client.network.EmoteNetworking;
import me.welrirex.untitled.client.network.NextCardNetworking;
import me.welrirex.untitled.client.network.TimerNetworking;
import me.welrirex.untitled.client.network.VisualEffectNetworking;
import me.welrirex.untitled.entities.ModEntities;
import me.welrirex.untitled.network.CenterMessagePayload;
import me.welrirex.untitled.network.ClashTogglePayload;
import me.welrirex.untitled.network.ElixirUpdatePayload;
import me.welrirex.untitled.network.EmotePayload;
import me.welrirex.untitled.network.EmoteRequestPayload;
import me.welrirex.untitled.network.NextCardPayload;
import me.welrirex.untitled.network.OpenEmoteGuiPayload;
import me.welrirex.untitled.network.TimerUpdatePayload;
import me.welrirex.untitled.network.VisualEffectPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

/**
 * Client-side mod initializer for visual and client-specific features
 * Registers client-side components
 */
@Environment(EnvType.CLIENT)
public class ModClient implements ClientModInitializer {

    /**
     * Every call here writes to a global registry or event, and nothing is kept on this instance,
     * so all the work is tied to the single call Fabric makes when the client mod loads.
     */
    @Override
    public void onInitializeClient() {
        Untitled.LOGGER.info("Initializing client-side mod components for untitled");

        // Register resource packs
        ResourcePackLoader.init();

        // Payload registrations with guards (avoid duplicate registration if called multiple times)
        try { PayloadTypeRegistry.playS2C().register(ClashTogglePayload.ID, ClashTogglePayload.CODEC); } catch (IllegalArgumentException ignored) {}
        // Each registration has its own try, so a duplicate ID, which Fabric's registry reports as
        // IllegalArgumentException, skips only that one payload. Other exception types still
        // propagate.
        try { PayloadTypeRegistry.playS2C().register(NextCardPayload.ID, NextCardPayload.CODEC); } catch (IllegalArgumentException ignored) {}
        try { PayloadTypeRegistry.playS2C().register(ElixirUpdatePayload.ID, ElixirUpdatePayload.CODEC); } catch (IllegalArgumentException ignored) {}
        try { PayloadTypeRegistry.playS2C().register(VisualEffectPayload.ID, VisualEffectPayload.CODEC); } catch (IllegalArgumentException ignored) {}
        try { PayloadTypeRegistry.playS2C().register(TimerUpdatePayload.ID, TimerUpdatePayload.CODEC); } catch (IllegalArgumentException ignored) {}
        try { PayloadTypeRegistry.playS2C().register(CenterMessagePayload.ID, CenterMessagePayload.CODEC); } catch (IllegalArgumentException ignored) {}
        try { PayloadTypeRegistry.playS2C().register(EmotePayload.ID, EmotePayload.CODEC); } catch (IllegalArgumentException ignored) {}
        // Emote requests travel from client to server, so this type goes on the C2S registry for
        // the client to encode. The rest are S2C types the client decodes.
        try { PayloadTypeRegistry.playC2S().register(EmoteRequestPayload.ID, EmoteRequestPayload.CODEC); } catch (IllegalArgumentException ignored) {}
        try { PayloadTypeRegistry.playS2C().register(OpenEmoteGuiPayload.ID, OpenEmoteGuiPayload.CODEC); } catch (IllegalArgumentException ignored) {}

        // The clash receiver is the only one given a handler, ClashClientState::setClashMode, for
        // the clash-mode values it receives. The other receivers take no arguments.
        ClashNetworking.registerClientReceiver(ClashClientState::setClashMode);
        NextCardNetworking.registerClientReceiver();
        ElixirNetworking.registerClientReceiver();
        VisualEffectNetworking.registerClientReceiver();
        TimerNetworking.registerClientReceiver();
        CenterMessageNetworking.registerClientReceiver();
        EmoteNetworking.registerClientReceiver();
        // Deck GUI networking is set up through its own register() entry point rather than a
        // registerClientReceiver method.
        DeckGuiNetworking.register();

        // Register entity renderers
        EntityRendererRegistry.register(ModEntities.WIZARD, WizardRenderer::new);
        // Each factory is a constructor reference that Minecraft invokes with a renderer context
        // when it builds entity renderers, so one renderer instance draws all entities of its
        // type.
        EntityRendererRegistry.register(ModEntities.LOG, LogRenderer::new);
        EntityRendererRegistry.register(ModEntities.ARCHERS, ArchersRenderer::new);
        EntityRendererRegistry.register(ModEntities.ARROWS, ArrowsRenderer::new);
        EntityRendererRegistry.register(ModEntities.FIREBALL, FireballRenderer::new);
        EntityRendererRegistry.register(ModEntities.GOLEM, GolemRenderer::new);
        EntityRendererRegistry.register(ModEntities.KNIGHT, KnightRenderer::new);
        EntityRendererRegistry.register(ModEntities.MEGA_KNIGHT, MegaKnightRenderer::new);
        EntityRendererRegistry.register(ModEntities.MINIONS, MinionsRenderer::new);
        EntityRendererRegistry.register(ModEntities.WITCH, WitchRenderer::new);
        EntityRendererRegistry.register(ModEntities.SKELETON, SkeletonRenderer::new);
        EntityRendererRegistry.register(ModEntities.GOBLIN, GoblinRenderer::new);
        EntityRendererRegistry.register(ModEntities.BARBARIAN, BarbarianRenderer::new);
        EntityRendererRegistry.register(ModEntities.MINI_PEKKA, MiniPekkaRenderer::new);
        EntityRendererRegistry.register(ModEntities.PEKKA, PekkaRenderer::new);
        EntityRendererRegistry.register(ModEntities.HOG_RIDER, HogRiderRenderer::new);
        EntityRendererRegistry.register(ModEntities.NIGHT_WITCH, NightWitchRenderer::new);
        EntityRendererRegistry.register(ModEntities.BAT, BatRenderer::new);
        EntityRendererRegistry.register(ModEntities.BALLOON, BalloonRenderer::new);
        EntityRendererRegistry.register(ModEntities.BABY_DRAGON, BabyDragonRenderer::new);
        EntityRendererRegistry.register(ModEntities.DART_GOBLIN, DartGoblinRenderer::new);
        EntityRendererRegistry.register(ModEntities.SPEAR_GOBLIN, SpearGoblinRenderer::new);
        // Projectile entities need entries as well; an entity type without one has no renderer to
        // draw it on the client.
        EntityRendererRegistry.register(ModEntities.SPEAR_PROJECTILE, SpearProjectileRenderer::new);
        EntityRendererRegistry.register(ModEntities.BOWLER, BowlerRenderer::new);
        EntityRendererRegistry.register(ModEntities.BOWLER_ROCK, BowlerRockRenderer::new);
        EntityRendererRegistry.register(ModEntities.EMOTE, EmoteRenderer::new);
        EntityRendererRegistry.register(ModEntities.TOWER, TowerRenderer::new);
        EntityRendererRegistry.register(ModEntities.KING_TOWER, KingTowerRenderer::new);
        // Tower health bars are their own entity type, so they get a separate renderer factory.
        EntityRendererRegistry.register(ModEntities.TOWER_HEALTH_BAR, TowerHealthBarRenderer::new);

        // Register entity model layers
        EntityModelLayerRegistry.registerModelLayer(
            ModEntityModelLayers.TOWER_GOLEM,
            ModEntityModelLayers::getTowerGolemModelData
        );
        // EMOTE is built from a thin 16 by 16 plane on a 16 by 16 texture. TOWER_GOLEM above uses
        // a 16-unit cube on a 64 by 64 texture. Each ID must stay paired with its own data
        // provider.
        EntityModelLayerRegistry.registerModelLayer(
            ModEntityModelLayers.EMOTE,
            ModEntityModelLayers::getEmoteModelData
        );

        // Register card item renderer
        CardItemRenderer.register();

        // Register HUD rendering
        HudRenderCallback.EVENT.register((context, tickCounter) -> {
            // The callback fires whenever the HUD is drawn. It passes EmoteHud the draw context
            // plus the float the tick counter returns for the argument true.
            EmoteHud.render(context, tickCounter.method_60637(true));
        });

        // This line is reached only if every step above returned normally, so its absence from the
        // log means one of the registrations threw.
        Untitled.LOGGER.info("Registered all entity renderers and HUD callbacks");
    }
}
