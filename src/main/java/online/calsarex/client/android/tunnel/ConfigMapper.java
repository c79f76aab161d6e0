/*
 * Turns wg-quick style configuration text into a Config in a single pass over its lines. Lines are
 * stripped of '#' comments and trimmed. Each [Peer] block is handed to the Config builder as soon
 * as the next header or the end of input closes it. Lines from every [Interface] block are pooled
 * and parsed together only at the end. That pooled pass fills an Interface.Builder key by key. It
 * requires a PrivateKey and rejects included and excluded application lists set together before
 * the Config is built. An IOException from reading is rethrown unchecked through sneakyThrow.
 */
package online.calsarex.client.android.tunnel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;

import org.amnezia.awg.config.Attribute;
import org.amnezia.awg.config.BadConfigException;
import org.amnezia.awg.config.Config;
import org.amnezia.awg.config.InetAddresses;
import org.amnezia.awg.config.InetNetwork;
import org.amnezia.awg.config.Interface;
import org.amnezia.awg.config.ParseException;
import org.amnezia.awg.crypto.Key;
import org.amnezia.awg.crypto.KeyFormatException;
import org.amnezia.awg.crypto.KeyPair;

/**
 * Parses wg-quick style text into a Config. Any malformed or unknown input rejects the whole text
 * with BadConfigException, thrown unchecked. No partial Config is ever returned.
 */
