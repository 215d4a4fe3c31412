package sylatro.internal;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's IPv6 address for the attribution requests.
 */
public final class Ipv6AddressUtil {

    private Ipv6AddressUtil() {
    }

    /**
     * The first global IPv6 address of an interface that is up, or "" when there is none.
     */
    public static String getIpv6Address() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // Link-local addresses are skipped. Any other IPv6 address counts, and the
                    // first one found is returned.
                    if (address instanceof Inet6Address && !address.isLinkLocalAddress()) {
                        String host = address.getHostAddress();
                        // getHostAddress may add a scope suffix, which is cut off, e.g.
                        // "2001:db8::1%2" gives "2001:db8::1".
                        int scope = host.indexOf('%');
                        return scope < 0 ? host : host.substring(0, scope);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while listing the interfaces gives "", the same answer as no address.
            return "";
        }
        return "";
    }
}
