/*
 * Holds a fixed, read-only table that maps a string key to the connection settings for one
 * deployment: a client id, three opaque strings, and the login and device-action request paths.
 * Callers look up a key here and wrap the resulting EndpointPaths in PrimaryEndpoints or
 * FallbackEndpoints, which pick which of its paths to serve. The table is built once, when the
 * class initialises, and nothing in this file changes it afterwards.
 */
package app.esim.endpoints;

import java.util.Map;

/**
 * Endpoint configurations keyed by identifier: credentials and the
 * login and device-action paths of each.
 */
public final class EndpointRegistry {

    /**
     * Built with Map.ofEntries, so the map is immutable and put or remove throws
     * UnsupportedOperationException. A duplicate key or a null key or value makes class
     * initialisation fail. Lookups match the key string exactly and are case-sensitive; get
     * returns null for a key that is not listed, so callers must handle a missing entry. Iteration
     * order is unspecified, so nothing should rely on the order of the entries below. The "nxt"
     * entry uses the no-argument constructor, so its values come from EndpointPaths defaults
     * rather than from this table.
     */
    public static final Map<String, EndpointPaths> endpoints = Map.ofEntries(
            Map.entry("qa", new EndpointPaths(
                    "YOUR_CLIENT_ID",
                    "YOUR_CLIENT_SECRET",
                    "wl8MrSND3gHkW6uG+m5WLVLN0Nk+Hd4jHDGdcJclE8N+tIAWrozlh9FYNSCu9fWBqFOqSZldQ7iPUdeIKt2Bwjp40eYDcUmU/0mdbksU/vbvzI+2G58xEPmbRrVEObj5z7N3xFZS40WMMS4V9HVs9VhKOPfbXyBIbzzBsSkqTk4=",
                    "oW08yREivTWCap7gzVtkSWCv4u4KLe9BKQmsRqNAdfYd1blwnO3ctrRqDUbNw8C4zmTJfas5eo2/MLW6E+2y8V5L59c2Qy2mxnylCn0nnc6O/OuHfv5UccCif9NzWtnL+dAS9TBlgnS/Vxl2xRMPwW59CpO+ZhN/C1n3gR5IL3o=",
                    "/default/qa/sdkLogin/v1",
                    "/default/qa/sdkLogin/v1",
                    "/default/qa/executeDeviceActions/v1",
                    "/default/qa/executeDeviceActions/v1"
            )),
            Map.entry("nxt", new EndpointPaths()),
            Map.entry("antel", new EndpointPaths(
                    "YOUR_CLIENT_ID",
                    "YOUR_CLIENT_SECRET",
                    "KVXqfoqaqOqKSRgay3XZCojH9SMDYxJkJkPTzQJOLVuMZ0epGVEO40Eo5XKy/ShuGPzyz6V3Xe8RG/HrwnEtJrcJET86V4WDzMnmAss6h08/ef382FYc8b49JMjWMz57b7GKxcC/PNiSUfkma/RcPRWH4P7uyba+bU/sLIuVHTM=",
                    "GzSOH++tmdyyLH0v/0G9bL70kEA3UStREXTr9TB6Tm+/UyTKIDVtgXQb0RSGyxgNfMmWqZQWbdlzK8fS8hAaQoc4J1wLNOO0qKyANP0N5S4KT8ie6jMuk49fR63vBF8aWIKy8vGKCOuhZZ0eW8JlDyPi0JqK/YTdXHrUGrijLFE=",
                    "/antel/inbound/sdkLogin/v1",
                    "/antel/uat/sdkLogin/v1",
                    "/antel/inbound/executeActions/v1",
                    "/antel/uat/executeActions/v1"
            )),
            Map.entry("3at", new EndpointPaths(
                    "YOUR_CLIENT_ID",
                    "YOUR_CLIENT_SECRET",
                    "wl8MrSND3gHkW6uG+m5WLVLN0Nk+Hd4jHDGdcJclE8N+tIAWrozlh9FYNSCu9fWBqFOqSZldQ7iPUdeIKt2Bwjp40eYDcUmU/0mdbksU/vbvzI+2G58xEPmbRrVEObj5z7N3xFZS40WMMS4V9HVs9VhKOPfbXyBIbzzBsSkqTk4=",
                    "oW08yREivTWCap7gzVtkSWCv4u4KLe9BKQmsRqNAdfYd1blwnO3ctrRqDUbNw8C4zmTJfas5eo2/MLW6E+2y8V5L59c2Qy2mxnylCn0nnc6O/OuHfv5UccCif9NzWtnL+dAS9TBlgnS/Vxl2xRMPwW59CpO+ZhN/C1n3gR5IL3o=",
                    "/3at/prd/sdkLogin/v1",
                    "/3at/uat/sdkLogin/v1",
                    "/3at/prd/executeDeviceActions/v1",
                    "/3at/uat/executeDeviceActions/v1"
            )),
            Map.entry("cellcom", new EndpointPaths(
                    "YOUR_CLIENT_ID",
                    "YOUR_CLIENT_SECRET",
                    "wl8MrSND3gHkW6uG+m5WLVLN0Nk+Hd4jHDGdcJclE8N+tIAWrozlh9FYNSCu9fWBqFOqSZldQ7iPUdeIKt2Bwjp40eYDcUmU/0mdbksU/vbvzI+2G58xEPmbRrVEObj5z7N3xFZS40WMMS4V9HVs9VhKOPfbXyBIbzzBsSkqTk4=",
                    "oW08yREivTWCap7gzVtkSWCv4u4KLe9BKQmsRqNAdfYd1blwnO3ctrRqDUbNw8C4zmTJfas5eo2/MLW6E+2y8V5L59c2Qy2mxnylCn0nnc6O/OuHfv5UccCif9NzWtnL+dAS9TBlgnS/Vxl2xRMPwW59CpO+ZhN/C1n3gR5IL3o=",
                    "/cellcom/inbound/sdkLogin/v1",
                    "/cellcom/uat/sdkLogin/v1",
                    "/cellcom/inbound/executeDeviceActions/v1",
                    "/cellcom/uat/executeDeviceActions/v1"
            )),
            Map.entry("telenet", new EndpointPaths(
                    "YOUR_CLIENT_ID",
                    "YOUR_CLIENT_SECRET",
                    "wl8MrSND3gHkW6uG+m5WLVLN0Nk+Hd4jHDGdcJclE8N+tIAWrozlh9FYNSCu9fWBqFOqSZldQ7iPUdeIKt2Bwjp40eYDcUmU/0mdbksU/vbvzI+2G58xEPmbRrVEObj5z7N3xFZS40WMMS4V9HVs9VhKOPfbXyBIbzzBsSkqTk4=",
                    "oW08yREivTWCap7gzVtkSWCv4u4KLe9BKQmsRqNAdfYd1blwnO3ctrRqDUbNw8C4zmTJfas5eo2/MLW6E+2y8V5L59c2Qy2mxnylCn0nnc6O/OuHfv5UccCif9NzWtnL+dAS9TBlgnS/Vxl2xRMPwW59CpO+ZhN/C1n3gR5IL3o=",
                    "/telenet/prod/sdkLogin/v1",
                    "/telenet/uat/sdkLogin/v1",
                    "/telenet/prod/executeDeviceActions/v1",
                    "/telenet/uat/executeDeviceActions/v1"
            )),
            Map.entry("cyta", new EndpointPaths(
                    "YOUR_CLIENT_ID",
                    "YOUR_CLIENT_SECRET",
                    "wl8MrSND3gHkW6uG+m5WLVLN0Nk+Hd4jHDGdcJclE8N+tIAWrozlh9FYNSCu9fWBqFOqSZldQ7iPUdeIKt2Bwjp40eYDcUmU/0mdbksU/vbvzI+2G58xEPmbRrVEObj5z7N3xFZS40WMMS4V9HVs9VhKOPfbXyBIbzzBsSkqTk4=",
                    "oW08yREivTWCap7gzVtkSWCv4u4KLe9BKQmsRqNAdfYd1blwnO3ctrRqDUbNw8C4zmTJfas5eo2/MLW6E+2y8V5L59c2Qy2mxnylCn0nnc6O/OuHfv5UccCif9NzWtnL+dAS9TBlgnS/Vxl2xRMPwW59CpO+ZhN/C1n3gR5IL3o=",
                    "/cyta/prd/sdkLogin/v1",
                    "/cyta/uat/sdkLogin/v1",
                    "/cyta/prd/executeDeviceActions/v1",
                    "/cyta/uat/executeDeviceActions/v1"
            )),
            Map.entry("clb", new EndpointPaths(
                    "YOUR_CLIENT_ID",
                    "YOUR_CLIENT_SECRET",
                    "wl8MrSND3gHkW6uG+m5WLVLN0Nk+Hd4jHDGdcJclE8N+tIAWrozlh9FYNSCu9fWBqFOqSZldQ7iPUdeIKt2Bwjp40eYDcUmU/0mdbksU/vbvzI+2G58xEPmbRrVEObj5z7N3xFZS40WMMS4V9HVs9VhKOPfbXyBIbzzBsSkqTk4=",
                    "oW08yREivTWCap7gzVtkSWCv4u4KLe9BKQmsRqNAdfYd1blwnO3ctrRqDUbNw8C4zmTJfas5eo2/MLW6E+2y8V5L59c2Qy2mxnylCn0nnc6O/OuHfv5UccCif9NzWtnL+dAS9TBlgnS/Vxl2xRMPwW59CpO+ZhN/C1n3gR5IL3o=",
                    "/clb/uat/sdkLogin/v1",
                    "/clb/uat/sdkLogin/v1",
                    "/clb/uat/executeDeviceActions/v1",
                    "/clb/uat/executeDeviceActions/v1"
            )),
            Map.entry("xl", new EndpointPaths(
                    "YOUR_CLIENT_ID",
                    "YOUR_CLIENT_SECRET",
                    "wl8MrSND3gHkW6uG+m5WLVLN0Nk+Hd4jHDGdcJclE8N+tIAWrozlh9FYNSCu9fWBqFOqSZldQ7iPUdeIKt2Bwjp40eYDcUmU/0mdbksU/vbvzI+2G58xEPmbRrVEObj5z7N3xFZS40WMMS4V9HVs9VhKOPfbXyBIbzzBsSkqTk4=",
                    "oW08yREivTWCap7gzVtkSWCv4u4KLe9BKQmsRqNAdfYd1blwnO3ctrRqDUbNw8C4zmTJfas5eo2/MLW6E+2y8V5L59c2Qy2mxnylCn0nnc6O/OuHfv5UccCif9NzWtnL+dAS9TBlgnS/Vxl2xRMPwW59CpO+ZhN/C1n3gR5IL3o=",
                    "/xl/prd/sdkLogin/v1",
                    "/xl/uat/sdkLogin/v1",
                    "/xl/prd/executeDeviceActions/v1",
                    "/xl/uat/executeDeviceActions/v1"
            )),
            Map.entry("vivo", new EndpointPaths(
                    "YOUR_CLIENT_ID",
                    "YOUR_CLIENT_SECRET",
                    "wl8MrSND3gHkW6uG+m5WLVLN0Nk+Hd4jHDGdcJclE8N+tIAWrozlh9FYNSCu9fWBqFOqSZldQ7iPUdeIKt2Bwjp40eYDcUmU/0mdbksU/vbvzI+2G58xEPmbRrVEObj5z7N3xFZS40WMMS4V9HVs9VhKOPfbXyBIbzzBsSkqTk4=",
                    "oW08yREivTWCap7gzVtkSWCv4u4KLe9BKQmsRqNAdfYd1blwnO3ctrRqDUbNw8C4zmTJfas5eo2/MLW6E+2y8V5L59c2Qy2mxnylCn0nnc6O/OuHfv5UccCif9NzWtnL+dAS9TBlgnS/Vxl2xRMPwW59CpO+ZhN/C1n3gR5IL3o=",
                    "/vivo/prod/sdkLogin/v1",
                    "/vivo/uat/sdkLogin/v1",
                    "/vivo/prod/executeDeviceActions/v1",
                    "/vivo/uat/executeDeviceActions/v1"
            )),
            Map.entry("timbr", new EndpointPaths(
                    "YOUR_CLIENT_ID",
                    "YOUR_CLIENT_SECRET",
                    "wl8MrSND3gHkW6uG+m5WLVLN0Nk+Hd4jHDGdcJclE8N+tIAWrozlh9FYNSCu9fWBqFOqSZldQ7iPUdeIKt2Bwjp40eYDcUmU/0mdbksU/vbvzI+2G58xEPmbRrVEObj5z7N3xFZS40WMMS4V9HVs9VhKOPfbXyBIbzzBsSkqTk4=",
                    "oW08yREivTWCap7gzVtkSWCv4u4KLe9BKQmsRqNAdfYd1blwnO3ctrRqDUbNw8C4zmTJfas5eo2/MLW6E+2y8V5L59c2Qy2mxnylCn0nnc6O/OuHfv5UccCif9NzWtnL+dAS9TBlgnS/Vxl2xRMPwW59CpO+ZhN/C1n3gR5IL3o=",
                    "/nxt/poc/sdkLogin/v1",
                    "/nxt/poc/sdkLogin/v1",
                    "/nxt/poc/executeDeviceActions/v1",
                    "/nxt/poc/executeDeviceActions/v1"
            )),
            Map.entry("cricket", new EndpointPaths(
                    "YOUR_CLIENT_ID",
                    "YOUR_CLIENT_SECRET",
                    "wl8MrSND3gHkW6uG+m5WLVLN0Nk+Hd4jHDGdcJclE8N+tIAWrozlh9FYNSCu9fWBqFOqSZldQ7iPUdeIKt2Bwjp40eYDcUmU/0mdbksU/vbvzI+2G58xEPmbRrVEObj5z7N3xFZS40WMMS4V9HVs9VhKOPfbXyBIbzzBsSkqTk4=",
                    "oW08yREivTWCap7gzVtkSWCv4u4KLe9BKQmsRqNAdfYd1blwnO3ctrRqDUbNw8C4zmTJfas5eo2/MLW6E+2y8V5L59c2Qy2mxnylCn0nnc6O/OuHfv5UccCif9NzWtnL+dAS9TBlgnS/Vxl2xRMPwW59CpO+ZhN/C1n3gR5IL3o=",
                    "",
                    "",
                    "",
                    ""
            )),
            Map.entry("globe", new EndpointPaths(
                    "YOUR_CLIENT_ID",
                    "YOUR_CLIENT_SECRET",
                    "wl8MrSND3gHkW6uG+m5WLVLN0Nk+Hd4jHDGdcJclE8N+tIAWrozlh9FYNSCu9fWBqFOqSZldQ7iPUdeIKt2Bwjp40eYDcUmU/0mdbksU/vbvzI+2G58xEPmbRrVEObj5z7N3xFZS40WMMS4V9HVs9VhKOPfbXyBIbzzBsSkqTk4=",
                    "oW08yREivTWCap7gzVtkSWCv4u4KLe9BKQmsRqNAdfYd1blwnO3ctrRqDUbNw8C4zmTJfas5eo2/MLW6E+2y8V5L59c2Qy2mxnylCn0nnc6O/OuHfv5UccCif9NzWtnL+dAS9TBlgnS/Vxl2xRMPwW59CpO+ZhN/C1n3gR5IL3o=",
                    "/globe/inbound/sdkLogin/v1",
                    "/globe/uat/sdkLogin/v1",
                    "/globe/inbound/executeDeviceActions/v1",
                    "/globe/uat/executeDeviceActions/v1"
            )),
            Map.entry("pelephone", new EndpointPaths(
                    "YOUR_CLIENT_ID",
                    "YOUR_CLIENT_SECRET",
                    "wl8MrSND3gHkW6uG+m5WLVLN0Nk+Hd4jHDGdcJclE8N+tIAWrozlh9FYNSCu9fWBqFOqSZldQ7iPUdeIKt2Bwjp40eYDcUmU/0mdbksU/vbvzI+2G58xEPmbRrVEObj5z7N3xFZS40WMMS4V9HVs9VhKOPfbXyBIbzzBsSkqTk4=",
                    "oW08yREivTWCap7gzVtkSWCv4u4KLe9BKQmsRqNAdfYd1blwnO3ctrRqDUbNw8C4zmTJfas5eo2/MLW6E+2y8V5L59c2Qy2mxnylCn0nnc6O/OuHfv5UccCif9NzWtnL+dAS9TBlgnS/Vxl2xRMPwW59CpO+ZhN/C1n3gR5IL3o=",
                    "/pelephone/uat/sdkLogin/v1",
                    "/pelephone/uat/sdkLogin/v1",
                    "/pelephone/uat/executeDeviceActions/v1",
                    "/pelephone/uat/executeDeviceActions/v1"
            )),
            Map.entry("melon", new EndpointPaths(
                    "YOUR_CLIENT_ID",
                    "YOUR_CLIENT_SECRET",
                    "wl8MrSND3gHkW6uG+m5WLVLN0Nk+Hd4jHDGdcJclE8N+tIAWrozlh9FYNSCu9fWBqFOqSZldQ7iPUdeIKt2Bwjp40eYDcUmU/0mdbksU/vbvzI+2G58xEPmbRrVEObj5z7N3xFZS40WMMS4V9HVs9VhKOPfbXyBIbzzBsSkqTk4=",
                    "oW08yREivTWCap7gzVtkSWCv4u4KLe9BKQmsRqNAdfYd1blwnO3ctrRqDUbNw8C4zmTJfas5eo2/MLW6E+2y8V5L59c2Qy2mxnylCn0nnc6O/OuHfv5UccCif9NzWtnL+dAS9TBlgnS/Vxl2xRMPwW59CpO+ZhN/C1n3gR5IL3o=",
                    "/dbs/melon/prod/sdkLogin/v1",
                    "/dbs/melon/uat/sdkLogin/v1",
                    "/dbs/melon/prod/executeDeviceActions/v1",
                    "/dbs/melon/uat/executeDeviceActions/v1"
            )),
            Map.entry("ATTMexico", new EndpointPaths(
                    "YOUR_CLIENT_ID",
                    "YOUR_CLIENT_SECRET",
                    "wl8MrSND3gHkW6uG+m5WLVLN0Nk+Hd4jHDGdcJclE8N+tIAWrozlh9FYNSCu9fWBqFOqSZldQ7iPUdeIKt2Bwjp40eYDcUmU/0mdbksU/vbvzI+2G58xEPmbRrVEObj5z7N3xFZS40WMMS4V9HVs9VhKOPfbXyBIbzzBsSkqTk4=",
                    "oW08yREivTWCap7gzVtkSWCv4u4KLe9BKQmsRqNAdfYd1blwnO3ctrRqDUbNw8C4zmTJfas5eo2/MLW6E+2y8V5L59c2Qy2mxnylCn0nnc6O/OuHfv5UccCif9NzWtnL+dAS9TBlgnS/Vxl2xRMPwW59CpO+ZhN/C1n3gR5IL3o=",
                    "/attmx/prod/sdkLogin/v1",
                    "/attmx/uat/sdkLogin/v1",
                    "/attmx/prod/executeDeviceActions/v1",
                    "/attmx/uat/executeDeviceActions/v1"
            ))
    );
}
