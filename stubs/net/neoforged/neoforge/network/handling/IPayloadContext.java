// Stand-in for NeoForge 21.1's IPayloadContext; no handler here reads it.
package net.neoforged.neoforge.network.handling;

public interface IPayloadContext {
}
