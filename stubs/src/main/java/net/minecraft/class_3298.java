// Stand-in for Minecraft's Resource (class_3298): only declared, for SchematicLoader, which nothing runs.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;

public abstract class class_3298 {
    /** getInputStream */
    public abstract InputStream method_14482() throws IOException;
}
