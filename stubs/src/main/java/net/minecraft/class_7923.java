// Stand-in for Minecraft's Registries (class_7923): the item, entity type and sound registries.
package net.minecraft;

public final class class_7923 {
    /** AIR, what the item registry answers for an unknown id. */
    public static final class_1792 AIR = new class_1792(new class_1792.class_1793());
    /** ITEM */
    public static final class_7922<class_1792> field_41178 = new class_7922<>(AIR);
    /** ENTITY_TYPE */
    public static final class_7922<class_1299<?>> field_41177 = new class_7922<>(null) {
        // Unknown ids give null, not Minecraft's default, pig.
        @Override
        public void add(class_2960 id, class_1299<?> value) {
            super.add(id, value);
            value.setName(id.method_12832());
        }
    };
    /** SOUND_EVENT */
    public static final class_2378<class_3414> field_41172 = new class_7922<>(null);

    static {
        field_41178.add(class_2960.method_60656("air"), AIR);
    }
}
