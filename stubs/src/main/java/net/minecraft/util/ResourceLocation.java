// Stand-in for Minecraft's ResourceLocation (1.7.10): names a resource; nothing is loaded.
package net.minecraft.util;

public class ResourceLocation {
    private final String path;

    public ResourceLocation(String path) {
        this.path = path;
    }

    @Override
    public String toString() { return path; }
}
