// Stand-in for Minecraft's IChatComponent (1.7.10): a chat line.
package net.minecraft.util;

public interface IChatComponent {
    String func_150260_c();
}
