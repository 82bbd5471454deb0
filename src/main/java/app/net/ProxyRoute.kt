/*
 * Identifies one connection route by its address, proxy and resolved socket address. Two routes
 * are equal only when all three match, and the hash mixes all three in that order.
 */
package app.net

import java.net.InetSocketAddress
import java.net.Proxy

class ProxyRoute(val address: Address2, val proxy: Proxy, val socketAddress: InetSocketAddress) {
    override fun equals(obj: Any?): Boolean {
        return obj is ProxyRoute && (obj.address == address && obj.proxy == proxy && obj.socketAddress == socketAddress)
    }

    override fun hashCode(): Int {
        return (((address.hashCode() + 527) * 31 + proxy.hashCode()) * 31) + socketAddress.hashCode()
    }

    override fun toString(): String {
        // Only the socket address is printed, so routes that differ only in proxy print alike.
        return "Route{$socketAddress}"
    }
}
