// Stand-in for the AmneziaWG library's org.amnezia.awg.config.Interface: the [Interface] section, built by ConfigMapper.
package org.amnezia.awg.config;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import org.amnezia.awg.crypto.Key;
import org.amnezia.awg.crypto.KeyPair;

/**
 * Unlike the library's Interface, whose fields are private behind getters and which is made
 * through a static parse or through Builder.build, this stub is a holder of public final fields,
 * copied by a public constructor from a Builder whose own fields are set directly.
 */
public final class Interface {
    public final Set<InetNetwork> addresses;
    public final Set<InetAddress> dnsServers;
    public final Set<String> dnsSearchDomains;
    public final Set<String> excludedApplications;
    public final Set<String> includedApplications;
    public final KeyPair keyPair;
    public final Optional<Integer> listenPort;
    public final Optional<Integer> mtu;
    public final Optional<Key> obfsPsk;
    public final Optional<Integer> junkPacketCount;
    public final Optional<Integer> junkPacketMinSize;
    public final Optional<Integer> junkPacketMaxSize;
    public final Optional<Integer> initPacketJunkSize;
    public final Optional<Integer> responsePacketJunkSize;
    public final Optional<Integer> cookieReplyPacketJunkSize;
    public final Optional<Integer> transportPacketJunkSize;
    public final Optional<String> initPacketMagicHeader;
    public final Optional<String> responsePacketMagicHeader;
    public final Optional<String> underloadPacketMagicHeader;
    public final Optional<String> transportPacketMagicHeader;
    public final Optional<String> specialJunkI1;
    public final Optional<String> specialJunkI2;
    public final Optional<String> specialJunkI3;
    public final Optional<String> specialJunkI4;
    public final Optional<String> specialJunkI5;

    public Interface(Builder builder) {
        addresses = Collections.unmodifiableSet(new LinkedHashSet<>(builder.addresses));
        dnsServers = Collections.unmodifiableSet(new LinkedHashSet<>(builder.dnsServers));
        dnsSearchDomains = Collections.unmodifiableSet(new LinkedHashSet<>(builder.dnsSearchDomains));
        excludedApplications = Collections.unmodifiableSet(new LinkedHashSet<>(builder.excludedApplications));
        includedApplications = Collections.unmodifiableSet(new LinkedHashSet<>(builder.includedApplications));
        keyPair = Objects.requireNonNull(builder.keyPair, "Interfaces must have a private key");
        listenPort = builder.listenPort;
        mtu = builder.mtu;
        obfsPsk = builder.obfsPsk;
        junkPacketCount = builder.junkPacketCount;
        junkPacketMinSize = builder.junkPacketMinSize;
        junkPacketMaxSize = builder.junkPacketMaxSize;
        initPacketJunkSize = builder.initPacketJunkSize;
        responsePacketJunkSize = builder.responsePacketJunkSize;
        cookieReplyPacketJunkSize = builder.cookieReplyPacketJunkSize;
        transportPacketJunkSize = builder.transportPacketJunkSize;
        initPacketMagicHeader = builder.initPacketMagicHeader;
        responsePacketMagicHeader = builder.responsePacketMagicHeader;
        underloadPacketMagicHeader = builder.underloadPacketMagicHeader;
        transportPacketMagicHeader = builder.transportPacketMagicHeader;
        specialJunkI1 = builder.specialJunkI1;
        specialJunkI2 = builder.specialJunkI2;
        specialJunkI3 = builder.specialJunkI3;
        specialJunkI4 = builder.specialJunkI4;
        specialJunkI5 = builder.specialJunkI5;
    }

    private Object[] fields() {
        return new Object[] {addresses, dnsServers, dnsSearchDomains, excludedApplications, includedApplications,
                keyPair, listenPort, mtu, obfsPsk, junkPacketCount, junkPacketMinSize, junkPacketMaxSize,
                initPacketJunkSize, responsePacketJunkSize, cookieReplyPacketJunkSize, transportPacketJunkSize,
                initPacketMagicHeader, responsePacketMagicHeader, underloadPacketMagicHeader,
                transportPacketMagicHeader, specialJunkI1, specialJunkI2, specialJunkI3, specialJunkI4, specialJunkI5};
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Interface && Arrays.equals(fields(), ((Interface) other).fields());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(fields());
    }

    /**
     * Filled field by field by ConfigMapper.parseConfig.
     */
    public static final class Builder {
        public final Set<InetNetwork> addresses = new LinkedHashSet<>();
        public final Set<InetAddress> dnsServers = new LinkedHashSet<>();
        public final Set<String> dnsSearchDomains = new LinkedHashSet<>();
        public final Set<String> excludedApplications = new LinkedHashSet<>();
        public final Set<String> includedApplications = new LinkedHashSet<>();
        public KeyPair keyPair;
        public Optional<Integer> listenPort = Optional.empty();
        public Optional<Integer> mtu = Optional.empty();
        public Optional<Key> obfsPsk = Optional.empty();
        public Optional<Integer> junkPacketCount = Optional.empty();
        public Optional<Integer> junkPacketMinSize = Optional.empty();
        public Optional<Integer> junkPacketMaxSize = Optional.empty();
        public Optional<Integer> initPacketJunkSize = Optional.empty();
        public Optional<Integer> responsePacketJunkSize = Optional.empty();
        public Optional<Integer> cookieReplyPacketJunkSize = Optional.empty();
        public Optional<Integer> transportPacketJunkSize = Optional.empty();
        public Optional<String> initPacketMagicHeader = Optional.empty();
        public Optional<String> responsePacketMagicHeader = Optional.empty();
        public Optional<String> underloadPacketMagicHeader = Optional.empty();
        public Optional<String> transportPacketMagicHeader = Optional.empty();
        public Optional<String> specialJunkI1 = Optional.empty();
        public Optional<String> specialJunkI2 = Optional.empty();
        public Optional<String> specialJunkI3 = Optional.empty();
        public Optional<String> specialJunkI4 = Optional.empty();
        public Optional<String> specialJunkI5 = Optional.empty();
    }
}
