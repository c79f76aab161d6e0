// Stand-in for the AmneziaWG library's org.amnezia.awg.config.Peer: one [Peer] section, parsed by Config.Builder.parsePeer.
package org.amnezia.awg.config;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import org.amnezia.awg.crypto.Key;

/**
 * Unlike the library's Peer, whose fields sit behind getters and which is made through its Builder
 * or a static parse, this stub has public fields and a package-private constructor, called by
 * Config.Builder.parsePeer.
 */
public final class Peer {
    public final Set<InetNetwork> allowedIps;
    public final Optional<InetEndpoint> endpoint;
    public final Optional<Integer> persistentKeepalive;
    public final Optional<Key> preSharedKey;
    public final Key publicKey;

    Peer(Set<InetNetwork> allowedIps, Optional<InetEndpoint> endpoint, Optional<Integer> persistentKeepalive,
            Optional<Key> preSharedKey, Key publicKey) {
        this.allowedIps = Collections.unmodifiableSet(new LinkedHashSet<>(allowedIps));
        this.endpoint = endpoint;
        this.persistentKeepalive = persistentKeepalive;
        this.preSharedKey = preSharedKey;
        this.publicKey = publicKey;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Peer)) {
            return false;
        }
        Peer peer = (Peer) other;
        return allowedIps.equals(peer.allowedIps) && endpoint.equals(peer.endpoint)
                && persistentKeepalive.equals(peer.persistentKeepalive) && preSharedKey.equals(peer.preSharedKey)
                && publicKey.equals(peer.publicKey);
    }

    @Override
    public int hashCode() {
        return Objects.hash(allowedIps, endpoint, persistentKeepalive, preSharedKey, publicKey);
    }
}
