// Stand-in for the AmneziaWG library's org.amnezia.awg.config.Config: one [Interface] and its [Peer]s, parsed from awg-quick text.
package org.amnezia.awg.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import org.amnezia.awg.crypto.Key;
import org.amnezia.awg.crypto.KeyFormatException;

/**
 * Unlike the library's Config, which keeps its interface and peers private behind getInterface and
 * getPeers and has a static parse for whole awg-quick text, this stub exposes both as public
 * fields and parses only [Peer] lines, so the [Interface] must arrive ready-built through
 * setInterface.
 */
public final class Config {
    public final Interface interfaze;
    public final List<Peer> peers;

    /**
     * The library's constructor is private and reached through Builder.build; here it is public
     * and Builder has no build.
     */
    public Config(Builder builder) {
        interfaze = Objects.requireNonNull(builder.interfaze, "Configs must have an interface");
        peers = Collections.unmodifiableList(new ArrayList<>(builder.peers));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Config && interfaze.equals(((Config) other).interfaze)
                && peers.equals(((Config) other).peers);
    }

    @Override
    public int hashCode() {
        return Objects.hash(interfaze, peers);
    }

    public static final class Builder {
        private Interface interfaze;
        private final List<Peer> peers = new ArrayList<>();

        public Builder setInterface(Interface interfaze) {
            this.interfaze = interfaze;
            return this;
        }

        /**
         * Parses the "Key = Value" lines of one [Peer] section and adds the peer. PublicKey is
         * required; an unknown key or a malformed value rejects the text.
         */
        public Builder parsePeer(List<? extends CharSequence> lines) {
            Set<InetNetwork> allowedIps = new LinkedHashSet<>();
            Optional<InetEndpoint> endpoint = Optional.empty();
            Optional<Integer> persistentKeepalive = Optional.empty();
            Optional<Key> preSharedKey = Optional.empty();
            Key publicKey = null;
            try {
                for (CharSequence line : lines) {
                    Attribute attribute = Attribute.parse(line).orElseThrow(() -> new BadConfigException(null));
                    String value = attribute.value;
                    switch (attribute.key.toLowerCase(Locale.ENGLISH)) {
                        case "allowedips":
                            for (String network : Attribute.LIST_SEPARATOR.split(value)) {
                                allowedIps.add(InetNetwork.parse(network));
                            }
                            break;
                        case "endpoint":
                            endpoint = Optional.of(InetEndpoint.parse(value));
                            break;
                        case "persistentkeepalive":
                            int seconds = "off".equalsIgnoreCase(value) ? 0 : Integer.parseInt(value);
                            if (seconds < 0 || seconds > 65535) {
                                throw new BadConfigException(null);
                            }
                            persistentKeepalive = seconds == 0 ? Optional.empty() : Optional.of(seconds);
                            break;
                        case "presharedkey":
                            preSharedKey = Optional.of(Key.fromBase64(value));
                            break;
                        case "publickey":
                            publicKey = Key.fromBase64(value);
                            break;
                        default:
                            throw new BadConfigException(null);
                    }
                }
            } catch (ParseException | KeyFormatException | NumberFormatException e) {
                throw new BadConfigException(e);
            }
            if (publicKey == null) {
                throw new BadConfigException(null);
            }
            peers.add(new Peer(allowedIps, endpoint, persistentKeepalive, preSharedKey, publicKey));
            return this;
        }
    }
}
