// Stand-in for the host (Minecraft 1.15.2 with Forge), not the real class: only what the project calls.
package net.minecraft.network;

/** A packet sent to the client; here the handler that processes it is the client's world. */
public interface IPacket<T> {
	/**
	 * Only processing is kept; Minecraft's packets also read and write their data.
	 */
	void func_148833_a(T handler);
}