public final class ConfigMapper {
    /**
     * The three int flags act as booleans. inInterface and inPeer say which section the current
     * line belongs to, and hasInterface stays set once any [Interface] header has appeared.
     * Because repeated [Interface] blocks all add to interfaceLines, two such blocks act as one:
     * single-value keys are overwritten by the later line, and list keys add up.
     */
    public static Config parseConfig(String text) {
        int commentIndex;
        StringReader stringReader = new StringReader(text);
        BufferedReader bufferedReader = new BufferedReader(stringReader, 8192);
        Config.Builder configBuilder = new Config.Builder();
        ArrayList interfaceLines = new ArrayList();
        ArrayList peerLines = new ArrayList();
        int inInterface = 0;
        int inPeer = 0;
        // Set once any [Interface] section has been seen
        int hasInterface = 0;
        while (true) {
            String line;
            try {
                line = bufferedReader.readLine();
            } catch (IOException e) {
                // sneakyThrow lets the IOException leave without a throws clause. The throw
                // keyword tells the compiler that control stops here.
                throw sneakyThrow(e);
            }
            if (line != null) {
                // Drop everything after '#'
                commentIndex = line.indexOf(35);
                if (commentIndex != -1) {
                    line = line.substring(0, commentIndex);
                }
                String trimmed = line.trim();
                if (!trimmed.isEmpty()) {
                    // A header must match exactly after trimming, ignoring case only. "[peer]" is
                    // accepted, but "[ Peer ]" or any other section name throws.
                    if (trimmed.startsWith("[")) {
                        if (inPeer != 0) {
                            // The open peer is flushed before the new header is applied. Clearing
                            // the list afterwards keeps one peer's lines from leaking into the
                            // next.
                            configBuilder.parsePeer(peerLines);
                            peerLines.clear();
                        }
                        if (!"[Interface]".equalsIgnoreCase(trimmed)) {
                            if ("[Peer]".equalsIgnoreCase(trimmed)) {
                                inPeer = 1;
                                inInterface = 0;
                            } else {
                                throw new BadConfigException((Throwable) null);
                            }
                        } else {
                            inInterface = 1;
                            inPeer = 0;
                            hasInterface = 1;
                        }
                    } else if (inInterface != 0) {
                        interfaceLines.add(trimmed);
                    } else if (inPeer != 0) {
                        peerLines.add(trimmed);
                    } else {
                        throw new BadConfigException((Throwable) null);
                    }
                }
            } else {
                // The last peer has no header after it to trigger a flush, so end of input flushes
                // it here.
                if (inPeer != 0) {
                    configBuilder.parsePeer(peerLines);
                }
                // Text with only [Peer] sections, or with no sections at all, is rejected.
                if (hasInterface == 0) {
                    throw new BadConfigException((Throwable) null);
                }
                Interface.Builder interfaceBuilder = new Interface.Builder();
                int size = interfaceLines.size();
                // These are the builder's own sets, so addAll on them writes straight into the
                // interface being built.
                Set excludedApplications = interfaceBuilder.excludedApplications;
                Set includedApplications = interfaceBuilder.includedApplications;
                int lineIndex = 0;
                while (lineIndex < size) {
                    // Attribute.parse yields an empty Optional for a line it cannot split into a
                    // key and a value, and that rejects the whole text.
                    Attribute attribute = Attribute.parse((CharSequence) interfaceLines.get(lineIndex))
                            .orElseThrow(() -> new BadConfigException((Throwable) null));
                    String key = attribute.key;
                    String value = attribute.value;
                    // Lowercasing with Locale.ENGLISH keeps key matching the same on every device.
                    // Under a Turkish default locale, "IncludedApplications" would lowercase to a
                    // dotless "ı" and match no case.
                    String lowerCase = key.toLowerCase(Locale.ENGLISH);
                    switch (lowerCase) {
                        case "excludedapplications":
                            // Each list item is added to the set, so repeated ExcludedApplications
                            // lines add up rather than replace.
                            excludedApplications.addAll(Collections.unmodifiableList(new ArrayList(Arrays.asList(Attribute.LIST_SEPARATOR.split(value)))));
                            break;
                        case "privatekey":
                            try {
                                // The key pair is derived from the private key. If PrivateKey
                                // appears twice, the later line wins, and a bad key is wrapped as
                                // BadConfigException.
                                interfaceBuilder.keyPair = new KeyPair(Key.fromBase64(value));
                                break;
                            } catch (KeyFormatException e) {
                                throw new BadConfigException(e);
                            }
                        case "obfspsk":
                            try {
                                interfaceBuilder.obfsPsk = Optional.of(Key.fromBase64(value));
                                break;
                            } catch (KeyFormatException e) {
                                throw new BadConfigException(e);
                            }
                        case "address":
                            try {
                                // Every list item must parse as an InetNetwork, and one bad item
                                // rejects the text. Addresses from repeated Address lines add up.
                                String[] parts = Attribute.LIST_SEPARATOR.split(value);
                                int length = parts.length;
                                int partIndex = 0;
                                while (partIndex < length) {
                                    interfaceBuilder.addresses.add(InetNetwork.parse(parts[partIndex]));
                                    partIndex++;
                                }
                                break;
                            } catch (ParseException e) {
                                throw new BadConfigException(e);
                            }
                        case "h1":
                            // H1 to H4 are stored as trimmed text, not parsed as numbers. A blank
                            // value resets the header to empty, and a later line overwrites an
                            // earlier one.
                            if (value != null && !value.trim().isEmpty()) {
                                interfaceBuilder.initPacketMagicHeader = Optional.of(value.trim());
                                break;
                            } else {
                                interfaceBuilder.initPacketMagicHeader = Optional.empty();
                                break;
                            }
                        case "h2":
                            if (value != null && !value.trim().isEmpty()) {
                                interfaceBuilder.responsePacketMagicHeader = Optional.of(value.trim());
                                break;
                            } else {
                                interfaceBuilder.responsePacketMagicHeader = Optional.empty();
                                break;
                            }
                        case "h3":
                            if (value != null && !value.trim().isEmpty()) {
                                interfaceBuilder.underloadPacketMagicHeader = Optional.of(value.trim());
                                break;
                            } else {
                                interfaceBuilder.underloadPacketMagicHeader = Optional.empty();
                                break;
                            }
                        case "h4":
                            if (value != null && !value.trim().isEmpty()) {
                                interfaceBuilder.transportPacketMagicHeader = Optional.of(value.trim());
                                break;
                            } else {
                                interfaceBuilder.transportPacketMagicHeader = Optional.empty();
                                break;
                            }
                        // I1 to I5 follow the same rule as the headers: trimmed text when present,
                        // empty when blank.
                        case "i1":
                            if (value != null && !value.trim().isEmpty()) {
                                interfaceBuilder.specialJunkI1 = Optional.of(value.trim());
                                break;
                            } else {
                                interfaceBuilder.specialJunkI1 = Optional.empty();
                                break;
                            }
                        case "i2":
                            if (value != null && !value.trim().isEmpty()) {
                                interfaceBuilder.specialJunkI2 = Optional.of(value.trim());
                                break;
                            } else {
                                interfaceBuilder.specialJunkI2 = Optional.empty();
                                break;
                            }
                        case "i3":
                            if (value != null && !value.trim().isEmpty()) {
                                interfaceBuilder.specialJunkI3 = Optional.of(value.trim());
                                break;
                            } else {
                                interfaceBuilder.specialJunkI3 = Optional.empty();
                                break;
                            }
                        case "i4":
                            if (value != null && !value.trim().isEmpty()) {
                                interfaceBuilder.specialJunkI4 = Optional.of(value.trim());
                                break;
                            } else {
                                interfaceBuilder.specialJunkI4 = Optional.empty();
                                break;
                            }
                        case "i5":
                            if (value != null && !value.trim().isEmpty()) {
                                interfaceBuilder.specialJunkI5 = Optional.of(value.trim());
                                break;
                            } else {
                                interfaceBuilder.specialJunkI5 = Optional.empty();
                                break;
                            }
                        case "jc":
                            try {
                                // This integer rule is shared by Jc, S1 to S4, MTU, Jmax and Jmin.
                                // A negative value throws, zero means unset, and a positive value
                                // is stored. For example, "Jc = 0" leaves junkPacketCount empty,
                                // "Jc = 4" stores 4, and "Jc = 3000000000" overflows int, so
                                // parseInt fails and the text is rejected.
                                int parsed = Integer.parseInt(value);
                                if (parsed < 0) {
                                    String.valueOf(parsed);
                                    throw new BadConfigException((Throwable) null);
                                }
                                interfaceBuilder.junkPacketCount = parsed != 0 ? Optional.of(Integer.valueOf(parsed)) : Optional.empty();
                                break;
                            } catch (NumberFormatException e) {
                                throw new BadConfigException(e);
                            }
                        case "s1":
                            try {
                                int parsed = Integer.parseInt(value);
                                if (parsed < 0) {
                                    String.valueOf(parsed);
                                    throw new BadConfigException((Throwable) null);
                                }
                                interfaceBuilder.initPacketJunkSize = parsed != 0 ? Optional.of(Integer.valueOf(parsed)) : Optional.empty();
                                break;
                            } catch (NumberFormatException e) {
                                throw new BadConfigException(e);
                            }
                        case "s2":
                            try {
                                int parsed = Integer.parseInt(value);
                                if (parsed < 0) {
                                    String.valueOf(parsed);
                                    throw new BadConfigException((Throwable) null);
                                }
                                interfaceBuilder.responsePacketJunkSize = parsed != 0 ? Optional.of(Integer.valueOf(parsed)) : Optional.empty();
                                break;
                            } catch (NumberFormatException e) {
                                throw new BadConfigException(e);
                            }
                        case "s3":
                            try {
                                int parsed = Integer.parseInt(value);
                                if (parsed < 0) {
                                    String.valueOf(parsed);
                                    throw new BadConfigException((Throwable) null);
                                }
                                interfaceBuilder.cookieReplyPacketJunkSize = parsed != 0 ? Optional.of(Integer.valueOf(parsed)) : Optional.empty();
                                break;
                            } catch (NumberFormatException e) {
                                throw new BadConfigException(e);
                            }
                        case "s4":
                            try {
                                int parsed = Integer.parseInt(value);
                                if (parsed < 0) {
                                    String.valueOf(parsed);
                                    throw new BadConfigException((Throwable) null);
                                }
                                interfaceBuilder.transportPacketJunkSize = parsed != 0 ? Optional.of(Integer.valueOf(parsed)) : Optional.empty();
                                break;
                            } catch (NumberFormatException e) {
                                throw new BadConfigException(e);
                            }
                        case "dns":
                            try {
                                // Each entry is first tried as an address and, if that works,
                                // becomes a DNS server. An entry rejected as an InetAddress that
                                // still matches VALID_HOSTNAME becomes a search domain instead.
                                // Any other ParseException is rethrown here and wrapped at the
                                // outer catch.
                                for (String entry : Attribute.LIST_SEPARATOR.split(value)) {
                                    try {
                                        interfaceBuilder.dnsServers.add(InetAddresses.parse(entry));
                                    } catch (ParseException e) {
                                        // Valid hostnames that are not addresses become search domains
                                        if (e.parsingClass != InetAddress.class || !InetAddresses.VALID_HOSTNAME.matcher(entry).matches()) {
                                            throw e;
                                        }
                                        interfaceBuilder.dnsSearchDomains.add(entry);
                                    }
                                }
                                break;
                            } catch (ParseException e) {
                                throw new BadConfigException(e);
                            }
                        case "mtu":
                            try {
                                int parsed = Integer.parseInt(value);
                                if (parsed < 0) {
                                    String.valueOf(parsed);
                                    throw new BadConfigException((Throwable) null);
                                }
                                interfaceBuilder.mtu = parsed != 0 ? Optional.of(Integer.valueOf(parsed)) : Optional.empty();
                                break;
                            } catch (NumberFormatException e) {
                                throw new BadConfigException(e);
                            }
                        case "jmax":
                            try {
                                int parsed = Integer.parseInt(value);
                                if (parsed < 0) {
                                    String.valueOf(parsed);
                                    throw new BadConfigException((Throwable) null);
                                }
                                interfaceBuilder.junkPacketMaxSize = parsed != 0 ? Optional.of(Integer.valueOf(parsed)) : Optional.empty();
                                break;
                            } catch (NumberFormatException e) {
                                throw new BadConfigException(e);
                            }
                        case "jmin":
                            try {
                                int parsed = Integer.parseInt(value);
                                if (parsed < 0) {
                                    String.valueOf(parsed);
                                    throw new BadConfigException((Throwable) null);
                                }
                                interfaceBuilder.junkPacketMinSize = parsed != 0 ? Optional.of(Integer.valueOf(parsed)) : Optional.empty();
                                break;
                            } catch (NumberFormatException e) {
                                throw new BadConfigException(e);
                            }
                        case "includedapplications":
                            includedApplications.addAll(Collections.unmodifiableList(new ArrayList(Arrays.asList(Attribute.LIST_SEPARATOR.split(value)))));
                            break;
                        case "listenport":
                            try {
                                int parsed = Integer.parseInt(value);
                                // Ports outside 0 to 65535 are rejected, so 65536 throws. Zero is
                                // accepted and leaves listenPort empty.
                                if (parsed < 0 || parsed > 65535) {
                                    String.valueOf(parsed);
                                    throw new BadConfigException((Throwable) null);
                                }
                                interfaceBuilder.listenPort = parsed != 0 ? Optional.of(Integer.valueOf(parsed)) : Optional.empty();
                                break;
                            } catch (NumberFormatException e) {
                                throw new BadConfigException(e);
                            }
                        // An unknown key rejects the whole text rather than being skipped.
                        default:
                            throw new BadConfigException((Throwable) null);
                    }
                    lineIndex++;
                }
                // An interface must have a PrivateKey line. Every other key is optional.
                if (interfaceBuilder.keyPair == null) {
                    throw new BadConfigException((Throwable) null);
                }
                // Included and excluded applications are mutually exclusive
                if (includedApplications.isEmpty() || excludedApplications.isEmpty()) {
                    // The Config is built from the builder that already holds every peer flushed
                    // during the line loop, plus this interface.
                    configBuilder.setInterface(new Interface(interfaceBuilder));
                    return new Config(configBuilder);
                }
                throw new BadConfigException((Throwable) null);
            }
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked because T is erased, so any Throwable passes through unchanged.
        // The declared RuntimeException return type only lets callers write "throw
        // sneakyThrow(e)", and the method never actually returns.
        throw (T) thrown;
    }
}
