/*
 * Lists the hardware addresses of this machine's network interfaces as uppercase hex byte pairs
 * joined by hyphens. Interfaces without an address are skipped, and each address is kept once, in
 * the order found. A SocketException from the listing or from any interface is rethrown as
 * ExceptionHardware.
 */
package com.touchcomp.basementortools.tools.system;

import com.touchcomp.basementorexceptions.exceptions.impl.hardware.ExceptionHardware;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ToolSystem {

    /**
     * The hardware addresses of this machine's network interfaces, as AA-BB-CC-DD-EE-FF.
     */
    public static String[] getAllMacAddress() throws ExceptionHardware {
        List<String> ret = new ArrayList<>();
        List<NetworkInterface> interfaces;
        try {
            interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
        } catch (SocketException ex) {
            throw new ExceptionHardware("Erro ao ler as interfaces de rede.", ex);
        }
        for (NetworkInterface ni : interfaces) {
            byte[] mac;
            try {
                mac = ni.getHardwareAddress();
            } catch (SocketException ex) {
                throw new ExceptionHardware("Erro ao ler as interfaces de rede.", ex);
            }
            // Some interfaces report no hardware address, either null or empty; they are left out
            // instead of failing the whole list.
            if (mac == null || mac.length == 0) {
                continue;
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                if (sb.length() > 0) {
                    sb.append('-');
                }
                // %02X prints a signed byte as its unsigned two-digit value, so -1 becomes FF and
                // 10 becomes 0A.
                sb.append(String.format("%02X", b));
            }
            if (!ret.contains(sb.toString())) {
                ret.add(sb.toString());
            }
        }
        return ret.toArray(new String[0]);
    }
}
