package com.touchcomp.basementortools.tools.system;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ToolSystem {

    /**
     * The hardware addresses of this machine's network interfaces, as AA-BB-CC-DD-EE-FF.
     */
    public static List<String> getAllMacAddress() throws SocketException {
        List<String> ret = new ArrayList<>();
        for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            byte[] mac = ni.getHardwareAddress();
            if (mac == null || mac.length == 0) {
                continue;
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                if (sb.length() > 0) {
                    sb.append('-');
                }
                sb.append(String.format("%02X", b));
            }
            if (!ret.contains(sb.toString())) {
                ret.add(sb.toString());
            }
        }
        return ret;
    }
}
