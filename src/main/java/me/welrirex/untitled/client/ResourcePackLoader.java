/*
 * Installs and switches on a resource pack zip shipped with the mod. init copies the zip into the
 * game's resourcepacks folder straight away, taking it from the mod's own files or from the source
 * tree, and registers a client-started callback. That callback has the pack manager rescan and
 * finds the pack profile by name or display name. It then enables the pack and reloads resources
 * unless the profile reports itself already enabled. When no profile is found or a step throws,
 * the pack is written into options.txt instead, which takes effect on the next start, and the
 * copying and enabling steps catch their exceptions and log them to the console.
 */
package me.welrirex.untitled.client;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_3283;
import net.minecraft.class_3288;

/**
 * Automatically loads the Clash Royale resource pack
 */
@Environment(EnvType.CLIENT)
public class ResourcePackLoader {
    /**
     * The leading formatting code is part of the name, so this exact string is the zip's file
     * name, the first lookup id and the text written to options.txt.
     */
    private static final String RESOURCE_PACK_NAME = "§aClash Royale In Minecraft.zip";
    
    /**
     * The copy runs at once, while enabling waits for client start, when the callback receives the
     * client whose pack manager it needs.
     */
    public static void init() {
        // Copy resource pack to game folder if it's bundled in the mod
        copyResourcePackToGameFolder();
        
        // Try to enable the resource pack programmatically
        ClientLifecycleEvents.CLIENT_STARTED.register(client -> {
            enableResourcePackProgrammatically(client);
        });
    }
    
    /**
     * Looks in the mod's own files first and then in the source tree, and copies only when the
     * target is missing or its byte size differs, so a changed pack of equal size is kept as it
     * is.
     */
    private static void copyResourcePackToGameFolder() {
        try {
            File gameDir = FabricLoader.getInstance().getGameDir().toFile();
            File resourcepacksDir = new File(gameDir, "resourcepacks");
            
            if (!resourcepacksDir.exists()) {
                resourcepacksDir.mkdirs();
            }
            
            // Try to find the resource pack in various locations
            Path modResourcePack = null;
            
            // Method 1: Try ModContainer resource
            try {
                // orElseThrow turns a missing mod container into an exception, which the catch
                // treats like a pack that was not found.
                modResourcePack = FabricLoader.getInstance().getModContainer("untitled")
                    .orElseThrow()
                    .findPath("resourcepacks/" + RESOURCE_PACK_NAME)
                    .orElse(null);
            } catch (Exception e) {
                // Ignore, try other methods
            }
            
            // Method 2: Try direct file system access (dev environment)
            if (modResourcePack == null) {
                // A relative path resolves against the working directory, so this only matches
                // when the game is started from the project root.
                Path resourcesPath = Paths.get(
                    "src/main/resources/resourcepacks/" + RESOURCE_PACK_NAME
                );
                if (Files.exists(resourcesPath)) {
                    modResourcePack = resourcesPath;
                }
            }
            
            if (modResourcePack == null || !Files.exists(modResourcePack)) {
                System.out.println("Resource pack not found: " + RESOURCE_PACK_NAME + " - Please place it in src/main/resources/resourcepacks/");
                return;
            }
            
            File targetFile = new File(resourcepacksDir, RESOURCE_PACK_NAME);
            
            // Only copy if it doesn't exist or its size differs
            if (!targetFile.exists() || targetFile.length() != Files.size(modResourcePack)) {
                // REPLACE_EXISTING lets a copy with a different size be overwritten.
                Files.copy(modResourcePack, targetFile.toPath(), 
                    StandardCopyOption.REPLACE_EXISTING);
                System.out.println("Copied resource pack to: " + targetFile.getAbsolutePath());
            }
        } catch (Exception e) {
            System.err.println("Failed to copy resource pack: " + e.getMessage());
            e.printStackTrace();
        }
    }
    
