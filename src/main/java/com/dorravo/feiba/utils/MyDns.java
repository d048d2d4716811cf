/*
 * Resolves host names for OkHttp with the system resolver and reorders the result so IPv4
 * addresses come before IPv6 ones.
 */
package com.dorravo.feiba.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public class MyDns implements Dns {

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname == null) throw new UnknownHostException("hostname == null");
        try {
            List<InetAddress> inetAddressList = new ArrayList<>();
            InetAddress[] inetAddressArray = InetAddress.getAllByName(hostname);
            for(InetAddress inetAddress : inetAddressArray) {
                if(inetAddress instanceof Inet4Address) {
                    // Inserting at index 0 reverses the IPv4 order, so [v6a, v4a, v4b] becomes
                    // [v4b, v4a, v6a], while IPv6 addresses keep their order.
                    inetAddressList.add(0, inetAddress);//优先使用ipv4 (add in front)
                } else {
                    inetAddressList.add(inetAddress);
                }
            }
            return inetAddressList;
        } catch (NullPointerException e) {
            // Wraps the NullPointerException so callers see only the UnknownHostException that
            // lookup declares.
            UnknownHostException unknownHostException =
                    new UnknownHostException("");
            unknownHostException.initCause(e);
            throw unknownHostException;
        }
    }
}
