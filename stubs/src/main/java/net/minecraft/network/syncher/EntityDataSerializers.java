// Stand-in for Minecraft 1.21.1's EntityDataSerializers (host program, not rebuilt): the serializer kinds this project uses.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
    public static final EntityDataSerializer<Boolean> BOOLEAN = new EntityDataSerializer<>() {
    };

    private EntityDataSerializers() {
    }
}
