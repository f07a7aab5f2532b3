package me.welrirex.untitled.gameplay;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Optional;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3298;
import net.minecraft.class_3485;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.server.MinecraftServer;

public class SchematicLoader {

    /**
     * Loads a structure template with id `legendaryarena-1540774851` from resources and places it at the given origin.
     * If the template is missing, falls back to WorldEdit; if player is not null, the command fallback teleports
     * the player to the origin.
     */
    public static void loadArenaAt(MinecraftServer server, class_3222 player, class_2338 origin) {
        // The same id names the structure template; the .schem path below is built from it for the
        // WorldEdit fallbacks.
        class_2960 id = class_2960.method_60655("untitled", "legendaryarena-1540774851");
        class_2960 raw = class_2960.method_60655(id.method_12836(), "structures/" + id.method_12832() + ".schem");
        // Debug: check resource presence and report to chat
        Optional<class_3298> res = server.method_34864().method_14486(raw);
        // Sent to every online player whether or not the resource exists.
        server.method_3760().method_43514(class_2561.method_43470("[Clash] Looking for resource: " + raw + " -> " + (res.isPresent() ? "FOUND" : "MISSING")), false);

        class_3218 world = server.method_30002();
        class_3485 manager = world.method_14183();

        // Try to load structure template resource
        Optional<class_3499> templateOpt = manager.method_15094(id);
        // When the manager has no template, the WorldEdit paths are tried in order and the method
        // returns without calling placeTemplate.
        if (templateOpt.isEmpty()) {
            // Try to paste the structure via WorldEdit if available
            boolean pastedWithWE = tryWorldEditPaste(server, world, origin, raw);
            // The command fallback needs a player to run as, so it is skipped when player is null.
            if (!pastedWithWE && player != null) {
                // Try command-based paste: teleport player and run WorldEdit `//schem load` + `//paste`
                pastedWithWE = tryWorldEditPasteByCommand(server, player, origin);
            }

            if (!pastedWithWE) {
                server.method_3760().method_43514(class_2561.method_43470("[Clash] Structure not found by manager and WorldEdit paste unavailable."), false);
            }
            return;
        }

        class_3499 template = templateOpt.get();
        placeTemplate(server, world, origin, template, id);
    }

    private static void placeTemplate(MinecraftServer server, class_3218 world, class_2338 origin, class_3499 template, class_2960 id) {
        class_3492 data = new class_3492()
                .method_15133(true)
                .method_15131(true);

        // Origin is used both as position and pivot; flag 2 makes the block updates get sent to
        // clients without neighbour updates.
        boolean placed = template.method_15172(world, origin, origin, data, world.method_8409(), 2);
        server.method_3760().method_43514(class_2561.method_43470("[Clash] Structure " + id + (placed ? " placed" : " failed to place") + " at " + origin.method_23854()), false);
    }

