package me.welrirex.untitled.client;

import me.welrirex.untitled.items.ModItems;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;

/**
 * Client-side builtin item renderer shared by all card items.
 */
@Environment(EnvType.CLIENT)
public class CardItemRenderer {

  /**
   * Set while this renderer hands a card to the vanilla item renderer. The card's model is the
   * builtin one that calls this renderer, so that call comes straight back here, and the nested
   * call draws nothing instead of recursing until the stack overflows.
   */
  private static boolean rendering = false;

  /**
   * Registers the custom builtin renderer for every card item.
   */
  public static void register() {
    // Only items listed here get the custom renderer; a new card left out keeps default rendering.
    class_1792[] cardItems = {
        ModItems.CARD_ARCHERS, ModItems.CARD_ARROWS, ModItems.CARD_FIREBALL,
        ModItems.CARD_GOLEM, ModItems.CARD_KNIGHT, ModItems.CARD_MEGA_KNIGHT,
        ModItems.CARD_MINIONS, ModItems.CARD_THE_LOG, ModItems.CARD_WITCH,
        ModItems.CARD_WIZARD, ModItems.CARD_MINI_PEKKA, ModItems.CARD_PEKKA,
        ModItems.CARD_HOG_RIDER, ModItems.CARD_GOBLIN, ModItems.CARD_BARBARIAN,
        ModItems.CARD_BALLOON, ModItems.CARD_NIGHT_WITCH, ModItems.CARD_BABY_DRAGON,
        ModItems.CARD_DART_GOBLIN, ModItems.CARD_SPEAR_GOBLIN, ModItems.CARD_BARBARIANS,
        ModItems.CARD_BATS, ModItems.CARD_GIANT_SNOWBALL, ModItems.CARD_GOBLIN_GANG,
        ModItems.CARD_MINION_HORDE, ModItems.CARD_SKELETON_ARMY, ModItems.CARD_SKELETONS
    };

    for (class_1792 cardItem : cardItems) {
      BuiltinItemRendererRegistry.INSTANCE.register(cardItem, CardItemRenderer::render);
    }
  }

  /**
   * Renders cards with the vanilla item model, except that in clash mode
   * nothing is drawn for the four excluded transformation modes.
   */
  private static void render(class_1799 stack, class_811 mode, class_4587 matrices,
      class_4597 vertexConsumers, int light, int overlay) {
    if (rendering) {
      return;
    }

    // Outside clash mode every display mode uses the normal item model.
    if (!ClashClientState.isClashMode()) {
      // Clash mode not active - use vanilla rendering for all modes
      class_310 client = class_310.method_1551();
      rendering = true;
      client.method_1480().method_23179(stack, mode, false, matrices,
          vertexConsumers, light, overlay,
          client.method_1480().method_4012().method_3308(stack));
      rendering = false;
      // Return so the clash-mode filter below never runs in normal play.
      return;
    }

    // In clash mode these four display modes draw nothing, hiding the card there; every other mode
    // renders normally.
    if (mode != class_811.field_4321 &&
        mode != class_811.field_4322 &&
        mode != class_811.field_4323 &&
        mode != class_811.field_4320) {
      class_310 client = class_310.method_1551();
      rendering = true;
      client.method_1480().method_23179(stack, mode, false, matrices,
          vertexConsumers, light, overlay,
          client.method_1480().method_4012().method_3308(stack));
      rendering = false;
    }
  }
}
