/*
 * Transfers an ordered item list under untitled:deck_update as a count followed by one
 * class_7923.field_41178 identifier per item. ServerNetworking registers it for client-to-server
 * traffic and saves the decoded list for each player.
 */
package me.welrirex.untitled.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record DeckUpdatePayload(List<class_1792> deck) implements class_8710 {
        public static final class_8710.class_9154<DeckUpdatePayload> ID = new class_8710.class_9154<>(class_2960.method_60655("untitled", "deck_update"));
    public static final class_9139<class_9129, DeckUpdatePayload> CODEC = class_9139.method_56438(
            (value, buf) -> {
                buf.method_10804(value.deck.size());
                for (class_1792 item : value.deck) {
                    buf.method_10812(class_7923.field_41178.method_10221(item));
                }
            },
            buf -> {
                // All size identifiers are read even when one is dropped, which keeps the buffer
                // position in step with what the encoder wrote.
                int size = buf.method_10816();
                List<class_1792> deck = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    class_1792 item = class_7923.field_41178.method_10223(buf.method_10810());
                    // Entries the lookup returns as null are skipped. A deck sent with 8
                    // identifiers, one of which does not resolve, decodes to 7 items with the rest
                    // kept in order.
                    if (item != null) {
                        deck.add(item);
                    }
                }
                return new DeckUpdatePayload(deck);
            }
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
