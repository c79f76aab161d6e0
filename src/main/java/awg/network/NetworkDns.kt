/*
 * Resolves hostnames with the platform resolver, returning every address found.
 */
package awg.network

import java.net.InetAddress

import okhttp3.Dns

class NetworkDns : Dns {

	override fun lookup(
		hostname: String,
	): List<InetAddress> {
		return InetAddress
			.getAllByName(hostname)
			.toList()
	}

}
