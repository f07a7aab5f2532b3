package me.welrirex.untitled.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;

/**
 * Defines entity model layers for custom models
 */
@Environment(EnvType.CLIENT)
public class ModEntityModelLayers {
    /**
     * Both layers use the layer name "main"; the identifiers themselves tell them apart.
     */
    public static final class_5601 TOWER_GOLEM = new class_5601(class_2960.method_60655("untitled", "tower_golem"), "main");
    /**
     * Must be the same object EmoteRenderer uses to bake its model part.
     */
    public static final class_5601 EMOTE = new class_5601(class_2960.method_60655("untitled", "emote"), "main");

    /**
     * The cube is 16 units per side, spanning -8 to 8 on each axis.
     */
    public static class_5607 getTowerGolemModelData() {
        class_5609 modelData = new class_5609();
        class_5610 root = modelData.method_32111();

        // Create a simple cube model (16x16x16 pixels)
        root.method_32117(
            "body",
            class_5606.method_32108()
                .method_32097(-8.0F, -8.0F, -8.0F, 16.0F, 16.0F, 16.0F),
            class_5603.method_32090(0.0F, 8.0F, 0.0F)
        );

        // 64x64 is the texture size the UVs are mapped against; it must match the texture's
        // aspect.
        return class_5607.method_32110(modelData, 64, 64);
    }

    /**
     * The plane is 16x16 in size and 0.1 deep, placed just in front of z=0.
     */
    public static class_5607 getEmoteModelData() {
        class_5609 modelData = new class_5609();
        class_5610 root = modelData.method_32111();
        
        // Simple plane model
        root.method_32117("emote", 
            class_5606.method_32108().method_32101(0, 0).method_32097(-8.0F, -8.0F, -0.1F, 16.0F, 16.0F, 0.1F), 
            class_5603.field_27701);
            
        // The texture size is 16x16, the span of the plane's UV face; UVs beyond that range wrap or
        // stretch, so this must match the emote image.
        return class_5607.method_32110(modelData, 16, 16);
    }
}
