// Stand-in for Minecraft's EntityRendererFactory (class_5617): makes an entity type's renderer.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 context);

    /** Stand-in for EntityRendererFactory.Context: bakes registered model layers. */
    class class_5618 {
        private final class_776 blockRenderManager = new class_776();

        /** getPart */
        public class_630 method_32167(class_5601 layer) {
            EntityModelLayerRegistry.TexturedModelDataProvider provider = EntityModelLayerRegistry.get(layer);
            if (provider == null) {
                throw new IllegalArgumentException("No model for layer " + layer);
            }
            return provider.createModelData().createModel();
        }

        /** getBlockRenderManager */
        public class_776 method_43337() {
            return blockRenderManager;
        }
    }
}
