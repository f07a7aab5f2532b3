/*
 * Builds a model with one thin 16 by 16 part named "emote" and renders only that part.
 * getTexturedModelData pairs this layout with a 16 by 16 texture. The constructor receives the
 * baked root, and each render looks the "emote" child up by name. The root must therefore come
 * from this layout. method_2819 does nothing, so the part never moves with the entity.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.EmoteEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_583;
import net.minecraft.class_630;

@Environment(EnvType.CLIENT)
public class EmoteModel extends class_583<EmoteEntity> {

    private final class_630 root;

    public EmoteModel(class_630 root) {
        super(class_1921::method_23576);
        this.root = root;
    }

    @Override
    public void method_2819(EmoteEntity entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        // No animations needed for static emote display
    }

    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int packedOverlay) {
        matrices.method_22903();
        matrices.method_22904(0.0D, 0.0D, 0.0D);
        // The child is fetched by the same name createModelData registers; renaming one without
        // the other breaks the lookup.
        this.root.method_32086("emote").method_22698(matrices, vertices, light, overlay);
        matrices.method_22909();
    }

    public static class_5607 getTexturedModelData() {
        class_5609 modelData = createModelData();
        // Texture dimensions are 16 by 16, matching the plane's UV face.
        return class_5607.method_32110(modelData, 16, 16);
    }

    /**
     * The box starts at -8, -8 and spans 16 on each axis, so it is centered on the origin, and it
     * is only 0.1 deep, making it a flat plane.
     */
    private static class_5609 createModelData() {
        class_5609 modelData = new class_5609();
        class_5610 modelPartData = modelData.method_32111();

        // Create a simple 16x16 plane for the emote texture
        modelPartData.method_32117("emote", class_5606.method_32108()
                .method_32101(0, 0)
                .method_32097(-8.0F, -8.0F, -0.1F, 16.0F, 16.0F, 0.1F), class_5603.field_27701);

        return modelData;
    }
}
