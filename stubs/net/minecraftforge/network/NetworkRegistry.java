// Stand-in for Forge's NetworkRegistry (the game is not served by any registry here).
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    /**
     * Builds a channel: its name and the protocol version both sides must accept.
     */
    public static class ChannelBuilder {
        private final ResourceLocation channelName;
        private Supplier<String> networkProtocolVersion;
        private Predicate<String> clientAcceptedVersions;
        private Predicate<String> serverAcceptedVersions;

        private ChannelBuilder(ResourceLocation channelName) {
            this.channelName = channelName;
        }

        public static ChannelBuilder named(ResourceLocation channelName) {
            return new ChannelBuilder(channelName);
        }

        public ChannelBuilder networkProtocolVersion(Supplier<String> networkProtocolVersion) {
            this.networkProtocolVersion = networkProtocolVersion;
            return this;
        }

        public ChannelBuilder clientAcceptedVersions(Predicate<String> clientAcceptedVersions) {
            this.clientAcceptedVersions = clientAcceptedVersions;
            return this;
        }

        public ChannelBuilder serverAcceptedVersions(Predicate<String> serverAcceptedVersions) {
            this.serverAcceptedVersions = serverAcceptedVersions;
            return this;
        }

        /**
         * Both sides of this JVM speak the same version, which each side must accept.
         */
        public SimpleChannel simpleChannel() {
            String version = networkProtocolVersion.get();
            if (!clientAcceptedVersions.test(version) || !serverAcceptedVersions.test(version)) {
                throw new IllegalStateException("Channel " + channelName + " refuses its own version " + version);
            }
            return new SimpleChannel(channelName);
        }
    }
}