    /**
     * Attempt to paste via WorldEdit by locating the .schem file on disk and using reflection
     * so we don't require a compile-time dependency on WorldEdit.
     */
    private static boolean tryWorldEditPaste(MinecraftServer server, class_3218 world, class_2338 origin, class_2960 rawResourcePath) {
        // Every failure, including a missing WorldEdit class or method, is caught below and
        // reported as false rather than thrown.
        try {
            // Check that WorldEdit mod is loaded (avoid linking if absent)
            if (!FabricLoader.getInstance().isModLoaded("worldedit")) return false;

            Path gameDir = FabricLoader.getInstance().getGameDir();
            Path weSchemDir = gameDir.resolve("config").resolve("worldedit").resolve("schematics");
            Path legacySchemDir = gameDir.resolve("schematics");

            Path filePath = null;
            // Try common filenames first for both directories
            Path preferSchem1 = weSchemDir.resolve("legendaryarena-1540774851.schem");
            Path preferSchem2 = weSchemDir.resolve("legendaryarena.schem");
            Path preferSchem3 = legacySchemDir.resolve("legendaryarena-1540774851.schem");
            Path preferSchem4 = legacySchemDir.resolve("legendaryarena.schem");

            // Search order is the WorldEdit config folder before the game-folder schematics
            // folder, and the suffixed filename before the short one; the first existing file
            // wins.
            if (Files.isRegularFile(preferSchem1)) filePath = preferSchem1;
            else if (Files.isRegularFile(preferSchem2)) filePath = preferSchem2;
            else if (Files.isRegularFile(preferSchem3)) filePath = preferSchem3;
            else if (Files.isRegularFile(preferSchem4)) filePath = preferSchem4;

            if (filePath == null) {
                // Fallback: extract from mod resource to a temp file so WorldEdit can read it
                Optional<class_3298> res = server.method_34864().method_14486(rawResourcePath);
                if (res.isEmpty()) return false;
                // The temp file is deleted when the game exits.
                Path tmp = Files.createTempFile("we-structure-", ".nbt");
                tmp.toFile().deleteOnExit();
                try (InputStream in = res.get().method_14482()) {
                    Files.copy(in, tmp, StandardCopyOption.REPLACE_EXISTING);
                }
                filePath = tmp;
            }

            // Reflection: ClipboardFormats.findByFile(File)
            Class<?> clipboardFormatsCls = Class.forName("com.sk89q.worldedit.extent.clipboard.io.ClipboardFormats");
            Method findByFile = clipboardFormatsCls.getMethod("findByFile", File.class);
            Object format = findByFile.invoke(null, filePath.toFile());
            // findByFile returns null when no format recognises the file, and then nothing is
            // pasted.
            if (format == null) {
                server.method_3760().method_43514(class_2561.method_43470("[Clash] WorldEdit: Unknown clipboard format"), false);
                return false;
            }

            // Construct reader: format.getReader(InputStream)
            Method getReader = format.getClass().getMethod("getReader", InputStream.class);
            getReader.setAccessible(true);
            // The stream stays open for the whole read, paste and completion, and closes once the
            // try block exits.
            try (InputStream fis = Files.newInputStream(filePath)) {
                Object reader = getReader.invoke(format, fis);
                // reader.read()
                Class<?> clipboardReaderCls = Class.forName("com.sk89q.worldedit.extent.clipboard.io.ClipboardReader");
                Method read = clipboardReaderCls.getMethod("read");
                read.setAccessible(true);
                Object clipboard = read.invoke(reader);

                // Adapt world: FabricAdapter.adapt(world)
                Class<?> fabricAdapterCls = Class.forName("com.sk89q.worldedit.fabric.FabricAdapter");
                Method adaptWorld = fabricAdapterCls.getMethod("adapt", class_1937.class);
                Object weWorld = adaptWorld.invoke(null, world);

                // WorldEdit.getInstance()
                Class<?> worldEditCls = Class.forName("com.sk89q.worldedit.WorldEdit");
                Method getInstance = worldEditCls.getMethod("getInstance");
                Object worldEdit = getInstance.invoke(null);

                // newEditSession(World)
                Method newEditSession = worldEditCls.getMethod("newEditSession", Class.forName("com.sk89q.worldedit.world.World"));
                Object editSession = newEditSession.invoke(worldEdit, weWorld);

                // Paste position: BlockVector3.at(x, y, z)
                Class<?> blockVector3Cls = Class.forName("com.sk89q.worldedit.math.BlockVector3");
                Method at = blockVector3Cls.getMethod("at", int.class, int.class, int.class);
                // WorldEdit needs its own vector type, so the block coordinates are copied over
                // one by one.
                Object vec = at.invoke(null, origin.method_10263(), origin.method_10264(), origin.method_10260());

                // Use ClipboardHolder.createPaste(editSession).to(vec).ignoreAirBlocks(false).build()
                Class<?> clipboardHolderCls = Class.forName("com.sk89q.worldedit.session.ClipboardHolder");
                Object holder = clipboardHolderCls.getConstructor(Class.forName("com.sk89q.worldedit.extent.clipboard.Clipboard")).newInstance(clipboard);
                Method createPaste = clipboardHolderCls.getMethod("createPaste", Class.forName("com.sk89q.worldedit.EditSession"));
                Object pasteBuilder = createPaste.invoke(holder, editSession);
                // to(vec)
                Method to = pasteBuilder.getClass().getMethod("to", blockVector3Cls);
                pasteBuilder = to.invoke(pasteBuilder, vec);
                Method ignoreAirBlocks = pasteBuilder.getClass().getMethod("ignoreAirBlocks", boolean.class);
                // With air not ignored, air in the schematic overwrites existing blocks in the
                // pasted area.
                pasteBuilder = ignoreAirBlocks.invoke(pasteBuilder, false);
                // build() -> Operation
                Method build = pasteBuilder.getClass().getMethod("build");
                Object operation = build.invoke(pasteBuilder);

                // Operations.complete(operation)
                Class<?> operationsCls = Class.forName("com.sk89q.worldedit.function.operation.Operations");
                Method complete = operationsCls.getMethod("complete", Class.forName("com.sk89q.worldedit.function.operation.Operation"));
                // The edit session is never closed here.
                complete.invoke(null, operation);
            }

            server.method_3760().method_43514(class_2561.method_43470("[Clash] WorldEdit pasted structure at " + origin.method_23854()), false);
            // Returns true only after the paste operation finishes without throwing.
            return true;
        } catch (Throwable t) {
            server.method_3760().method_43514(class_2561.method_43470("[Clash] WorldEdit paste failed: " + t.getClass().getSimpleName() + ": " + t.getMessage()), false);
            return false;
        }
    }

    /**
     * Fallback: teleport the triggering player to origin and invoke WorldEdit commands to load and paste the schematic.
     * This uses the command interface so WorldEdit handles clipboard lifecycle.
     */
    private static boolean tryWorldEditPasteByCommand(MinecraftServer server, class_3222 player, class_2338 origin) {
        try {
            if (!FabricLoader.getInstance().isModLoaded("worldedit")) return false;
            // Teleport player to origin (centered on block)
            player.method_14251(player.method_51469(), origin.method_10263() + 0.5, origin.method_10264(), origin.method_10260() + 0.5, player.method_36454(), player.method_36455());

            // Common WorldEdit command patterns - try a couple of likely names/paths
            server.method_3734().method_44252(player.method_5671().method_9206(4), "//schem load legendaryarena-1540774851");
            // Both names are loaded one after another, so if both exist the clipboard ends up
            // holding the second one.
            server.method_3734().method_44252(player.method_5671().method_9206(4), "//schem load legendaryarena");
            // After loading, issue paste
            server.method_3734().method_44252(player.method_5671().method_9206(4), "//paste -o -a");
            server.method_3760().method_43514(class_2561.method_43470("[Clash] WorldEdit command paste attempted at " + origin.method_23854()), false);
            // Returns true once the commands are issued, even if they failed inside WorldEdit, so
            // the caller's not-found message is skipped.
            return true;
        } catch (Throwable t) {
            server.method_3760().method_43514(class_2561.method_43470("[Clash] WorldEdit command paste failed: " + t.getClass().getSimpleName() + ": " + t.getMessage()), false);
            return false;
        }
    }
}