    /**
     * Every failure ends in the options.txt fallback, except a missing zip, which only logs and
     * returns.
     */
    private static void enableResourcePackProgrammatically(class_310 client) {
        try {
            File gameDir = FabricLoader.getInstance().getGameDir().toFile();
            File resourcePackFile = new File(new File(gameDir, "resourcepacks"), RESOURCE_PACK_NAME);
            
            if (!resourcePackFile.exists()) {
                System.out.println("Resource pack file not found: " + resourcePackFile.getAbsolutePath());
                return;
            }
            
            // Get the resource pack manager
            class_3283 packManager = 
                client.method_1520();
            
            // Scan for packs (this populates available packs)
            packManager.method_14445();
            
            // Find our resource pack by ID
            class_3288 profile = 
                packManager.method_14449(RESOURCE_PACK_NAME);
            
            // If not found by ID, try to find by checking all profiles
            if (profile == null) {
                // Falls back to scanning every profile and taking the first whose display name
                // contains the pack's title or equals the file name.
                for (class_3288 p : packManager.method_14441()) {
                    String displayName = p.method_14457().getString();
                    if (displayName.contains("Clash Royale") || displayName.equals(RESOURCE_PACK_NAME)) {
                        profile = p;
                        break;
                    }
                }
            }
            
            if (profile != null) {
                // An already enabled pack is left alone, which also avoids a needless resource
                // reload.
                if (!profile.method_14465()) {
                    // Get the pack ID and enable it
                    String profileId = profile.method_14463();
                    // If enabling or the reload throws, the options.txt route is tried instead.
                    try {
                        packManager.method_49427(profileId);
                        
                        // Reload resources to apply the pack
                        client.method_1521();
                        
                        System.out.println("Enabled resource pack: " + RESOURCE_PACK_NAME);
                    } catch (Exception e) {
                        System.out.println("Could not enable resource pack by ID, using options.txt fallback: " + e.getMessage());
                        enableResourcePackInOptions();
                    }
                } else {
                    System.out.println("Resource pack already enabled: " + RESOURCE_PACK_NAME);
                }
            } else {
                System.out.println("Could not find resource pack profile: " + RESOURCE_PACK_NAME);
                // Fallback: try to add it to options.txt
                enableResourcePackInOptions();
            }
        } catch (Exception e) {
            System.err.println("Failed to enable resource pack programmatically: " + e.getMessage());
            e.printStackTrace();
            // Fallback: try to add it to options.txt
            enableResourcePackInOptions();
        }
    }
    
    /**
     * Edits options.txt as text so the pack is on after a restart: it stops if the file is missing
     * or already mentions the name anywhere, otherwise adds "file/<name>" to the resourcePacks
     * list, or appends a new resourcePacks line when none exists.
     */
    private static void enableResourcePackInOptions() {
        try {
            File gameDir = FabricLoader.getInstance().getGameDir().toFile();
            File optionsFile = new File(gameDir, "options.txt");
            
            if (!optionsFile.exists()) {
                return;
            }
            
            // Read existing options
            String content = new String(Files.readAllBytes(optionsFile.toPath()));
            
            // Check if resource pack is already enabled
            if (content.contains(RESOURCE_PACK_NAME)) {
                return; // Already enabled
            }
            
            // Parse options file and add resource pack if not present
            String[] lines = content.split("\n");
            StringBuilder newContent = new StringBuilder();
            boolean foundResourcePacks = false;
            
            for (String line : lines) {
                if (line.startsWith("resourcePacks:")) {
                    foundResourcePacks = true;
                    // Extract current pack list
                    String packs = line.substring("resourcePacks:".length()).trim();
                    // A value not written as a bracketed list is copied unchanged and the pack is
                    // not added.
                    if (packs.startsWith("[") && packs.endsWith("]")) {
                        packs = packs.substring(1, packs.length() - 1);
                        String[] packList = packs.split(",");
                        
                        // Check if our pack is already in the list
                        boolean hasOurPack = false;
                        for (String pack : packList) {
                            String trimmed = pack.trim();
                            // Any of the three matches counts as present and leaves the line as it
                            // was.
                            if (trimmed.equals("\"" + RESOURCE_PACK_NAME + "\"") || 
                                trimmed.equals(RESOURCE_PACK_NAME) ||
                                trimmed.contains("Clash Royale")) {
                                hasOurPack = true;
                                break;
                            }
                        }
                        
                        if (!hasOurPack) {
                            // Add our pack to the list
                            String newPacks = packs.isEmpty() ? "\"file/" + RESOURCE_PACK_NAME + "\"" : packs + ",\"file/" + RESOURCE_PACK_NAME + "\"";
                            newContent.append("resourcePacks:[").append(newPacks).append("]\n");
                        } else {
                            newContent.append(line).append("\n");
                        }
                    } else {
                        newContent.append(line).append("\n");
                    }
                } else {
                    newContent.append(line).append("\n");
                }
            }
            
            // If resourcePacks line doesn't exist, add it
            if (!foundResourcePacks) {
                newContent.append("resourcePacks:[\"file/").append(RESOURCE_PACK_NAME).append("\"]\n");
            }
            
            // Write back to file
            Files.write(optionsFile.toPath(), newContent.toString().getBytes());
            System.out.println("Added resource pack to options.txt: " + RESOURCE_PACK_NAME);
            System.out.println("Please restart Minecraft for the resource pack to be enabled.");
        } catch (Exception e) {
            System.err.println("Failed to enable resource pack in options: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
